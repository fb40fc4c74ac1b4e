/*
 * Checks the video player screen and the video list screen, which share the same player view.
 * player builds SimplePlayer with a title and a server URL and returns the controller, so tests
 * can also pause and resume it. ossVideos builds the list screen for a tag and waits until its
 * loading dialog closes. The tests then compare the listed titles, their order and the URL the
 * embedded player plays.
 */
package com.lorsalin.wordphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.OssVideosActivity;
import com.lorsalin.wordphone.activty.SimplePlayer;
import com.lorsalin.wordphone.util.video.VideoEntity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The player screen (SimplePlayer) and the OSS video list (OssVideosActivity). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestCase {
    private static final String TITLE = "6.3.图片美化.mp4";

    /** SimplePlayer with the extras SimplePlayer.start puts (title, url), as the course tabs start it. */
    private ActivityController<SimplePlayer> player() {
        // The title holds dots and non-ASCII characters and goes into the URL unencoded. The
        // player must report that URL exactly as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", TITLE).putExtra("url", server.baseUrl() + "/video/PPT/" + TITLE);
        return TestSupport.build(SimplePlayer.class, intent);
    }

    private static StandardGSYVideoPlayer view(Activity activity) {
        return activity.findViewById(R.id.video_player);
    }

    @Test
    public void playerShowsTheTitleAndPlaysTheUrl() {
        SimplePlayer activity = player().get();
        StandardGSYVideoPlayer video = view(activity);
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains(TITLE));
        assertEquals(server.baseUrl() + "/video/PPT/" + TITLE, video.getUrl());
        // Playback must already be running once the screen is built, with no tap.
        assertTrue(video.isPlaying());
    }

    @Test
    public void fullScreenRotatesAndBackReturnsToPortraitThenCloses() {
        SimplePlayer activity = player().get();
        view(activity).getFullscreenButton().performClick();
        // Full screen switches to landscape. The first back leaves full screen and returns to
        // portrait without finishing, and only the player's own back button closes the screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());

        view(activity).getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeFollowTheActivity() {
        ActivityController<SimplePlayer> c = player();
        StandardGSYVideoPlayer video = view(c.get());
        // The player follows the activity lifecycle: it is paused with the activity and plays
        // again on resume.
        c.pause();
        assertFalse(video.isPlaying());
        c.resume();
        assertTrue(video.isPlaying());
    }

    private OssVideosActivity ossVideos() {
        return ossVideos("video/PPT");
    }

    private OssVideosActivity ossVideos(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OssVideosActivity.class).putExtra("tag", tag);
        ActivityController<OssVideosActivity> c = TestSupport.build(OssVideosActivity.class, intent);
        // The loading dialog is taken right after the build, before any idling, while it is still
        // the latest dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof QMUITipDialog);
        // Tests read the list only after the dialog closes, once loading has ended.
        TestSupport.idleUntil(() -> !loading.isShowing());
        return c.get();
    }

    /**
     * Reads only the children currently laid out, so it covers the first rows rather than all
     * fifteen.
     */
    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void ossVideosListsThePrefixByNumberAndPlaysTheFirst() {
        OssVideosActivity activity = ossVideos();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(15, list.getAdapter().getItemCount());
        // by the number before the first dot: 9 comes before 10, as a key sort would not have it
        List<String> titles = shownTitles(list);
        assertEquals("1.1.认识PPT界面", titles.get(0));
        assertEquals("2.1.新建与保存演示文稿", titles.get(1));
        assertEquals("3.2.文字排版基础", titles.get(2));
        List<String> all = new ArrayList<>();
        // The adapter data is read directly to reach items 8 and 9, which need not be laid out.
        for (Object v : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            all.add(((VideoEntity) v).getTitle());
        }
        assertEquals("9.5.表格与图表", all.get(8));
        assertEquals("10.5.数据图表美化", all.get(9));
        StandardGSYVideoPlayer video = view(activity);
        // The first video must start playing without a tap, with its title, minus the .mp4
        // extension, shown on the player.
        assertEquals(server.baseUrl() + "/video/PPT/1.1.认识PPT界面.mp4", video.getUrl());
        assertTrue(video.getTitleTextView().isShown());
        assertEquals("1.1.认识PPT界面", video.getTitleTextView().getText().toString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void tappingAnOssVideoPlaysThatOne() {
        OssVideosActivity activity = ossVideos();
        RecyclerView list = activity.findViewById(R.id.list);
        // Tapping the third row must switch the player to that video's URL and title and keep it
        // playing. Idling lets the click's work run.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandardGSYVideoPlayer video = view(activity);
        assertEquals(server.baseUrl() + "/video/PPT/3.2.文字排版基础.mp4", video.getUrl());
        assertEquals("3.2.文字排版基础", video.getTitleTextView().getText().toString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void ossVideosOfAnEmptyPrefixListsAndPlaysNothing() {
        // A tag with no videos gives an empty list and leaves the player without a URL.
        OssVideosActivity activity = ossVideos("video/None");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertNull(view(activity).getUrl());
    }

    @Test
    public void ossVideosWithServerStoppedClosesTheDialogAndListsNothing() throws Exception {
        // Starting a server and stopping it at once yields a base URL with nothing listening, so
        // the list request fails. The dialog must still close, or ossVideos would never return.
        StandInServer stopped = StandInServer.start();
        System.setProperty("app.api.base", stopped.baseUrl());
        stopped.stop();
        OssVideosActivity activity = ossVideos();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertNull(view(activity).getUrl());
    }
}
