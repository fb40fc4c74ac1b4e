/*
 * Finds the seven horizontal rows by id in the given view and assigns them to list1 through list7
 * on the fragment, in the same numbering that bindLists pairs with the seven video groups. Each
 * lookup is required: it throws if a view with that id is absent or is of another type.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.view.HorizontalListView;

public class VideoCourseFragment_ViewBinding implements Unbinder {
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
   * Leaves the fragment's row fields assigned and releases nothing.
   */
  @Override
  public void unbind() {
  }
}
