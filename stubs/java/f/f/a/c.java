// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager under the wordphone build's
// obfuscated name f.f.a.c (r() = releaseAllVideos()). GSY is not served by any registry. The stand-in
// players (StandardGSYVideoPlayer extends the NiceVideoPlayer stand-in) share one manager, so this
// releases the current player through NiceVideoPlayerManager's stand-in.
package f.f.a;

public class c {

    /** releaseAllVideos() */
    public static void r() {
        com.xiao.nicevideoplayer.f_2.a().b();
    }
}
