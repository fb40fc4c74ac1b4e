/*
 * Binds each MubanEntityVo into a download row, showing its title and its file size as readable
 * text from FileUtils.formatFileSize. The row layout is passed to BaseQuickAdapter, which inflates
 * it and calls convert for each bound item.
 */
package com.lorsalin.pptphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.pptphone.util.FileUtils;

public class DownloadAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {

    public DownloadAdapter() {
        super(R.layout.item_download_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvSize, FileUtils.formatFileSize(item.getFileSize()));
    }
}
