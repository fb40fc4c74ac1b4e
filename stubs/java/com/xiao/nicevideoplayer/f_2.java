// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceVideoPlayerManager under the obfuscated
// name f_2 (a() = instance(), b() = releaseNiceVideoPlayer()). It knows the player that started last;
// GSYVideoManager's stand-in (f.f.a.c) hands on here too.
package com.xiao.nicevideoplayer;

public class f_2 {

    private static f_2 instance;
    private NiceVideoPlayer current;

    private f_2() {
    }

    /** instance() */
    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** releaseNiceVideoPlayer(): releases the current player. */
    public void b() {
        if (current != null) {
            NiceVideoPlayer player = current;
            current = null;
            player.G();
        }
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            b();
        }
        current = player;
    }

    void forget(NiceVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }
}
