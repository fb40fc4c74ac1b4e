/*
 * Builds the app's home screen: a four-tab bar above a pager whose four pages are fragments.
 * initViews runs the setup in a fixed order. First it builds the tabs, then it creates the
 * fragments and links the pager to the tab bar, then it asks for storage permission, and last it
 * styles the status bar. Tabs and pages are matched only by index. The order of addTab calls in
 * setupTabs must therefore stay in step with the order of fragments.add calls in setupFragments,
 * or a tab will open the wrong page.
 */
package com.lorsalin.wordphone;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.base.BaseFragment;
import com.lorsalin.wordphone.fragment.MeFragment;
import com.lorsalin.wordphone.fragment.MubanFragment;
import com.lorsalin.wordphone.fragment.RecommendFragment;
import com.lorsalin.wordphone.fragment.VideoCourseFragment;
import com.lorsalin.wordphone.view.StatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Filled by the generated MainActivity_ViewBinding from the pager id before initViews can use
     * it.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    /**
     * Holds the four page fragments in tab order. TabPagerAdapter is given this same list, not a
     * copy.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.wp_activity_main;
    }

    @Override
    protected void initViews() {
        // Applies the fade animations to the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are built before the pager is given its adapter, so they already exist when
        // setupWithViewPager links the two.
        setupTabs();
        setupFragments();
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE");

        // Runtime checks only apply from API 23 onward; earlier releases grant the permissions at
        // install time. Only the read permission is checked. When it is missing, read and write
        // are requested together under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        StatusBarHelper.initStatusBar(this);
    }

    /**
     * Index 0 is recommend, 1 is templates, 2 is teaching and 3 is me. This matches the tab order
     * built in setupTabs.
     */
    private void setupFragments() {
        fragments = new ArrayList<>();
        BaseFragment recommendFragment = new RecommendFragment();
        fragments.add(recommendFragment);

        BaseFragment mubanFragment = new MubanFragment();
        fragments.add(mubanFragment);

        BaseFragment videoCourseFragment = new VideoCourseFragment();
        fragments.add(videoCourseFragment);

        BaseFragment meFragment = new MeFragment();
        fragments.add(meFragment);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // The false flag keeps the four tabs built in setupTabs rather than making new tabs from
        // adapter page titles. The adapter supplies no page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupTabs() {
        // With swiping turned off, the only way to change pages is by tapping a tab.
        viewPager.setSwipeable(false);
        // One builder is reused for all four tabs, and its settings carry over between build
        // calls. The typeface, icon scale and text size set once here apply to every tab. Each tab
        // then resets its own drawables, text and colors before it is built.
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.2f);
        // Text is 13sp when the tab is not selected and 15sp when selected, both converted to
        // pixels for this screen.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 15));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab1_gray));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab1_selected));
        builder.setText("推荐");
        // The first color is the unselected grey and the second is the selected red.
        builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab2_gray));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab2_selected));
        builder.setText("模板");
        builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab3_gray));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab3_selected));
        builder.setText("教学");
        builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab4_gray));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.main_tab4_selected));
        builder.setText("我的");
        builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab4 = builder.build(this);

        // The order of these calls sets the tab indexes 0 to 3, which must match the positions in
        // the fragments list.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Redraws the segment so the four tabs just added become visible.
        tabSegment.notifyDataChanged();
    }

    /**
     * Serves the fixed fragment list to the pager, with the page count equal to the list size.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> pages;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1. Here that is 0 to 3, one page per tab.
            return pages.get(position);
        }
    }
}
