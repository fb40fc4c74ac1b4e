/*
 * Menu screen listing three tip demos (dialog, bottom sheet and tip) in a vertical RecyclerView.
 * Tapping a row opens the matching demo activity, and the top bar's back button closes the screen.
 */
package com.lorsalin.wordphone.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.RefreshAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TipActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private void initTopBar() {
        topBar.setTitle("弹框提示");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }

    @Override
    protected void initViews() {
        initTopBar();
        list.setLayoutManager(new LinearLayoutManager(this));

        // The label order fixes the positions the click handler switches on: 0 opens
        // Tip_DialogActivity, 1 opens Tip_BottomSheetActivity and 2 opens Tip_TipActivity.
        // Reordering the labels requires reordering the cases.
        String[] labels = {"Dialog", "BottomSheet", "Tip"};

        List<String> data = new ArrayList<>();
        // Arrays.asList returns a fixed-size view of the array, while the ArrayList given to the
        // adapter can be resized.
        data.addAll(Arrays.asList(labels));

        BaseQuickAdapter<String, BaseViewHolder> adapter;
        adapter = new RefreshAdapter(data);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent;
            // Any position past the three labels falls through to default and does nothing.
            switch (position) {
                case 0://dialog
                    intent = new Intent(TipActivity.this, Tip_DialogActivity.class);
                    startActivity(intent);
                    break;
                case 1://底部
                    intent = new Intent(TipActivity.this, Tip_BottomSheetActivity.class);
                    startActivity(intent);
                    break;
                case 2://tip
                    intent = new Intent(TipActivity.this, Tip_TipActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

        // The adapter is attached last, after the layout manager and the item click listener are
        // in place.
        list.setAdapter(adapter);
    }
}
