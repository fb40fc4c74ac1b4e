/*
 * About screen that sets the top bar title and a back button that finishes the activity, then
 * fills in the version, support contact and service-hours text.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.util.KefuQqLoader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        tvVersion.setText("V1.1.0");
        // The QQ number is read from the static KefuQqLoader.qqNumber as it stands when the screen
        // opens; if it is still null, String.format prints the word null.
        tvKefu.setText(String.format("客服QQ：%s", KefuQqLoader.qqNumber));
        tvDesc.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }
}
