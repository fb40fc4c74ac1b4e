/*
 * Main screen hosting four fragment pages that are selected through a tab segment, plus a banner
 * ad container. initData builds the tabs, then the pages, then either shows the ad dialog through
 * AdDialogHelper or requests storage permission, and finally loads a full-screen ad and fills the
 * banner through AdManager. The storage request is a step on the way to ads: whatever the user
 * answers, the same ad preparation follows.
 */
package com.lorsalin.pptphone;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorsalin.pptphone.ad.AdManager;
import com.lorsalin.pptphone.ad.AdState;
import com.lorsalin.pptphone.ad.SdkManager;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.base.BaseFragment;
import com.lorsalin.pptphone.fragment.MeFragment;
import com.lorsalin.pptphone.fragment.MubanFragment;
import com.lorsalin.pptphone.fragment.RecommendFragment;
import com.lorsalin.pptphone.fragment.VideoCourseFragment;
import com.lorsalin.pptphone.view.AdDialogHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Page fragments in tab order: RecommendFragment, MubanFragment, VideoCourseFragment,
     * MeFragment; the tabs added in initTabs follow the same order.
     */
    private ArrayList<BaseFragment> pages;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    /**
     * Pager adapter that returns the fragment instances it was given instead of creating new ones,
     * so the order of the list decides page positions.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> tabPages;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.tabPages = pages;
        }

        @Override
        public int getCount() {
            return this.tabPages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.tabPages.get(position);
        }
    }

    /**
     * Builds the four fragments, attaches them to the pager and links the tab segment to it; in
     * initData it runs after initTabs, so the segment already holds the four tabs when it is
     * linked.
     */
    private void initPages() {
        this.pages = new ArrayList<>();
        RecommendFragment recommendFragment = new RecommendFragment();
        pages.add(recommendFragment);
        MubanFragment mubanFragment = new MubanFragment();
        pages.add(mubanFragment);
        VideoCourseFragment videoCourseFragment = new VideoCourseFragment();
        pages.add(videoCourseFragment);
        MeFragment meFragment = new MeFragment();
        pages.add(meFragment);
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // The false flag stops the segment from using the adapter's page titles, so the tabs built
        // in initTabs stay as the labels.
        this.tabSegment.setupWithViewPager(this.viewPager, false);
    }

    /**
     * Builds four tabs from one reused builder; icons, text, colours and flags are set again
     * before each build because the builder keeps the earlier tab's settings.
     */
    private void initTabs() {
        // With swiping off, pages change only through the tabs.
        this.viewPager.setSwipeable(false);
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = this.tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0f);
        // Normal and selected text sizes are both 13sp in pixels and the selected icon scale is
        // 1.0, so neither label nor icon changes size on selection.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab1_gray));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab1_selected));
        tabBuilder.setText("推荐");
        // The first colour is for the normal state and the second for the selected state; the same
        // pair repeats for every tab.
        tabBuilder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tabRecommend = tabBuilder.build(this);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab2_gray));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab2_selected));
        tabBuilder.setText("模板");
        tabBuilder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tabMuban = tabBuilder.build(this);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab3_gray));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab3_selected));
        tabBuilder.setText("教学");
        tabBuilder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tabVideo = tabBuilder.build(this);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab4_gray));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab4_selected));
        tabBuilder.setText("我的");
        tabBuilder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tabUser = tabBuilder.build(this);

        // Added in the same order as the pages list, so tab i selects page i; notifyDataChanged
        // then redraws the segment with them.
        tabSegment.addTab(tabRecommend);
        tabSegment.addTab(tabMuban);
        tabSegment.addTab(tabVideo);
        tabSegment.addTab(tabUser);
        tabSegment.notifyDataChanged();
    }

    @Override
    protected void initData() {
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        // Permissions are requested once the dialog is handled, or right away when no dialog is shown
        if (!AdDialogHelper.showIfNeeded(this, new AdDialogHelper.AdCallback() {
            @Override
            public void onConfirm() {
                MainActivity.this.requestStoragePermission();
            }

            @Override
            public void onCancel() {
                // On cancel the request happens only while ads are enabled; with adDisabled set,
                // cancelling leaves storage permission unrequested.
                if (!AdState.adDisabled) {
                    MainActivity.this.requestStoragePermission();
                }
            }
        }) && !AdState.adDisabled) {
            // Reached only when showIfNeeded returned false, so no dialog is shown, and ads are
            // enabled; if ads are disabled and no dialog shows, no permission request is made at
            // all.
            requestStoragePermission();
        }
        // The activity is set on the manager before the full-screen ad is loaded, and again before
        // the banner is placed into bannerView.
        AdManager adFullMgr = AdManager.getInstance();
        adFullMgr.setActivity(this);
        adFullMgr.loadFullAd(false);

        AdManager adBannerMgr = AdManager.getInstance();
        adBannerMgr.setActivity(this);
        adBannerMgr.showBanner(this.bannerView);
    }

    /**
     * Asks for the storage permission group; the denied and granted callbacks run the same two
     * steps, so ad preparation and the ad SDK's own permission request go ahead whatever the user
     * chooses.
     */
    private void requestStoragePermission() {
        XXPermissions request = XXPermissions.with(this.activity);
        request.permission(Permission.Group.STORAGE);
        request.request(new OnPermission() {
            public void noPermission(List<String> denied, boolean never) {
                MainActivity.this.prepareAd();
                SdkManager.getAdManager().requestPermissionIfNecessary(MainActivity.this.context);
            }

            public void hasPermission(List<String> granted, boolean all) {
                MainActivity.this.prepareAd();
                SdkManager.getAdManager().requestPermissionIfNecessary(MainActivity.this.context);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
