package com.lorsalin.pptphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.entity.PptThemeEntity;

import java.util.Collection;

/**
 * 主题图片适配器
 */
public class ThemeImageAdapter extends a<PptThemeEntity, BaseViewHolder> {
    public ThemeImageAdapter() {
        super(R.layout.item_theme_img_content);
    }

    /**
     * O() is cleared before A receives newData, so nothing from the previous contents stays in
     * that collection.
     */
    public void replaceData(Collection<? extends PptThemeEntity> newData) {
        O().clear();
        super.A(newData);
    }

    @Override
    protected void H(BaseViewHolder helper, PptThemeEntity item) {
        helper.setText(R.id.tv, item.getTitle());
        b.u(helper.itemView).s(item.getImgUrl()).R(R.mipmap.img_default).s0((ImageView) helper.getView(R.id.iv));
    }
}
