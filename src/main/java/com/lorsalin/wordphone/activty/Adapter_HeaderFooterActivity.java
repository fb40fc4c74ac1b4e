/*
 * Shows four numbered rows in a vertical list, with one header view above them and one footer view
 * below. Both are inflated from the same layout and set to different text. They are added to the
 * adapter before the adapter is attached to the list. The top bar's back button closes the screen.
 */
package com.lorsalin.wordphone.activty;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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

/**
 * 头部尾部示例
 *
 */

public class Adapter_HeaderFooterActivity extends BaseActivity {

    /**
     * Filled by the generated Adapter_HeaderFooterActivity_ViewBinding before initViews runs.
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
        String[] labels = new String[]{"1","2","3","4"};
        List<String> data = new ArrayList<>();
        data.addAll(Arrays.asList(labels));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new RefreshAdapter(data);

        // Inflated against the list without attaching, so its layout params suit the list while
        // the adapter places it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_view, list, false);
        ((TextView) headerView.findViewById(R.id.text)).setText("头部");
        // Index 0 puts this view first among the adapter's header views.
        adapter.addHeaderView(headerView, 0);

        // The footer reuses the header layout. Only the text set on its text view tells the two
        // apart.
        View footerView = LayoutInflater.from(this).inflate(R.layout.header_view, list, false);
        ((TextView) footerView.findViewById(R.id.text)).setText("尾部");
        adapter.addFooterView(footerView, 0);
        // The adapter is attached last, after its header and footer are in place.
        list.setAdapter(adapter);
    }

    private void setupTopBar() {
        topBar.setTitle("头部尾部");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
