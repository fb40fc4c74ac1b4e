/*
 * Adapts a list of strings for a RecyclerView using the shared item_text_content row layout; the
 * base adapter calls convert once for each row it binds.
 */
package com.lorsalin.wordphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;

import java.util.List;

/**
 * Plain text rows: each String is shown in R.id.tv.
 */
public class RefreshAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts with no data, so items must be given to the base adapter before any row appears.
     */
    public RefreshAdapter() {
        super(R.layout.item_text_content);
    }

    public RefreshAdapter(List<String> data) {
        super(R.layout.item_text_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
