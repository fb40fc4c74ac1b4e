/*
 * Drives the demo screens through Robolectric and checks what they show. The HTTP demo tests tap a
 * button on a freshly started screen and parse the result text as JSON. A local port with nothing
 * listening forces the failure path. The adapter demo tests let the main looper run, read the
 * texts of a RecyclerView, then tap items or headers and check which screen, if any, was started.
 * The refresh test feeds synthetic touch drags to the list and draws the window frame by frame
 * until the adapter grows, timing how long that took.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.pptphone.TestSupport.idle;
import static com.lorsalin.pptphone.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.AdapterTestActivity;
import com.lorsalin.wordphone.activty.Adapter_EmtpyActivity;
import com.lorsalin.wordphone.activty.Adapter_HeaderFooterActivity;
import com.lorsalin.wordphone.activty.Adapter_MultiItemQuickUseActivity;
import com.lorsalin.wordphone.activty.Adapter_SectionQuickUseActivity;
import com.lorsalin.wordphone.activty.HttpTestActivity;
import com.lorsalin.wordphone.activty.RefreshLoadMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The HTTP demo, the four adapter demos and refresh / load more. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest extends AppTestCase {

    /**
     * Idles 50 ms first so queued layout and binding finish. The texts cover only the rows
     * currently laid out, not every adapter item.
     */
    private static List<String> listTexts(Activity activity, int listId) {
        idle(50);
        return TestSupport.texts(activity.findViewById(listId));
    }

    /** Taps the button of a new HTTP demo and returns what its result view shows once answered. */
    private String request(int button) {
        // A new activity per call keeps one call's result text from leaking into the next.
        HttpTestActivity activity = start(HttpTestActivity.class, null);
        activity.findViewById(button).performClick();
        TextView result = activity.findViewById(R.id.result);
        // Waits for any non-empty text, so the returned string is whichever answer arrives first:
        // the success JSON or the failure tip.
        TestSupport.idleUntil(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    @Test
    public void httpGetShowsChannelsPage() {
        // The GET must deliver the first page of twelve entries with a page size of 50. The
        // request log check also pins the exact path and query the app sent.
        JsonObject json = JsonParser.parseString(request(R.id.get)).getAsJsonObject();
        assertEquals(1, json.get("page").getAsInt());
        assertEquals(50, json.get("pagesize").getAsInt());
        assertEquals(12, json.get("total").getAsInt());
        assertEquals(12, json.getAsJsonArray("data").size());
        assertEquals("经典评书", json.getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(TestSupport.server().requestLog().contains("GET /categories/409/channels?page=1&pagesize=50"));
    }

    @Test
    public void httpPostShowsDialogLinesForItsBody() {
        // The POST answer is a list of twenty dialog lines whose first entry carries id 8 and its
        // greeting text.
        JsonObject json = JsonParser.parseString(request(R.id.post)).getAsJsonObject();
        assertEquals(0, json.get("code").getAsInt());
        assertEquals(20, json.getAsJsonArray("data").size());
        JsonObject first = json.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(8, first.get("talkInfoId").getAsInt());
        assertEquals("你好呀，今天过得怎么样？", first.get("content").getAsString());
    }

    @Test
    public void httpFailureShowsFailureTip() throws Exception {
        // Port 0 makes the system pick a free port. Closing the socket at the end of the try
        // leaves that port with nothing listening, so the following request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("app.api.base", "http://127.0.0.1:" + closed.getLocalPort());
        }
        assertEquals("请求失败", request(R.id.get));
        // The same tip must also appear as the only text of the latest dialog.
        assertEquals(Arrays.asList("请求失败"), TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void adapterListOpensTheFourDemos() {
        AdapterTestActivity activity = start(AdapterTestActivity.class, null);
        // The label order must match the demos array below, since position i is tapped and
        // compared with demos[i].
        assertEquals(Arrays.asList("多布局", "Section", "空布局", "头部尾部"), listTexts(activity, R.id.list));
        RecyclerView list = activity.findViewById(R.id.list);
        Class<?>[] demos = {Adapter_MultiItemQuickUseActivity.class, Adapter_SectionQuickUseActivity.class,
                Adapter_EmtpyActivity.class, Adapter_HeaderFooterActivity.class};
        for (int i = 0; i < 4; i++) {
            // Each tap must start exactly the demo for that row. Idling 10 ms lets the click post
            // its start before nextStarted is read.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle(10);
            Activity demo = start(null, TestSupport.nextStarted());
            assertEquals(demos[i], demo.getClass());
        }
    }

    @Test
    public void multiItemShowsEachTypeInItsLayoutAndSpan() {
        Activity activity = start(Adapter_MultiItemQuickUseActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.list);
        idle(50);
        assertEquals(25, list.getAdapter().getItemCount());
        // These are the expected span sizes for positions 0 to 4. Position 0 takes one column and
        // position 2 takes four, so the grid mixes widths within the first rows.
        int[] spans = {1, 3, 4, 2, 2};
        for (int i = 0; i < 5; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(spans[i], ((GridLayoutManager.LayoutParams) item.getLayoutParams()).getSpanSize());
            // Position 0 has only the image view and position 1 only the text view; each other
            // position of the first five has both.
            assertEquals(i != 1, item.findViewById(R.id.iv) != null);
            assertEquals(i != 0, item.findViewById(R.id.tv) != null);
        }
        // findViewById returns the view itself when its own id matches, so the item root at
        // position 1 is the TextView and can be cast directly.
        assertEquals("SAMPLE_AUTHOR", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    @Test
    public void sectionsShowHeadersWithItemsAndTapsStartNothing() {
        Activity activity = start(Adapter_SectionQuickUseActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(56, list.getAdapter().getItemCount());
        // The texts are captured once and compared again after the taps, which proves neither tap
        // changed the list.
        List<String> texts = listTexts(activity, R.id.list);
        assertEquals(Arrays.asList("Section 0", "更多", "SAMPLE_AUTHOR"), texts.subList(0, 3));
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        // The header spans three columns, a full row of this grid.
        assertEquals(3, ((GridLayoutManager.LayoutParams) header.getLayoutParams()).getSpanSize());
        header.findViewById(R.id.tvMore).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(10);
        assertNull(TestSupport.nextStarted());
        assertEquals(texts, listTexts(activity, R.id.list));
    }

    /**
     * While no data is shown, the list's first child holds the state view, and tapping that view's
     * first child is the retry gesture.
     */
    private static void tapEmptyView(RecyclerView list) {
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void emptyDemoCyclesLoadingErrorEmptyThenData() {
        Activity activity = start(Adapter_EmtpyActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(Arrays.asList("加载中…"), listTexts(activity, R.id.list));
        // Each load step takes about a second of clock time. The first attempt ends in the error
        // state, the retry in the empty state, and the next retry in data.
        idle(1000);
        assertEquals(Arrays.asList("加载失败，点击重试"), listTexts(activity, R.id.list));
        tapEmptyView(list);
        assertEquals(Arrays.asList("加载中…"), listTexts(activity, R.id.list));
        idle(1000);
        assertEquals(Arrays.asList("暂无数据，点击重试"), listTexts(activity, R.id.list));
        tapEmptyView(list);
        idle(1000);
        assertEquals(Arrays.asList("A", "B", "C"), listTexts(activity, R.id.list));
        // the top bar's right button starts the cycle again
        activity.findViewById(R.id.topbar_right_btn).performClick();
        idle(1000);
        assertEquals(Arrays.asList("加载失败，点击重试"), listTexts(activity, R.id.list));
    }

    @Test
    public void headerAndFooterSurroundTheList() {
        Activity activity = start(Adapter_HeaderFooterActivity.class, null);
        assertEquals(Arrays.asList("头部", "1", "2", "3"), listTexts(activity, R.id.list).subList(0, 4));
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getItemCount());
        // Scrolling to the last position, 5, binds the footer. The six items are one header, four
        // rows and one footer.
        list.scrollToPosition(5);
        List<String> texts = listTexts(activity, R.id.list);
        assertEquals(Arrays.asList("4", "尾部"), texts.subList(texts.size() - 2, texts.size()));
    }

    /** Drags by dy pixels as a finger would, holding still before lifting (no fling). */
    private static void drag(View view, float dy) {
        // The drag starts a quarter of the way down when dragging down and three quarters down
        // when dragging up, leaving room for the full 400 pixel travel.
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves come 20 ms apart. The first ten ramp the offset up to dy (step 5 of a 400
        // drag sits at y+200), and the last ten hold it, so velocity at release is zero.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * Math.min(i, 10) / 10, 0));
        }
        // The finger lifts 20 ms after the last move, at the final offset.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Runs frames (the pull layout moves while drawn) until cond holds; returns the milliseconds that passed. */
    private static long framesUntil(Activity activity, BooleanSupplier cond) {
        View decor = activity.getWindow().getDecorView();
        // Drawing into an offscreen bitmap the size of the window is needed, since the pull layout
        // only moves while drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        long start = SystemClock.uptimeMillis();
        while (!cond.getAsBoolean()) {
            // Fails the test once ten seconds of clock have passed without the condition holding.
            assertTrue(SystemClock.uptimeMillis() - start < 10000);
            idle(16);
            decor.draw(canvas);
        }
        return SystemClock.uptimeMillis() - start;
    }

    /** Pulls down twice, then up twice: each pull adds ten rows after the delay, so each action finished. */
    @Test
    public void pullDownAddsFreshItemsOnTopAndPullUpAppendsAfterTheDelay() {
        Activity activity = start(RefreshLoadMoreActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // There are twenty rows before any pull. Each completed pull adds ten, giving 30, 40, 50
        // and 60 after pulls 0 to 3.
        assertEquals(20, adapter.getItemCount());
        int[] pulls = {400, 400, -400, -400};
        for (int i = 0; i < pulls.length; i++) {
            if (pulls[i] < 0) {
                // Before pulling up, the list is scrolled to its last row so the drag acts at the
                // end of the list.
                list.scrollToPosition(adapter.getItemCount() - 1);
                idle(50);
            }
            drag(list, pulls[i]);
            int expected = 30 + 10 * i;
            // At least 3000 ms must pass before the count reaches the target, which proves the
            // action waited for its delay.
            assertTrue(framesUntil(activity, () -> adapter.getItemCount() == expected) >= 3000);
            // Scrolls to where the new rows went: the top after a refresh, the bottom after a load
            // more.
            list.scrollToPosition(pulls[i] > 0 ? 0 : expected - 1);
            List<String> texts = listTexts(activity, R.id.recyclerView);
            assertTrue(pulls[i] > 0 ? texts.get(0).startsWith("onRefreshData-")
                    : texts.get(texts.size() - 1).matches("onLoadMore-\\d+-9"));
        }
    }
}
