/*
 * Opens the theme detail screen with an id and checks it against the test server: the loaded
 * title, cover and video; the collect toggle, kept as a stored row; and the download, which saves
 * both a file and a row. The open helper waits for the title only when the detail request is
 * expected to succeed. The icon helper reads which drawable resource backs the collect button.
 * Failing paths come from an unknown id, or from pointing the API base at an unreachable address
 * after the detail has loaded.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.rows;
import static com.lorsalin.pptphone.TestSupport.start;
import static com.lorsalin.pptphone.TestSupport.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.CollectionActivity;
import com.lorsalin.wordphone.activty.ThemeDetailActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** ThemeDetailActivity of wordphone: detail, collect, download (no ad, no permission step). */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest extends AppTestCase {
    /**
     * Title the server gives for id 1003. When it appears in the title view, the detail has
     * loaded.
     */
    private static final String TITLE = "科技感简历招聘PPT模板";
    /** Opened as PptThemeListActivity / CategoryListActivity / CollectionActivity open it: "pptid". */
    private ThemeDetailActivity open(String id, boolean loads) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        intent.putExtra("pptid", id);
        ThemeDetailActivity a = start(ThemeDetailActivity.class, intent);
        // Skipped for a failing id, because the title would then never match and the wait would
        // not end.
        if (loads) {
            TestSupport.idleUntil(() -> TITLE.equals(((TextView) a.findViewById(R.id.tvTitle)).getText().toString()));
        }
        return a;
    }

    private static int icon(Activity a) {
        // Robolectric's shadow records the resource a drawable was made from, which lets the two
        // collect icons be told apart.
        return shadowOf(((ImageView) a.findViewById(R.id.ivCollection)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTitleCoverAndVideo() {
        ThemeDetailActivity a = open("1003", true);
        StandardGSYVideoPlayer player = a.findViewById(R.id.video_player);
        assertEquals(server.baseUrl() + "/media/goods-1003.mp4", player.getUrl());
        assertEquals(TITLE, player.getTitleTextView().getText().toString());
        assertTrue(player.isPlaying());
        SubsamplingScaleImageView cover = a.findViewById(R.id.imageView);
        TestSupport.idleUntil(cover::hasImage);
        // The cover image comes from its own request to the server, so the request log proves it
        // was fetched.
        assertTrue(server.requestLog().contains("GET /covers/goods/1003.png"));
    }

    @Test
    public void failedDetailRequestShowsTip() {
        ThemeDetailActivity a = open("999999", false);
        TestSupport.idleUntil(() -> tip().contains("请求失败"));
        // Counts the requests made so far; the two clicks below must add none and store no row.
        int sent = server.requestLog().size();
        // with no details, collect and download do nothing
        click(a, R.id.viewCollection);
        click(a, R.id.viewDownload);
        assertEquals(sent, server.requestLog().size());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void collectStoresRowAndUncollectRemovesIt() {
        ThemeDetailActivity a = open("1003", true);
        assertEquals(R.mipmap.un_collection, icon(a));
        click(a, R.id.viewCollection);
        assertEquals(R.mipmap.collection_icon, icon(a));
        assertEquals(1, rows().size());
        assertEquals(1, rows().get(0).getCollectionFlag());
        assertEquals(1003, rows().get(0).getEntityId());

        // A fresh detail screen for the same id also shows the collected icon, so that state is
        // read from storage. The collection list shows the title too.
        assertEquals(R.mipmap.collection_icon, icon(open("1003", true)));
        RecyclerView list = start(CollectionActivity.class, new Intent()).findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(list).contains(TITLE));

        // Clicking again on the first screen uncollects and removes the stored row.
        click(a, R.id.viewCollection);
        assertEquals(R.mipmap.un_collection, icon(a));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void downloadStoresFileAndRow() {
        ThemeDetailActivity a = open("1003", true);
        click(a, R.id.viewDownload);
        TestSupport.idleUntil(() -> tip().contains("下载成功"));
        // Download first asks the server for the file address, then saves the file under
        // Downloads/lucky/download.
        assertTrue(server.requestLog().contains("GET /v1/down/addr?goodsId=1003"));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "lucky/download/goods-1003.pptx");
        assertTrue(file.isFile());
        MubanEntityVo row = rows().get(0);
        assertEquals(1, row.getDownloadFlag());
        assertEquals(TITLE, row.getTitle());
        assertEquals(1003, row.getEntityId());
        assertEquals(file.getPath(), row.getLocalFilePath());
        // The row's recorded size must match the saved file's length.
        assertEquals(file.length(), row.getFileSize());
    }

    @Test
    public void failedAddressRequestShowsDownloadFailed() {
        ThemeDetailActivity a = open("1003", true);
        // Changed after the detail has loaded, so only the address request goes to the unreachable
        // port and fails. No row is stored.
        System.setProperty("app.api.base", "http://127.0.0.1:1");
        click(a, R.id.viewDownload);
        TestSupport.idleUntil(() -> tip().contains("下载失败"));
        assertTrue(rows().isEmpty());
    }
}
