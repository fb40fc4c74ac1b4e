/*
 * Connects a DownloadActivity to its layout. It stores the list view in its field and sends
 * back-button clicks through a debouncing listener to onViewClick.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
