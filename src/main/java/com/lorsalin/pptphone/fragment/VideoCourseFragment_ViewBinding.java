/*
 * Looks up the ids list1 to list7 in the given root view and stores each as a HorizontalListView
 * in the matching field of VideoCourseFragment.
 */
package com.lorsalin.pptphone.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.view.HorizontalListView;

public class VideoCourseFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType fails at once if an id is absent from the layout or has another type,
   * so a layout change shows here rather than later in bindVideoLists.
   */
  public VideoCourseFragment_ViewBinding(VideoCourseFragment target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", HorizontalListView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", HorizontalListView.class);
    target.list3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'list3'", HorizontalListView.class);
    target.list4 = Utils.findRequiredViewAsType(source, R.id.list4, "field 'list4'", HorizontalListView.class);
    target.list5 = Utils.findRequiredViewAsType(source, R.id.list5, "field 'list5'", HorizontalListView.class);
    target.list6 = Utils.findRequiredViewAsType(source, R.id.list6, "field 'list6'", HorizontalListView.class);
    target.list7 = Utils.findRequiredViewAsType(source, R.id.list7, "field 'list7'", HorizontalListView.class);
  }

  /**
   * Nothing is cleared on unbind, so the fields keep pointing at the views afterwards.
   */
  @Override
  public void unbind() {
  }
}
