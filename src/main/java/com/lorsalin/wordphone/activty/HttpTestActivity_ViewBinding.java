/*
 * Connects an HttpTestActivity to its layout. The top bar, found under the id topbar, and the
 * result text view are cast and stored in fields. The GET and POST buttons each get a debouncing
 * listener that forwards to onViewClick.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HttpTestActivity_ViewBinding implements Unbinder {
    public HttpTestActivity_ViewBinding(final HttpTestActivity target, View source) {
        // The layout id is topbar and the field is topBar; the lookup goes by id, so only the id
        // has to match the layout.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        Utils.findRequiredView(source, R.id.get, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The POST button shares onViewClick with the GET button; the method switches on the
        // clicked view's id to choose the request.
        Utils.findRequiredView(source, R.id.post, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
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
