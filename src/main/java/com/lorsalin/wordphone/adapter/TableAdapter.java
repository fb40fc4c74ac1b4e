/*
 * Shows stored tables by title in the same one-text row layout as the other list adapters. The
 * only constructor starts empty, so the records are given to the base adapter after construction.
 */
package com.lorsalin.wordphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.entity.TableDataEntity;

/**
 * Stored tables: each row shows the table's title in R.id.tv.
 */
public class TableAdapter extends BaseQuickAdapter<TableDataEntity, BaseViewHolder> {

    public TableAdapter() {
        super(R.layout.item_text_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableDataEntity item) {
        helper.setText(R.id.tv, item.getTitle());
    }
}
