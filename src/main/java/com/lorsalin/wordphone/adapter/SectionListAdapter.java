/*
 * Feeds a sectioned RecyclerView from MySection entries and binds headers and content cells
 * differently. The base section adapter asks each entry's isHeader to choose between convertHeader
 * and convert. The object inside each entry must therefore match its flag: a String for a header
 * and a Video for content, or the casts below throw ClassCastException.
 */
package com.lorsalin.wordphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.entity.MySection;
import com.lorsalin.wordphone.entity.Video;

import java.util.List;

/**
 * Section list: a header shows its title in R.id.tvTitle (R.id.tvMore is a child click), a
 * content entry shows its Video's image in R.id.iv and name in R.id.tv.
 */
public class SectionListAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public SectionListAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        // The arguments are swapped on purpose: the base constructor takes the header layout first
        // and the content layout second.
        super(sectionHeadResId, layoutResId, data);
        // Registers tvMore so that taps on it reach the adapter's child click listener rather than
        // the item click listener.
        addChildClickViewIds(R.id.tvMore);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tvTitle, (String) item.getObject());
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        Video video = (Video) item.getObject();
        helper.setText(R.id.tv, video.getName());
        // Glide shows img_default until the image arrives, and loading into a recycled row's view
        // replaces that view's earlier request.
        Glide.with(helper.itemView).load(video.getImg()).placeholder(R.mipmap.img_default)
                .into((ImageView) helper.getView(R.id.iv));
    }
}
