/*
 * Shows one of two bundled HTML pages in a WebView, picked by the "type" extra: 0 or an absent
 * extra gives the privacy policy, and any other value gives the user agreement. After each page
 * finishes loading, the page's textModify function is called with the app name. The title text
 * follows the same choice, and the back button closes the screen.
 */
package com.lorsalin.wordphone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageView btnBack;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // JavaScript must be on for the textModify call in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The app name goes inside single quotes in the script, and the empty callback
                // ignores whatever value the call returns.
                webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // Example: start(context, 1) loads the user agreement page, and start(context, 0) loads
        // the privacy policy.
        String location=getIntent().getIntExtra("type",0)==0?"file:///android_asset/privacy_policy.html"
                :"file:///android_asset/user_agreement.html";
        tvTitle.setText(getIntent().getIntExtra("type",0)==0?"隐私政策":"用户协议");
        webView.loadUrl(location);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * type is the value initViews tests against 0 to pick the page and the title.
     */
    public static void start(Context context,int type){
        Intent intent=new Intent(context,PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
