/*
 * Runs MainActivity under Robolectric through its four tabs, its start-up AlertDialog, the storage
 * permission request and the dialog-ad hooks. Each test starts the activity and idles the main
 * looper. It then finds the showing AlertDialog, clicks a button and feeds a permission result
 * back through onRequestPermissionsResult. The Probe subclass counts each ad hook, so the order
 * dialog, then permission, then ad can be checked by its counts. AdState.adDisabled is static and
 * shared by all tests, which is why tearDown resets it. The tab test taps real tab views and drags
 * the ViewPager with built MotionEvents.
 */
package com.lorsalin.pptphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsalin.pptphone.activty.ThemeDetailActivity;
import com.lorsalin.pptphone.ad.AdState;
import com.lorsalin.pptphone.fragment.MeFragment;
import com.lorsalin.pptphone.fragment.MubanFragment;
import com.lorsalin.pptphone.fragment.RecommendFragment;
import com.lorsalin.pptphone.fragment.VideoCourseFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity of pptphone: its tabs, the start-up dialog, storage permission and ad flow. */
@RunWith(RobolectricTestRunner.class)
public class PptMainActivityTest extends AppTestCase {
    /**
     * answer() compares the requested permissions with this array as lists, so both the two
     * entries and their order must match what MainActivity asks for.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Short aliases for the per-permission results passed to answer(), matched by index to
     * STORAGE.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    /** MainActivity counting the ad hooks it inherits (it keeps the base's empty ones). */
    public static class Probe extends MainActivity {
        /**
         * Both counters start at 0 on every new Probe and grow by one per hook call, so a test can
         * assert that a hook ran exactly once or not at all.
         */
        int dialogClosed;
        int adClosed;

        @Override
        protected void onAdDialogClosed() {
            dialogClosed++;
        }

        @Override
        protected void onAdClosed() {
            adClosed++;
        }
    }

    /**
     * Without this reset, a test that turns ads off would leave the static flag set for every
     * later test in the same run.
     */
    @After
    public void tearDown() {
        AdState.adDisabled = false;
    }

    /**
     * Idling after start runs the work the activity posted while starting, such as showing the
     * start-up dialog, before the test looks for it.
     */
    private <T extends MainActivity> T start(Class<T> cls) {
        T a = TestSupport.start(cls, null);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Returns the first AlertDialog that is still showing, or null. The isShowing check skips
     * dialogs that were shown earlier but have since been dismissed.
     */
    private static AlertDialog adDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * Idling after the click lets the handler's posted work, such as a permission request, run
     * before the caller asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless a request for exactly STORAGE was made, then answers with that request's code
     * as the system would. For example, answer(a, G, D) grants read and denies write.
     */
    private static void answer(Probe a, int... results) {
        PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertNotNull(req);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(req.requestedPermissions));
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsPptPageAndSwipingKeepsThePage() {
        MainActivity a = start(MainActivity.class);
        QMUITabSegment tabs = a.findViewById(R.id.tabs);
        ViewPager pager = a.findViewById(R.id.pager);
        String[] titles = {"推荐", "模板", "教学", "我的"};
        Class<?>[] pages = {RecommendFragment.class, MubanFragment.class, VideoCourseFragment.class, MeFragment.class};
        List<View> tabViews = new ArrayList<>();
        // The tab views are built by the tab segment itself, so they are found by walking its view
        // tree rather than by id.
        collectTabViews(tabs, tabViews);
        assertEquals(4, tabViews.size());
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            tap(tabViews.get(i));
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], shownPage(a, pager).getClass());
        }
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(RecommendFragment.class, shownPage(a, pager).getClass());
    }

    private static void collectTabViews(View v, List<View> out) {
        // The walk is depth-first in child order, and the test takes the order of the collected
        // views as the tab index.
        if (v instanceof QMUITabView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTabViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A finger tap: the tab views take taps through their gesture detector, not performClick. */
    private static void tap(View v) {
        // Both events carry downTime t and the up comes 50 ms later. The 500 ms idle lets
        // callbacks delayed during the gesture, and the page change they trigger, run before the
        // pager is read.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * A fragment counts as shown only if it is resumed, its view is a direct child of the pager,
     * its left edge equals the pager's scroll offset and its user-visible hint is set. For
     * example, at width 480 on page 2 the scroll is 960, so only the view at left 960 matches. The
     * assertNull makes a second match fail.
     */
    private static Fragment shownPage(MainActivity a, ViewPager pager) {
        Fragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().getParent() == pager
                    && f.getView().getLeft() == pager.getScrollX() && f.getUserVisibleHint()) {
                assertNull(shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The drag makes ten moves of 8% of the width each, 10 ms apart, then lifts at 120 ms. At
        // width 1000 the finger goes from 900 to 100.
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= pager.getWidth() * 0.08f;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmingTheDialogAsksStorageThenRunsTheDialogAdOnce() {
        Probe a = start(Probe.class);
        AlertDialog dialog = adDialog();
        assertNotNull(dialog);
        assertNull(shadowOf(a).getLastRequestedPermission());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, a.dialogClosed);
        answer(a, G, G);
        assertEquals(1, a.dialogClosed);
        assertEquals(0, a.adClosed);
    }

    @Test
    public void cancellingWithAdsOnStillAsksAndADenialAlsoRunsTheDialogAd() {
        Probe a = start(Probe.class);
        click(adDialog(), AlertDialog.BUTTON_NEGATIVE);
        answer(a, D, D);
        assertEquals(1, a.dialogClosed);
    }

    @Test
    public void cancellingWithAdsOffAsksNothing() {
        // The flag is set before start so the activity sees ads off from creation.
        AdState.adDisabled = true;
        Probe a = start(Probe.class);
        click(adDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(0, a.dialogClosed);
    }

    @Test
    public void withStorageHeldNoDialogShowsAndTheDialogAdRunsAtOnce() {
        // The grant is made before start, so the activity already holds storage when it is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Probe a = start(Probe.class);
        assertNull(adDialog());
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(1, a.dialogClosed);
    }

    @Test
    public void adEventsReachOnlyTheActivityThatAskedAndPreparedFor() {
        Probe main = start(Probe.class);
        // the detail screen prepares its own dialog ad on start: main has not prepared one
        Intent intent = new Intent(main, ThemeDetailActivity.class).putExtra("pptid", "1001");
        ThemeDetailActivity detail = TestSupport.start(ThemeDetailActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.dialogClosed);

        // the detail screen asks for an ad; when it closes, only the detail screen goes on (to the permission)
        detail.findViewById(R.id.viewDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(detail).getLastRequestedPermission());
        // The permission request lands on the detail screen while main.adClosed stays 0, which
        // shows the ad close reached only the activity that asked for the ad.
        assertEquals(0, main.adClosed);
    }
}
