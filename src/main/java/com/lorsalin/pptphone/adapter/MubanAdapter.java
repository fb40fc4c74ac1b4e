package com.lorsalin.pptphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.entity.MubanEntityVo;

/**
 * Each MubanEntityVo is shown with its title in R.id.tv and its image in R.id.iv, using the
 * item_category_content layout.
 */
public class MubanAdapter extends a<MubanEntityVo, BaseViewHolder> {

    public MubanAdapter() {
        super(R.layout.item_category_content);
    }

    @Override
    protected void H(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.tv,item.getTitle());
        b.u(helper.itemView).s(item.getImgUrl()).R(R.mipmap.img_default).s0((ImageView) helper.getView(R.id.iv));
    }
}
