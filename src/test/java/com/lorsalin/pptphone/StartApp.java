/*
 * Walks the app as a user would and records every screen it reaches. It first calls
 * TestSupport.server, which also sets the app.api.base property, then builds StartActivity and
 * accepts the first-start dialog if one is showing. It keeps popping intents from
 * TestSupport.nextStarted and launching each one until none remain, then selects every tab of the
 * last screen. show prints each screen's class name and visible texts and renders its decor view
 * into a numbered PNG, and the shot counter orders the files by visit. settle waits in real time
 * because request answers arrive from other threads.
 */
package com.lorsalin.pptphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.lorsalin.pptphone.activty.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): starts the stand-in server, launches StartActivity under
 * Robolectric, agrees to the first-start dialog, follows every screen the app opens and, on the
 * main screen, taps each tab. Each screen is printed (activity, visible texts) and drawn to
 * target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Counts the PNGs written so far; it is pre-incremented per shot, so file names start at 01
     * and sort in visit order.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // server() sets app.api.base before any activity exists, so every request the app makes
        // goes to that server.
        System.out.println("stand-in server: " + TestSupport.server().baseUrl());
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog branch is skipped when no dialog is showing, and the walk then goes straight
        // to the queued intents.
        if (dialog != null && dialog.isShowing()) {
            show("dialog on " + activity.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            System.out.println("-> tapping 同意");
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the positive button posted, so the next activity's intent is queued
            // before the loop reads it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Intent next = TestSupport.nextStarted(); next != null; next = TestSupport.nextStarted()) {
            // An intent with no component cannot be resolved to a class for launch, so it is
            // printed by action and skipped.
            if (next.getComponent() == null) {
                System.out.println("-> system request: " + next.getAction());
                continue;
            }
            activity = TestSupport.launch(next);
            settle();
            show(activity);
            // Moving the looper clock one second lets delayed posts fire; in StartChainTest, that
            // is how LauncherActivity queues MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Looks for tabs on the last screen reached; if that screen has none, tabs is null and the
        // loop ends at once.
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            System.out.println("-> tapping tab " + i);
            tabs.selectTab(i);
            settle();
            show(activity);
        }
    }

    /**
     * Idles the main looper every 50 ms for 1.5 s of wall time, so answers that network threads
     * post meanwhile are run; an interrupt ends the wait early.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void show(Activity activity) throws Exception {
        show(activity.getClass().getName(), activity.getWindow().getDecorView());
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== screen: " + name);
        System.out.println("   texts: " + TestSupport.texts(root));
        // A window that was never laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so such a screen is printed but not drawn.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The new bitmap starts transparent, so it is filled white first and areas the window does
        // not paint still come out white.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // A class name keeps only the part after its last dot, for example
        // "com.lorsalin.pptphone.activty.StartActivity" becomes "StartActivity"; "dialog on
        // StartActivity" has no dot and becomes "dialog_on_StartActivity". As the third shot, that
        // gives "03-dialog_on_StartActivity.png".
        String simple = name.substring(name.lastIndexOf('.') + 1).replace(' ', '_');
        File file = new File(dir, String.format("%02d-%s.png", ++shot, simple));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + file.getPath());
    }
}
