/*
 * Robolectric tests that drive the pptphone screens against the local test server and check both
 * the requests sent and what the screens show. Each test starts an activity through TestSupport
 * and waits for a RecyclerView to fill. It then compares the shown texts and item counts with the
 * server's data, taps items, and checks which activity was started next and with which extra. The
 * w360dp-h800dp qualifier fixes the screen size at which the layouts are measured. The last test
 * points the app at a stopped server to check the failure path.
 */
package com.lorsalin.pptphone;

import static com.lorsalin.pptphone.TestSupport.assertStarted;
import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.dialogTexts;
import static com.lorsalin.pptphone.TestSupport.start;
import static com.lorsalin.pptphone.TestSupport.tap;
import static com.lorsalin.wordphone.BrowseTest.count;
import static com.lorsalin.wordphone.BrowseTest.filled;
import static com.lorsalin.wordphone.BrowseTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.pptphone.activty.CategoryListActivity;
import com.lorsalin.pptphone.activty.ThemeDetailActivity;
import com.lorsalin.pptphone.activty.TypeMoreActivity;
import com.lorsalin.pptphone.fragment.MubanFragment;
import com.lorsalin.pptphone.fragment.RecommendFragment;
import com.lorsalin.wordphone.activty.PptThemeListActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** Browsing templates in pptphone's main screen, its category list and its all-categories grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PptBrowseTest extends AppTestCase {
    /**
     * Reads the title text shown in the screen's QMUI top bar.
     */
    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    @Test
    public void recommendTabShowsGridBannerAndHeaderShortcuts() {
        MainActivity main = start(MainActivity.class, null);
        View root = page(main, RecommendFragment.class);
        RecyclerView list = filled(root);
        // The recommend tab must ask for banner 1 with category 1, and the exact query string is
        // compared, including the order of the parameters.
        assertTrue(server.requestLog().contains(
                "GET /v1/banner/lists?bannerId=1&categoryId=1&key=YOUR_API_KEY&num=40&order=recommendTime&page=1"));
        // The count includes the header at position 0, so the number of templates is one less.
        assertEquals(8, count(list));
        List<String> shown = TestSupport.texts(list);
        // Texts are collected in view order, so the two texts after the header's more label are
        // the first two grid items.
        assertEquals(Arrays.asList("工作汇报", "年终总结"), shown.subList(shown.indexOf("更多分类") + 1, shown.indexOf("更多分类") + 3));
        // position 0 is the header; the second template is at 2
        tap(list, 2);
        assertStarted(PptThemeListActivity.class, "bannerItemId", "101", "年终总结");

        View banner = root.findViewById(R.id.banner);
        String[][] slides = {{"53", "年终总结模板"}, {"56", "新年主题模板"}, {"54", "颁奖典礼主题模板"}};
        // Each slide is checked while it is shown and then clicked; 1500 ms of main-looper time
        // then pass before the next slide is expected.
        for (String[] slide : slides) {
            assertTrue(TestSupport.texts(banner).contains(slide[1]));
            click(banner);
            assertStarted(PptThemeListActivity.class, "bannerItemId", slide[0], slide[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }

        View header = list.findViewHolderForAdapterPosition(0).itemView;
        int[] types = {R.id.tvType1, R.id.tvType2, R.id.tvType3, R.id.tvType4, R.id.tvType5, R.id.tvType6,
                R.id.tvType7, R.id.tvType8, R.id.tvType9};
        // ids and titles run parallel to types: clicking the i-th shortcut must start the category
        // list with ids[i] and titles[i].
        String[] ids = {"3", "4", "13", "9", "7", "2", "33", "24", "6"};
        String[] titles = {"商业计划书", "企业宣传", "教育培训", "述职报告", "商务图表", "简历招聘", "商务通用", "事业单位", "毕业答辩"};
        for (int i = 0; i < types.length; i++) {
            click(header.findViewById(types[i]));
            assertStarted(CategoryListActivity.class, "bannerItemId", ids[i], titles[i]);
        }
        click(header.findViewById(R.id.layoutMore));
        // Only the class of the started activity is checked for the more link.
        assertEquals(TypeMoreActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void templateTabShowsBannerTwoAndOpensThemeList() {
        MainActivity main = start(MainActivity.class, null);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        RecyclerView list = filled(page(main, MubanFragment.class));
        // This tab asks for banner 2 and sends no categoryId.
        assertTrue(server.requestLog().contains(
                "GET /v1/banner/lists?bannerId=2&key=YOUR_API_KEY&num=40&order=recommendTime&page=1"));
        assertEquals(12, count(list));
        assertEquals(Arrays.asList("清新文艺", "卡通可爱"), TestSupport.texts(list).subList(0, 2));
        // This list has no header, so position 0 is the first template.
        tap(list, 0);
        assertStarted(PptThemeListActivity.class, "bannerItemId", "205", "清新文艺");
    }

    @Test
    public void categoryListShowsItsCategoryAndOpensDetail() {
        MainActivity main = start(MainActivity.class, null);
        // Starts the category screen from main, then builds the recorded intent into a real
        // activity.
        CategoryListActivity.start(main, "13", "教育培训");
        CategoryListActivity category = start(TestSupport.nextStarted(), CategoryListActivity.class);
        RecyclerView list = filled(category.getWindow().getDecorView());
        // Takes the last goods-list request that was sent, and checks it piece by piece rather
        // than as one whole string.
        String sent = server.requestLog().stream().filter(s -> s.startsWith("GET /v1/goods/lists")).reduce((a, b) -> b).get();
        // The trailing & pins categoryId to exactly 1, so a value such as 13 would not pass;
        // categoryItemId is checked on its own.
        assertTrue(sent, sent.contains("categoryId=1&") && sent.contains("num=20") && sent.contains("page=1")
                && sent.contains("categoryItemId=13") && sent.contains("search=%E6%95%99%E8%82%B2%E5%9F%B9%E8%AE%AD"));
        assertEquals("教育培训", title(category));
        assertEquals(Arrays.asList("蓝色教育培训PPT模板", "科技感教育培训PPT模板", "清新教育培训PPT模板"), TestSupport.texts(list));
        tap(list, 1);
        // Tapping the second item must open the detail screen with pptid 1054 and no title.
        assertStarted(ThemeDetailActivity.class, "pptid", "1054", null);
    }

    @Test
    public void typeMoreListsCategoriesAndOpensOne() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView grid = filled(page(main, RecommendFragment.class));
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutMore));
        TypeMoreActivity more = start(TestSupport.nextStarted(), TypeMoreActivity.class);
        RecyclerView list = filled(more.getWindow().getDecorView());
        assertEquals("热门分类", title(more));
        // 33 categories in all; tapping position 5 must open id 2.
        assertEquals(33, count(list));
        assertEquals(Arrays.asList("商业计划书", "企业宣传", "教育培训"), TestSupport.texts(list).subList(0, 3));
        tap(list, 5);
        assertStarted(CategoryListActivity.class, "bannerItemId", "2", "简历招聘");
    }

    @Test
    public void failedRequestsDismissLoadingAndShowTip() throws Exception {
        // Starting and then stopping a server leaves a base address where nothing listens, so
        // every request fails. AppTestCase sets the server property again after the test.
        StandInServer stopped = StandInServer.start();
        System.setProperty("app.api.base", stopped.baseUrl());
        stopped.stop();
        MainActivity main = start(MainActivity.class, null);
        CategoryListActivity.start(main, "3", "商业计划书");
        start(TestSupport.nextStarted(), CategoryListActivity.class);
        // main screen (recommend + template tab) and category list: three failure tips
        TestSupport.idleUntil(() -> dialogTexts().stream().filter("请求失败"::equals).count() == 3);
        // Once the three failure tips have appeared, no loading dialog may remain.
        assertFalse(dialogTexts().contains("正在加载"));
    }
}
