/*
 * Lists, in a three-column grid, the entities in the local LitePal database whose collection flag
 * is 1, and opens an item's detail screen on tap. The list is read once in initData after the
 * adapter is attached, so it shows the database as it was when the screen opened.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.adapter.SectionAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CollectionActivity extends BaseActivity {
    private SectionAdapter adapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The parameter named adapter shadows the field, so this.adapter is needed to reach the
     * section adapter; the entity id becomes a string through concatenation.
     */
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        ThemeDetailActivity.launch(this, "" + this.adapter.getItem(position).getEntityId());
    }

    private void loadCollections() {
        List<MubanEntityVo> allEntities = LitePal.findAll(MubanEntityVo.class);
        if (allEntities != null && allEntities.size() > 0) {
            List<MubanEntityVo> collected = new ArrayList<>();
            for (MubanEntityVo entity : allEntities) {
                if (1 == entity.getCollectionFlag()) {
                    collected.add(entity);
                }
            }
            // When nothing is collected, the adapter is left as created and holds no items.
            if (collected.size() > 0) {
                this.adapter.setNewInstance(collected);
            }
        }
    }

    @Override
    protected void initData() {
        topBar.setTitle("收藏");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        adapter = new SectionAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Span count 3 is given to both the layout manager and the spacing decoration so that they
        // agree.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 10, 10));
        list.setAdapter(adapter);

        loadCollections();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }
}
