/*
 * Startup screen that shows its layout, then either opens LauncherActivity or waits for the user's
 * answer in the agreement dialog. It finishes itself on every path, so it never stays behind the
 * launcher.
 */
package com.lorsalin.pptphone.activty;

import android.content.Intent;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.view.AgreementDialog;
import com.lorsalin.wordphone.activty.LauncherActivity;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }


    // Opens the launcher directly unless the agreement dialog has to be shown first.
    @Override
    protected void initData() {
        // When showIfNeeded returns true, the callback decides what happens next; when it returns
        // false, the block below launches at once.
        if (!AgreementDialog.showIfNeeded(this, new AgreementDialog.Callback() {
            @Override
            public void onAgree() {
                StartActivity.this.startActivity(new Intent(StartActivity.this.context, LauncherActivity.class));
                StartActivity.this.finish();
            }

            @Override
            public void onDisagree() {
                // Declining closes the screen without opening the launcher.
                StartActivity.this.finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
