/*
 * Requests the record-audio permission and the calendar group through XXPermissions when the
 * requestPermission view is tapped, and reports the outcome in a toast. noPermission handles a
 * refusal and, when the refusal is permanent, also opens the settings page for the refused
 * permissions. hasPermission tells a full grant from a partial one. When a result arrives with
 * request code 1024, onActivityResult checks both permissions again and reports whether the user
 * granted them.
 */
package com.lorsalin.wordphone.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * Asks for RECORD_AUDIO together with the calendar group and reports the outcome as a message.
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
        // addLeftBackImageButton returns the new button, and its click closes this screen.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.requestPermission})
    public void permissionClick(View view) {
        // Both permissions go into one request, so a single set of callbacks reports on them
        // together.
        XXPermissions request=XXPermissions.with(this);
        request.permission("android.permission.RECORD_AUDIO");
        request.permission(Permission.Group.CALENDAR);
        request.request(new OnPermission() {
            // never picks between the two messages. When never is true, the settings page is also
            // opened for the same permissions.
            @Override
            public void noPermission(List<String> permissions, boolean never) {
                if (never){
                    Toasty.error(PermissionActivity.this,"被永久拒绝授权，请手动授予录音和日历权限");
                    // Only the permissions the callback reports as refused are passed to the
                    // settings page.
                    XXPermissions.startPermissionActivity(PermissionActivity.this,permissions);
                }else{
                    Toasty.error(PermissionActivity.this,"获取录音和日历权限失败");
                }
            }

            @Override
            public void hasPermission(List<String> permissions, boolean isAll) {
                // isAll tells a full grant from a partial grant, which gets an info toast instead
                // of a success toast.
                if (isAll){
                    Toasty.success(PermissionActivity.this,"获取录音和日历权限成功");
                }else{
                    Toasty.info(PermissionActivity.this,"获取部分权限成功，但部分权限未正常授予");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1024){
            boolean audioGranted= XXPermissions.isGranted(this,"android.permission.RECORD_AUDIO");
            // allGranted already includes audioGranted, so the success message needs both permissions granted.
            boolean allGranted=audioGranted&&XXPermissions.isGranted(this,Permission.Group.CALENDAR);
            // The failure text stays unless both checks below pass.
            String msg="用户没有在权限设置页授予权限";
            if (audioGranted&&allGranted){
                msg="用户已经在权限设置页授予了录音和日历权限";
            }
            Toasty.info(this,msg);
        }
    }
}
