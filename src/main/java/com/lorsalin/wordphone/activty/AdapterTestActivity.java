/*
 * Shows a menu screen that lists four demo labels in a vertical list. Tapping a row opens the
 * matching adapter demo activity. The top bar's back button closes the screen. The row positions
 * are tied to the switch in the click listener, so the order of the labels array and the order of
 * the cases must change together.
 */
package com.lorsalin.wordphone.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.RefreshAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter使用测试
 *
 */

public class AdapterTestActivity extends BaseActivity {

    /**
     * Filled by the generated AdapterTestActivity_ViewBinding before initViews runs.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }

    @Override
    protected void initViews() {
        setupTopBar();
        list.setLayoutManager(new LinearLayoutManager(this));
        // Position 0 opens the multi-layout demo, 1 opens sections, 2 opens the empty-layout demo
        // and 3 opens header and footer.
        String[] labels = new String[]{"多布局","Section","空布局","头部尾部"};
        List<String> data = new ArrayList<>();
        // Arrays.asList returns a fixed-size view of the array. Copying it into an ArrayList gives
        // the adapter a list that can grow or shrink.
        data.addAll(Arrays.asList(labels));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new RefreshAdapter(data);
        list.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = null;
                // position is the row index in the data list. No header is added to this adapter,
                // so 0 is the first label.
                switch (position){
                    case 0:
                        intent = new Intent(AdapterTestActivity.this,Adapter_MultiItemQuickUseActivity.class);
                        break;
                    case 1:
                        intent = new Intent(AdapterTestActivity.this,Adapter_SectionQuickUseActivity.class);
                        break;
                    case 2:
                        intent = new Intent(AdapterTestActivity.this,Adapter_EmtpyActivity.class);
                        break;
                    case 3:
                        intent = new Intent(AdapterTestActivity.this,Adapter_HeaderFooterActivity.class);
                        break;
                    default:
                        // Any other position leaves intent null, so return before startActivity
                        // is reached.
                        return;
                }
                startActivity(intent);
            }
        });
    }

    private void setupTopBar() {
        topBar.setTitle("多布局");
        // The back button added to the top bar only finishes this activity, which returns to the
        // previous screen.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
