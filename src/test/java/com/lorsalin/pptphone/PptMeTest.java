/*
 * Checks the Me tab of MainActivity and the screens it opens: sign-in, collection, downloads,
 * feedback and about. The static helpers are public so other test classes can reuse them.
 * selectMeTab and meTab open the tab, and started() clicks a view and turns the next started
 * intent into a comparable string. row() and downloaded() save MubanEntityVo rows through LitePal
 * before a screen is built, so the screen reads them on creation. Tests then check intents, list
 * counts, dialog items, toasts, files and the stored rows. AdCount counts AdEvents from the
 * default EventBus only while it is registered.
 */
package com.lorsalin.pptphone;

import static com.lorsalin.pptphone.TestSupport.build;
import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.tapFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.pptphone.activty.AboutActivity;
import com.lorsalin.pptphone.activty.CollectionActivity;
import com.lorsalin.pptphone.activty.DownloadActivity;
import com.lorsalin.pptphone.activty.FeedbackActivity;
import com.lorsalin.pptphone.activty.ThemeDetailActivity;
import com.lorsalin.pptphone.fragment.MeFragment;
import com.lorsalin.pptphone.loginAndVip.ui.LoginMiddleActivity;
import com.lorsalin.wordphone.activty.PrivacyActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The Me tab of pptphone and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PptMeTest extends AppTestCase {

    /** Selects the Me tab and waits for the course tab beside it to get its videos (the answer must not outlive the test). */
    public static void selectMeTab(Activity main) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        // The adapter is looked up from the activity root rather than from the Me fragment, and
        // idleUntil returns as soon as it is non-null.
        TestSupport.idleUntil(() -> ((android.widget.AdapterView<?>) main.findViewById(R.id.list1)).getAdapter() != null);
    }

    public static MeFragment meTab(MainActivity main) {
        selectMeTab(main);
        // Picks the first MeFragment the manager holds after the tab is selected. The
        // AssertionError makes a missing fragment fail with a plain message instead of a null
        // dereference later.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no MeFragment");
    }

    /**
     * The result is the started class name, followed by " toVip=…" and " type=…" only when those
     * extras exist. For example, the vip row gives "<class> toVip=true" and the about row gives
     * the bare class name. nextStarted consumes the intent, so each call reads only what its own
     * click started.
     */
    public static String started(View root, int id) {
        click(root.findViewById(id));
        Intent i = TestSupport.nextStarted();
        return i.getComponent().getClassName() + (i.hasExtra("toVip") ? " toVip=" + i.getBooleanExtra("toVip", false) : "")
                + (i.hasExtra("type") ? " type=" + i.getIntExtra("type", -1) : "");
    }

    /**
     * Every row gets entity id 42, which the collection test then expects as the string "42" in
     * the pptid extra. save() writes the row before any screen queries it.
     */
    public static MubanEntityVo row(String title, int collection, int download, String path, long size) {
        MubanEntityVo vo = new MubanEntityVo();
        vo.setTitle(title);
        vo.setEntityId(42);
        vo.setCollectionFlag(collection);
        vo.setDownloadFlag(download);
        vo.setLocalFilePath(path);
        vo.setFileSize(size);
        vo.save();
        return vo;
    }

    /** A downloaded file where the FileProvider may hand it out, stored as a row with downloadFlag 1. */
    public static File downloaded() throws Exception {
        // The file is placed under the directory TestSupport returns for sharing. The 1536 bytes
        // equal 1536 / 1024 = 1.5 KB, which the download list shows as "1.50KB".
        File downloads = TestSupport.shareableDownloads();
        File file = new File(downloads, "lucky/t.pptx");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1536]);
        row("年终总结", 0, 1, file.getPath(), 1536);
        return file;
    }

    public static class AdCount {
        /**
         * Counts every AdEvent posted while this object is registered on the default EventBus.
         */
        int closed;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.lorsalin.pptphone.ad.AdEvent event) {
            closed++;
        }
    }

    @Test
    public void meTabSignedOutOffersSignInAndOpensEachRow() {
        // No user is stored, so the tab shows the sign-in text. The login, user-centre and vip
        // rows all open LoginMiddleActivity and differ only in toVip.
        MainActivity main = build(MainActivity.class, null).get();
        View root = meTab(main).getView();
        assertEquals("登录注册", ((TextView) root.findViewById(R.id.username)).getText().toString());
        String login = LoginMiddleActivity.class.getName();
        assertEquals(login + " toVip=false", started(root, R.id.login));
        assertEquals(login + " toVip=false", started(root, R.id.userCenter));
        assertEquals(login + " toVip=true", started(root, R.id.vipCenter));
        assertEquals(AboutActivity.class.getName(), started(root, R.id.layoutAbout));
        assertEquals(CollectionActivity.class.getName(), started(root, R.id.layoutCollection));
        assertEquals(DownloadActivity.class.getName(), started(root, R.id.layoutDownload));
        assertEquals(FeedbackActivity.class.getName(), started(root, R.id.layoutFeedback));
        assertEquals(PrivacyActivity.class.getName() + " type=0", started(root, R.id.layoutPrivacy));
        assertEquals(PrivacyActivity.class.getName() + " type=1", started(root, R.id.layoutAgreement));
    }

    @Test
    public void collectionShowsCollectedRowsAndOpensTheirDetail() {
        // Of the two rows, only the first has collectionFlag 1, so the list must hold exactly one
        // item. The other row has only downloadFlag 1.
        row("收藏的", 1, 0, "", 0);
        row("只下载的", 0, 1, "", 0);
        CollectionActivity activity = build(CollectionActivity.class, null).get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        tapFirst(list);
        Intent detail = TestSupport.nextStarted();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("pptid"));
    }

    @Test
    public void collectionWithNoneStoredIsEmpty() {
        CollectionActivity activity = build(CollectionActivity.class, null).get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void downloadSharesOnceTheAdClosesAndDeletes() throws Exception {
        // Storage is granted before the activity is built, so tapping a row goes straight to the
        // share/delete dialog without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = downloaded();
        DownloadActivity activity = build(DownloadActivity.class, null).get();
        RecyclerView list = activity.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[年终总结, 1.50KB]", TestSupport.texts(list.getChildAt(0)).toString());

        tapFirst(list);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("[分享, 删除]", java.util.Arrays.toString(shadowOf(dialog).getItems()));
        AdCount ads = new AdCount();
        // Registering just around the item click means a count of 1 proves the ad closed during
        // that click, before the share chooser started.
        org.greenrobot.eventbus.EventBus.getDefault().register(ads);
        shadowOf(dialog).clickOnItem(0);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(ads);
        assertEquals(1, ads.closed);
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is a content URI from the app's
        // FileProvider authority, not a plain file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lorsalin.pptphone.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("lucky/t.pptx"));
        // A null here shows the share click started nothing besides the chooser.
        assertNull(TestSupport.nextStarted());

        tapFirst(list);
        // Item 1 deletes the row; the checks below require the file, the database row and the
        // adapter entry to all be gone.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(LitePal.findAll(MubanEntityVo.class).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void downloadWithStorageDeniedShowsItsToast() throws Exception {
        downloaded();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadActivity activity = build(DownloadActivity.class, null).get();
        // Dialogs shown while building are cleared, so the null check at the end refers only to
        // dialogs the tap might open.
        ShadowDialog.reset();
        tapFirst(activity.findViewById(R.id.list));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf((Activity) activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("访问相册失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackSubmitShowsItsTipAndClears() {
        FeedbackActivity activity = build(FeedbackActivity.class, null).get();
        EditText content = activity.findViewById(R.id.etContent);
        // The feedback layout has no phone field, so that id resolves to nothing.
        assertNull(activity.findViewById(R.id.etTel));
        content.setText("很好用");
        click(activity.findViewById(R.id.btnSubmit));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        assertEquals("", content.getText().toString());
    }

    @Test
    public void aboutShowsVersionServiceQqAndHours() {
        AboutActivity activity = build(AboutActivity.class, null).get();
        assertEquals("关于我们", ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        // The version text is compared as a literal and the support text is built from the kefu_qq
        // string resource, so changing either breaks this test.
        assertEquals("V1.1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("客服QQ：" + activity.getString(R.string.kefu_qq),
                ((TextView) activity.findViewById(R.id.tvKefu)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvDesc)).getText().toString().startsWith("客服工作时间"));
    }
}
