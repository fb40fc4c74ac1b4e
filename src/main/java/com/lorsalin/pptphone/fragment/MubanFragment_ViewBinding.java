/*
 * Binds MubanFragment's RecyclerView field from the inflated layout; it throws if R.id.list is
 * absent or not a RecyclerView, and unbind releases nothing.
 */
package com.lorsalin.pptphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class MubanFragment_ViewBinding implements Unbinder {
  public MubanFragment_ViewBinding(MubanFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
