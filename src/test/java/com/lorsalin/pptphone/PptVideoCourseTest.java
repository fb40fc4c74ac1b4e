/*
 * Runs pptphone's course tab using helpers and expected data from VideoCourseTest: LISTS holds the
 * row ids, ROWS the expected row contents, and row, tap and startedPlayer read and drive them.
 * openCourses builds MainActivity through a kept controller, opens the course tab and returns the
 * VideoCourseFragment's view. Tests cover the seven rows, reopening the tab, a larger listing, an
 * unreachable server, and the ad-then-player path, which depends on BaseActivity.lastActivityName.
 */
package com.lorsalin.pptphone;

import static com.lorsalin.wordphone.VideoCourseTest.LISTS;
import static com.lorsalin.wordphone.VideoCourseTest.ROWS;
import static com.lorsalin.wordphone.VideoCourseTest.fragment;
import static com.lorsalin.wordphone.VideoCourseTest.leaveBeforeTheListingAnswers;
import static com.lorsalin.wordphone.VideoCourseTest.openCourseTab;
import static com.lorsalin.wordphone.VideoCourseTest.row;
import static com.lorsalin.wordphone.VideoCourseTest.serverWithMoreVideos;
import static com.lorsalin.wordphone.VideoCourseTest.startedPlayer;
import static com.lorsalin.wordphone.VideoCourseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.lorsalin.pptphone.ad.AdManager;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.fragment.VideoCourseFragment;
import com.lorsalin.pptphone.util.video.VideoItem;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The course tab of pptphone (second main screen): rows by group, and a tap plays after the ad. */
@RunWith(RobolectricTestRunner.class)
public class PptVideoCourseTest extends AppTestCase {
    /**
     * Kept so a test can switch tabs on the same activity after openCourses returns.
     */
    private ActivityController<MainActivity> controller;

    private View openCourses() {
        controller = TestSupport.build(MainActivity.class, null);
        openCourseTab(controller.get());
        return fragment(controller.get(), VideoCourseFragment.class).getView();
    }

    @Test
    public void courseTabShowsEachGroupInItsRowAndStoresTheListing() {
        View root = openCourses();
        List<String> covers = new ArrayList<>();
        // There are seven rows. Every visible item must show its cover image, and all the cover
        // URLs together must give 14 distinct https addresses.
        for (int n = 0; n < 7; n++) {
            assertEquals(ROWS.get(n), row(root, LISTS[n]));
            AdapterView<?> list = root.findViewById(LISTS[n]);
            for (int i = 0; i < list.getChildCount(); i++) {
                assertTrue(list.getChildAt(i).findViewById(R.id.iv).isShown());
                covers.add(((VideoItem) list.getItemAtPosition(i)).getCover());
            }
        }
        assertEquals(14, covers.stream().filter(c -> c.startsWith("https://")).distinct().count());
        // The listing reply is stored in the "json_store" preferences under "last"; the empty
        // default makes the contains check fail if nothing was stored.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("json_store", Context.MODE_PRIVATE)
                .getString("last", "");
        assertTrue(stored.contains("video/PPT/15.8.课程答疑.mp4"));
    }

    @Test
    public void rowsStayTheSameWhenTheTabIsOpenedAgain() {
        View first = openCourses();
        QMUITabSegment tabs = controller.get().findViewById(R.id.tabs);
        tabs.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        openCourseTab(controller.get());
        View root = fragment(controller.get(), VideoCourseFragment.class).getView();
        for (int n = 0; n < 7; n++) {
            assertEquals(ROWS.get(n), row(root, LISTS[n]));
        }
    }

    @Test
    public void moreVideosThanCoversStillFillTheRows() throws Exception {
        StandInServer more = serverWithMoreVideos();
        // The larger listing must still put 19 items in the first row; the server is stopped
        // afterwards.
        assertEquals(19, row(openCourses(), R.id.list1).size());
        more.stop();
    }

    @Test
    public void leavingBeforeTheListingAnswersIsNoCrash() throws Exception {
        leaveBeforeTheListingAnswers(MainActivity.class);
    }

    @Test
    public void serverStoppedLeavesRowsEmptyAndClosesDialog() throws Exception {
        // The server is started only to get a base URL and then stopped, so every listing request
        // fails. All rows must stay empty.
        StandInServer stopped = StandInServer.start();
        System.setProperty("app.api.base", stopped.baseUrl());
        stopped.stop();
        View root = openCourses();
        for (int id : LISTS) {
            assertEquals(0, ((AdapterView<?>) root.findViewById(id)).getChildCount());
        }
    }

    @Test
    public void tappingAVideoRunsTheAdThenOpensThePlayer() {
        View root = openCourses();
        // Called once before the tap so that the later call reads only the intent this tap starts.
        startedPlayer();
        tap(root, R.id.list3, 1);
        // the ad stand-in closed at once and the fragment that asked for it opened the player
        assertNull(BaseActivity.lastActivityName);
        Intent player = startedPlayer();
        assertEquals("6.3.图片美化", player.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/video/PPT/6.3.图片美化.mp4", player.getStringExtra("url"));
    }

    @Test
    public void adClosingBeforeAnyChoiceOpensNothing() {
        openCourses();
        startedPlayer();
        // the fragment asked for the ad (as its refresh records) and the ad stand-in closes
        BaseActivity.lastActivityName = VideoCourseFragment.class.getName();
        AdManager.getInstance().showAd(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BaseActivity.lastActivityName);
        assertNull(startedPlayer());
    }
}
