/*
 * Registers one layout per QuickMultipleEntity type in the constructor. convert then switches on
 * the holder's view type, which the base adapter takes from each item's type, and fills in text, a
 * fixed default image, or both.
 */
package com.lorsalin.wordphone.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.entity.QuickMultipleEntity;

import java.util.List;

/**
 * Each item type has its own item layout: text, image, or image with text.
 */
public class MultiItemListAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {

    public MultiItemListAdapter(List<QuickMultipleEntity> data) {
        super(data);
        // Each type an item can carry needs a layout registered here before any item of that type
        // is shown.
        addItemType(QuickMultipleEntity.TEXT, R.layout.item_text_content);
        addItemType(QuickMultipleEntity.IMG, R.layout.item_image_content);
        addItemType(QuickMultipleEntity.IMG_TEXT, R.layout.item_img_text_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        switch (helper.getItemViewType()) {
            case QuickMultipleEntity.TEXT:
                helper.setText(R.id.tv, item.getContent());
                break;
            case QuickMultipleEntity.IMG:
                // The image is always the same default resource; the item's content is not used
                // for it.
                helper.setImageResource(R.id.iv, R.mipmap.img_default);
                break;
            case QuickMultipleEntity.IMG_TEXT:
                helper.setImageResource(R.id.iv, R.mipmap.img_default);
                helper.setText(R.id.tv, item.getContent());
                break;
            // Any other type leaves the inflated view as it is.
            default:
                break;
        }
    }
}
