/*
 * Binds MubanListActivity's list and title fields by view id and sends clicks on the back button
 * to its onViewClick.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class MubanListActivity_ViewBinding implements Unbinder {
  public MubanListActivity_ViewBinding(final MubanListActivity target, View source) {
    // findRequiredViewAsType fails with the given field description if the layout lacks the id or
    // the view has another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClick'");
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks
    // before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Empty, so unbinding leaves the bound fields and the click listener in place.
   */
  @Override
  public void unbind() {
  }
}
