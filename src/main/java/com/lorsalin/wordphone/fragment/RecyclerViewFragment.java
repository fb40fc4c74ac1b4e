/*
 * Shows template items from a paged list endpoint in a three-column grid, with pull-to-refresh at
 * the top and load-more at the bottom. createContentView binds the views, registers for EventBus
 * messages, builds the dialog, adapter and grid in initViews, then fetches page 1 through
 * loadInitialData. A top pull resets page to "1", a bottom pull advances it, and MubanReqMsg
 * events supply their own page and category; all three go through requestPage. requestPage's
 * success path, onPageLoaded, reads loadingMore to choose between appending and replacing. Tapping
 * an item opens MubanDetailActivity with that item.
 */
package com.lorsalin.wordphone.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.activty.MubanDetailActivity;
import com.lorsalin.wordphone.adapter.CollectionAdapter;
import com.lorsalin.wordphone.base.BaseFragment;
import com.lorsalin.wordphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityRsp;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.entity.MubanReqMsg;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;


import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecyclerViewFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.pull_layout)
    QMUIPullLayout mPullLayout;
    /**
     * Holds the grid's items; results that arrive with loadingMore false replace its contents, and
     * all other results append to it.
     */
    private CollectionAdapter adapter;
    /**
     * Built once in initViews; every request shows it and both its success and failure paths
     * dismiss it, so no request may run before initViews.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Kept as a decimal string and sent as-is by requestPage; loadInitialData sends 1 without
     * touching it, so the first bottom pull asks for "2".
     */
    private String page = "1";
    private String categoryItemId = "";
    /**
     * True only after a bottom pull; it makes a result append and makes a failure step page back.
     */
    private boolean loadingMore = false;

    private void onLoadFailed(Throwable e) {
        loadingDialog.dismiss();
        // A failed bottom pull gives its page back, so the next one asks for it again.
        if (loadingMore) {
            page = "" + (Integer.parseInt(page) - 1);
        }
        showToast("请求失败");
    }

    private void loadNextPage() {
        loadingMore = true;
        // The page advances before the request is sent, e.g. "3" becomes "4"; null restarts at
        // "1". If the request fails, onLoadFailed steps it back.
        page = "" + (page == null ? "1" : Integer.parseInt(page) + 1);
        requestPage(page, categoryItemId);
    }

    private void loadFirstPage() {
        loadingMore = false;
        page = "1";
        requestPage(page, categoryItemId);
    }

    /**
     * Builds a new fail-icon tip on each call and posts its dismissal on the grid one second
     * later, so list must already be bound.
     */
    private void showToast(String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        QMUITipDialog tip = builder.create();
        tip.show();
        list.postDelayed(tip::dismiss, 1000);
    }

    /**
     * Fetches page 1 for the current categoryItemId and appends it to the adapter; RxLife.toMain
     * delivers the result on the main thread and ties the subscription to this fragment's
     * lifecycle.
     */
    private void loadInitialData() {
        loadingDialog.show();
        RxHttp requestParams = RxHttp.get("https://api.mycat.sousui.cn/v1/goods/lists?categoryId=3&endGold=0&goodsColor=&num=20&order=recommendTime&search=&startGold=0");
        requestParams.add("page", 1);
        requestParams.add("categoryItemId", categoryItemId);

        ObservableLife<MubanEntityRsp> flowable = requestParams.asClass(MubanEntityRsp.class).to(RxLife.toMain(this));
        flowable.subscribe(data -> onInitialDataLoaded(data), e -> onInitialLoadFailed(e));
    }

    private void initViews() {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");
        loadingDialog = builder.create();

        mPullLayout.setActionListener(action -> onPullAction(action));
        adapter = new CollectionAdapter();
        // The clicked item is serialized with Gson under the key "entity", so MubanDetailActivity
        // receives a JSON string rather than the object.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Reads the fragment's adapter field, because the listener's parameter of the same
                // name shadows it.
                MubanEntityVo value = (MubanEntityVo) RecyclerViewFragment.this.adapter.getItem(i);

                Intent intent = new Intent(getActivity(), MubanDetailActivity.class);
                intent.putExtra("entity", new Gson().toJson(value));
                startActivity(intent);
            }
        });
        // Three columns; the decoration is given the same span count.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        //添加自定义分割线
        list.addItemDecoration(new GridSpacingItemDecoration(3, 10, 10));

        list.setAdapter(adapter);
    }

    private void onInitialDataLoaded(MubanEntityRsp data) {
        loadingDialog.dismiss();
        List<MubanEntityVo> items = data.getData();
        adapter.addData(items);
    }

    private void onInitialLoadFailed(Throwable e) {
        loadingDialog.dismiss();
        showToast("请求失败");
    }

    /**
     * Each pull is answered three seconds later, posted on the pull layout.
     */
    private void onPullAction(final QMUIPullLayout.PullAction action) {
        mPullLayout.postDelayed(() -> handlePullAction(action), 3000);
    }

    private void handlePullAction(QMUIPullLayout.PullAction action) {
        if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_TOP) {
            loadFirstPage();
        } else if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
            loadNextPage();
        }
        // The pull indicator is finished as soon as the request is sent, not when its result
        // arrives.
        mPullLayout.finishActionRun(action);
    }

    /**
     * With loadingMore set the page is appended; otherwise setList replaces the grid, as after a
     * top pull.
     */
    private void onPageLoaded(MubanEntityRsp data) {
        loadingDialog.dismiss();
        List<MubanEntityVo> items = data.getData();
        if (loadingMore)
            adapter.addData(items);
        else
            adapter.setList(items);
    }

    /**
     * Stores the category for later requests and clears loadingMore so the next result replaces
     * the grid; it sends no request itself.
     */
    public void setCategoryItemId(String categoryItemId) {
        this.categoryItemId = categoryItemId;
        this.loadingMore = false;
    }

    /**
     * Adds the page and category as query parameters to the fixed list query and routes the result
     * to onPageLoaded or onLoadFailed.
     */
    public void requestPage(String page, String categoryItemId) {
        loadingDialog.show();
        RxHttp requestParams = RxHttp.get("https://api.mycat.sousui.cn/v1/goods/lists?categoryId=3&endGold=0&goodsColor=&num=20&order=recommendTime&search=&startGold=0");
        requestParams.add("page", page);
        requestParams.add("categoryItemId", categoryItemId);

        ObservableLife<MubanEntityRsp> flowable = requestParams.asClass(MubanEntityRsp.class).to(RxLife.toMain(this));
        flowable.subscribe(data -> onPageLoaded(data), e -> onLoadFailed(e));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected View createContentView() {
        // Order matters: the fields are bound before initViews uses them, and initViews creates
        // loadingDialog and the adapter before loadInitialData shows and fills them.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recycler_view_ui, null);
        ButterKnife.bind(this, layout);

        EventBus.getDefault().register(this);
        initViews();
        loadInitialData();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // createContentView registers again for each new view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * loadingMore is left as the last pull set it, so this result appends or replaces accordingly,
     * and a failure after a bottom pull steps the message's page back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MubanReqMsg message) {
        page = message.page;
        categoryItemId = message.categoryItemId;
        requestPage(page, categoryItemId);

    }

}
