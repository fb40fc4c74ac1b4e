/*
 * Shows MubanEntityVo items as rows with the item's name and an image that Glide loads from the
 * item's image URL, with a default placeholder displayed while it loads.
 */
package com.lorsalin.pptphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.entity.MubanEntityVo;

/**
 * Excel图片适配器
 */
public class ExcelImageAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {
    public ExcelImageAdapter() {
        super(R.layout.item_excel_img_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.tv,item.getName());
        // Glide.with(itemView) ties the request to the row's lifecycle. Loading into the same
        // ImageView again cancels any earlier request for a recycled row.
        Glide.with(helper.itemView).load(item.getImgUrl()).placeholder(R.mipmap.img_default).into((ImageView) helper.getView(R.id.iv));
    }
}
