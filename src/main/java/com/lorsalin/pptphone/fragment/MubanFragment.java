/*
 * Shows a two-column grid of templates, fetched once when the views are set up; tapping a tile
 * opens that template's theme list. loadData shows a loading dialog and sends a GET request. Both
 * the success and error paths dismiss the dialog: the first fills the adapter and the second shows
 * a tip.
 */
package com.lorsalin.pptphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.activty.PptThemeListActivity;
import com.lorsalin.pptphone.adapter.ExcelImageAdapter;
import com.lorsalin.pptphone.base.BaseFragment;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityRsp;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class MubanFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created in initViews before the request is sent, so the callbacks below can use it.
     */
    private ExcelImageAdapter adapter;

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {
        MubanEntityVo item = adapter.getItem(pos);
        // The numeric id is turned into a string by concatenation before it is passed on with the
        // name.
        PptThemeListActivity.start(getActivity(), item.getId() + "", item.getName());
    }

    private void onDataLoaded(MubanEntityRsp rsp) throws Throwable {
        dismissLoading();
        // setList replaces the whole list with the response data rather than appending to it.
        adapter.setList(rsp.getData());
    }

    private void onLoadError(Throwable error) throws Throwable {
        dismissLoading();
        showInfoTip(list, "请求失败");
    }

    private void loadData() {
        showLoading("正在加载");
        RxHttp request = RxHttp.get("https://api.templates.example/v1/banner/lists?bannerId=2&key=YOUR_API_KEY&num=40&order=recommendTime");
        // Appended as a further query parameter, so page 1 is requested.
        request.add("page", "1");
        // RxLife.toMain delivers results on the main thread and drops them once the fragment's
        // lifecycle ends, so the callbacks can touch views.
        request.asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(rsp -> {
                    onDataLoaded(rsp);
                }, error -> {
                    onLoadError(error);
                });
    }

    @Override
    protected void initViews() {
        adapter = new ExcelImageAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onItemClick(quickAdapter, view, position);
        });
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, 10));
        list.setAdapter(adapter);

        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_muban_ui;
    }

}
