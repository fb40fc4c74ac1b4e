/*
 * Binds a ThemeDetailActivity to its layout. The image view, collection icon and title text are
 * found by id, type-checked and assigned. The collection and download views are looked up only to
 * attach click listeners. Both listeners forward to onViewClick, which switches on the view id,
 * and the debouncing wrapper collapses rapid repeated taps into one call.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorsalin.pptphone.R;

public class ThemeDetailActivity_ViewBinding implements Unbinder {
  public ThemeDetailActivity_ViewBinding(ThemeDetailActivity target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewCollection, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewDownload, "method 'onViewClick'");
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
