package com.lorsalin.pptphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.entity.MubanEntityVo;

/**
 * Excel图片适配器
 */
public class ExcelImageAdapter extends a<MubanEntityVo, BaseViewHolder> {
    public ExcelImageAdapter() {
        super(R.layout.item_excel_img_content);
    }

    /**
     * Unlike the other image adapters, the caption here comes from getName rather than getTitle.
     */
    @Override
    protected void H(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.tv,item.getName());
        b.u(helper.itemView).s(item.getImgUrl()).R(R.mipmap.img_default).s0((ImageView) helper.getView(R.id.iv));
    }
}
