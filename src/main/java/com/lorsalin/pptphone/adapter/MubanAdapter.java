/*
 * Binds MubanEntityVo items into category rows. Each row shows the item's title, and Glide loads
 * the item's image URL into the row's image view, with a default placeholder while the image
 * loads.
 */
package com.lorsalin.pptphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.entity.MubanEntityVo;

public class MubanAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {

    public MubanAdapter() {
        super(R.layout.item_category_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.tv,item.getTitle());
        Glide.with(helper.itemView).load(item.getImgUrl()).placeholder(R.mipmap.img_default).into((ImageView) helper.getView(R.id.iv));
    }
}
