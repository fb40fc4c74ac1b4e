package com.lorsalin.pptphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.entity.MubanEntityVo;

import java.util.Collection;

/**
 * 分区图片适配器
 */
public class SectionAdapter extends a<MubanEntityVo, BaseViewHolder> {
    public SectionAdapter() {
        super(R.layout.item_section_content);
    }

    /**
     * O() is cleared before A receives newData, so nothing from the previous contents stays in
     * that collection.
     */
    public void replaceData(Collection<? extends MubanEntityVo> newData) {
        O().clear();
        super.A(newData);
    }

    @Override
    protected void H(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.tv, item.getTitle());
        b.u(helper.itemView).s(item.getImgUrl()).R(R.mipmap.img_default).s0((ImageView) helper.getView(R.id.iv));
    }
}
