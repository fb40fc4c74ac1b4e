/*
 * Binds PrivacyActivity's WebView, title and back-button fields by view id; clicks are wired in
 * initViews.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    // Fails with the field description if the layout lacks this id or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
  }

  /**
   * Empty, so the bound fields stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
