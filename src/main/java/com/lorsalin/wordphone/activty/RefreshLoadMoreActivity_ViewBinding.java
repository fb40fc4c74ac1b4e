/*
 * Wires a RefreshLoadMoreActivity to its layout. It finds the top bar, pull layout and recycler
 * view under the given root and assigns them to the activity's fields. Each lookup requires the id
 * to exist with the expected view type, and unbind releases nothing.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public class RefreshLoadMoreActivity_ViewBinding implements Unbinder {
  public RefreshLoadMoreActivity_ViewBinding(RefreshLoadMoreActivity target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'mPullLayout'", QMUIPullLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
