/*
 * Fills Adapter_HeaderFooterActivity's top-bar and list fields with views found by id. A view that
 * is missing or of the wrong type raises an error naming the field. unbind is empty, so the fields
 * keep their views.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Adapter_HeaderFooterActivity_ViewBinding implements Unbinder {
  public Adapter_HeaderFooterActivity_ViewBinding(Adapter_HeaderFooterActivity target,
      View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
