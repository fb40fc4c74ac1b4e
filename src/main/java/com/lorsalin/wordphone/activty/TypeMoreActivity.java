/*
 * Shows a three-column grid of template categories and opens the chosen one in
 * CategoryListActivity. initViews fills the grid from categoryTitles. A tap passes its position to
 * openCategory, which reads the id from categoryIds and the title from categoryTitles at that same
 * position.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.CategoryAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TypeMoreActivity extends BaseActivity {

    /**
     * Ids parallel to categoryTitles: entry i pairs with the i-th title added in initViews, and
     * each list holds 33 entries. The order is not numeric: index 9 holds "2", so tapping the
     * tenth tile opens category 2. Reordering or extending one list without the other pairs titles
     * with the wrong ids.
     */
    private String[] categoryIds = {
            "3","4","5","6","7","8","9","10","11","2","12","13","14","15","16","17","18","19","20","21","22","23","24","25",
            "26","27","28","29","30","31","32","33","34"
    };
    @BindView(R.id.list)
    RecyclerView list;
    private CategoryAdapter adapter;
    private List<String> categoryTitles = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.wp_type_more_ui;
    }

    @Override
    protected void initViews() {
        adapter = new CategoryAdapter();
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> openCategory(baseAdapter, itemView, position));
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 10, 10));
        list.setAdapter(adapter);

        categoryTitles.add("商业计划书");
        categoryTitles.add("企业宣传");
        categoryTitles.add("金融融资");
        categoryTitles.add("毕业答辩");
        categoryTitles.add("商务图表");

        categoryTitles.add("旅游风景");
        categoryTitles.add("述职报告");
        categoryTitles.add("年会颁奖");
        categoryTitles.add("节日典礼");
        categoryTitles.add("简历招聘");
        categoryTitles.add("党政军警");

        categoryTitles.add("教育培训");
        categoryTitles.add("卡通相册");
        categoryTitles.add("中国风复古");
        categoryTitles.add("游戏竞技");
        categoryTitles.add("假期作业");
        categoryTitles.add("季节节气");
        categoryTitles.add("新年新春");
        categoryTitles.add("安全消防");
        categoryTitles.add("医疗护理");
        categoryTitles.add("清新文艺");
        categoryTitles.add("营销策划");
        categoryTitles.add("事业单位");
        categoryTitles.add("婚庆表白");
        categoryTitles.add("产品介绍");
        categoryTitles.add("音乐乐器");
        categoryTitles.add("酒店餐饮");
        categoryTitles.add("网络科技");
        categoryTitles.add("职业生涯");
        categoryTitles.add("法律道德");
        categoryTitles.add("环保公益");
        categoryTitles.add("商务通用");
        categoryTitles.add("快闪抖音");

        // The adapter gets the list only after all 33 titles are in, so grid positions 0 to 32
        // line up with categoryIds index for index.
        adapter.setList(categoryTitles);
    }

    /**
     * position comes from the adapter, so it stays within 0 to 32 while the adapter holds only
     * these titles. A larger position would run past the end of categoryIds.
     */
    private void openCategory(BaseQuickAdapter baseAdapter, View itemView, int position) {
        CategoryListActivity.start(TypeMoreActivity.this, categoryIds[position], categoryTitles.get(position));
    }

    @OnClick(R.id.btnBack)
    public void onViewClick(View view) {
        // Goes straight to the superclass back handling, which closes this screen.
        super.onBackPressed();
    }
}
