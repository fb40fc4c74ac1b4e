/*
 * Binds PermissionActivity's top bar by view id and routes taps on the requestPermission view to
 * permissionClick.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PermissionActivity_ViewBinding implements Unbinder {
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    // Fails with the field description if the layout lacks this id or the view is not a
    // QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.requestPermission, "method 'permissionClick'");
    // Taps pass through ButterKnife's debouncing listener before reaching permissionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.permissionClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
