/*
 * Taps through the tip demo screens and the permission demo and checks what each one shows. The
 * tip tests open rows of each demo list, read the shown dialog's texts with the zero-width
 * character removed, and click items by their text. The permission tests click the request button,
 * answer the captured request with chosen grants and rationale flags, and feed that answer back
 * through onRequestPermissionsResult, because no system dialog runs here. The toasts, and any
 * start of the app's settings page, then show which outcome the activity chose.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.pptphone.TestSupport.idle;
import static com.lorsalin.pptphone.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.PermissionActivity;
import com.lorsalin.wordphone.activty.TipActivity;
import com.lorsalin.wordphone.activty.Tip_BottomSheetActivity;
import com.lorsalin.wordphone.activty.Tip_DialogActivity;
import com.lorsalin.wordphone.activty.Tip_TipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The tip demos (QMUI dialog, bottom sheet, tip dialog) and the permission demo. */
@RunWith(RobolectricTestRunner.class)
public class TipAndPermissionDemoTest extends AppTestCase {
    /**
     * The three permissions must be requested in this order: audio first, then the two calendar
     * ones.
     */
    private static final String AUDIO = "android.permission.RECORD_AUDIO";
    private static final String[] CALENDAR = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

    private static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Scrolling first makes sure the row has a view holder; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        list.scrollToPosition(position);
        idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives the click's reaction, such as a dialog or an activity start, time to run.
        idle(50);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is still the latest one, so it must also be checked as showing.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The dialog's texts (QMUI's title ends in a zero-width space, left out here). */
    private static List<String> texts(Dialog dialog) {
        List<String> texts = TestSupport.texts(dialog.getWindow().getDecorView());
        texts.replaceAll(t -> t.replace("\u200B", ""));
        return texts;
    }

    /** Clicks the view showing text (or its nearest clickable parent). */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        // Climbs from the matched text view to the first ancestor that takes clicks, which may be
        // the view itself.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(50);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given text exactly, or null if none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Because the instanceof test sits in the loop condition, a plain view ends the loop at
        // once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tipListOpensTheThreeDemos() {
        TipActivity activity = start(TipActivity.class, null);
        // Row i of the tip list must start demos[i]: row 0 the dialog demo, row 1 the bottom
        // sheet, row 2 the tip demo.
        Class<?>[] demos = {Tip_DialogActivity.class, Tip_BottomSheetActivity.class, Tip_TipActivity.class};
        for (int i = 0; i < 3; i++) {
            tapRow(activity, i);
            // Starting the intent the row sent and comparing classes proves which screen the row
            // targets.
            assertEquals(demos[i], start(null, TestSupport.nextStarted()).getClass());
        }
    }

    @Test
    public void dialogDemoShowsMessageAndMenuDialogs() {
        Activity activity = start(Tip_DialogActivity.class, null);
        tapRow(activity, 0);
        Dialog message = shownDialog();
        // The message dialog shows its title, message and two buttons in this order, and
        // confirming closes it.
        assertEquals(Arrays.asList("标题", "确定要发送吗？", "取消", "确定"), texts(message));
        clickText(message.getWindow().getDecorView(), "确定");
        assertFalse(message.isShowing());

        tapRow(activity, 1);
        Dialog menu = shownDialog();
        // Row 1 shows a menu of three choices, and picking one closes it.
        assertEquals(Arrays.asList("选项1", "选项2", "选项3"), texts(menu));
        clickText(menu.getWindow().getDecorView(), "选项2");
        assertFalse(menu.isShowing());
    }

    @Test
    public void bottomSheetDemoShowsListAndGridSheets() {
        Activity activity = start(Tip_BottomSheetActivity.class, null);
        tapRow(activity, 0);
        Dialog list = shownDialog();
        assertEquals(Arrays.asList("选项1", "选项2", "选项3"), texts(list));
        clickText(list.getWindow().getDecorView(), "选项3");
        assertFalse(list.isShowing());

        tapRow(activity, 1);
        Dialog grid = shownDialog();
        // The grid sheet is only checked to contain these two labels, not its full list.
        assertTrue(texts(grid).containsAll(Arrays.asList("分享", "收藏")));
    }

    @Test
    public void tipDemoShowsEachTipForAWhile() {
        Activity activity = start(Tip_TipActivity.class, null);
        // Rows 3 and 4 both show the same text.
        String[] words = {"正在加载", "发送成功", "发送失败", "请勿重复操作", "请勿重复操作"};
        for (int i = 0; i < 5; i++) {
            tapRow(activity, i);
            Dialog tip = shownDialog();
            assertEquals(Arrays.asList(words[i]), texts(tip));
            // Each tip must close by itself within 1.5 s of looper time.
            idle(1500);
            assertFalse(tip.isShowing());
        }
    }

    // ---------------------------------------------------------------- permission demo

    /** Taps the button and answers the system request: audio, then the calendar group; rationale marks a plain denial. */
    private PermissionActivity request(boolean audio, boolean calendar, boolean rationale) {
        PermissionActivity activity = start(PermissionActivity.class, null);
        activity.findViewById(R.id.requestPermission).performClick();
        idle(10);
        // Robolectric records the request instead of showing a system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(AUDIO, CALENDAR[0], CALENDAR[1]), Arrays.asList(request.requestedPermissions));
        int[] results = new int[3];
        for (int i = 0; i < 3; i++) {
            String permission = request.requestedPermissions[i];
            // Index 0 is audio and indexes 1–2 are the calendar pair, so one flag grants or denies
            // both calendar permissions.
            boolean granted = i == 0 ? audio : calendar;
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                // Granted permissions are also granted to the app, so a later permission check by
                // the activity sees them.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
            // After a denial, rationale true reads as a plain refusal, while false reads as "don't
            // ask again", which leads to the permanent path.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        // Delivers the answer the way the system would after its request dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(10);
        return activity;
    }

    /** Whether the activity started the app's settings page (besides the permission request). */
    private static boolean openedSettings(Activity activity) {
        // Drains the queue of started activities, so a second call will not see starts this one
        // already read.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bothGrantedShowsSuccess() {
        request(true, true, true);
        assertEquals("获取录音和日历权限成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneGrantedShowsPartialMessage() {
        // Audio is granted and calendar is denied with rationale, which gives the partial message
        // and no settings page.
        PermissionActivity activity = request(true, false, true);
        assertEquals("获取部分权限成功，但部分权限未正常授予", ShadowToast.getTextOfLatestToast());
        assertFalse(openedSettings(activity));
    }

    @Test
    public void deniedShowsFailure() {
        // Both are denied with rationale, which is a plain failure with no settings page.
        PermissionActivity activity = request(false, false, true);
        assertEquals("获取录音和日历权限失败", ShadowToast.getTextOfLatestToast());
        assertFalse(openedSettings(activity));
    }

    @Test
    public void permanentDenialOpensSettingsAndReturnReportsTheGrant() {
        // Denying everything without rationale is a permanent denial: a toast, then the settings
        // page opened for a result with request code 1024 and this package's URI.
        PermissionActivity activity = request(false, false, false);
        assertEquals("被永久拒绝授权，请手动授予录音和日历权限", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getData().toString());
        assertEquals(1024, settings.requestCode);

        // With only audio granted in settings, returning reports no grant, even though one of the
        // three permissions is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        // The result code is CANCELED both times, so the activity decides from the permissions it
        // then holds, not from the code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("用户没有在权限设置页授予权限", ShadowToast.getTextOfLatestToast());
        // Once the calendar pair is granted too, the same return reports success.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("用户已经在权限设置页授予了录音和日历权限", ShadowToast.getTextOfLatestToast());
    }
}
