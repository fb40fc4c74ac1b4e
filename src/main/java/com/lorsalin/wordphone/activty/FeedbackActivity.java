/*
 * Shows a feedback form with a content field and a phone field. Back closes the screen. Submit
 * shows a success tip and clears both fields; this class does not send or store the entered text
 * anywhere.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etTel)
    EditText etTel;

    @Override
    protected int getLayoutId() {
        return R.layout.wp_activity_feedback;
    }

    @Override
    protected void initViews() {
    }

    @OnClick({
            R.id.btnBack,
            R.id.btnSubmit
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The tip is anchored to the content field and shown before the fields are
                // cleared.
                showSuccessTip(etContent, "提交成功");

                etTel.setText("");
                etContent.setText("");
                break;
        }
    }
}
