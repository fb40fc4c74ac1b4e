/*
 * Checks the start sequence: App initialisation, the agreement dialog on StartActivity, the hop
 * through LauncherActivity to wordphone's MainActivity, and the fragment each tab shows.
 * Robolectric only records startActivity, so every step takes the queued intent from
 * TestSupport.nextStarted and launches it explicitly. Dialogs are found through ShadowDialog,
 * which is reset before a second start so that the earlier dialog is not taken for a new one.
 * Within a test, the agreement is remembered between starts and a refusal is not, and the second
 * half of two tests relies on this.
 */
package com.lorsalin.pptphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsalin.pptphone.activty.StartActivity;
import com.lorsalin.wordphone.MainActivity;
import com.lorsalin.wordphone.activty.LauncherActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.fragment.MeFragment;
import com.lorsalin.wordphone.fragment.MubanFragment;
import com.lorsalin.wordphone.fragment.RecommendFragment;
import com.lorsalin.wordphone.fragment.VideoCourseFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app starts, asks for agreement once, and reaches wordphone's main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest extends AppTestCase {

    @Test
    public void appStartRunsItsInitializers() {
        // App.getAppContext returning the Robolectric application shows that App's startup code
        // ran for this test.
        assertSame(RuntimeEnvironment.getApplication(), App.getAppContext());
        // LitePal.initialize ran: the model tables are there
        assertTrue(LitePal.findAll(MubanEntityVo.class).isEmpty());
    }

    /**
     * Builds StartActivity through Robolectric directly, so it is not in TestSupport's close list,
     * and returns the showing AlertDialog or null; the isShowing check keeps a dismissed dialog
     * from being returned.
     */
    private AlertDialog startAndGetDialog() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void agreeingOpensLauncherThenMainAndIsKept() {
        AlertDialog dialog = startAndGetDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the LauncherActivity intent is queued.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launcher = TestSupport.nextStarted();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());

        TestSupport.launch(launcher);
        // LauncherActivity queues nothing during setup; its MainActivity intent appears only after
        // the looper clock moves one second.
        assertNull(TestSupport.nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = TestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = TestSupport.launch(main);
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        // The tab count and each title are checked by index, so the test fails if tabs are
        // reordered.
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"推荐", "模板", "教学", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
        }

        // a later start shows no dialog and goes straight on
        ShadowDialog.reset();
        // With the agreement stored, a new StartActivity shows no dialog and queues
        // LauncherActivity at once.
        assertNull(startAndGetDialog());
        assertEquals(LauncherActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingFinishesAndAsksAgainNextTime() {
        AlertDialog dialog = startAndGetDialog();
        // The negative button starts nothing, and the idle below makes sure nothing was posted
        // that would start something later.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestSupport.nextStarted());

        ShadowDialog.reset();
        // The refusal was not stored, so the next start shows the dialog again.
        assertNotNull(startAndGetDialog());
    }

    @Test
    public void eachTabShowsItsOwnPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        Class<?>[] pages = {RecommendFragment.class, MubanFragment.class, VideoCourseFragment.class, MeFragment.class};
        // Going from the last tab to the first makes every selection a real change, because the
        // pager starts on page 0.
        for (int i = 3; i >= 0; i--) {
            tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            // Several fragments can be resumed with their views inside the pager, so the
            // user-visible hint decides which one is shown; if several match, the last one wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f.getView() != null && f.getView().getParent() == pager
                        && pager.getChildAt(0) != null && f.getUserVisibleHint()) {
                    shown = f;
                }
            }
            assertNotNull(shown);
            assertEquals(pages[i], shown.getClass());
        }
    }
}
