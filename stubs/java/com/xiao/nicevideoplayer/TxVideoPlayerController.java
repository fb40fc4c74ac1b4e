// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.TxVideoPlayerController (not served by any
// registry). A plain controller view: it shows the title and a full-screen button that switches its
// NiceVideoPlayer into (or out of) full screen, as the real controller's button does.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {

    private final TextView titleView;
    private final ImageView fullScreenView;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullScreenView = new ImageView(context);
        fullScreenView.setImageResource(android.R.drawable.ic_menu_zoom);
        fullScreenView.setContentDescription("full screen");
        fullScreenView.setPadding(pad, pad, pad, pad);
        fullScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isFullScreen()) {
                    player.exitFullScreen();
                } else {
                    player.enterFullScreen();
                }
            }
        });
        addView(fullScreenView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }
}
