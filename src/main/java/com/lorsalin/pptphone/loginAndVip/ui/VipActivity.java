/*
 * Shows the signed-in name with a fixed non-VIP status and answers the buy button with a tip. No
 * purchase state is read or stored, so the status is the same on every visit.
 */
package com.lorsalin.pptphone.loginAndVip.ui;

import android.view.View;
import android.widget.TextView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.util.UserSession;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Stand-in for the app's VIP centre and its billing, which the sources do not contain: the account
 * is shown as not VIP, and buying always answers that the payment was not made. It never grants
 * VIP.
 */
public class VipActivity extends BaseActivity {

    private QMUITopBarLayout topBar;
    private TextView tvVipState;

    @Override
    protected int getLayoutId() {
        return R.layout.vip_ui;
    }

    @Override
    protected void initViews() {
        topBar = findViewById(R.id.topbar);
        tvVipState = findViewById(R.id.tvVipState);
        topBar.setTitle("VIP会员中心");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> finish());
        findViewById(R.id.btnBuy).setOnClickListener(this::onBuyClick);
    }

    @Override
    protected void initData() {
        UserSession.User user = UserSession.getInstance().getUser();
        // With nobody signed in, the two parts join as "未登录：非VIP会员".
        String name = user != null ? user.getUsername() : "未登录";
        tvVipState.setText(name + "：非VIP会员");
    }

    private void onBuyClick(View view) {
        // The tip is anchored to the status text, and the status text itself is left unchanged.
        showInfoTip(tvVipState, "未支付，VIP未开通");
    }
}
