/*
 * Connects a TableModeActivity to its layout. Required views are found by id, cast and assigned to
 * the activity's fields. The save and back views both send clicks to onViewClick, which tells them
 * apart by view id. Each listener is a DebouncingOnClickListener, so rapid repeated taps collapse
 * into one call.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class TableModeActivity_ViewBinding implements Unbinder {
  public TableModeActivity_ViewBinding(TableModeActivity target, View source) {
    target.btnInsert = Utils.findRequiredViewAsType(source, R.id.btnInsert, "field 'btnInsert'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvExcelTitle = Utils.findRequiredViewAsType(source, R.id.tvExcelTitle, "field 'tvExcelTitle'", TextView.class);
    // btnBack gets a click listener but no field, because the activity uses only its clicks.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
