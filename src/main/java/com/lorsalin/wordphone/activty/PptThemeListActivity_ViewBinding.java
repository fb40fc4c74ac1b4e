/*
 * Binds PptThemeListActivity's title and list fields by view id and routes back-button clicks to
 * onViewClick.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class PptThemeListActivity_ViewBinding implements Unbinder {
  public PptThemeListActivity_ViewBinding(final PptThemeListActivity target, View source) {
    // Fails with the field description if the layout lacks this id or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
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
