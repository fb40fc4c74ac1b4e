// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceVideoPlayerManager: it knows the
// player that started last; GSYVideoManager's stand-in hands on here too.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    /** Releases the current player. */
    public void releaseNiceVideoPlayer() {
        if (current != null) {
            NiceVideoPlayer player = current;
            current = null;
            player.release();
        }
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            releaseNiceVideoPlayer();
        }
        current = player;
    }

    void forget(NiceVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }
}
