/*
 * Shows five tabs above a ViewPager whose five pages are plain centered TextViews, each built on
 * first use and then cached. onCreateView inflates the layout and binds the tab segment and pager,
 * then setupTabSegment attaches the adapter, adds five tabs in page order and links the two
 * widgets so swiping and tapping stay in step. The adapter maps each pager position to a PageItem
 * and reuses the cached view for it, while itemCount caps how many pages exist. Tab events and a
 * launch by scheme only show toasts.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.base.BaseFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.skin.SkinWriter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;
import java.util.Map;

public class WpExcelFragment extends BaseFragment {
    /**
     * Assigned from R.id.tabSegment by the binding class when ButterKnife.bind runs in
     * onCreateView, and null before then, so setupTabSegment must run after binding.
     */
    @BindView
    QMUITabSegment mTabSegment;
    @BindView
    ViewPager mContentViewPager;
    /**
     * Identifies the five pages by pager position; index runs from 0 to 4 and matches the order in
     * which setupTabSegment adds the tabs.
     */
    public enum PageItem {
        Item1(0),
        Item2(1),
        Item3(2),
        Item4(3),
        Item5(4),
        ;

        private final int index;

        PageItem(int index) {
            this.index = index;
        }

        /**
         * Maps a pager position back to its page; any position outside 0 to 4, such as 7 or -1,
         * falls back to Item1 instead of returning null.
         */
        public static PageItem fromIndex(int index) {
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
                default:
                    return Item1;
            }
        }

        public int getIndex() {
            return index;
        }
    }
    /**
     * Holds one view per page for the fragment's lifetime, so a page that the pager destroys and
     * later re-creates shows the same TextView.
     */
    private Map<PageItem, View> viewCache = new HashMap<>();
    /**
     * Page shown first; its index 0 goes to setCurrentItem without animation.
     */
    private PageItem selectedItem = PageItem.Item1;
    /**
     * Page count reported by the adapter, matching the five tabs and five PageItem values;
     * lowering it makes getItemPosition drop pages at or beyond the new count.
     */
    private int itemCount = 5;

    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PageItem item = PageItem.fromIndex(position);
            View view = createItemView(item);
            // The tag lets getItemPosition recover which page a view belongs to.
            view.setTag(item);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view, which stays in viewCache; it has to leave its parent here,
            // because a view that still has a parent cannot be added to a container again.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Worked case: with itemCount set to 3, the view tagged Item4 has index 3, 3 >= 3, so
            // POSITION_NONE makes the pager remove it, while Item2 (index 1) stays. A view with no
            // PageItem tag is always removed.
            Object tag = ((View)object).getTag();
            if (tag instanceof PageItem) {
                int position = ((PageItem)tag).getIndex();
                if (position >= itemCount) {
                    return POSITION_NONE;
                }
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }
    };

    /**
     * Builds the page view on the first request and stores it, so later calls for the same item
     * return the cached instance without styling it again. The text carries the 1-based page
     * number, so Item3 (index 2) shows 3.
     */
    private View createItemView(PageItem item) {
        View view = viewCache.get(item);
        if (view == null) {
            TextView t = new TextView(getContext());
            view = t;
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            t.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color_description));
            t.setText("这是第 " + (item.getIndex() + 1) + " 个 Item 的内容区");
            // Registers the text colour with the QMUI skin system so that a skin change recolours
            // the page, on top of the fixed colour set just above.
            QMUISkinHelper.setSkinValue(view, new SkinWriter() {
                @Override
                public void write(QMUISkinValueBuilder builder) {
                    builder.textColor(R.attr.app_skin_common_desc_text_color);
                }
            });

            t.setOnClickListener((buttonView) -> {
            });

            viewCache.put(item, view);
        }
        return view;
    }


    private void setupTabSegment() {
        // 16dp in pixels, used both as the gap between tabs and as the left and right padding of
        // the segment.
        int space = QMUIDisplayHelper.dp2px(getContext(), 16);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setCurrentItem(selectedItem.getIndex(), false);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setCurrentItem(selectedItem.getIndex(), false);
        // One builder is reused, and each build call yields a separate tab with the text set just
        // before it; tabs go in PageItem order so that tab i lines up with page i.
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setText("人事行政");
        mTabSegment.addTab(builder.build(getContext()));
        builder.setText("销售采购");
        mTabSegment.addTab(builder.build(getContext()));
        builder.setText("教育党政");
        mTabSegment.addTab(builder.build(getContext()));
        builder.setText("财务运营");
        mTabSegment.addTab(builder.build(getContext()));
        builder.setText("医疗体系");
        mTabSegment.addTab(builder.build(getContext()));

        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false,true));
        mTabSegment.setMode(0);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Links tabs and pager so that selecting one moves the other; the false argument keeps the
        // tabs added above instead of taking titles from the adapter, which supplies none.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        // Each tab event only shows a toast with the zero-based tab index.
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

    @Override
    protected View onCreateView() {
        // Inflated without a parent; binding has to come before setupTabSegment, which
        // dereferences both bound views.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_viewpager_layout, null);
        ButterKnife.bind(this, root);
        setupTabSegment();
        return root;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a launch by scheme: shows a toast, then echoes the mode and name arguments,
        // where a missing mode reads as 0 and a missing name as null.
        if(isStartedByScheme()) {
            Toast.makeText(getContext(), "started by scheme", Toast.LENGTH_SHORT).show();
            Bundle bundle = getArguments();
            if (bundle != null){
                int mode = bundle.getInt("mode");
                String name = bundle.getString("name");
                Toast.makeText(getContext(), "mode = "+ mode+"; name = "+ name, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
