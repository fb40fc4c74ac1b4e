/*
 * Test screen that sends one GET and one POST request and prints each parsed response as JSON.
 * initViews sets up the top bar and builds one loading dialog. Each button shows that dialog and
 * fires its request, and the matching success or error handler dismisses it. Success text is the
 * entity turned back into JSON with Gson. A failure also shows a fail tip that closes itself after
 * one second.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.wordphone.entity.FMEntity;
import com.lorsalin.wordphone.entity.PostEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rxjava.rxlife.RxLife;

import com.google.gson.Gson;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpTestActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;

    /**
     * Built once in initViews and shared by both requests; each request shows it, and whichever
     * callback ends that request dismisses it.
     */
    private QMUITipDialog loadingDialog;

    private void initTopBar() {
        topBar.setTitle("网络请求");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showFmResult(FMEntity fmEntity) {
        loadingDialog.dismiss();
        // The text is the parsed entity turned back into JSON, so it shows the entity's fields as
        // parsed rather than the raw response body.
        result.setText(new Gson().toJson(fmEntity));
    }

    private void showGetError(Throwable throwable) {
        loadingDialog.dismiss();
        result.setText("请求失败");
        showToast("请求失败");
    }

    private void showPostResult(PostEntity postEntity) {
        loadingDialog.dismiss();
        result.setText(new Gson().toJson(postEntity));
    }

    private void showPostError(Throwable throwable) {
        loadingDialog.dismiss();
        result.setText("请求失败");
        showToast("请求失败");
    }

    private void sendGetRequest() {
        loadingDialog.show();

        RxHttp request = RxHttp.get("https://rapi.qingting.fm/categories/409/channels");

        // These are added as query parameters, giving page=1 and pagesize=50 on the GET URL.
        request.add("page", 1);
        request.add("pagesize", 50);

        // RxLife.toMain runs the callbacks on the main thread and ends the subscription with the
        // activity, so the handlers may update views.
        request.asClass(FMEntity.class).to(RxLife.toMain(this))
                .subscribe(
                        fmEntity -> showFmResult(fmEntity),
                        throwable -> showGetError(throwable)
                );
    }

    private void sendPostRequest() {
        loadingDialog.show();

        // The body is an &-joined key=value string sent with this text media type.
        MediaType mediaType = MediaType.parse("application/text; charset=utf-8");

        String formBody = "cmd=LoveTalk.getDialogList&limit=20&talkInfoId=8&offset=0";

        RxHttpFormParam request = RxHttp.postForm("https://lover.leholady.com/s/api");
        // The raw body is set directly and no form fields are added, so the request carries
        // exactly these bytes.
        request.setBody(RequestBody.create(formBody.getBytes(), mediaType));

        request.asClass(PostEntity.class).to(RxLife.toMain(this))
                .subscribe(
                        postEntity -> showPostResult(postEntity),
                        throwable -> showPostError(throwable)
                );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.http_test_ui;
    }

    @Override
    protected void initViews() {
        initTopBar();

        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");
        loadingDialog = builder.create();
    }

    @OnClick({
            R.id.get,
            R.id.post
    })
    public void onViewClick(View view) {
        // Both buttons share this handler, which picks the request by view id.
        switch (view.getId()) {
            case R.id.get:
                sendGetRequest();
                break;
            case R.id.post:
                sendPostRequest();
                break;
        }
    }

    private void showToast(String msg) {
        final QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);

        final QMUITipDialog dialog=builder.create();
        dialog.show();
        // Posting on the result view delays the dismissal by 1000 ms on the UI thread. Each call
        // creates its own dialog, so two quick failures show two tips that close separately.
        result.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }
}
