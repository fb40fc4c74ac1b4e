/*
 * Shows who is signed in and lets them sign out. initData reads the stored user once and shows its
 * username, or a not-signed-in label. The logout button clears the stored session before closing.
 */
package com.lorsalin.pptphone.loginAndVip.ui;

import android.view.View;
import android.widget.TextView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.util.UserSession;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Stand-in for the app's user centre, which the sources do not contain: it shows the user signed
 * in locally through UserSession and signs them out.
 */
public class UserActivity extends BaseActivity {

    private QMUITopBarLayout topBar;
    private TextView tvUser;

    @Override
    protected int getLayoutId() {
        return R.layout.user_ui;
    }

    @Override
    protected void initViews() {
        topBar = findViewById(R.id.topbar);
        tvUser = findViewById(R.id.tvUser);
        topBar.setTitle("用户中心");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> finish());
        findViewById(R.id.btnLogout).setOnClickListener(this::onLogoutClick);
    }

    @Override
    protected void initData() {
        // getUser returns null whenever no username is stored, so this branch covers both a fresh
        // install and a signed-out user.
        UserSession.User user = UserSession.getInstance().getUser();
        tvUser.setText(user != null ? "用户名：" + user.getUsername() : "未登录");
    }

    private void onLogoutClick(View view) {
        // The label is not refreshed after logout, because the screen closes right away.
        UserSession.getInstance().logout();
        finish();
    }
}
