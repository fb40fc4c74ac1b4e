/*
 * Binds RecommendFragment's list and banner fields from the inflated layout. Each lookup throws if
 * its id is missing or the view has the wrong type, and unbind releases nothing.
 */
package com.lorsalin.pptphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
  }
}
