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
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.base.BaseFragment;
import com.lorsalin.wordphone.fragment.MeFragment;
import com.lorsalin.wordphone.fragment.MubanFragment;
import com.lorsalin.wordphone.fragment.RecommendFragment;
import com.lorsalin.wordphone.fragment.VideoCourseFragment;
import com.lorsalin.wordphone.view.StatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import f.d.a.g_2;
import f.e.a.p.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: four fragments in a pager, with one tab in the tab bar per page.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initContent() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are added before the pager gets its adapter and is handed to the tab bar. Tab i and
        // page i match only by position.
        setupTabs();
        setupFragments();
        g_2.f(this).c("android.permission.MANAGE_EXTERNAL_STORAGE");

        // Runtime permission requests exist only from API 23 (M) on; older versions grant storage
        // access at install. Request code 1 identifies this request in any result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        StatusBarHelper.initStatusBar(this);
    }

    /**
     * The order of these additions fixes the pages at positions 0 to 3. It must stay in step with
     * the tab order in setupTabs.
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
        tabSegment.M(viewPager, false);
    }

    /**
     * Swiping is turned off, so the pager is driven by the tab bar.
     */
    private void setupTabs() {
        viewPager.setSwipeable(false);
        // One builder is shared by all four tabs. Font, scale and text sizes are set once here,
        // while icon, label and colors are set again before each tab is built.
        com.qmuiteam.qmui.widget.tab.c builder = tabSegment.G();
        builder.k(null, Typeface.DEFAULT_BOLD);
        builder.h(1.2f);
        builder.j(e_2.k(this, 13), e_2.k(this, 15));
        builder.c(false);
        builder.f(ContextCompat.getDrawable(this, R.mipmap.main_tab1_gray));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.main_tab1_selected));
        builder.i("推荐");
        builder.b(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.c(false);
        builder.l(false);
        com.qmuiteam.qmui.widget.tab.a tab1 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.main_tab2_gray));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.main_tab2_selected));
        builder.i("模板");
        builder.b(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.c(false);
        builder.l(false);
        com.qmuiteam.qmui.widget.tab.a tab2 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.main_tab3_gray));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.main_tab3_selected));
        builder.i("教学");
        builder.b(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.c(false);
        builder.l(false);
        com.qmuiteam.qmui.widget.tab.a tab3 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.main_tab4_gray));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.main_tab4_selected));
        builder.i("我的");
        builder.b(Color.parseColor("#C9C9C9"), Color.parseColor("#FF3B5B"));
        builder.c(false);
        builder.l(false);
        com.qmuiteam.qmui.widget.tab.a tab4 = builder.a(this);

        // Tabs are added in the same order as the fragments, so each tab index is also its page
        // index.
        tabSegment.p(tab1);
        tabSegment.p(tab2);
        tabSegment.p(tab3);
        tabSegment.p(tab4);
        tabSegment.A();
    }

    /**
     * Serves the fragment list by position. The list is held, not copied, so its size and order
     * are the pager's page count and order.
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
            return pages.get(position);
        }
    }
}
