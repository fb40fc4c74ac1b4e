package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The get and post buttons both go to onViewClick, which branches on view id.
 */
public class HttpTestActivity_ViewBinding implements Unbinder {
    public HttpTestActivity_ViewBinding(final HttpTestActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.result = c.c(source, R.id.result, "field 'result'", TextView.class);
        c.b(source, R.id.get, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
        c.b(source, R.id.post, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
    }
}
