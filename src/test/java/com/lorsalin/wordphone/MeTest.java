/*
 * Exercises the Me tab of the main screen and the screens it opens, plus the privacy page and both
 * web page screens. meTab builds the main screen, switches to the Me tab and drains the intents
 * started during start-up. Each later tap can then be checked through the next started intent
 * alone. Stored rows, a downloaded file and main looper idling prepare the collection and download
 * lists. Shadows of dialogs and WebViews let the tests tap dialog items and fire page callbacks by
 * hand.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.pptphone.PptMeTest.downloaded;
import static com.lorsalin.pptphone.PptMeTest.row;
import static com.lorsalin.pptphone.TestSupport.build;
import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.start;
import static com.lorsalin.pptphone.TestSupport.tapFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.PptMeTest;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.CollectionActivity;
import com.lorsalin.wordphone.activty.DownloadActivity;
import com.lorsalin.wordphone.activty.FeedbackActivity;
import com.lorsalin.wordphone.activty.PrivacyActivity;
import com.lorsalin.wordphone.activty.ThemeDetailActivity;
import com.lorsalin.wordphone.activty.WebViewActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The Me tab of wordphone and its screens; PrivacyActivity for both versions. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTestCase {

    private static View meTab() {
        MainActivity main = build(MainActivity.class, null).get();
        PptMeTest.selectMeTab(main);
        // Draining matters: a leftover start-up intent would otherwise be taken as the result of
        // the first row tap.
        while (TestSupport.nextStarted() != null) {
            // the main screen's own start-up requests (storage permission)
        }
        // Searches the attached fragments for the MeFragment. If none is attached, the test fails
        // with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no MeFragment");
    }

    /**
     * Returns null when the click started nothing, which the VIP row check relies on.
     */
    private static Intent clicked(View root, int id) {
        click(root.findViewById(id));
        return TestSupport.nextStarted();
    }

    @Test
    public void meTabRowsOpenTheirScreensAndVipRowDoesNothing() {
        View root = meTab();
        // The rows' labels appear in screen order: membership, collection, downloads, feedback and
        // privacy.
        assertEquals("[开通会员, 我的收藏, 我的下载, 意见反馈, 隐私政策]", TestSupport.texts(root).toString());
        assertEquals(CollectionActivity.class.getName(), clicked(root, R.id.layoutCollection).getComponent().getClassName());
        assertEquals(DownloadActivity.class.getName(), clicked(root, R.id.layoutDownload).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), clicked(root, R.id.layoutFeedback).getComponent().getClassName());
        Intent privacy = clicked(root, R.id.layoutPrivacy);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Opened from the Me tab, the privacy screen carries no type extra, which selects the
        // privacy policy rather than the user agreement.
        assertFalse(privacy.hasExtra("type"));
        assertNull(clicked(root, R.id.layoutVip));
    }

    @Test
    public void collectionShowsCollectedRowsAndOpensTheirDetail() {
        // Two rows are stored, but the list must show only one of them, so the screen filters rows
        // rather than listing all of them.
        row("收藏的", 1, 0, "", 0);
        row("只下载的", 0, 1, "", 0);
        CollectionActivity activity = build(CollectionActivity.class, null).get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        tapFirst(list);
        Intent detail = TestSupport.nextStarted();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the template's id as a string extra named pptid.
        assertEquals("42", detail.getStringExtra("pptid"));
        click(activity.findViewById(R.id.btnBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectionWithNoneStoredIsEmpty() {
        // Only a row that is not collected is stored here, so the list must come out empty.
        row("只下载的", 0, 1, "", 0);
        CollectionActivity activity = build(CollectionActivity.class, null).get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void downloadSharesAndDeletes() throws Exception {
        File file = downloaded();
        DownloadActivity activity = build(DownloadActivity.class, null).get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Idling the main looper lets the list load the stored row before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The row shows the title and the file size in kilobytes with two decimals.
        assertEquals("[年终总结, 1.50KB]", TestSupport.texts(list.getChildAt(0)).toString());

        tapFirst(list);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping a row opens a two-item dialog: item 0 shares and item 1 deletes.
        assertEquals("[分享, 删除]", java.util.Arrays.toString(shadowOf(dialog).getItems()));
        shadowOf(dialog).clickOnItem(0);
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent. The stream extra of that intent must be a content
        // URI under the app's FileProvider authority.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://com.lorsalin.pptphone.fileprovider/"));

        tapFirst(list);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // Deletion must remove the file, every stored row and the list item.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(LitePal.findAll(MubanEntityVo.class).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackSubmitShowsItsTipAndClearsBothFields() {
        FeedbackActivity activity = build(FeedbackActivity.class, null).get();
        EditText content = activity.findViewById(R.id.etContent);
        EditText tel = activity.findViewById(R.id.etTel);
        content.setText("希望多些模板");
        tel.setText("13800000000");
        click(activity.findViewById(R.id.btnSubmit));
        // The tip dialog must show the success text, and both fields are emptied afterwards.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        assertEquals("", content.getText().toString());
        assertEquals("", tel.getText().toString());
    }

    private static String asset(String name) throws Exception {
        // Reads the whole asset as UTF-8 text; try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens PrivacyActivity with the intent, finishes the page load, returns its WebView's shadow. */
    private static ShadowWebView privacy(Intent intent, String title) {
        PrivacyActivity activity = start(null, intent);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // Calls the page client's finish callback by hand with the loaded URL. That call triggers
        // the script evaluation checked next.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        // The page receives the app name through a textModify call, which is why both asset pages
        // must define that function.
        assertEquals("textModify('" + activity.getString(R.string.app_name) + "')", shadow.getLastEvaluatedJavascript());
        click(activity.findViewById(R.id.btnBack));
        assertTrue(activity.isFinishing());
        return shadow;
    }

    @Test
    public void privacyAndAgreementLoadTheirPagesGiveThemTheAppNameAndClose() throws Exception {
        ShadowWebView page = privacy(clicked(meTab(), R.id.layoutPrivacy), "隐私政策");
        assertEquals("file:///android_asset/privacy_policy.html", page.getLastLoadedUrl());
        // A type extra of 1 opens the user agreement instead of the privacy policy.
        Intent agreement = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 1);
        page = privacy(agreement, "用户协议");
        assertEquals("file:///android_asset/user_agreement.html", page.getLastLoadedUrl());
        assertTrue(asset("privacy_policy.html").contains("function textModify(name)"));
        assertTrue(asset("user_agreement.html").contains("function textModify(name)"));
    }

    private static void webPage(Class<? extends android.app.Activity> cls, String path) {
        // The URL points at the test server. Both screen versions must show the title extra and
        // load the URL extra unchanged.
        String url = TestSupport.server().baseUrl() + path;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("title", "模板封面").putExtra("url", url);
        android.app.Activity activity = build(cls, intent).get();
        assertEquals("模板封面", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        click(activity.findViewById(R.id.btnBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageOfBothVersionsShowsTitleLoadsUrlAndBackCloses() {
        webPage(WebViewActivity.class, "/covers/goods/2.png");
        // The pptphone WebViewActivity can share this helper because it uses the same extras and
        // view ids.
        webPage(com.lorsalin.pptphone.activty.WebViewActivity.class, "/covers/goods/1.png");
    }
}
