/*
 * Shows MubanEntityVo items in section rows, each with a title and an image loaded by Glide.
 * Callers can swap out the whole list through replaceData, which empties the adapter's own data
 * list and then hands the new collection to the base addData.
 */
package com.lorsalin.pptphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import java.util.Collection;

/**
 * 分区图片适配器
 */
public class SectionAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {
    public SectionAdapter() {
        super(R.layout.item_section_content);
    }

    /**
     * getData() is cleared before addData receives newData, so nothing from the previous contents stays in
     * that collection.
     */
    public void replaceData(Collection<? extends MubanEntityVo> newData) {
        // If newData is empty, the adapter is left with no items.
        getData().clear();
        super.addData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, MubanEntityVo item) {
        // The title and image URL come straight from the item, and the placeholder covers the time
        // before Glide finishes loading.
        helper.setText(R.id.tv, item.getTitle());
        Glide.with(helper.itemView).load(item.getImgUrl()).placeholder(R.mipmap.img_default).into((ImageView) helper.getView(R.id.iv));
    }
}
