/*
 * Exercises template browsing against StandInServer: the recommend and template tabs of
 * MainActivity, the theme list, the category list, the all-categories screen, and a run with the
 * server stopped. Lists fill asynchronously, so each test waits with filled until data is present
 * and rows are laid out before it counts or taps. It checks entries in server.requestLog to see
 * exactly what the app requested. Every expected screen is checked by popping the next queued
 * intent, through assertStarted or nextStarted, so the tests consume intents in the order the taps
 * produced them.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.pptphone.TestSupport.assertStarted;
import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.dialogTexts;
import static com.lorsalin.pptphone.TestSupport.start;
import static com.lorsalin.pptphone.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.CategoryListActivity;
import com.lorsalin.wordphone.activty.PptThemeListActivity;
import com.lorsalin.wordphone.activty.ThemeDetailActivity;
import com.lorsalin.wordphone.activty.TypeMoreActivity;
import com.lorsalin.wordphone.fragment.MubanFragment;
import com.lorsalin.wordphone.fragment.RecommendFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;

/** Browsing templates in wordphone's main screen, theme list, category list and all categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BrowseTest extends AppTestCase {
    /**
     * Returns the view of the first hosted fragment whose class is exactly cls, so subclasses do
     * not match; it fails if no such fragment has been created yet.
     */
    public static View page(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not hosted");
    }

    /** Waits for the list's data to arrive and be laid out, then returns the list. */
    public static RecyclerView filled(View root) {
        // Finds the first view with id list under root and expects its adapter to be a
        // BaseQuickAdapter.
        RecyclerView list = root.findViewById(R.id.list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Headers are children before any data row exists, so the wait continues until there are
        // more children than headers; with one header, at least two children are needed.
        TestSupport.idleUntil(() -> !adapter.getData().isEmpty() && list.getChildCount() > adapter.getHeaderLayoutCount());
        return list;
    }

    public static int count(RecyclerView list) {
        // Counts the adapter's data, not the visible rows, so rows beyond the screen are included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void recommendTabShowsGridBannerAndShortcuts() {
        MainActivity main = start(MainActivity.class, null);
        View root = page(main, RecommendFragment.class);
        RecyclerView list = filled(root);
        // The logged line must match exactly, including the order of the query parameters.
        assertTrue(server.requestLog().contains(
                "GET /v1/banner/lists?bannerId=1&categoryId=1&key=YOUR_API_KEY&num=40&order=recommendTime&page=1"));
        // banner 1's eight templates, latest first, under their names
        assertEquals(8, count(list));
        assertEquals(Arrays.asList("工作汇报", "年终总结"), TestSupport.texts(list).subList(0, 2));
        // dialogTexts reads only showing dialogs, so this waits until the loading dialog is gone
        // before the tap.
        TestSupport.idleUntil(() -> !dialogTexts().contains("正在加载"));
        // Adapter position 1 is the second cell, whose intent must carry id "101" and the cell's
        // title.
        tap(list, 1);
        assertStarted(PptThemeListActivity.class, "bannerItemId", "101", "年终总结");
        // the cells' covers come from the server
        TestSupport.idleUntil(() -> server.requestLog().contains("GET /covers/banner/101.png"));

        View banner = root.findViewById(R.id.banner);
        String[][] slides = {{"53", "年终总结模板"}, {"56", "新年主题模板"}, {"54", "颁奖典礼主题模板"}};
        for (String[] slide : slides) {
            assertTrue(TestSupport.texts(banner).contains(slide[1]));
            // Each click opens whichever slide is current; after the clock moves 1.5 s, the banner
            // is expected to show the next slide in the order the array lists them.
            click(banner);
            assertStarted(PptThemeListActivity.class, "bannerItemId", slide[0], slide[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }

        // The nine shortcuts map to bannerItemId 3 through 11: index i sends String.valueOf(i +
        // 3), so tvType1 sends "3" and tvType9 sends "11".
        int[] types = {R.id.tvType1, R.id.tvType2, R.id.tvType3, R.id.tvType4, R.id.tvType5, R.id.tvType6,
                R.id.tvType7, R.id.tvType8, R.id.tvType9};
        String[] titles = {"商业计划书", "企业宣传", "金融融资", "毕业答辩", "商务图表", "旅游风景", "述职报告", "年会颁奖", "节日典礼"};
        for (int i = 0; i < types.length; i++) {
            click(root.findViewById(types[i]));
            assertStarted(CategoryListActivity.class, "bannerItemId", String.valueOf(i + 3), titles[i]);
        }
        // Both the arrow and the more text lead to TypeMoreActivity, each queuing one intent,
        // which is popped in turn.
        click(root.findViewById(R.id.ivArrow));
        assertEquals(TypeMoreActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        click(root.findViewById(R.id.tvMore));
        assertEquals(TypeMoreActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerSlideShowsItsImageFromTheServer() {
        View root = page(start(MainActivity.class, null), RecommendFragment.class);
        // The banner's first child holds the slide views, and child 1 of it is the slide checked
        // here.
        ViewGroup slides = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        ImageView slide = (ImageView) slides.getChildAt(1);
        // The wait ends once the slide holds a BitmapDrawable, that is, once the image has been
        // fetched and decoded.
        TestSupport.idleUntil(() -> slide.getDrawable() instanceof BitmapDrawable);
        assertTrue(server.requestLog().contains("GET /banners/banner2.png"));
    }

    @Test
    public void templateTabShowsBannerTwoAndOpensThemeList() {
        MainActivity main = start(MainActivity.class, null);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        RecyclerView list = filled(page(main, MubanFragment.class));
        assertTrue(server.requestLog().contains(
                "GET /v1/banner/lists?bannerId=2&key=YOUR_API_KEY&num=40&order=recommendTime&page=1"));
        assertEquals(12, count(list));
        assertEquals(Arrays.asList("清新文艺", "卡通可爱"), TestSupport.texts(list).subList(0, 2));
        // Adapter position 3 in this list carries id "212".
        tap(list, 3);
        assertStarted(PptThemeListActivity.class, "bannerItemId", "212", "Word简历");
    }

    @Test
    public void themeListShowsGoodsOfItsBannerItemAndOpensDetail() {
        Activity main = start(MainActivity.class, null);
        // The activity's own start helper queues the intent; TestSupport.start then checks that it
        // names PptThemeListActivity and builds it.
        PptThemeListActivity.start(main, "53", "年终总结模板");
        PptThemeListActivity themes = start(TestSupport.nextStarted(), PptThemeListActivity.class);
        RecyclerView list = filled(themes.getWindow().getDecorView());
        assertTrue(TestSupport.texts(themes.findViewById(R.id.tvTitle)).contains("年终总结模板"));
        // All the list's texts are compared, so the list must show exactly these three titles in
        // this order.
        assertEquals(Arrays.asList("时尚述职报告PPT模板", "欧美述职报告PPT模板", "国潮述职报告PPT模板"), TestSupport.texts(list));
        tap(list, 2);
        assertStarted(ThemeDetailActivity.class, "pptid", "1044", null);
        // The back button finishes the theme list.
        click(themes.findViewById(R.id.btnBack));
        assertTrue(themes.isFinishing());
    }

    @Test
    public void categoryListShowsFirstPageOfItsCategoryAndOpensDetail() {
        Activity main = start(MainActivity.class, null);
        CategoryListActivity.start(main, "3", "商业计划书");
        CategoryListActivity category = start(TestSupport.nextStarted(), CategoryListActivity.class);
        RecyclerView list = filled(category.getWindow().getDecorView());
        // reduce keeps the last matching log line, which is the most recent goods request; get
        // throws if none was sent.
        String sent = server.requestLog().stream().filter(s -> s.startsWith("GET /v1/goods/lists")).reduce((a, b) -> b).get();
        // The trailing ampersand after categoryId=1 keeps a longer id starting with 1 from
        // matching, and the full request is the failure message.
        assertTrue(sent, sent.contains("categoryId=1&") && sent.contains("num=20") && sent.contains("page=1")
                && sent.contains("categoryItemId=3") && sent.contains("search=%E5%95%86%E4%B8%9A%E8%AE%A1%E5%88%92%E4%B9%A6"));
        assertTrue(TestSupport.texts(category.findViewById(R.id.tvTitle)).contains("商业计划书"));
        // 23 templates in category 3: the first page of 20
        assertEquals(20, count(list));
        assertEquals(Arrays.asList("手绘商业计划书PPT模板", "创意商业计划书PPT模板"), TestSupport.texts(list).subList(0, 2));
        tap(list, 1);
        assertStarted(ThemeDetailActivity.class, "pptid", "1007", null);
    }

    @Test
    public void typeMoreListsCategoriesAndOpensOne() {
        Activity main = start(MainActivity.class, null);
        click(page((MainActivity) main, RecommendFragment.class).findViewById(R.id.tvMore));
        TypeMoreActivity more = start(TestSupport.nextStarted(), TypeMoreActivity.class);
        RecyclerView list = filled(more.getWindow().getDecorView());
        // Positions do not follow ids: position 9 carries bannerItemId "2".
        assertEquals(33, count(list));
        assertEquals(Arrays.asList("商业计划书", "企业宣传", "金融融资"), TestSupport.texts(list).subList(0, 3));
        tap(list, 9);
        assertStarted(CategoryListActivity.class, "bannerItemId", "2", "简历招聘");
    }

    @Test
    public void failedRequestsDismissLoadingAndShowTip() throws Exception {
        // A server started and then stopped yields an address where nothing listens, so every
        // request fails to connect; the property is set before MainActivity is built so that all
        // four screens use it.
        StandInServer stopped = StandInServer.start();
        System.setProperty("app.api.base", stopped.baseUrl());
        stopped.stop();
        MainActivity main = start(MainActivity.class, null);
        PptThemeListActivity.start(main, "53", "年终总结模板");
        start(TestSupport.nextStarted(), PptThemeListActivity.class);
        CategoryListActivity.start(main, "3", "商业计划书");
        start(TestSupport.nextStarted(), CategoryListActivity.class);
        // main screen (recommend + template tab), theme list, category list: four failure tips
        TestSupport.idleUntil(() -> dialogTexts().stream().filter("请求失败"::equals).count() == 4);
        // Once the failure tips are shown, no loading dialog may still be showing.
        assertFalse(dialogTexts().contains("正在加载"));
    }
}
