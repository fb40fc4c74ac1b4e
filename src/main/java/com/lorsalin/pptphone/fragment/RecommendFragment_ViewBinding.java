package com.lorsalin.pptphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lorsalin.pptphone.R;
import com.youth.banner.Banner;

/**
 * Binds only the banner and the list. The header's shortcut clicks are set in initViews.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    target.banner = c.c(source, R.id.banner, "field 'banner'", Banner.class);
  }
}
