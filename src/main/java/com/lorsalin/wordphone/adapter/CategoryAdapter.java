/*
 * Binds each String item to the tvType text of one cell. The constructor passes no data, so items
 * are added later through the base adapter.
 */
package com.lorsalin.wordphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;

/**
 * One category title per cell.
 */
public class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CategoryAdapter() {
        super(R.layout.item_type_more_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvType, item);
    }
}
