// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager. GSY is not served by any
// registry. The stand-in players (StandardGSYVideoPlayer extends the NiceVideoPlayer stand-in) share
// one manager, so this releases the current player through NiceVideoPlayerManager's stand-in.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void releaseAllVideos() {
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
