/*
 * Shows a horizontally scrolling strip of text-labelled tabs above a ViewPager whose pages are
 * child fragments. onCreateView inflates the tab-and-pager layout, binds both views and calls
 * setupViews. setupViews fills the fragments list and hands it to FragmentListAdapter on the child
 * fragment manager. It then opens the page at currentItem's index, adds the tabs and links the
 * strip to the pager. The page count comes from the fragments list, which holds one
 * RecyclerViewFragment, while the tabs come from fixed labels. onCreate only shows toasts, and
 * only when the base class reports a scheme start.
 */
package com.lorsalin.wordphone.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.base.BaseFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import com.qmuiteam.qmui.skin.QMUISkinHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WpWordFragment extends BaseFragment {

    /**
     * Numbers the positions. Each constant holds its zero-based index, from Item1 holding 0 to
     * Item12 holding 11, and currentItem uses it to pick the start page.
     */
    public enum WordItem {
        Item1(0),
        Item2(1),
        Item3(2),
        Item4(3),
        Item5(4),
        Item6(5),
        Item7(6),
        Item8(7),
        Item9(8),
        Item10(9),
        Item11(10),
        Item12(11);

        private final int index;

        WordItem(int i) { index = i; }

        /**
         * Reverses the numbering, so 3 gives Item4. Any value outside 0 to 11 falls through to
         * Item1.
         */
        public static WordItem fromIndex(int index) {
            switch (index) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
                case 2:
                    return Item3;
                case 3:
                    return Item4;
                case 4:
                    return Item5;
                case 5:
                    return Item6;
                case 6:
                    return Item7;
                case 7:
                    return Item8;
                case 8:
                    return Item9;
                case 9:
                    return Item10;
                case 10:
                    return Item11;
                case 11:
                    return Item12;
            }
            return Item1;
        }

        public int getIndex() { return index; }
    }

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    private Map<WordItem, View> itemViews = new HashMap<>();

    /**
     * Start page, passed by index to setCurrentItem in setupViews, so position 0 opens first.
     */
    private WordItem currentItem = WordItem.Item1;
    private int itemCount = 12;

    /**
     * Pages shown by the pager, in position order. setupViews builds the list, and
     * FragmentListAdapter reads it directly rather than a copy.
     */
    private ArrayList<BaseFragment> fragments;

    //暂时没用
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            Object tag = ((View) object).getTag();
            if (tag instanceof WordItem) {
                if (((WordItem) tag).getIndex() >= itemCount) {
                    return POSITION_NONE;
                }
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WordItem item = WordItem.fromIndex(position);
            View itemView = createItemView(item);
            itemView.setTag(item);
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return itemView;
        }
    };

    private View createItemView(WordItem item) {
        View itemView = itemViews.get(item);
        if (itemView == null) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color_description));
            textView.setText("这是第 " + (item.getIndex() + 1) + " 个 Item 的内容区");
            QMUISkinHelper.setSkinValue(textView, skinBuilder -> {
                skinBuilder.textColor(R.attr.app_skin_common_desc_text_color);
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            itemViews.put(item, itemView = textView);
        }
        return itemView;
    }

    @Override
    protected View onCreateView() {
        // Binding must come before setupViews, which reads both bound fields.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_viewpager_layout, null);
        ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    @Override
    protected int getTitleBarMode() {
        return 0;
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on a scheme start. Bundle gives 0 for a missing "mode" and null
        // for a missing "name".
        if (isStartedByScheme()) {
            Toast.makeText(getContext(), "started by scheme", Toast.LENGTH_SHORT).show();
            Bundle bundle = getArguments();
            if (bundle != null) {
                int mode = bundle.getInt("mode");
                String name = bundle.getString("name");
                Toast.makeText(getContext(), "mode = " + mode + "; name = " + name, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setupViews() {
        // 16 dp converted to pixels, used for tab spacing and the strip's side padding; for
        // example, 32 px at density 2.
        int space = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 16);

        // The list is rebuilt on every setupViews call, so each new view hierarchy starts with a
        // fresh list holding one new RecyclerViewFragment.
        fragments = new ArrayList<BaseFragment>();
        RecyclerViewFragment recyclerViewFragment = new RecyclerViewFragment();
        fragments.add(recyclerViewFragment);

        // Using the child fragment manager nests the page fragments in this fragment, so they are
        // saved and destroyed along with it. With one fragment in the list, the pager has a single
        // page at position 0.
        mContentViewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        mContentViewPager.setCurrentItem(currentItem.getIndex(), false);

        // One builder is reused. Each setText sets the next label and build makes a separate tab,
        // so tab order follows line order.
        QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        tabBuilder.setText("人事行政");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("求职简历");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("毕业论文");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("商务合同");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("儿童卡通");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("工作计划");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("界面演出");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("职场办公");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("制度管理");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("商业计划书");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("小升初");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("海报宣传");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        mTabSegment.setIndicator(new com.qmuiteam.qmui.widget.tab.QMUITabIndicator(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 2), false, true));
        mTabSegment.setMode(0);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Links the strip and pager so tapping a tab moves the pager and swiping moves the
        // selection. Passing false keeps the labels added above instead of asking the adapter for
        // titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        // Each callback only shows a toast with the tab index.
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                Toast.makeText(getContext(), "select index " + index, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDoubleTap(int index) {
                Toast.makeText(getContext(), "double tap index " + index, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTabReselected(int index) {
                Toast.makeText(getContext(), "reSelect index " + index, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTabUnselected(int index) {
                Toast.makeText(getContext(), "unSelect index " + index, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Serves the given fragment list as pages: getItem returns the entry at the position and
     * getCount returns the list size. The list is kept by reference, so entries added later count
     * once the adapter is told to refresh. FragmentPagerAdapter calls getItem only when the
     * manager holds no fragment for that position yet.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public FragmentListAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
