/*
 * Shows a two-column grid of templates loaded from a remote list and opens a theme list for the
 * tapped template. initViews sets up the adapter, the click listener and the grid, then starts the
 * request. A loading indicator is shown before the request and dismissed on both success and
 * error. RxLife.toMain delivers results on the main thread, tied to this fragment's lifecycle, so
 * the adapter is updated from the UI thread.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

    private ExcelImageAdapter templateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_muban_ui;
    }

    @Override
    protected void initViews() {
        templateAdapter = new ExcelImageAdapter();
        // The listener is set before the adapter is attached, so every row is clickable from its
        // first display.
        templateAdapter.setOnItemClickListener((adapter, view, position) -> openThemeList(adapter, view, position));

        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The column count of 2 here must match the GridLayoutManager's span count of 2.
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, 10));
        list.setAdapter(templateAdapter);
        loadTemplates();
    }

    private void openThemeList(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The template's numeric id becomes a string by concatenation with an empty string, and it
        // is passed with the template's name.
        MubanEntityVo entityVo = templateAdapter.getItem(position);
        PptThemeListActivity.start(getActivity(), entityVo.getId() + "", entityVo.getName());
    }

    private void onDataLoaded(MubanEntityRsp responseInfo) {
        dismissLoading();
        // setList replaces the adapter's items with the response data; it does not append them.
        templateAdapter.setList(responseInfo.getData());
    }

    private void onLoadError(Throwable exception) {
        dismissLoading();
        showInfoTip(list, "请求失败");
    }

    private void loadTemplates() {
        showLoading("正在加载");
        RxHttp request = RxHttp.get("https://api.pptstore.example/v1/banner/lists?bannerId=2&key=YOUR_API_KEY&num=40&order=recommendTime");
        // The page parameter is added to the request after it is created, on top of the query
        // already in the address.
        request.add("page", "1");
        request.asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        responseInfo -> onDataLoaded(responseInfo),
                        exception -> onLoadError(exception)
                );
    }
}
