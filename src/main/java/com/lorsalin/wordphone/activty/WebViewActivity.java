/*
 * Shows a web page in a WebView under a title, both taken from the "title" and "url" extras of the
 * starting Intent. initViews sets the title, stores the url and then calls loadWebPage.
 * loadWebPage sets up the WebView before it calls loadUrl, so the first load already uses these
 * settings. The back button finishes the activity.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    private String url;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_ui;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        loadWebPage();
    }

    public void loadWebPage() {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        // Local file access stays on, but pages loaded from file URLs may not read other files or
        // other origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // No WebViewClient is set, so link navigation inside the page is handed to the system
        // instead of staying in this WebView.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    @OnClick(R.id.btnBack)
    public void onViewClick(View view) {
        // Only btnBack is bound to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }
}
