/*
 * Lists downloaded templates from the local LitePal table in a one-column list and lets the user
 * share or delete each. loadDownloads keeps the rows whose download flag is 1. Tapping an item
 * opens a two-choice dialog. Delete removes the row and the file, then calls loadDownloads again
 * so the list is rebuilt from the table.
 */
package com.lorsalin.wordphone.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.adapter.DownloadAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.pptphone.util.FileUtils;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;

    private DownloadAdapter adapter;

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Takes the item from the field, not from the lambda's adapter parameter.
        showItemOptions(adapter.getItem(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wp_activity_download;
    }

    @Override
    protected void initViews() {
        adapter = new DownloadAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        // A span count of 1 makes the grid a plain vertical list.
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new GridSpacingItemDecoration(1, 10, 10));
        list.setAdapter(adapter);

        loadDownloads();
    }

    private void loadDownloads() {
        List<MubanEntityVo> storedEntities = LitePal.findAll(MubanEntityVo.class);
        // Every path ends in setNewInstance, with null when no row matches. A reload after deleting the last
        // download still hands the adapter a new value.
        if (storedEntities != null && storedEntities.size() > 0) {
            List<MubanEntityVo> downloads = new ArrayList<>();
            for (MubanEntityVo entity : storedEntities) {
                if (1 == entity.getDownloadFlag()) {
                    downloads.add(entity);
                }
            }
            if (downloads.size() > 0) {
                adapter.setNewInstance(downloads);
                return;
            }
        }
        adapter.setNewInstance(null);
    }

    private void showItemOptions(MubanEntityVo entity) {
        // Index 0 shares and every other index deletes, so reordering this array swaps which
        // action each entry triggers.
        final String[] items = {"分享", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    FileUtils.shareFile(DownloadActivity.this,entity.getLocalFilePath());
                } else {
                    // A row may carry both the download and the collection flag when one detail
                    // screen both collected and downloaded the template, so deleting it here also
                    // removes it from the collection list.
                    entity.delete();
                    FileUtils.deleteFile(entity.getLocalFilePath());
                    // The list is rebuilt from the table rather than having one item removed, so
                    // the adapter matches what is stored.
                    loadDownloads();
                }
            }
        });
        builder.show();
    }

    @OnClick({
            R.id.btnBack
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
