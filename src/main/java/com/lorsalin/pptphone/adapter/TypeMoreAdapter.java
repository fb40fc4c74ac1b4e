/*
 * Lists TypeEntity items as rows that show only each entry's title in tvType. BaseQuickAdapter
 * inflates the layout and calls convert for each bound item.
 */
package com.lorsalin.pptphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.entity.TypeEntity;

public class TypeMoreAdapter extends BaseQuickAdapter<TypeEntity, BaseViewHolder> {

    public TypeMoreAdapter() {
        super(R.layout.item_type_more_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeEntity item) {
        helper.setText(R.id.tvType, item.getTitle());
    }
}
