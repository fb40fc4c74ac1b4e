/*
 * Shows VideoEntity items in the shared one-text row, using the title taken from the object key.
 * The list starts empty and is filled through the base adapter.
 */
package com.lorsalin.wordphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.util.video.VideoEntity;

/**
 * OSS videos: each row shows the video's title in R.id.tv.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_text_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEntity item) {
        helper.setText(R.id.tv, item.getTitle());
    }
}
