/*
 * Shows the theme items for one banner in a two-column grid and opens ThemeDetailActivity for the
 * tapped one. start packs a banner id and a title into the intent; initViews shows the title,
 * sends the id as bannerItemId in a remote request and sets up the grid. The reply reaches
 * onLoadSuccess, which replaces the list with the response's classifys, or onLoadError, which
 * shows a tip; both first close the loading dialog.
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
import com.lorsalin.pptphone.adapter.ThemeImageAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.PptThemeRsp;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class PptThemeListActivity extends BaseActivity{
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.list)
    RecyclerView list;
    private ThemeImageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wp_ppt_theme_list_ui;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A missing "bannerItemId" extra is passed on as null.
        loadThemes(getIntent().getStringExtra("bannerItemId"));
        adapter=new ThemeImageAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
        list.setLayoutManager(new GridLayoutManager(this,2));
        // The span count of 2 matches the two-column GridLayoutManager.
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, 10));
        list.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tapped item's goodsId is passed to the detail screen.
        ThemeDetailActivity.start(this,this.adapter.getItem(position).getGoodsId());
    }

    @OnClick({R.id.btnBack})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }

    /**
     * Callers use this to open the screen; the extras it sets are the ones initViews reads.
     */
    public static void start(Context context,String id,String title){
        Intent intent=new Intent(context,PptThemeListActivity.class);
        intent.putExtra("bannerItemId",id);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    private void loadThemes(String bannerId){
        showLoading("正在加载");
        RxHttp request= RxHttp.get("https://api.mycat.sousui.cn/v1/banner/goods/lists?key=YOUR_API_KEY");
        request.add("bannerItemId",bannerId);
        // The response is parsed into PptThemeRsp and, through RxLife.toMain, delivered on the
        // main thread, tied to this activity's lifecycle.
        request.asClass(PptThemeRsp.class).to(RxLife.toMain(this))
                .subscribe(rsp->onLoadSuccess(rsp),e->onLoadError(e));
    }

    private void onLoadSuccess(PptThemeRsp rsp) {
        dismissLoading();
        // setList replaces the whole list instead of appending to it.
        adapter.setList(rsp.getData().getClassifys());
    }

    private void onLoadError(Throwable throwable) {
        dismissLoading();
        // On failure the grid keeps what it showed and the tip is anchored to the list view.
        showInfoTip(list,"请求失败");
    }
}
