/*
 * Video player screen. start puts a title and a URL into the intent, and initViews reads them back
 * to set up the player and begin playback. The lifecycle callbacks then pause, resume and release
 * the player. The fullscreen button rotates the screen through OrientationUtils, so a back press
 * in landscape first rotates back instead of leaving.
 */
package com.lorsalin.wordphone.activty;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放器
 */
public class SimplePlayer extends BaseActivity {

    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    /**
     * Callers must use the same "title" and "url" keys that initPlayer reads back; an extra that
     * was never put arrives as null.
     */
    public static void start(Context context, String title, String videoUrl) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    private void initPlayer() {
        videoPlayer = findViewById(R.id.video_player);

        String name = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        videoPlayer.setUp(url, true, name);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Playback starts only after the title, both buttons, the rotation helper and touch
        // adjustment are in place.
        videoPlayer.startPlayLogic();
    }


    @Override
    protected void onDestroy() {
        // Releases every video held by the shared GSYVideoManager, not only this player, then
        // detaches the rotation listener.
        super.onDestroy();
        //释放所有
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void doOnBackPressed() {
        // In landscape, clicking the fullscreen button runs resolveByClick to rotate back, and the
        // return keeps the activity open for this press.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //先返回正常状态
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        super.doOnBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so that playback follows the activity's visibility.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }
}
