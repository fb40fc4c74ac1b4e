/*
 * Shows a two-column grid of items fetched for one category id and title passed in the launching
 * intent, and opens an item's detail screen on tap. initData starts the request, then builds the
 * adapter and list and prepares ads. The response reaches the adapter on the main thread, with a
 * loading indicator shown until the request succeeds or fails.
 */
package com.lorsalin.pptphone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.adapter.MubanAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityRsp;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class CategoryListActivity extends BaseActivity {
    private int selectedPosition;
    private MubanAdapter adapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The detail screen gets the item's numeric id as a string, so id 42 is passed as "42".
     */
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
        this.selectedPosition = position;
        ThemeDetailActivity.launch(this,  String.valueOf(adapter.getItem(position).getId()));
    }

    private void onListLoaded(MubanEntityRsp rsp) throws Throwable {
        dismissLoading();
        this.adapter.setList(rsp.getData());
    }

    private void onListError(Throwable throwable) throws Throwable {
        dismissLoading();
        showInfoTip(this.list, "请求失败");
    }

    /**
     * Puts the id under the key bannerItemId and the title under title; initData reads the same
     * keys, so renaming a key means changing both sides.
     */
    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("bannerItemId", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void loadList(String id, String title) {
        showLoading("正在加载");
        // search and categoryItemId are added to the request as parameters, so start(ctx, "7",
        // "Work") sends categoryItemId=7 and search=Work.
        RxHttp getRequest = RxHttp.get("https://api.mycat.sousui.cn/v1/goods/lists?bannerItemId=&categoryId=1&categoryItemId=%@&endGold=&goodsColor=&num=20&order=recommendTime&page=1");
        getRequest.add("search", title);
        getRequest.add("categoryItemId", id);
        // RxLife.toMain delivers the result or error on the main thread and ends the subscription
        // with this activity's lifecycle; both handlers hide the loading indicator first.
        getRequest.asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(this::onListLoaded, this::onListError);
    }

    @Override
    protected void initData() {
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        // The request starts before the adapter exists; this works because the main-thread
        // callback cannot run until initData has returned.
        loadList(getIntent().getStringExtra("bannerItemId"), getIntent().getStringExtra("title"));
        adapter = new MubanAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2, 16, 16));
        list.setAdapter(adapter);
        prepareAd();
    }

    @Override
    protected void onAdClosed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppt_theme_list_ui;
    }
}
