/*
 * Covers the template list of one category and the detail screen it opens. openList starts the
 * list with the category title as an extra. openDetail waits for the grid, taps the first template
 * and starts the detail with the intent that tap produced. The tests then check requests in the
 * server log, rows from rows(), the collect icon's resource and the file under the public
 * downloads directory. Two tests set app.api.base to local port 1 to reach the failure tips.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.rows;
import static com.lorsalin.pptphone.TestSupport.start;
import static com.lorsalin.pptphone.TestSupport.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.MubanDetailActivity;
import com.lorsalin.wordphone.activty.MubanListActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** MubanListActivity (a category's templates) and MubanDetailActivity (collect, download). */
@RunWith(RobolectricTestRunner.class)
public class MubanTest extends AppTestCase {
    private static final String CATEGORY = "述职报告";
    private MubanListActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MubanListActivity.class);
        intent.putExtra("title", CATEGORY);
        return start(MubanListActivity.class, intent);
    }

    /** The detail screen as the list opens it: the tapped template as the "entity" JSON extra. */
    private MubanDetailActivity openDetail() {
        RecyclerView list = openList().findViewById(R.id.list);
        // Templates arrive asynchronously, so the first child only exists once the response has
        // been bound.
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(MubanDetailActivity.class.getName(), next.getComponent().getClassName());
        return start(MubanDetailActivity.class, next);
    }

    /**
     * Reads the resource id the collect button's background was created from, which tells the
     * collected icon from the uncollected one.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.btnCollection)).getBackground()).getCreatedFromResId();
    }

    private static File downloaded() {
        // The file name carries goods id 1097, the template openDetail taps.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "lucky/download/goods-1097.docx");
    }

    @Test
    public void listShowsCategoryTemplatesOpensDetailAndCloses() {
        MubanListActivity a = openList();
        assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains(CATEGORY));
        RecyclerView list = a.findViewById(R.id.list);
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        // The category title must reach the server URL-encoded as UTF-8 in the categoryItemId
        // parameter.
        String sentTitle = "categoryItemId=" + URLEncoder.encode(CATEGORY, StandardCharsets.UTF_8);
        assertTrue(server.requestLog().stream().anyMatch(r -> r.contains("/v1/goods/lists") && r.contains(sentTitle)));
        List<String> shown = TestSupport.texts(list);
        assertTrue(shown.contains("蓝色述职报告"));
        assertTrue(shown.contains("简约述职报告"));

        // The second child holds template 1096, and its full record travels to the detail screen
        // as a JSON string.
        list.getChildAt(1).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(MubanDetailActivity.class.getName(), next.getComponent().getClassName());
        MubanEntityVo entity = new Gson().fromJson(next.getStringExtra("entity"), MubanEntityVo.class);
        assertEquals(1096, entity.getEntityId());
        assertEquals("蓝色述职报告Word模板", entity.getTitle());

        click(a, R.id.btnBack);
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedListRequestShowsTipAndLeavesGridEmpty() {
        System.setProperty("app.api.base", "http://127.0.0.1:1");
        MubanListActivity a = openList();
        // The failure tip must appear, the loading dialog must be gone and the grid must stay
        // empty.
        TestSupport.idleUntil(() -> TestSupport.tip().contains("请求失败"));
        assertFalse(TestSupport.dialogTexts().contains("加载中"));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTemplateAndCollectTogglesStoredRow() {
        MubanDetailActivity a = openDetail();
        assertEquals("简约述职报告Word模板", ((TextView) a.findViewById(R.id.tvDesc)).getText().toString());
        // Waiting for the cover request of 1097 ensures the screen has finished loading before the
        // icon is checked.
        TestSupport.idleUntil(() -> server.requestLog().contains("GET /covers/goods/1097.png"));
        assertEquals(R.mipmap.un_collection, icon(a));

        // Collecting stores one row with the collection flag set. Collecting again deletes that
        // row rather than keeping it with a cleared flag.
        click(a, R.id.btnCollection);
        assertEquals(R.mipmap.collection_icon, icon(a));
        assertEquals(1, rows().size());
        assertEquals(1, rows().get(0).getCollectionFlag());
        assertEquals(1097, rows().get(0).getEntityId());

        click(a, R.id.btnCollection);
        assertEquals(R.mipmap.un_collection, icon(a));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void collectAgainAfterRemovingStoresRow() {
        MubanDetailActivity a = openDetail();
        click(a, R.id.btnCollection);
        click(a, R.id.btnCollection);
        // The third tap must store a row again after the delete, leaving exactly one collected
        // row.
        click(a, R.id.btnCollection);
        assertEquals(R.mipmap.collection_icon, icon(a));
        assertEquals(1, rows().size());
        assertEquals(1, rows().get(0).getCollectionFlag());
    }

    @Test
    public void downloadStoresFileAndRow() {
        MubanDetailActivity a = openDetail();
        click(a, R.id.btnDownload);
        TestSupport.idleUntil(() -> tip().contains("下载成功"));
        File file = downloaded();
        assertTrue(file.isFile());
        MubanEntityVo row = rows().get(0);
        assertEquals(1, row.getDownloadFlag());
        // The row records the file's path and its size in bytes as found on disk.
        assertEquals(file.getPath(), row.getLocalFilePath());
        assertEquals(file.length(), row.getFileSize());
    }

    @Test
    public void downloadAfterCollectingSendsTheTemplatesGoodsId() {
        MubanDetailActivity a = openDetail();
        click(a, R.id.btnCollection);
        // The stored row's own id differs from 1097, so the request checked below proves the goods
        // id comes from the template, not the row.
        assertFalse(rows().get(0).getId() == 1097);
        // Log entries before this point are skipped. The first entry after the click must be the
        // download address request.
        int sent = server.requestLog().size();
        click(a, R.id.btnDownload);
        TestSupport.idleUntil(() -> tip().contains("下载成功"));
        assertEquals("GET /v1/down/addr?goodsId=1097", server.requestLog().get(sent));
        MubanEntityVo row = rows().get(0);
        // Downloading after collecting updates the same row instead of adding a second one.
        assertEquals(1, rows().size());
        assertEquals(1, row.getCollectionFlag());
        assertEquals(1, row.getDownloadFlag());
    }

    @Test
    public void failedDownloadRequestShowsTip() {
        MubanDetailActivity a = openDetail();
        // The property is set after the detail opened, so only the download request goes to port
        // 1.
        System.setProperty("app.api.base", "http://127.0.0.1:1");
        click(a, R.id.btnDownload);
        TestSupport.idleUntil(() -> tip().contains("下载失败"));
        assertFalse(downloaded().exists());
        assertTrue(rows().isEmpty());
    }
}
