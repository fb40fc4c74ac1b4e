/*
 * Shows twelve category tabs above a pager that holds a single list page. setupTabSegment clears
 * the old tabs, builds one RecyclerViewFragment preset to the first category, adds the tabs and
 * links them to the pager. The pager has only one page to show, so selecting a tab resets
 * App.listIndex and posts a MubanReqMsg on the default EventBus with that tab's category id
 * instead of relying on the pager position. tabSelectLock gates that posting.
 */
package com.lorsalin.wordphone.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.App;
import com.lorsalin.wordphone.base.BaseFragment;
import com.lorsalin.wordphone.entity.MubanReqMsg;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WpMubanTopTabSegmentFragment extends BaseFragment {

	/**
	 * Names pager positions 0 to 2; in this class only currentType uses it, to choose the starting
	 * page.
	 */
	public enum TabType {
		Item1(0),
		Item2(1),
		Item3(2),;
		private final int value;

		TabType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Serves fragments from a fixed list, one per position, so the page count equals the list
	 * size.
	 */
	private class PageAdapter extends FragmentPagerAdapter {
		private List<BaseFragment> fragments;

		public PageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	/**
	 * While nonzero, tab selections post nothing; at zero every selection sends a request.
	 */
	private int tabSelectLock = 0;
	/**
	 * Rebuilt on each setupTabSegment call and handed to a new adapter.
	 */
	private ArrayList<BaseFragment> fragments;
	private Map<TabType, View> viewCache = new HashMap<>();
	/**
	 * Starting page; Item1 has value 0, the only position that the one-page adapter can show.
	 */
	private TabType currentType = TabType.Item1;

	@BindView(R.id.tabSegment)
	QMUITabSegment mTabSegment;
	@BindView(R.id.contentViewPager)
	QMUIViewPager mContentViewPager;

	private void setupTabSegment() {
		int space = QMUIDisplayHelper.dp2px(getContext(), 16);
		// Clears tabs from any earlier call, so running setup again does not stack a second set of
		// twelve.
		mTabSegment.reset();
		fragments = new ArrayList<>();
		RecyclerViewFragment recyclerViewFragment = new RecyclerViewFragment();
		// Preset to "35", the same id that tabIds gives tab 0, so the first list matches the first
		// tab.
		recyclerViewFragment.setCategoryItemId("35");
		fragments.add(recyclerViewFragment);

		mContentViewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragments));
		mContentViewPager.setCurrentItem(currentType.getValue(), false);
		// The builder is reused, and the text plus the normal and selected colours are set again
		// before each build; tab order must match the order of tabIds below.
		QMUITabBuilder builder = mTabSegment.tabBuilder();
		builder.setText("人事行政");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("求职简历");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("毕业论文");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("商务合同");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("儿童卡通");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("工作计划");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("界面演出");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("职场办公");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("制度管理");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("商业计划书");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("小升初");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));
		builder.setText("海报宣传");
		builder.setColor(Color.parseColor("#C9C9C9"), Color.parseColor("#222222"));
		mTabSegment.addTab(builder.build(getContext()));

		mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false,true));
		mTabSegment.setMode(0);
		mTabSegment.setItemSpaceInScrollMode(space);
		// Links the tabs to the one-page pager; the false argument keeps the twelve tabs added
		// above instead of taking titles from the adapter.
		mTabSegment.setupWithViewPager(mContentViewPager, false);
		mTabSegment.setPadding(space, 0, space, 0);

		// category ids, one per tab in tab order
		final String[] tabIds = {"35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "57"};
		// Worked case: tapping the fourth tab (index 3) sets App.listIndex to 0 and posts a
		// request with "1" and id "38", and the last tab, index 11, sends "57". The other three
		// callbacks do nothing.
		mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int index) {
				if (tabSelectLock != 0) {
					return;
				}
				App.listIndex = 0;
				EventBus.getDefault().post(MubanReqMsg.getInstance("1",tabIds[index]));
			}

			@Override
			public void onDoubleTap(int index) {
			}

			@Override
			public void onTabReselected(int index) {
			}

			@Override
			public void onTabUnselected(int index) {
			}
		});
	}

	private void initViews() {
		setupTabSegment();
		// Sets App.listIndex to 0 after the tabs are built, as each tab selection also does.
		App.listIndex = 0;
	}

	@Override
	protected View onCreateView() {
		// Binding must come before initViews, whose setup uses both bound views.
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_viewpager_layout, null);
		ButterKnife.bind(this, root);
		initViews();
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
		// Only on a launch by scheme: shows a toast and echoes the mode and name arguments, with a
		// missing mode read as 0 and a missing name as null.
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
}
