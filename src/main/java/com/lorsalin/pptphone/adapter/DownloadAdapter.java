package com.lorsalin.pptphone.adapter;

import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.entity.MubanEntityVo;
import com.lorsalin.pptphone.util.FileUtils;

/**
 * Rows are text only: the title, and the file size as formatted by FileUtils.formatFileSize.
 */
public class DownloadAdapter extends a<MubanEntityVo, BaseViewHolder> {

    public DownloadAdapter() {
        super(R.layout.item_download_content);
    }

    @Override
    protected void H(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvSize, FileUtils.formatFileSize(item.getFileSize()));
    }
}
