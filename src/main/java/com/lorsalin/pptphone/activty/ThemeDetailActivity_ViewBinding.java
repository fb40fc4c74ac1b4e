/*
 * Wires ThemeDetailActivity's fields to their views by id and routes clicks on the collection and
 * download areas to onViewClick. The fields stay assigned because unbind does nothing.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class ThemeDetailActivity_ViewBinding implements Unbinder {
    public ThemeDetailActivity_ViewBinding(ThemeDetailActivity target, View source) {
        // findRequiredViewAsType throws if the layout lacks the id or the view has a different
        // type, so the layout and the fields must stay in step.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        // The debouncing listener drops rapid repeat taps, so one quick double tap toggles the
        // collection only once.
        Utils.findRequiredView(source, R.id.viewCollection, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        Utils.findRequiredView(source, R.id.viewDownload, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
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
