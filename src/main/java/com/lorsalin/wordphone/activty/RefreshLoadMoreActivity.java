/*
 * Shows a list of strings with a pull-to-refresh gesture at the top and a load-more gesture at the
 * bottom. It starts with twenty fixed words in random order. A pull takes effect 3000 ms after it
 * is triggered: the top edge puts ten timestamped items in front and scrolls up, and the bottom
 * edge appends ten. Every triggered action is then finished so the pull indicator returns.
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
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RefreshLoadMoreActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.pull_layout)
    QMUIPullLayout mPullLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private RefreshAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_loadmore_ui;
    }

    @Override
    protected void initViews() {
        initTopBar();
        initPullLayout();
    }

    private void initPullLayout() {
        mPullLayout.setActionListener(new QMUIPullLayout.ActionListener() {
            @Override
            public void onActionTriggered(final QMUIPullLayout.PullAction action) {
                // The data changes 3000 ms after the pull, on the UI thread through the pull
                // layout's handler.
                mPullLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The top edge leads to refreshData and the bottom edge to loadMoreData. Any other
                        // edge changes no data.
                        if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_TOP) {
                            refreshData();
                        } else if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
                            loadMoreData();
                        }
                        // Runs for every triggered action, including edges that change no data, so
                        // each pull is ended.
                        mPullLayout.finishActionRun(action);
                    }
                }, 3000);
            }
        });
        // The adapter exists before loadShuffledData fills it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefreshAdapter();
        mRecyclerView.setAdapter(adapter);
        loadShuffledData();
    }

    private void initTopBar() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle("下拉刷新加载更多");
    }

    private void loadShuffledData() {
        // Copying into an ArrayList gives a resizable list, unlike the fixed-size Arrays.asList
        // view.
        ArrayList<String> data=new ArrayList<>(Arrays.asList(new String[]{
                "Helps","Maintain","Liver","Health","Function","Supports","Healthy","Fat","Metabolism","Nuturally",
                "Bracket","Refrigerator","Bathtub","Wardrobe","Comb","Apron","Carpet","Bolster","Pillow","Cushion"
        }));
        // A new random order on each start of the screen.
        Collections.shuffle(data);
        // setNewInstance sets the shuffled words as the adapter's data.
        adapter.setNewInstance(data);
    }

    private void loadMoreData() {
        List<String> data = new ArrayList<>();
        long timestamp = System.currentTimeMillis();
        // Example: with timestamp T this yields "onLoadMore-T-0" through "onLoadMore-T-9"; all ten
        // share one T, so each batch differs from the next by its timestamp.
        for (int i = 0; i < 10; i++) {
            data.add("onLoadMore-" + timestamp + "-" + i);
        }
        // Appended after the current last item.
        adapter.addData(data);
    }

    private void refreshData() {
        List<String> data = new ArrayList<>();
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            data.add("onRefreshData-" + timestamp + "-" + i);
        }
        // Inserting at index 0 keeps the batch's own order and puts it above the older items;
        // scrolling to 0 brings it into view.
        adapter.addData(0, data);
        mRecyclerView.scrollToPosition(0);
    }
}
