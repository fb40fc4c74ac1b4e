package com.lorsalin.wordphone.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.d.a.b;
import f.d.a.c;
import f.d.a.g_2;

import g.a.a.e_2;

import java.util.List;

/**
 * Asks for RECORD_AUDIO together with c.b and reports the outcome as a message.
 */
public class PermissionActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("权限申请");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.requestPermission})
    public void permissionClick(View view) {
        g_2 request=g_2.f(this);
        request.c("android.permission.RECORD_AUDIO");
        request.c(c.b);
        request.d(new b() {
            // isAll picks between the two messages. When isAll is true, g_2.e is also called with
            // the same permissions.
            @Override
            public void a(List<String> permissions, boolean isAll) {
                if (isAll){
                    e_2.b(PermissionActivity.this,"被永久拒绝授权，请手动授予录音和日历权限");
                    g_2.e(PermissionActivity.this,permissions);
                }else{
                    e_2.b(PermissionActivity.this,"获取录音和日历权限失败");
                }
            }

            @Override
            public void b(List<String> permissions, boolean isAll) {
                if (isAll){
                    e_2.f(PermissionActivity.this,"获取录音和日历权限成功");
                }else{
                    e_2.d(PermissionActivity.this,"获取部分权限成功，但部分权限未正常授予");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1024 are handled here. Other results only reach super.
        if(requestCode==1024){
            boolean ok1= g_2.b(this,"android.permission.RECORD_AUDIO");
            // ok2 already includes ok1, so the success message needs both permissions granted.
            boolean ok2=ok1&&g_2.b(this,c.b);
            String msg="用户没有在权限设置页授予权限";
            if (ok1&&ok2){
                msg="用户已经在权限设置页授予了录音和日历权限";
            }
            e_2.d(this,msg);
        }
    }
}
