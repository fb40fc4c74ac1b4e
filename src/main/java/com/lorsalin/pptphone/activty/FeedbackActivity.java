/*
 * Feedback screen with a text box and a submit button: submitting shows a tip anchored to the text
 * box and clears the typed text, and the back button in the top bar finishes the activity.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        topBar.setTitle("建议");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // The binding class wires only the submit button to this handler; any other id reaches the
        // default branch, which does nothing.
        switch (view.getId()) {
            case R.id.btnSubmit:
                showWarningTip(this.etContent, "提交成功");
                this.etContent.setText("");
                return;
            default:
                return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
