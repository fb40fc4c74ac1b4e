/*
 * Finds the grid and the pull layout by id in the given view and stores them in the fragment's
 * fields; each lookup throws if its view is absent, and unbind releases nothing.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public class RecyclerViewFragment_ViewBinding implements Unbinder {
  public RecyclerViewFragment_ViewBinding(RecyclerViewFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'mPullLayout'", QMUIPullLayout.class);
  }

  @Override
  public void unbind() {
  }
}
