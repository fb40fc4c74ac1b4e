/*
 * Static helpers shared by the Robolectric tests. server starts one StandInServer per class
 * loader, points the app at it through the app.api.base property and clears stale messages from
 * the main looper. build records every controller in BUILT, so closeAll can wait for in-flight
 * OkHttp calls and then close them all. Robolectric only records startActivity, so nextStarted
 * pops the recorded intents and launch or start builds them. click and the idle helpers run the
 * main looper so posted work is done before assertions, and texts walks a view tree to read what
 * is on screen.
 */
package com.lorsalin.pptphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.pptphone.util.ToolsInitializer;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Shared test plumbing: the stand-in server on loopback, building activities (closed after each
 * test by {@link AppTestCase}), waiting on the main looper, tapping, reading screens.
 */
public final class TestSupport {
    /**
     * Created lazily by server(); it is static, so one server answers for every test in this class
     * loader.
     */
    private static StandInServer server;
    /**
     * Controllers created through build, in build order; closeAll closes them and then empties the
     * list.
     */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    private TestSupport() {
    }

    /** Starts the stand-in server once per class loader and points the app at it. */
    public static synchronized StandInServer server() {
        // The synchronized null check starts the server at most once; if the start fails it
        // becomes an IllegalStateException, server stays null, and the next call tries again.
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // The property is set on every call, not only the first, so an address a previous test put
        // there (BrowseTest points it at a stopped server) does not carry over.
        System.setProperty("app.api.base", server.baseUrl());
        // An answer to a request an earlier test left in flight would land in this test's main
        // looper (for a screen that is gone): let such answers arrive, then drop them.
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // reset empties the main looper's whole queue, dropping the answers that arrived during
        // the sleep together with anything else already posted, so this must run before the test
        // builds its activities.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // The ten-second deadline is wall time, and the condition is checked after every idle
        // pass, so a condition that is already true returns after a single pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The short sleep lets other threads post their answers to the looper between idle
            // passes.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Skips views that are not VISIBLE and, once laid out (width above 0), views with no
        // on-screen area; views not yet measured are kept, so texts also works before layout. A
        // skipped view's children are skipped with it.
        if (v.getVisibility() != View.VISIBLE || (v.getWidth() > 0 && !v.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        // Only non-empty TextViews are recorded, and children come after their parent in child
        // order, which gives the depth-first layout order texts promises.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk the queue in start order
        // and give null once it is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent needs an explicit component, otherwise this throws NullPointerException;
            // activities built here are not in BUILT, so closeAll does not close them.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds and sets up the activity; {@link #closeAll()} closes it after the test. */
    public static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        // The controller is added before setup, so one whose setup throws is still in the list
        // that closeAll works through.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        BUILT.add(c);
        return c.setup();
    }

    /** Builds the activity cls (or, when cls is null, the one the intent names) as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        try {
            // A given cls wins and the intent may then be null, as in start(MainActivity.class,
            // null); with cls null, the intent must name a component.
            Class<T> c = cls != null ? cls : (Class<T>) Class.forName(intent.getComponent().getClassName());
            return build(c, intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Checks that the intent names cls, then builds it. */
    public static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // The reversed argument order is what tells this checking overload apart from start(Class,
        // Intent).
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Closes every activity built here, so none stays registered (e.g. on EventBus) for later tests. */
    public static void closeAll() {
        // Let the requests still running answer while their screens are there.
        idleUntil(() -> ToolsInitializer.getClient().dispatcher().runningCallsCount() == 0);
        // Closing happens only after the wait above, so answers to running calls reach screens
        // that still exist; clearing the list means the next test starts with none.
        for (ActivityController<?> c : BUILT) {
            c.close();
        }
        BUILT.clear();
    }

    public static void idle(long ms) {
        // idleFor moves the looper clock and runs what becomes due without any real-time wait, so
        // answers still coming from network threads are not awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void click(View v) {
        // Idling after the click means everything the handler posted, such as a dialog or a
        // startActivity, is done when click returns.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // ends in a NullPointerException here; tapFirst idles first for that reason.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    public static void tapFirst(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, 0);
    }

    /** Checks the next started activity: its class, its id extra under key and (if not null) its title. */
    public static void assertStarted(Class<?> cls, String key, String id, String title) {
        // Pops one intent, so consecutive calls check consecutive starts; if nothing was started,
        // next is null and the check throws NullPointerException.
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra(key));
        if (title != null) {
            assertEquals(title, next.getStringExtra("title"));
        }
    }

    /** Texts of the dialogs showing now. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs can include dialogs that were already dismissed, so only the ones
            // still showing contribute texts.
            if (d.isShowing()) {
                out.addAll(texts(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** Texts of the latest dialog (the tip a screen showed last). */
    public static List<String> tip() {
        // Uses the most recently created dialog even if it has been dismissed, which lets a tip be
        // read after it closes.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The stored template rows (collections, downloads). */
    public static List<MubanEntityVo> rows() {
        return LitePal.findAll(MubanEntityVo.class);
    }

    /**
     * The public Downloads folder, made shareable: under Robolectric the external storage root the
     * FileProvider maps is not its parent, and FileProvider caches its roots across tests.
     */
    public static File shareableDownloads() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The external storage root becomes the parent of Downloads, so the path FileProvider maps
        // contains the files placed there.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // sCache is private static state inside FileProvider, reached by reflection; clearing it
        // makes FileProvider rebuild its roots from the new storage directory the next time it is
        // used.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return downloads;
    }
}
