/*
 * Shows a grid of items of several kinds in four columns. Each item states how many of those
 * columns it takes. initViews builds the item list, gives it to MultiItemListAdapter, and sets a
 * span lookup that reads each item's span size by its position. The top bar's back button closes
 * the screen.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.MultiItemListAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.wordphone.entity.QuickMultipleEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class Adapter_MultiItemQuickUseActivity extends BaseActivity {

    /**
     * Filled by the generated Adapter_MultiItemQuickUseActivity_ViewBinding before initViews runs.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_item_use;
    }

    @Override
    protected void initViews() {
        setupTopBar();
        // Declared final so the anonymous span lookup below can read the same list the adapter was
        // given.
        final List<QuickMultipleEntity> items = createItems();
        BaseQuickAdapter<QuickMultipleEntity, BaseViewHolder> adapter = new MultiItemListAdapter(items);
        // The grid has 4 columns, so the span size each item returns should lie between 1 and 4.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        list.setLayoutManager(manager);
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // position indexes items directly. This adapter has no header views, so position 0
                // is items.get(0).
                return items.get(position).getSpanSize();
            }
        });
        list.setAdapter(adapter);
    }

    private List<QuickMultipleEntity> createItems() {
        List<QuickMultipleEntity> items = new ArrayList<>();
        // The bound is i <= 4, so the loop runs five times, for i = 0 to 4. At five items per pass
        // that makes 25 items, repeating the same pattern of kinds.
        for (int i = 0; i <= 4; i++) {
            items.add(new QuickMultipleEntity(QuickMultipleEntity.IMG, 1));
            items.add(new QuickMultipleEntity(QuickMultipleEntity.TEXT, 3, "SAMPLE_AUTHOR"));
            items.add(new QuickMultipleEntity(QuickMultipleEntity.IMG_TEXT, 4));
            items.add(new QuickMultipleEntity(QuickMultipleEntity.IMG_TEXT, 2));
            items.add(new QuickMultipleEntity(QuickMultipleEntity.IMG_TEXT, 2));
        }
        return items;
    }

    private void setupTopBar() {
        topBar.setTitle("多布局");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
