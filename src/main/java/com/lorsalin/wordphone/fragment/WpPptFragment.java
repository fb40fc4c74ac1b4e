/*
 * Shows a horizontally scrolling strip of text-labelled tabs above a ViewPager whose pages are
 * simple centered TextViews. onCreateView inflates the layout, binds the tab strip and pager, and
 * then calls setupViews. setupViews installs pagerAdapter, moves to currentItem's page, adds the
 * tabs and links the strip to the pager. The adapter turns a pager position into a PptItem with
 * fromIndex and asks createItemView for that item's page. createItemView keeps one view per item
 * in itemViews, so a page that was destroyed and is shown again gets the same view back. onCreate
 * only shows toasts, and only when the base class reports a scheme start.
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
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.skin.QMUISkinHelper;

import java.util.HashMap;
import java.util.Map;

public class WpPptFragment extends BaseFragment {

    /**
     * Names the pages by position. Each constant holds its zero-based index, from Item1 holding 0
     * to Item32 holding 31. A constant is both the cache key in itemViews and the tag on its page
     * view.
     */
    public enum PptItem {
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
        Item12(11),
        Item13(12),
        Item14(13),
        Item15(14),
        Item16(15),
        Item17(16),
        Item18(17),
        Item19(18),
        Item20(19),
        Item21(20),
        Item22(21),
        Item23(22),
        Item24(23),
        Item25(24),
        Item26(25),
        Item27(26),
        Item28(27),
        Item29(28),
        Item30(29),
        Item31(30),
        Item32(31);

        private final int index;

        PptItem(int i) { index = i; }

        /**
         * Maps a pager position back to its constant by the same numbering as the constructors, so
         * 4 gives Item5. Any position outside 0 to 31, such as -1 or 32, falls through the switch
         * to Item1.
         */
        public static PptItem fromIndex(int index) {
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
                case 12:
                    return Item13;
                case 13:
                    return Item14;
                case 14:
                    return Item15;
                case 15:
                    return Item16;
                case 16:
                    return Item17;
                case 17:
                    return Item18;
                case 18:
                    return Item19;
                case 19:
                    return Item20;
                case 20:
                    return Item21;
                case 21:
                    return Item22;
                case 22:
                    return Item23;
                case 23:
                    return Item24;
                case 24:
                    return Item25;
                case 25:
                    return Item26;
                case 26:
                    return Item27;
                case 27:
                    return Item28;
                case 28:
                    return Item29;
                case 29:
                    return Item30;
                case 30:
                    return Item31;
                case 31:
                    return Item32;
            }
            return Item1;
        }

        public int getIndex() { return index; }
    }

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Page cache keyed by item. createItemView adds entries and nothing here removes them, so each
     * item's TextView lives as long as the fragment, even while its page is off screen.
     */
    private Map<PptItem, View> itemViews = new HashMap<>();

    /**
     * Start page. Its index is passed to setCurrentItem in setupViews, so Item1 opens at position
     * 0.
     */
    private PptItem currentItem = PptItem.Item1;
    /**
     * Page count reported by the adapter. getItemPosition also compares tags against it, so
     * lowering it marks pages at or past the new count for removal when the adapter is refreshed.
     */
    private int itemCount = 32;

    /**
     * Builds pages as plain views rather than fragments. The object returned from instantiateItem
     * is the view itself, so isViewFromObject is an identity check and destroyItem casts the
     * object back to View.
     */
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
            // ViewPager calls this after notifyDataSetChanged to decide whether a live page stays.
            // With itemCount 32, a page tagged Item5 (index 4) is kept in place. If itemCount
            // dropped to 3, it gets POSITION_NONE and is destroyed. A view without a PptItem tag
            // is always dropped.
            Object tag = ((View) object).getTag();
            if (tag instanceof PptItem) {
                if (((PptItem) tag).getIndex() >= itemCount) {
                    return POSITION_NONE;
                }
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view here lets createItemView's cached copy be added to a container
            // again later, since a view that still has a parent cannot be added a second time.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag lets getItemPosition recover the item later. The page view fills the whole
            // pager area.
            PptItem item = PptItem.fromIndex(position);
            View itemView = createItemView(item);
            itemView.setTag(item);
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return itemView;
        }
    };

    /**
     * Returns the cached page for the item and builds it only on first request: a centered 20 sp
     * TextView whose text embeds the item's index plus one, so Item5 (index 4) shows 5. It needs
     * getContext(), so it must run while the fragment is attached.
     */
    private View createItemView(PptItem item) {
        View itemView = itemViews.get(item);
        if (itemView == null) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // This sets the initial color from resources. The skin value registered next lets QMUI
            // re-apply the color from the theme attribute when a skin is applied.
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

            // Caches the new view and assigns it to itemView in one step, so the same instance is
            // stored and returned.
            itemViews.put(item, itemView = textView);
        }
        return itemView;
    }

    @Override
    protected View onCreateView() {
        // Inflated without a parent. Binding must happen before setupViews, which reads
        // mTabSegment and mContentViewPager; without it those fields would still be null.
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
        // isStartedByScheme comes from the base class, and arguments are read only in that case.
        // Bundle returns 0 for a missing "mode" and null for a missing "name", and both appear in
        // the second toast.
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
        // Tab gap and side padding of the strip: 16 dp converted to pixels, for example 32 px on a
        // screen of density 2.
        int space = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 16);
        // The pager gets its adapter and jumps without animation to currentItem's page before any
        // tab exists.
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setCurrentItem(currentItem.getIndex(), false);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setCurrentItem(currentItem.getIndex(), false);
        // One builder is reused. Each setText changes the label and build creates a separate tab
        // with that text, so tab order follows line order.
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        tabBuilder.setText("商业计划书");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("企业宣传");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("金融融资");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("毕业答辩");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("商务图表");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("旅游风景");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("述职报告");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("年会颁奖");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("节日典礼");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("简历招聘");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("党政军警");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("教育培训");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("卡通相册");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("中国风复古");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("游戏竞技");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("假期作业");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("季节节气");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("新年新春");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("安全消防");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("医疗护理");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("清新文艺");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("营销策划");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("事业单位");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("婚庆表白");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("产品介绍");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("音乐乐器");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("酒店餐饮");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("网络科技");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("职业生涯");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("法律道德");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("环保公益");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("商务通用");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        tabBuilder.setText("快闪抖音");
        mTabSegment.addTab(tabBuilder.build(getContext()));
        mTabSegment.setIndicator(new com.qmuiteam.qmui.widget.tab.QMUITabIndicator(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 2), false, true));
        mTabSegment.setMode(0);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Links the strip and pager so tapping a tab changes the page and swiping changes the
        // selected tab. Passing false means titles are not read from the adapter, which defines
        // none, so the tabs added above keep their labels.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        // Each callback only shows a toast with the tab index. Page changes come from the link set
        // up above, not from this listener.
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
}
