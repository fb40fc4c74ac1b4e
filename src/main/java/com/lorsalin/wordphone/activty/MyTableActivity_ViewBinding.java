/*
 * Binds MyTableActivity's list by view id and routes back-button clicks to its onViewClick.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class MyTableActivity_ViewBinding implements Unbinder {
  public MyTableActivity_ViewBinding(final MyTableActivity target, View source) {
    // Fails with the field description if the layout has no view with this id or of this type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClick'");
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClick.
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
