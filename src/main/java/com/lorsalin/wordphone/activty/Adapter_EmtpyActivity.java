/*
 * Shows a list whose empty-view slot goes through a simulated load. Each loadData call first shows
 * the loading layout. After one second it shows the error view on the first call, the empty view
 * on the second call, and the three sample items after that. Tapping the error or empty view calls
 * loadData again, which moves the sequence forward. The top bar's right button calls retry. retry
 * resets both flags and clears the data, so the sequence starts again from the error view.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.RefreshAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;

/**
 * 空布局示例：依次显示加载、错误、空布局，最后显示数据
 *
 */

public class Adapter_EmtpyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created with no data, so the empty-view slot is what the list shows until setNewInstance
     * supplies items.
     */
    private RefreshAdapter adapter = new RefreshAdapter();

    private String[] sampleData = new String[]{"A", "B", "C"};

    /**
     * The two flags record which stage comes next. Both true means the next load shows the error
     * view, and the pair only becomes true again through retry.
     */
    private boolean showErrorNext = true;
    private boolean showEmptyNext = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section_uer;
    }

    private View createEmptyView() {
        // The list is passed as parent without attaching. The view gets layout params that suit
        // the list, while the adapter decides where to add it.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, list, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        return emptyView;
    }

    private View createErrorView() {
        View errorView = getLayoutInflater().inflate(R.layout.error_view, list, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        return errorView;
    }

    @Override
    protected void initViews() {
        setupTopBar();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    private void setupTopBar() {
        topBar.setTitle("空布局");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addRightTextButton(R.string.text1, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    private void loadData() {
        adapter.setEmptyView(R.layout.loading_view);
        // Posted on the list so the result arrives on the UI thread after a 1000 ms pause that
        // imitates a slow load.
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showErrorNext) {
                    adapter.setEmptyView(createErrorView());
                    showErrorNext = false;
                } else if (showEmptyNext) {
                    adapter.setEmptyView(createEmptyView());
                    showEmptyNext = false;
                } else {
                    // Reached only after both flags are false, which is the third load since the
                    // last retry.
                    adapter.setNewInstance(Arrays.asList(sampleData));
                }
            }
        }, 1000);
    }

    /**
     * Both flags are reset before loadData, so the load that follows shows the error view again.
     * Clearing the data lets the empty-view slot appear again.
     */
    private void retry() {
        showErrorNext = true;
        showEmptyNext = true;
        adapter.setNewInstance(null);
        loadData();
    }
}
