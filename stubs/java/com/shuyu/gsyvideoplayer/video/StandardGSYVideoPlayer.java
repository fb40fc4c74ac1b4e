// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer view (not served
// by any registry; the real one decodes through ijkplayer/ExoPlayer). A plain stand-in: it keeps the
// url, the title and the play state and decodes nothing. It extends the NiceVideoPlayer stand-in so
// that one layout view (theme_detail_ui's video_player) serves both versions of the screen. Its own
// views are real: a back button and a title at the top (hidden until the app shows them, as in GSY)
// and a full-screen button at the bottom, so the app's click handlers work.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class StandardGSYVideoPlayer extends NiceVideoPlayer {

    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView fullscreenButton;
    private boolean cacheWithPlay;
    private boolean touchWiget = true;
    private boolean paused;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setContentDescription("back");
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setVisibility(View.GONE);
        top.addView(backButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setVisibility(View.GONE);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(top, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setContentDescription("full screen");
        fullscreenButton.setPadding(pad, pad, pad, pad);
        addView(fullscreenButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** setUp(url, cacheWithPlay, title): keeps the address and shows the title. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        setUp(url, null);
        this.cacheWithPlay = cacheWithPlay;
        titleTextView.setText(title);
        paused = false;
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Whether swipes on the view adjust progress, volume and brightness (kept, no gestures here). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        touchWiget = isTouchWiget;
    }

    /** Starts playing (in state only). */
    public void startPlayLogic() {
        paused = false;
        restart();
        start();
    }

    public void onVideoPause() {
        if (isPlaying()) {
            paused = true;
            pause();
        }
    }

    public void onVideoResume() {
        if (paused) {
            paused = false;
            restart();
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }
}
