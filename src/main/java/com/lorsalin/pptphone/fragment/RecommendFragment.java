/*
 * Builds the recommendation tab: an auto-playing banner, a header of category shortcuts and a
 * two-column template grid filled by one request. initViews sets up the banner first, then the
 * adapter, header and layout manager, and only then starts loadData, so the response always finds
 * the adapter in place. Banner taps, header taps and grid taps each open a list screen with an id
 * string and a title. The banner takes both from arrays indexed by slide position, the header from
 * constants in onViewClick, and the grid from the tapped item.
 */
package com.lorsalin.pptphone.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.activty.CategoryListActivity;
import com.lorsalin.wordphone.activty.PptThemeListActivity;
import com.lorsalin.pptphone.activty.TypeMoreActivity;
import com.lorsalin.pptphone.adapter.ExcelImageAdapter;
import com.lorsalin.pptphone.base.BaseFragment;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityRsp;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.rxjava.rxlife.RxLife;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class RecommendFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.list)
    RecyclerView list;

    private ExcelImageAdapter adapter;

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // images, titles and the ids array in onBannerClick are parallel: slide i uses images[i],
        // titles[i] and ids[i], so all three must keep the same length and order.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        images.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.book118.com%2Fsr1%2FM00%2F00%2F31%2FwKh2AlvwQOSIZ8meAADwzT2rlMYAAQ0fgFe0dgAAPDl773.jpg&refer=http%3A%2F%2Fimg.book118.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611220173&t=3b259103d1d7e78c9755dfe47bb6fd6c");
        images.add("https://images.example/banner/5244c5c0-3c15-11ea-a0ed-9372e050c9bb.png");
        images.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3786964682,1414963216&fm=26&gp=0.jpg");
        titles.add("年终总结模板");
        titles.add("新年主题模板");
        titles.add("颁奖典礼主题模板");

        //设置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.setBannerAnimation(Transformer.Default);
        // With auto-play on, the banner advances every 1500 ms.
        banner.setDelayTime(1500);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        // The listener receives the slide position; for example, position 1 opens the list with id
        // "56" and the title 新年主题模板.
        banner.setOnBannerListener(position -> {
            onBannerClick(titles, position);
        });
    }

    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads whatever path the banner hands over, here the URL strings from images,
            // and ties the load to the fragment's activity.
            com.bumptech.glide.Glide.with(getActivity()).load(path).into(imageView);
        }
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {
        MubanEntityVo item = adapter.getItem(pos);
        PptThemeListActivity.start(getActivity(), item.getId() + "", item.getName());
    }

    private void onBannerClick(List<String> titles, int position) {
        // Indexes 0 to 2 line up with the three titles; a position above 2 would throw
        // ArrayIndexOutOfBoundsException.
        String[] ids = {"53", "56", "54"};
        PptThemeListActivity.start(getActivity(), ids[position], titles.get(position));
    }

    private void onDataLoaded(MubanEntityRsp rsp) throws Throwable {
        dismissLoading();
        adapter.setList(rsp.getData());
    }

    private void onLoadError(Throwable error) throws Throwable {
        dismissLoading();
        showInfoTip(list, "请求失败");
    }

    private void loadData() {
        showLoading("正在加载");
        // Page 1 is written into the URL here, while MubanFragment adds it as a parameter; RxLife
        // delivers the result on the main thread in the same way.
        RxHttp.get("https://api.templates.example/v1/banner/lists?bannerId=1&categoryId=1&key=YOUR_API_KEY&num=40&order=recommendTime&page=1")
                .asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(rsp -> {
                    onDataLoaded(rsp);
                }, error -> {
                    onLoadError(error);
                });
    }

    @Override
    protected void initViews() {
        initBanner();

        adapter = new ExcelImageAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onItemClick(quickAdapter, view, position);
        });

        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, 10));

        // Inflated with the list as parent but not attached, so the layout's params are resolved
        // against the RecyclerView while the adapter takes ownership of the view.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recommend_ui, list, false);
        headerView.findViewById(R.id.tvType1).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType2).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType3).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType4).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType5).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType6).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType7).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType8).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.tvType9).setOnClickListener(this::onViewClick);
        headerView.findViewById(R.id.layoutMore).setOnClickListener(this::onViewClick);
        // Added as the first header before setAdapter, so it sits above the grid items as the
        // adapter's first row.
        adapter.addHeaderView(headerView, 0);
        list.setAdapter(adapter);

        loadData();
    }

    public void onViewClick(View view) {
        // Each tile passes a fixed id string together with its display title; ids that are not
        // listed do nothing.
        switch (view.getId()) {
            case R.id.tvType1:
                CategoryListActivity.start(getActivity(), "3", "商业计划书");
                break;

            case R.id.tvType2:
                CategoryListActivity.start(getActivity(), "4", "企业宣传");
                break;

            case R.id.tvType3:
                CategoryListActivity.start(getActivity(), "13", "教育培训");
                break;

            case R.id.tvType4:
                CategoryListActivity.start(getActivity(), "9", "述职报告");
                break;

            case R.id.tvType5:
                CategoryListActivity.start(getActivity(), "7", "商务图表");
                break;

            case R.id.tvType6:
                CategoryListActivity.start(getActivity(), "2", "简历招聘");
                break;

            case R.id.tvType7:
                CategoryListActivity.start(getActivity(), "33", "商务通用");
                break;

            case R.id.tvType8:
                CategoryListActivity.start(getActivity(), "24", "事业单位");
                break;

            case R.id.tvType9:
                CategoryListActivity.start(getActivity(), "6", "毕业答辩");
                break;

            case R.id.layoutMore:    //更多
                // "More" opens the full category screen without any arguments.
                getActivity().startActivity(new Intent(getActivity(), TypeMoreActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_ui;
    }

}
