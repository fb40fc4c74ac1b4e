/*
 * Lists the templates the user has collected in a three-column grid, reading them from the local
 * LitePal table. initViews builds the adapter and grid before it calls loadCollections, so the
 * load always has an adapter to fill. Only rows whose collection flag is 1 are shown. Tapping one
 * opens the theme detail screen.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.adapter.SectionAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;

    private SectionAdapter adapter;

    private void openCollectionItem(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Passes getEntityId, the template id kept in the row, not the row's own id.
        ThemeDetailActivity.start(this, "" + adapter.getItem(position).getEntityId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wp_activity_collection;
    }

    @Override
    protected void initViews() {
        adapter = new SectionAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openCollectionItem(adapter, view, position);
        });
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 10, 10));
        list.setAdapter(adapter);

        loadCollections();
    }

    private void loadCollections() {
        List<MubanEntityVo> storedEntities = LitePal.findAll(MubanEntityVo.class);
        // If the table is empty or no row is collected, setList is never called and the grid keeps
        // its initial empty contents.
        if (storedEntities != null && storedEntities.size() > 0) {
            List<MubanEntityVo> collects = new ArrayList<>();
            for (MubanEntityVo entity : storedEntities) {
                // The same table also holds rows saved by downloads, so rows without a collection
                // flag of 1 are left out.
                if (1 == entity.getCollectionFlag()) {
                    collects.add(entity);
                }
            }
            if (collects.size() > 0) {
                adapter.setList(collects);
            }
        }
    }

    @OnClick({
            R.id.btnBack
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
