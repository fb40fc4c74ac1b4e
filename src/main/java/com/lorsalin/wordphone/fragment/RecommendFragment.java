/*
 * Builds a recommendation screen with an auto-playing image banner, a block of category shortcuts
 * and a two-column grid of templates loaded over the network. initViews starts the banner first,
 * then sets up the grid and sends the request. Both the success path and the error path of that
 * request dismiss the loading indicator. Banner taps, category taps and grid taps each open a list
 * screen. Banner and category entries pass a fixed string id with a title, while grid entries pass
 * the tapped template's own id and name.
 */
package com.lorsalin.wordphone.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.activty.CategoryListActivity;
import com.lorsalin.wordphone.activty.PptThemeListActivity;
import com.lorsalin.wordphone.activty.TypeMoreActivity;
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

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * It is created in initViews before the request starts, so the result callbacks always find it
     * set.
     */
    private ExcelImageAdapter templateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wp_fragment_recommend_ui;
    }

    @Override
    protected void initViews() {
        initBanner();

        templateAdapter = new ExcelImageAdapter();
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateClick(adapter, view, position));

        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, 10));
        list.setAdapter(templateAdapter);
        loadRecommend();
    }

    /**
     * images and titles are parallel lists: index i in each describes the same slide.
     * onBannerClick uses that same index into its own id array.
     */
    private void initBanner() {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        images.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.book118.com%2Fsr1%2FM00%2F00%2F31%2FwKh2AlvwQOSIZ8meAADwzT2rlMYAAQ0fgFe0dgAAPDl773.jpg&refer=http%3A%2F%2Fimg.book118.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611220173&t=3b259103d1d7e78c9755dfe47bb6fd6c");
        images.add("https://images.example/banners/banner2.png");
        images.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3786964682,1414963216&fm=26&gp=0.jpg");
        titles.add("年终总结模板");
        titles.add("新年主题模板");
        titles.add("颁奖典礼主题模板");

        // Banner
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.setBannerAnimation(Transformer.Default);
        // Each slide stays for 1500 ms before auto-play moves on to the next.
        banner.setDelayTime(1500);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        // The lambda captures titles, so a tap can pass the tapped slide's title along with its
        // position.
        banner.setOnBannerListener(position -> onBannerClick(titles, position));
    }

    /**
     * 图片加载器
     */
    private class BannerImageLoader extends ImageLoader {

        /**
         * Loads each banner entry into the slide's ImageView with Glide. The Object passed in is
         * one element of the images list, which here is a URL string.
         */
        @Override
        public void displayImage(Context context, Object orgImage, ImageView imageView) {
            com.bumptech.glide.Glide.with(getActivity()).load(orgImage).into(imageView);
        }
    }

    /**
     * The arrow and the "more" text both open the full category screen. Each tvType row starts
     * CategoryListActivity with a fixed id string and a title.
     */
    @OnClick({R.id.ivArrow, R.id.tvMore, R.id.tvType1, R.id.tvType2, R.id.tvType3, R.id.tvType4, R.id.tvType5, R.id.tvType6,
            R.id.tvType7, R.id.tvType8, R.id.tvType9})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivArrow:
            case R.id.tvMore:
                getActivity().startActivity(new Intent(getActivity(), TypeMoreActivity.class));
                break;
            case R.id.tvType1:
                CategoryListActivity.start(getActivity(), "3", "商业计划书");
                break;
            case R.id.tvType2:
                CategoryListActivity.start(getActivity(), "4", "企业宣传");
                break;
            case R.id.tvType3:
                CategoryListActivity.start(getActivity(), "5", "金融融资");
                break;
            case R.id.tvType4:
                CategoryListActivity.start(getActivity(), "6", "毕业答辩");
                break;
            case R.id.tvType5:
                CategoryListActivity.start(getActivity(), "7", "商务图表");
                break;
            case R.id.tvType6:
                CategoryListActivity.start(getActivity(), "8", "旅游风景");
                break;
            case R.id.tvType7:
                CategoryListActivity.start(getActivity(), "9", "述职报告");
                break;
            case R.id.tvType8:
                CategoryListActivity.start(getActivity(), "10", "年会颁奖");
                break;
            case R.id.tvType9:
                CategoryListActivity.start(getActivity(), "11", "节日典礼");
                break;
        }
    }

    /**
     * Works like the grid click on the template screen: the id is turned into a string and sent
     * with the template's name.
     */
    private void onTemplateClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        MubanEntityVo entityVo = templateAdapter.getItem(position);
        PptThemeListActivity.start(getActivity(), entityVo.getId() + "", entityVo.getName());
    }

    /**
     * Maps a slide position to its id through a three-entry array that follows the image order.
     * For example, position 1 gives id "56" and the title 新年主题模板. The array must grow along with
     * the images list, or a later position would index past its end.
     */
    private void onBannerClick(List<String> titles, int position) {
        String[] bannerIds = new String[]{"53","56","54"};
        String bannerId = bannerIds[position];

        PptThemeListActivity.start(getActivity(), bannerId, titles.get(position));
    }

    private void onDataLoaded(MubanEntityRsp responseInfo) {
        dismissLoading();
        // Replaces the grid's contents with the response data.
        templateAdapter.setList(responseInfo.getData());
    }

    private void onLoadError(Throwable exception) {
        dismissLoading();
        // The error tip is anchored to the list view, which already exists because the request
        // only starts after the list is set up.
        showInfoTip(list, "请求失败");
    }

    private void loadRecommend() {
        showLoading("正在加载");
        RxHttp request =
                RxHttp.get("https://api.pptstore.example/v1/banner/lists?bannerId=1&categoryId=1&key=YOUR_API_KEY&num=40&order=recommendTime&page=1");
        request.asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        responseInfo -> onDataLoaded(responseInfo),
                        exception -> onLoadError(exception)
                );
    }
}
