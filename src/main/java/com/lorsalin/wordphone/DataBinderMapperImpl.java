/*
 * Maps three layout resource ids to the internal indexes 1, 2 and 3 in a static table filled once
 * when the class loads. It also reports two more data-binding mappers from libraries, which the
 * data-binding framework consults alongside this one.
 */
package com.lorsalin.wordphone;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import com.lorsalin.pptphone.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 3 matches the three entries put in the static block below, so the
   * table does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_art, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newapp_pop_picture, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
