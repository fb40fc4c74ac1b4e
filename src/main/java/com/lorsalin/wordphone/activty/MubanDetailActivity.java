/*
 * Shows one template, received as JSON in the entity extra, and lets the user collect or download
 * it. Whether it is collected is found by scanning the local table for a collected row with the
 * same template id. Toggling saves the entity or deletes its collected rows. Downloading takes two
 * requests: one fetches the file address by goods id, the next saves the file under the public
 * Downloads folder. Then the size, path and download flag are recorded on the entity and saved.
 * The loading dialog opened in requestDownloadUrl is closed by whichever callback ends the chain.
 */
package com.lorsalin.wordphone.activty;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.util.FileUtils;
import com.lorsalin.wordphone.entity.DownloadUrlEntity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.io.IOException;
import java.util.List;


import rxhttp.wrapper.param.RxHttp;

import org.litepal.LitePal;

public class MubanDetailActivity extends BaseActivity {
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnCollection)
    ImageView btnCollection;
    @BindView(R.id.btnDownload)
    Button btnDownload;

    private MubanEntityVo entity;
    /**
     * Mirrors whether a collected row for this template exists; updateCollectionIcon draws from it
     * and the collection click flips it.
     */
    private boolean collected = false;

    private void downloadFile(String fileUrl) {
        String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + "/"
                + "lucky/download" + fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());
        // asDownload writes the body to localPath. onDownloaded works from the localPath captured
        // here rather than from the emitted value.
        RxHttp
                .get(fileUrl)
                .asDownload(localPath)
                .to(RxLife.toMain(this))
                .subscribe(downloaded -> onDownloaded(localPath, downloaded), throwable -> showDownloadError(throwable));
    }

    private void requestDownloadUrl() {
        showLoading("正在下载");

        RxHttp request = RxHttp.get("https://api.mycat.sousui.cn/v1/down/addr");
        // Sent as getEntityId, the template's own id: save() overwrites getId with the row id.
        request.add("goodsId", entity.getEntityId());
        request.asClass(DownloadUrlEntity.class).to(RxLife.toMain(this))
                .subscribe(downloadUrl -> onDownloadUrl(downloadUrl), throwable -> showUrlError(throwable));
    }

    private void checkCollected() {
        // Reset first so the result depends only on what the table holds now.
        collected = false;
        List<MubanEntityVo> storedEntities = LitePal.findAll(MubanEntityVo.class);
        if (storedEntities.size() > 0) {
            for (MubanEntityVo stored : storedEntities) {
                if (1 == stored.getCollectionFlag()
                        && stored.getEntityId() == entity.getEntityId()) {
                    collected = true;
                    break;
                }
            }
        }
    }

    private void onDownloaded(String localPath, String downloaded) throws IOException {
        dismissLoading();
        File file = new File(localPath);
        entity.setFileSize(FileUtils.getFileSize(file));
        entity.setLocalFilePath(localPath);
        entity.setDownloadFlag(1);
        // LitePal's save inserts a row the first time and updates it after that. After collecting
        // on this screen, the download flag lands on the same row as the collection flag.
        entity.save();

        showSuccessTip(iv, "下载成功");
    }

    private void showDownloadError(Throwable throwable) {
        dismissLoading();
        showErrorTip(iv, "下载失败");
    }

    private void onDownloadUrl(DownloadUrlEntity downloadUrlEntity) {
        // Chains straight into the file download, so the loading dialog stays open until
        // downloadFile's callbacks close it.
        downloadFile(downloadUrlEntity.getData().getDownAddr());
    }

    private void showUrlError(Throwable throwable) {
        dismissLoading();
        showErrorTip(iv, "下载失败");
    }

    private void updateCollectionIcon() {
        btnCollection.setBackgroundResource(
                collected ? R.mipmap.collection_icon : R.mipmap.un_collection);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_muban_detail;
    }

    @Override
    protected void initViews() {
        getSharedPreferences("collection_list", MODE_PRIVATE);
        String json = getIntent().getStringExtra("entity");
        // Gson gives null when the extra is absent, and the screen closes before any view reads
        // entity.
        entity = new com.google.gson.Gson().fromJson(json, MubanEntityVo.class);
        if (entity == null) {
            finish();
            return;
        }

        tvDesc.setText(entity.getTitle());

        Glide
                .with(iv)
                .load(entity.getImgUrl())
                .placeholder(R.mipmap.animation_img1)
                .into(iv);

        // Must run before updateCollectionIcon, which only reads the collected flag this computes.
        checkCollected();

        updateCollectionIcon();
    }

    @OnClick({
            R.id.btnBack,
            R.id.btnCollection,
            R.id.btnDownload
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnCollection:
                // The flag is flipped first, so each branch handles the new state.
                collected = !collected;
                if (collected) {
                    showInfoTip(iv,"收藏成功");
                    entity.setCollectionFlag(1);
                    entity.save();
                    // Scans the table again after saving; it now finds this row, so collected
                    // stays true.
                    checkCollected();
                } else {
                    entity.setCollectionFlag(0);
                    // Deletes every collected row with this template id, including ones saved on
                    // other visits. A matching row that also has the download flag is deleted as
                    // well.
                    LitePal.deleteAll(MubanEntityVo.class, "entityId=" + entity.getEntityId() + " and collectionFlag=1");
                    // Its row is gone, so the next save() (collect or download) stores a new one.
                    entity.clearSavedState();
                }
                updateCollectionIcon();
                break;
            case R.id.btnDownload:
                // Allowed whether or not the template is collected; the later save in onDownloaded
                // updates or inserts the entity's row.
                requestDownloadUrl();
                break;
        }
    }
}
