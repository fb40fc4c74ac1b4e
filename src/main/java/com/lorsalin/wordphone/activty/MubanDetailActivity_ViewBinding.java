/*
 * Connects a MubanDetailActivity to its layout. The description and image views are only stored in
 * fields. The back, collection and download views are stored in fields and also get debouncing
 * listeners that forward to onViewClick. Required lookups throw when an id is missing from the
 * layout.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class MubanDetailActivity_ViewBinding implements Unbinder {
    public MubanDetailActivity_ViewBinding(final MubanDetailActivity target, View source) {
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        View view;
        // When a view is both a field and a click target, it is looked up once and reused.
        // castView checks and stores its type, and the same instance then receives the listener.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCollection, "field 'btnCollection' and method 'onViewClick'");
        // btnCollection is kept in a field because updateCollectionIcon changes its background
        // after every toggle.
        target.btnCollection = Utils.castView(view, R.id.btnCollection, "field 'btnCollection'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onViewClick'");
        // btnDownload is cast to Button, not ImageView, so the layout's view under this id must be
        // a Button.
        target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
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
