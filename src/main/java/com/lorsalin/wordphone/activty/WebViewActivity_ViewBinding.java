/*
 * Connects WebViewActivity to its layout: it fills the webView and tvTitle fields and sends
 * btnBack clicks to onViewClick. Each of the three ids must be present with the expected view
 * type, or the constructor throws.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(final WebViewActivity webViewActivity, View view) {
        webViewActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        webViewActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View btnBack = Utils.findRequiredView(view, R.id.btnBack, "method 'onViewClick'");
        // Passes the clicked view through unchanged, so the switch in onViewClick sees the id of
        // btnBack.
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                webViewActivity.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
