/*
 * Shows a two-column grid of items from one remote list request and opens a detail screen for a
 * tapped item. initViews reads the "title" extra, which is both the heading and the categoryItemId
 * request parameter, then wires the adapter and starts loadMubanList. The reply reaches
 * onLoadSuccess or onLoadError, and both close the loading dialog that loadMubanList opened. A tap
 * turns the tapped adapter item into JSON and hands it to MubanDetailActivity.
 */
package com.lorsalin.wordphone.activty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.adapter.ExcelImageAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityRsp;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.rxjava.rxlife.RxLife;

import com.google.gson.Gson;


import rxhttp.wrapper.param.RxHttp;

public class MubanListActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private ExcelImageAdapter adapter;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.muban_list_ui;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Kept in a field because loadMubanList sends it later as categoryItemId; a missing extra
        // leaves it null.
        title = getIntent().getStringExtra("title");
        adapter=new ExcelImageAdapter();
        // The lambda parameter named adapter hides the field, so onItemClick reads the item
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
        list.setLayoutManager(new GridLayoutManager(this,2));
        // The span count of 2 matches the GridLayoutManager's two columns so the spacing lines up
        // with the grid.
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, 10));
        list.setAdapter(adapter);
        loadMubanList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MubanEntityVo item=this.adapter.getItem(position);
        Intent intent=new Intent(this,MubanDetailActivity.class);
        Gson gson=new Gson();
        // The item travels under "entity" as the String from gson.toJson, so the detail screen
        // has to read that extra as a string.
        intent.putExtra("entity",gson.toJson(item));
        startActivity(intent);
    }

    @OnClick({R.id.btnBack})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }

    private void onLoadSuccess(MubanEntityRsp rsp) {
        dismissLoading();
        // addData appends, so the page arrives after anything the adapter already holds instead of
        // replacing it.
        adapter.addData(rsp.getData());
    }

    /**
     * A failure closes the loading dialog and shows the failure tip; the list stays as it was.
     */
    private void onLoadError(Throwable throwable) {
        dismissLoading();
        showInfoTip(list, "请求失败");
    }

    private void loadMubanList() {
        showLoading("加载中");
        RxHttp request= RxHttp.get("https://api.mycat.sousui.cn/v1/goods/lists?categoryId=3&endGold=0&goodsColor=&num=20&order=recommendTime&search=&startGold=0");
        // Only page 1 is ever requested; this screen never fetches another page.
        request.add("page",1);
        request.add("categoryItemId",title);
        // The request's result is parsed into MubanEntityRsp, and RxLife.toMain delivers it to the
        // two handlers on the main thread, tied to this activity's lifecycle.
        request.asClass(MubanEntityRsp.class).to(RxLife.toMain(this))
                .subscribe(rsp->onLoadSuccess(rsp),e->onLoadError(e));

    }
}
