/*
 * Opens the course tab of the main screen and checks four things: videos listed from the server
 * bucket fill seven row lists; each video has its own cover; a tap starts SimplePlayer with the
 * video's name and URL; and failing or late answers neither crash nor leave the loading dialog up.
 * The public static helpers open the tab, find a fragment, read or tap a row, pick out the player
 * start, raise a second server with more videos, and leave before the answer. The server and API
 * base are chosen through system properties, so the helpers set them before a screen starts.
 */
package com.lorsalin.wordphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.pptphone.util.ToolsInitializer;
import com.lorsalin.wordphone.activty.SimplePlayer;
import com.lorsalin.wordphone.fragment.VideoCourseFragment;
import com.lorsalin.wordphone.util.video.VideoEntity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import standin.StandInServer;


/** The course tab of wordphone (teaching) lists the bucket's videos in seven rows and plays a tapped one. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest extends AppTestCase {
    /** The rows the listing of video/PPT gives: row N holds the names whose second part is N (15.8 is in none). */
    public static final List<List<String>> ROWS = Arrays.asList(
            Arrays.asList("1.1.认识PPT界面", "2.1.新建与保存演示文稿"),
            Arrays.asList("3.2.文字排版基础", "4.2.字体搭配技巧"),
            Arrays.asList("5.3.插入图片与裁剪", "6.3.图片美化"),
            Arrays.asList("7.4.形状与图标", "8.4.SmartArt图形"),
            Arrays.asList("10.5.数据图表美化", "9.5.表格与图表"),
            Arrays.asList("11.6.切换效果", "12.6.动画入门"),
            Arrays.asList("13.7.演讲者视图", "14.7.导出PDF与视频"));
    /**
     * List view ids in row order, so LISTS[n] shows ROWS.get(n).
     */
    public static final int[] LISTS = {R.id.list1, R.id.list2, R.id.list3, R.id.list4, R.id.list5, R.id.list6, R.id.list7};

    /** Opens the course tab (index 2) of a main screen; returns its loading dialog once it has closed. */
    public static Dialog openCourseTab(FragmentActivity activity) {
        ((QMUITabSegment) activity.findViewById(R.id.tabs)).selectTab(2);
        // Idling lets the tab's fragment start and show its loading dialog, which must be QMUI's
        // tip dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof QMUITipDialog);
        // Waits until the listing has answered and the dialog has closed, whether the answer
        // succeeded or failed.
        TestSupport.idleUntil(() -> !loading.isShowing());
        return loading;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given type. If there is none, the test fails
        // with an AssertionError instead of getting null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The titles a row shows. */
    public static List<String> row(View root, int listId) {
        ViewGroup list = root.findViewById(listId);
        List<String> titles = new ArrayList<>();
        // Reads only the child views present, so the size counts laid-out items: 2 per row
        // normally, 19 in list1 with the extra videos.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return titles;
    }

    /** A finger tap on the row's item at position. */
    public static void tap(View root, int listId, int position) {
        ViewGroup list = root.findViewById(listId);
        View child = list.getChildAt(position);
        // getLeft and getTop are relative to the list, so this is the child's centre in the list's
        // own coordinates, which is where the touch events go.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending a down and an up to the list makes it handle the tap as an item click, as it
        // would for a finger.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next SimplePlayer the app started (other starts, e.g. permission requests, are skipped), or null. */
    public static Intent startedPlayer() {
        // Consumes every start up to and including the player's, and returns null when the queue
        // runs out.
        for (Intent i = TestSupport.nextStarted(); i != null; i = TestSupport.nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SimplePlayer.class.getName())) {
                return i;
            }
        }
        return null;
    }

    /** Points the app at a second stand-in server whose bucket holds 17 more videos in row 1 (32 under video/PPT). */
    public static StandInServer serverWithMoreVideos() throws IOException {
        // Copies the default data folder's files into a temp folder, so the extra lines go there
        // and not into the shared data.
        Path data = Files.createTempDirectory("standin");
        try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(f.getFileName()));
            }
        }
        // Adds 16.1.更多16.mp4 through 32.1.更多32.mp4: 17 videos whose second part is 1, so row 1
        // grows from 2 to 19.
        for (int n = 16; n <= 32; n++) {
            Files.write(data.resolve("oss_objects.tsv"), ("video/PPT/" + n + ".1.更多" + n + ".mp4\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.APPEND);
        }
        // standin.data is set only while the new server starts, then cleared so later servers read
        // the default data again.
        System.setProperty("standin.data", data.toString());
        StandInServer more = StandInServer.start();
        System.clearProperty("standin.data");
        // Later app requests go to the new server, and the caller must stop it.
        System.setProperty("app.api.base", more.baseUrl());
        return more;
    }

    /** Opens the course tab of a new main screen and closes the screen before the listing answers; then it answers. */
    public static void leaveBeforeTheListingAnswers(Class<? extends FragmentActivity> main) throws IOException {
        CountDownLatch left = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below for the API base.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", exchange -> {
            try {
                // Each request blocks on the latch, so no answer can arrive before the screen is
                // destroyed.
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The handler then answers 404 with no body, a failure that the loading code meets
            // after its screen is gone.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        slow.start();
        System.setProperty("app.api.base", "http://127.0.0.1:" + slow.getAddress().getPort());
        ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(main).setup();
        ((QMUITabSegment) c.get().findViewById(R.id.tabs)).selectTab(2);
        // Idling lets the tab send its listing request before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop().destroy();
        left.countDown();
        // Waits until the client's dispatcher has no running calls, so the late response has been
        // handled.
        TestSupport.idleUntil(() -> ToolsInitializer.getClient().dispatcher().runningCallsCount() == 0);
        // Runs anything the response posted to the main thread, where a crash would surface,
        // before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        slow.stop(0);
    }

    private MainActivity start() {
        return TestSupport.start(MainActivity.class, null);
    }

    @Test
    public void courseTabShowsEachGroupInItsRow() {
        MainActivity activity = start();
        openCourseTab(activity);
        View root = fragment(activity, VideoCourseFragment.class).getView();
        // Seven rows of two videos give 14 covers, and all 14 must be distinct https URLs.
        List<String> covers = new ArrayList<>();
        for (int n = 0; n < 7; n++) {
            assertEquals(ROWS.get(n), row(root, LISTS[n]));
            AdapterView<?> list = root.findViewById(LISTS[n]);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every item must show its cover view.
                assertTrue(list.getChildAt(i).findViewById(R.id.iv).isShown());
                covers.add(((VideoEntity) list.getItemAtPosition(i)).getImageUrl());
            }
        }
        // every shown video has a cover of its own
        assertEquals(14, covers.stream().filter(c -> c.startsWith("https://")).distinct().count());
        // The listing is requested with prefix video/PPT, with the slash percent-encoded.
        assertTrue(server.requestLog().contains("GET /?prefix=video%2FPPT"));
    }

    @Test
    public void moreVideosThanCoversStillFillTheRows() throws Exception {
        StandInServer more = serverWithMoreVideos();
        MainActivity activity = start();
        openCourseTab(activity);
        // List1 holds its 2 default videos plus the 17 added, whether or not they have covers.
        assertEquals(19, row(fragment(activity, VideoCourseFragment.class).getView(), R.id.list1).size());
        more.stop();
    }

    @Test
    public void leavingBeforeTheListingAnswersIsNoCrash() throws Exception {
        leaveBeforeTheListingAnswers(MainActivity.class);
    }

    @Test
    public void serverStoppedLeavesRowsEmptyAndClosesDialog() throws Exception {
        // Starting a server and stopping it at once gives a base URL where nothing answers.
        StandInServer stopped = StandInServer.start();
        System.setProperty("app.api.base", stopped.baseUrl());
        stopped.stop();
        MainActivity activity = start();
        Dialog loading = openCourseTab(activity);
        // The dialog must close on failure too, and every row stays empty.
        assertFalse(loading.isShowing());
        View root = fragment(activity, VideoCourseFragment.class).getView();
        for (int id : LISTS) {
            assertEquals(0, ((ViewGroup) root.findViewById(id)).getChildCount());
        }
    }

    @Test
    public void tappingAVideoOpensThePlayerWithItsNameAndUrl() {
        MainActivity activity = start();
        openCourseTab(activity);
        View root = fragment(activity, VideoCourseFragment.class).getView();
        // Drains the starts made while opening the screen, so the next player start comes from the
        // tap.
        startedPlayer();
        // List5 lists 10.5 before 9.5, so position 1 is 9.5.表格与图表.
        tap(root, R.id.list5, 1);
        Intent player = startedPlayer();
        // The title extra keeps the .mp4 ending, and the URL is the server base plus the object's
        // path.
        assertEquals("9.5.表格与图表.mp4", player.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/video/PPT/9.5.表格与图表.mp4", player.getStringExtra("url"));
    }
}
