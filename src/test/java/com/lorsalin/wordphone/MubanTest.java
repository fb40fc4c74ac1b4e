package com.lorsalin.wordphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.MubanDetailActivity;
import com.lorsalin.wordphone.activty.MubanListActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Issue 8: MubanListActivity (a category's templates) and MubanDetailActivity (collect, download). */
@RunWith(RobolectricTestRunner.class)
public class MubanTest {
    private static final String CATEGORY = "述职报告";
    private final List<ActivityController<?>> built = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        TestSupport.server();
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    private MubanListActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MubanListActivity.class);
        intent.putExtra("title", CATEGORY);
        return build(MubanListActivity.class, intent);
    }

    /** The detail screen as the list opens it: the tapped template as the "entity" JSON extra. */
    private MubanDetailActivity openDetail() {
        RecyclerView list = openList().findViewById(R.id.list);
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(MubanDetailActivity.class.getName(), next.getComponent().getClassName());
        return build(MubanDetailActivity.class, next);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.btnCollection)).getBackground()).getCreatedFromResId();
    }

    private static List<String> tip() {
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static List<MubanEntityVo> rows() {
        return LitePal.findAll(MubanEntityVo.class);
    }

    private static File downloaded() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "lucky/download/goods-1097.docx");
    }

    @Test
    public void listShowsCategoryTemplatesOpensDetailAndCloses() {
        MubanListActivity a = openList();
        assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains(CATEGORY));
        RecyclerView list = a.findViewById(R.id.list);
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        String sentTitle = "categoryItemId=" + URLEncoder.encode(CATEGORY, StandardCharsets.UTF_8);
        assertTrue(server.requestLog().stream().anyMatch(r -> r.contains("/v1/goods/lists") && r.contains(sentTitle)));
        List<String> shown = TestSupport.texts(list);
        assertTrue(shown.contains("蓝色述职报告"));
        assertTrue(shown.contains("简约述职报告"));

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
    public void failedListRequestClosesLoadingAndLeavesGridEmpty() {
        System.setProperty("app.api.base", "http://127.0.0.1:1");
        MubanListActivity a = openList();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(loading.getWindow().getDecorView()).contains("加载中"));
        TestSupport.idleUntil(() -> !loading.isShowing());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTemplateAndCollectTogglesStoredRow() {
        MubanDetailActivity a = openDetail();
        assertEquals("简约述职报告Word模板", ((TextView) a.findViewById(R.id.tvDesc)).getText().toString());
        TestSupport.idleUntil(() -> server.requestLog().contains("GET /covers/goods/1097.png"));
        assertEquals(R.mipmap.un_collection, icon(a));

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
    public void downloadStoresFileAndRow() {
        MubanDetailActivity a = openDetail();
        click(a, R.id.btnDownload);
        TestSupport.idleUntil(() -> tip().contains("下载成功"));
        File file = downloaded();
        assertTrue(file.isFile());
        MubanEntityVo row = rows().get(0);
        assertEquals(1, row.getDownloadFlag());
        assertEquals(file.getPath(), row.getLocalFilePath());
        assertEquals(file.length(), row.getFileSize());
    }

    @Test
    public void downloadAfterCollectingSendsTheTemplatesGoodsId() {
        MubanDetailActivity a = openDetail();
        click(a, R.id.btnCollection);
        assertFalse(rows().get(0).getId() == 1097);
        int sent = server.requestLog().size();
        click(a, R.id.btnDownload);
        TestSupport.idleUntil(() -> tip().contains("下载成功"));
        assertEquals("GET /v1/down/addr?goodsId=1097", server.requestLog().get(sent));
        MubanEntityVo row = rows().get(0);
        assertEquals(1, rows().size());
        assertEquals(1, row.getCollectionFlag());
        assertEquals(1, row.getDownloadFlag());
    }

    @Test
    public void failedDownloadRequestShowsTip() {
        MubanDetailActivity a = openDetail();
        System.setProperty("app.api.base", "http://127.0.0.1:1");
        click(a, R.id.btnDownload);
        TestSupport.idleUntil(() -> tip().contains("下载失败"));
        assertFalse(downloaded().exists());
        assertTrue(rows().isEmpty());
    }
}
