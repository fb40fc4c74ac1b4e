/*
 * Displays the page named by the "url" extra under the "title" extra, and the back button closes
 * it. initData must store url before setupWebView, because setupWebView loads whatever the field
 * holds.
 */
package com.lorsalin.pptphone.activty;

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
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Set only in initData; it is null if the intent had no "url" extra.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_ui;
    }

    @OnClick({R.id.btnBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        setupWebView();
    }


    public void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        //让网页内容能够适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // File URLs may load, but scripts in them cannot reach other files or other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        //设置滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //让WebView具有执行Javascript脚本的能力
        webView.getSettings().setJavaScriptEnabled(true);
        // SINGLE_COLUMN lays the content out in a single column sized to the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Without a WebViewClient set here, link navigation follows WebView's default handling.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }
}
