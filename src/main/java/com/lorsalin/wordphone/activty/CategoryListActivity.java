/*
 * Shows one category's theme templates in a two-column grid, fetched from a remote list endpoint.
 * start() puts the category id and title into the launching Intent, and initViews reads them back,
 * sets the title, fires the request and then builds the adapter and grid. A successful response
 * fills the adapter through showThemes; a failure shows an error tip through showLoadError. Both
 * close the loading dialog that loadThemes opened. Tapping a cell opens the theme detail screen
 * with that item's id.
 */
package com.lorsalin.wordphone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.adapter.MubanAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityRsp;
import com.rxjava.rxlife.RxLife;


import rxhttp.wrapper.param.RxHttp;

public class CategoryListActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private void openThemeDetail(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the field rather than the adapter parameter, and concatenation turns
        // its id into the String extra that ThemeDetailActivity.start takes.
        ThemeDetailActivity.start(this, "" + this.adapter.getItem(position).getId());
    }

    private void showThemes(MubanEntityRsp mubanEntityRsp) {
        dismissLoading();
        // setList replaces whatever the grid held with the response's data list.
        this.adapter.setList(mubanEntityRsp.getData());
    }

    private void showLoadError(Throwable throwable) {
        dismissLoading();
        showErrorTip(list, "请求失败");
    }

    /**
     * initViews reads both extras back under these same keys, so renaming a key here needs the
     * same change there.
     */
    public static void start(Context context, String bannerItemId, String title) {
        Intent starter = new Intent(context, CategoryListActivity.class);
        starter.putExtra("bannerItemId", bannerItemId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wp_ppt_theme_list_ui;
    }

    private MubanAdapter adapter;

    private void loadThemes(String bannerItemId,String search) {
        showLoading("正在加载");
        RxHttp request = RxHttp.get("https://api.mycat.sousui.cn/v1/goods/lists?bannerItemId=&categoryId=1&categoryItemId=%@&endGold=&goodsColor=&num=20&order=recommendTime&page=1");
        // The search value is whatever initViews passes, which is the screen title.
        request.add("search", search);
        // bannerItemId is sent under the "categoryItemId" key, after the URL's unfilled "%@". The
        // bannerItemId parameter in the URL itself stays empty.
        request.add("categoryItemId", bannerItemId);
        // RxLife.toMain delivers the result or error on the main thread and ties the subscription
        // to this activity's lifecycle, so both handlers can touch views.
        request.asClass(MubanEntityRsp.class).to(RxLife.toMain(this))
                .subscribe(
                        mubanEntityRsp -> showThemes(mubanEntityRsp),
                        throwable -> showLoadError(throwable)
                );
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The title extra is used both as the heading and as the search term.
        loadThemes(getIntent().getStringExtra("bannerItemId"), getIntent().getStringExtra("title"));
        adapter = new MubanAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openThemeDetail(adapter, view, position);
        });
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The first argument repeats the grid's span count of 2.
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, 10));
        list.setAdapter(adapter);
    }

    @OnClick({
            R.id.btnBack
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
