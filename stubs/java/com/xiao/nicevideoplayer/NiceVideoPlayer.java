// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceVideoPlayer view (not served by any
// registry; the real one plays through ijkplayer's native code). A plain stand-in: it keeps the url,
// the headers, the player type, the play state and the normal / full-screen mode, shows its
// controller, and decodes nothing.
// com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer extends it, so one layout view serves both.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    static final int STATE_IDLE = 0;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;

    private static final int MODE_NORMAL = 10;
    private static final int MODE_FULL_SCREEN = 11;

    private String url;
    private Map<String, String> headers;
    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    private int playerType = TYPE_IJK;
    private int state = STATE_IDLE;
    private int mode = MODE_NORMAL;
    private TxVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** TYPE_IJK or TYPE_NATIVE. */
    public void setPlayerType(int type) {
        playerType = type;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** From idle, the player becomes the current one and plays (in state only). */
    public void start() {
        if (state == STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrent(this);
            setState(STATE_PLAYING);
        }
    }

    /** Back to idle and the normal mode. */
    public void release() {
        if (mode == MODE_FULL_SCREEN) {
            exitFullScreen();
        }
        setState(STATE_IDLE);
        NiceVideoPlayerManager.instance().forget(this);
    }

    public boolean isFullScreen() {
        return mode == MODE_FULL_SCREEN;
    }

    /** Back to portrait; true if the player was in full screen. */
    public boolean exitFullScreen() {
        if (mode != MODE_FULL_SCREEN) {
            return false;
        }
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mode = MODE_NORMAL;
        return true;
    }

    /** As the controller's full-screen button calls it: landscape. */
    public void enterFullScreen() {
        if (mode == MODE_FULL_SCREEN) {
            return;
        }
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mode = MODE_FULL_SCREEN;
    }

    /** Playing -> paused. */
    public void pause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    /** Paused -> playing. */
    public void restart() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** The address handed to setUp (the stand-in's only window on what it was given). */
    public String getUrl() {
        return url;
    }

    void setState(int state) {
        this.state = state;
    }
}
