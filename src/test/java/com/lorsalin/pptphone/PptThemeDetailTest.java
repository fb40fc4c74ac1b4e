/*
 * Drives ThemeDetailActivity against the test HTTP server held in the server field. open() starts
 * the screen with a "pptid" extra and, for ids not starting with 9, waits until the expected title
 * is shown. Tests then click the collect and download views and check tips, the server's request
 * log, the stored rows from rows(), and files under the public Downloads directory. Storage is
 * granted on the application before opening wherever the download path must skip the permission
 * request.
 */
package com.lorsalin.pptphone;

import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.rows;
import static com.lorsalin.pptphone.TestSupport.start;
import static com.lorsalin.pptphone.TestSupport.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorsalin.pptphone.activty.CollectionActivity;
import com.lorsalin.pptphone.activty.ThemeDetailActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** ThemeDetailActivity of pptphone: detail, collect, download (ad + permission), back. */
@RunWith(RobolectricTestRunner.class)
public class PptThemeDetailTest extends AppTestCase {
    /**
     * The title the detail screen shows for goods 1004; open() and several asserts compare against
     * it.
     */
    private static final String TITLE = "扁平化商业计划书PPT模板";
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /** Opened as CategoryListActivity / CollectionActivity open it: "pptid" extra. */
    private ThemeDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        intent.putExtra("pptid", id);
        ThemeDetailActivity a = start(ThemeDetailActivity.class, intent);
        // The one id used here that starts with 9 is expected to fail loading, so waiting for the
        // title would never end.
        if (!id.startsWith("9")) {
            TestSupport.idleUntil(() -> TITLE.equals(((TextView) a.findViewById(R.id.tvTitle)).getText().toString()));
        }
        return a;
    }

    private static int icon(Activity a) {
        // The collect icon is identified by the resource id its background drawable was created
        // from.
        return shadowOf(((ImageView) a.findViewById(R.id.ivCollection)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTitleCoverAndVideo() {
        ThemeDetailActivity a = open("1004");
        assertEquals(TITLE, ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        NiceVideoPlayer player = a.findViewById(R.id.video_player);
        assertEquals(server.baseUrl() + "/media/goods-1004.mp4", player.getUrl());
        assertTrue(player.isPlaying());
        assertTrue(TestSupport.texts(player).contains(TITLE));
        SubsamplingScaleImageView cover = a.findViewById(R.id.imageView);
        // The cover loads asynchronously, so the test waits for it before checking that the cover
        // request reached the server.
        TestSupport.idleUntil(cover::hasImage);
        assertTrue(server.requestLog().contains("GET /covers/goods/1004.png"));
    }

    @Test
    public void failedDetailRequestShowsTip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ThemeDetailActivity a = open("999999");
        TestSupport.idleUntil(() -> tip().contains("请求失败"));
        // The log size is recorded so the later equality proves the collect and download clicks
        // sent no request.
        int sent = server.requestLog().size();
        // with no details, collect and download do nothing
        click(a, R.id.viewCollection);
        click(a, R.id.viewDownload);
        assertFalse(TestSupport.dialogTexts().contains("正在下载"));
        assertEquals(sent, server.requestLog().size());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void collectStoresRowAndUncollectRemovesIt() {
        ThemeDetailActivity a = open("1004");
        assertEquals(R.mipmap.un_collection, icon(a));
        click(a, R.id.viewCollection);
        assertEquals(R.mipmap.collection_icon, icon(a));
        assertEquals(1, rows().size());
        assertEquals(1, rows().get(0).getCollectionFlag());
        assertEquals(1004, rows().get(0).getEntityId());

        // reopened, the screen shows the stored state; the collection screen lists it
        assertEquals(R.mipmap.collection_icon, icon(open("1004")));
        CollectionActivity list = start(CollectionActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(rv).contains(TITLE));

        click(a, R.id.viewCollection);
        assertEquals(R.mipmap.un_collection, icon(a));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void downloadWithPermissionStoresFileAndRow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ThemeDetailActivity a = open("1004");
        click(a, R.id.viewDownload);
        TestSupport.idleUntil(() -> tip().contains("下载成功"));
        assertTrue(server.requestLog().contains("GET /v1/down/addr?goodsId=1004"));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "lucky/download/goods-1004.pptx");
        assertTrue(file.isFile());
        MubanEntityVo row = rows().get(0);
        assertEquals(1, row.getDownloadFlag());
        assertEquals(TITLE, row.getTitle());
        assertEquals(1004, row.getEntityId());
        assertEquals(file.getPath(), row.getLocalFilePath());
        // The stored size must equal the file's real length on disk.
        assertEquals(file.length(), row.getFileSize());
    }

    @Test
    public void downloadWithPermissionDeniedShowsToastAndDownloadsNothing() {
        // Nothing is granted here, so the download click must raise a permission request, which is
        // then denied for both entries.
        ThemeDetailActivity a = open("1004");
        int sent = server.requestLog().size();
        click(a, R.id.viewDownload);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("访问相册失败", ShadowToast.getTextOfLatestToast());
        // Only requests sent after `sent` are checked, so the detail and cover requests made while
        // opening don't count.
        assertFalse(server.requestLog().subList(sent, server.requestLog().size()).toString().contains("/down/"));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void failedAddressRequestShowsDownloadFailed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ThemeDetailActivity a = open("1004");
        // The property is set after the details have loaded, so only the download address request
        // goes to the new base, which is expected to fail.
        System.setProperty("app.api.base", "http://127.0.0.1:1");
        click(a, R.id.viewDownload);
        TestSupport.idleUntil(() -> tip().contains("下载失败"));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void fileThatCannotBeWrittenShowsDownloadFailed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File taken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "lucky/download/goods-1004.pptx");
        // A directory occupying the target file path makes writing the downloaded file fail.
        assertTrue(taken.mkdirs());
        ThemeDetailActivity a = open("1004");
        click(a, R.id.viewDownload);
        TestSupport.idleUntil(() -> tip().contains("下载失败"));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void backLeavesFullScreenFirst() {
        ThemeDetailActivity a = open("1004");
        NiceVideoPlayer player = a.findViewById(R.id.video_player);
        // the controller's full-screen button, as the user taps it
        TxVideoPlayerController controller = null;
        // The controller is found among the player's children by type; if there were several, the
        // last one would be used.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof TxVideoPlayerController) {
                controller = (TxVideoPlayerController) player.getChildAt(i);
            }
        }
        ArrayList<View> found = new ArrayList<>();
        controller.findViewsWithText(found, "full screen", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertTrue(player.isFullScreen());
        // The first back press only leaves full screen and keeps the activity open; the second one
        // finishes it.
        a.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
