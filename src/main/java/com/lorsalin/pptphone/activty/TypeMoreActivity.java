/*
 * Shows a fixed list of template categories in a three-column grid; tapping an entry opens
 * CategoryListActivity with that entry's tag and title. typeList is the single source for both the
 * adapter rows and the click lookup, so the two must stay in the same order.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.adapter.TypeMoreAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.pptphone.entity.TypeEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class TypeMoreActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private TypeMoreAdapter adapter;
    /**
     * Each entry pairs a tag string, which is passed on to the category screen, with its display
     * title.
     */
    private List<TypeEntity> typeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.type_more_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("热门分类");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        // Order matters: the adapter and grid are set up, the list is filled, and only then is it
        // handed to the adapter.
        adapter = new TypeMoreAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 10, 10));
        list.setAdapter(adapter);
        initTypes();
        adapter.setList(typeList);
        prepareAd();
    }


    /**
     * Appends rather than replaces, so calling it twice would duplicate every category. Grid order
     * follows the order of these calls, not the numeric tags.
     */
    private void initTypes() {

        typeList.add(new TypeEntity("3", "商业计划书"));
        typeList.add(new TypeEntity("4", "企业宣传"));
        typeList.add(new TypeEntity("13", "教育培训"));
        typeList.add(new TypeEntity("9", "述职报告"));
        typeList.add(new TypeEntity("7", "商务图表"));
        typeList.add(new TypeEntity("2", "简历招聘"));
        typeList.add(new TypeEntity("33", "商务通用"));
        typeList.add(new TypeEntity("24", "事业单位"));
        typeList.add(new TypeEntity("6", "毕业答辩"));
        typeList.add(new TypeEntity("8", "旅游风景"));
        typeList.add(new TypeEntity("10", "年会颁奖"));
        typeList.add(new TypeEntity("5", "金融融资"));
        typeList.add(new TypeEntity("11", "节日典礼"));
        typeList.add(new TypeEntity("12", "党政军警"));
        typeList.add(new TypeEntity("14", "卡通相册"));
        typeList.add(new TypeEntity("15", "中国风复古"));
        typeList.add(new TypeEntity("16", "游戏竞技"));
        typeList.add(new TypeEntity("17", "假期作业"));
        typeList.add(new TypeEntity("18", "季节节气"));
        typeList.add(new TypeEntity("19", "新年新春"));
        typeList.add(new TypeEntity("20", "安全消防"));
        typeList.add(new TypeEntity("21", "医疗护理"));
        typeList.add(new TypeEntity("22", "清新文艺"));
        typeList.add(new TypeEntity("23", "营销策划"));
        typeList.add(new TypeEntity("25", "婚庆表白"));
        typeList.add(new TypeEntity("26", "产品介绍"));
        typeList.add(new TypeEntity("27", "音乐乐器"));
        typeList.add(new TypeEntity("28", "酒店餐饮"));
        typeList.add(new TypeEntity("29", "网络科技"));
        typeList.add(new TypeEntity("30", "职业生涯"));
        typeList.add(new TypeEntity("31", "法律道德"));
        typeList.add(new TypeEntity("32", "环保公益"));
        typeList.add(new TypeEntity("34", "快闪抖音"));
    }

    /**
     * position indexes typeList, which stays aligned with the adapter rows only while the list is left
     * unchanged after initData.
     */
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
        CategoryListActivity.start(this, typeList.get(position).getTag(), typeList.get(position).getTitle());
    }

    /**
     * Closing is a plain finish; no result is returned to the caller.
     */
    private void onBackClick(View view) {
        finish();
    }

}
