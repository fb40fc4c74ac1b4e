/*
 * Lists the locally stored entities whose download flag is 1 in a one-column grid and, once
 * storage permissions are granted, offers to share or delete the tapped item's file. Sharing is
 * deferred: the chosen entity is kept in pendingEntity and shared from adClose. Deleting removes
 * the database record and the file, then reloads the list from the database.
 */
package com.lorsalin.pptphone.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.ad.AdEvent;
import com.lorsalin.pptphone.adapter.DownloadAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.pptphone.util.FileUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DownloadActivity extends BaseActivity {
    /**
     * Entity chosen for sharing; it stays null until the first Share choice and is read by
     * adClose.
     */
    private MubanEntityVo pendingEntity;
    private DownloadAdapter adapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
        checkStoragePermission(this.adapter.getItem(position));
    }

    /**
     * Passing null to setList empties the adapter, so after the last downloaded entity is deleted
     * the list shows nothing instead of the old rows.
     */
    private void loadDownloads() {
        List<MubanEntityVo> allEntities = LitePal.findAll(MubanEntityVo.class);
        if (allEntities != null && allEntities.size() > 0) {
            List<MubanEntityVo> downloaded = new ArrayList<>();
            for (MubanEntityVo item : allEntities) {
                if (1 == item.getDownloadFlag()) {
                    downloaded.add(item);
                }
            }
            if (downloaded.size() > 0) {
                adapter.setList(downloaded);
            } else {
                adapter.setList(null);
            }
        } else {
            adapter.setList(null);
        }
    }

    /**
     * Requests write and read external storage together; the action dialog opens only when all of
     * them are granted, so granting read but not write reaches hasPermission with all false and no
     * dialog opens.
     */
    private void checkStoragePermission(MubanEntityVo entity) {
        XXPermissions request = XXPermissions.with(this.context);
        request.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        request.request(new OnPermission() {
            public void noPermission(List<String> denied, boolean never) {
                Toasty.error(DownloadActivity.this.context, "访问相册失败");
            }

            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    DownloadActivity.this.showActionDialog(entity);
                } else {
                    Toasty.error(DownloadActivity.this.context, "访问相册失败");
                }
            }
        });
    }

    private void showActionDialog(final MubanEntityVo entity) {
        final String items[] = new String[]{"分享", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items, so 0 means share and any other index means
                // delete.
                if (which == 0) {
                    // The file is shared once the ad is closed
                    DownloadActivity.this.pendingEntity = entity;
                    DownloadActivity.this.rememberActivity(true, true);
                } else {
                    // loadDownloads runs last so that the reread list no longer contains the
                    // deleted record.
                    entity.delete();
                    FileUtils.deleteFile(entity.getLocalFilePath());
                    DownloadActivity.this.loadDownloads();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void initData() {
        topBar.setTitle("模板下载");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        adapter = new DownloadAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new GridSpacingItemDecoration(1, 16, 16));
        list.setAdapter(adapter);
        loadDownloads();
    }

    @Override
    public void adClose(AdEvent adEvent) {
        super.adClose(adEvent);
        if (null != pendingEntity) {
            FileUtils.shareFile(this, pendingEntity.getLocalFilePath());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }
}
