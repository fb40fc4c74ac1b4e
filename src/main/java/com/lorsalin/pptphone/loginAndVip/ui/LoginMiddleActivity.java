/*
 * Collects a name, stores it through UserSession.login, and closes. If the launching intent
 * carried toVip true, it opens VipActivity first. The layout must contain topbar, etName and
 * btnLogin, because initViews uses all three without a null check.
 */
package com.lorsalin.pptphone.loginAndVip.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.util.UserSession;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Stand-in for the app's sign-in screen, which the sources do not contain: it signs a user in
 * locally with a name through UserSession (no server, no password). Started with toVip true, it
 * goes on to the VIP centre after signing in.
 */
public class LoginMiddleActivity extends BaseActivity {

    private QMUITopBarLayout topBar;
    private EditText etName;

    /**
     * toVip travels as the "toVip" extra; true opens VipActivity once the user has signed in.
     */
    public static void start(Context context, boolean toVip) {
        Intent intent = new Intent(context, LoginMiddleActivity.class);
        // The receiving screen reads this under the same key, so the two strings must match.
        intent.putExtra("toVip", toVip);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_middle_ui;
    }

    @Override
    protected void initViews() {
        topBar = findViewById(R.id.topbar);
        etName = findViewById(R.id.etName);
        topBar.setTitle("登录");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> finish());
        findViewById(R.id.btnLogin).setOnClickListener(this::onLoginClick);
    }

    /**
     * Whitespace-only input counts as empty: "  " trims to "", so a tip shows on the field and
     * nothing is stored. Otherwise the trimmed name is saved before finish, so any screen that
     * opens afterwards sees the new user.
     */
    private void onLoginClick(View view) {
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            showInfoTip(etName, "请输入用户名");
            return;
        }
        UserSession.getInstance().login(name);
        // A missing extra reads as false, so a screen started without start() just closes after
        // sign-in. VipActivity is started before finish, so pressing back from it skips this
        // screen.
        if (getIntent().getBooleanExtra("toVip", false)) {
            startActivity(new Intent(this, VipActivity.class));
        }
        finish();
    }
}
