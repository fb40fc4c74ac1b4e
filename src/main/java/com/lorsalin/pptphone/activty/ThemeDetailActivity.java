/*
 * Loads one template's details by the id passed in the intent, then shows its cover as a
 * fit-to-width zoomable image, plays its video, and lets the user toggle a local collection record
 * or download the file. The themeData field is null until the detail response arrives, and both
 * the collection and download paths stop early without it. The download chain runs from onAdClosed
 * to requestStoragePermission, then requestDownloadUrl, onDownloadUrl, downloadFile and finally
 * saveDownloadRecord, which writes a LitePal row. The collected flag is re-derived from LitePal
 * rows by checkCollection and drawn by updateCollectionIcon.
 */
package com.lorsalin.pptphone.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.wordphone.entity.DownloadUrlEntity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.entity.ThemeDataEntity;
import com.lorsalin.wordphone.entity.ThemeDetailEntityRsp;
import com.lorsalin.pptphone.util.FileUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import org.litepal.LitePal;

public class ThemeDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Filled only by onDetailLoaded; the cover, video, collection and download steps all read
     * fields from it.
     */
    private ThemeDataEntity themeData;
    /**
     * True when a stored MubanEntityVo row has collectionFlag 1 and the current theme's id;
     * updateCollectionIcon draws the icon from this flag alone.
     */
    private boolean collected = false;


    @Override
    protected int getLayoutId() {
        return R.layout.theme_detail_ui;
    }

    /**
     * The id goes under the "pptid" key, which initData reads back to request the details.
     */
    public static void launch(Context context, String pptId) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("pptid", pptId);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        loadDetail(getIntent().getStringExtra("pptid"));
        prepareAd();
    }


    @Override
    protected void onDestroy() {
        // Releases the player held by the library's shared manager before the activity is torn
        // down, so playback does not outlive the screen.
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();//释放NiceVideoPlayer。
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // While the video is full screen, back only leaves full screen; a second back then closes
        // the activity.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    @OnClick({R.id.viewCollection, R.id.viewDownload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.viewCollection:
                // Until the details have loaded, there is nothing to collect.
                if (themeData == null) {
                    break;
                }
                // The flag is flipped before the database changes; on the save branch
                // checkCollection then recomputes it from the stored rows, so the icon shows
                // collected only if the new row is found again.
                collected = !collected;
                if (collected) {
                    MubanEntityVo muban = new MubanEntityVo();
                    muban.setTitle(themeData.getTitle());
                    muban.setEntityId(themeData.getId());
                    muban.setImgUrl(themeData.getCover().getImgUrl());
                    muban.setCollectionFlag(1);
                    muban.save();

                    checkCollection();
                    updateCollectionIcon();
                    showSuccessTip(imageView, "收藏成功");
                } else {

                    // Removes every row for this id that has collectionFlag 1, so duplicates go
                    // too; rows whose collectionFlag is not 1 are kept.
                    LitePal.deleteAll(MubanEntityVo.class, "entityId=" + themeData.getId() + " and collectionFlag=1");
                    updateCollectionIcon();
                }
                break;
            case R.id.viewDownload:
                rememberActivity(true, true);
                break;
        }
    }

    @Override
    protected void onAdClosed() {
        // Downloading starts only here, after the ad closes, by way of the storage permission
        // request.
        requestStoragePermission();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void requestStoragePermission() {
        XXPermissions permissions = XXPermissions.with(context);
        permissions.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.request(new OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                // The user sees the same error whether or not they chose "never ask again"; the
                // never flag is ignored.
                Toasty.error(context, "访问相册失败");
            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // A partial grant counts as a failure; the download URL is requested only when
                // both storage permissions are granted.
                if (all) {
                    requestDownloadUrl();
                } else {
                    Toasty.error(context, "访问相册失败");
                }
            }
        });
    }

    private void loadDetail(String id) {
        showLoading("正在加载");
        // This is a form POST with a single id field; RxLife delivers the result on the main
        // thread and ties the subscription to this activity's lifecycle.
        RxHttp request = RxHttp.postForm("https://api.service.example/v1/goods/details");
        request.add("id", id);
        request.asClass(ThemeDetailEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(rsp -> onDetailLoaded(rsp),
                        e -> onLoadError(e));

    }

    private void onLoadError(Throwable e) throws Throwable {
        dismissLoading();
        showInfoTip(imageView, "请求失败");
    }

    /**
     * The code assumes that data, cover, info and video are all present in the response. It copies
     * id into entityId because requestDownloadUrl sends entityId as goodsId.
     */
    private void onDetailLoaded(ThemeDetailEntityRsp rsp) throws Throwable {
        dismissLoading();
        themeData = rsp.getData();
        themeData.setEntityId(themeData.getId());
        topBar.setTitle(themeData.getTitle());

        tvTitle.setText(themeData.getTitle());
        loadCover(themeData.getCover().getImgUrl());
        playVideo(themeData.getInfo().getVideo().getVideoAddr(), themeData.getTitle());
        checkCollection();
        updateCollectionIcon();
    }

    /**
     * Any earlier player is released before setUp so that a reload does not keep the old stream.
     * The top-bar title is set again to the video title.
     */
    private void playVideo(String url, String title) {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        topBar.setTitle(title);
        //设置播放类型
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
        com.xiao.nicevideoplayer.NiceUtil.scanForActivity(context);
        dismissLoading();
    }

    /**
     * Resets collected to false first, so that a stale true cannot survive. It then scans all rows
     * linearly; an empty table or no match leaves the flag false.
     */
    private void checkCollection() {
        collected = false;
        if (themeData == null) {
            return;
        }
        List<MubanEntityVo> collectionList = LitePal.findAll(MubanEntityVo.class);
        if (collectionList.size() > 0) {
            for (MubanEntityVo entity : collectionList) {
                if (entity.getCollectionFlag() == 1 && themeData.getId() == entity.getEntityId()) {
                    collected = true;
                    break;
                }
            }
        }
    }

    private void updateCollectionIcon() {
        if (collected) {
            ivCollection.setBackgroundResource(R.mipmap.collection_icon);
        } else {
            ivCollection.setBackgroundResource(R.mipmap.un_collection);
        }
    }

    /**
     * Glide downloads the cover to a local file so the subsampling view can decode it from a file
     * URI. The minimum and maximum scale are both set to the fit-width scale, which locks zooming,
     * and the image starts at that scale anchored at point (0,0).
     */
    private void loadCover(String montageUrl) {
        com.bumptech.glide.Glide.with(this)
                .download(montageUrl)
                .into(new com.bumptech.glide.request.target.SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        imageView.setMinScale(getFitScale(resource));
                        imageView.setMaxScale(getFitScale(resource));
                        imageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(Uri.fromFile(resource)),
                                new com.davemorrissey.labs.subscaleview.ImageViewState(getFitScale(resource), new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    }
                });
    }

    private void downloadFile(String url) {
        // The path is the public Downloads directory, plus "/lucky/download", plus the URL's last
        // segment including its slash. For example, ".../files/plan.pptx" becomes
        // "<Downloads>/lucky/download/plan.pptx". A URL with no "/" gives lastIndexOf -1, and
        // substring then throws.
        String localFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/lucky/download" + url.substring(url.lastIndexOf("/"), url.length());
        RxHttp.get(url)
                .asDownload(localFilePath)
                .to(RxLife.toMain(this))
                .subscribe(downloadedPath -> saveDownloadRecord(localFilePath, downloadedPath),
                        e -> onDownloadError(e));
    }

    private void onDownloadError(Throwable throwable) throws Throwable {
        dismissLoading();
        showInfoTip(ivCollection, "下载失败");
    }

    /**
     * The record uses the locally computed filePath for both the size and the path, with
     * downloadFlag 1 and the theme id, so it is stored separately from collection rows.
     */
    private void saveDownloadRecord(String filePath, String downloadedPath) throws Throwable {
        dismissLoading();
        File file = new File(filePath);
        MubanEntityVo muban = new MubanEntityVo();
        muban.setFileSize(FileUtils.getFileSize(file));
        muban.setTitle(themeData.getTitle());
        muban.setLocalFilePath(filePath);
        muban.setDownloadFlag(1);
        muban.setEntityId(themeData.getId());
        muban.save();
        showWarningTip(ivCollection, "下载成功");
    }

    /**
     * The loading dialog shown here stays up through the whole chain until an error handler or
     * saveDownloadRecord dismisses it.
     */
    private void requestDownloadUrl() {
        // Until the details have loaded, there is no goods id to ask for.
        if (themeData == null) {
            return;
        }
        showLoading("正在下载");
        RxHttp request = RxHttp.get("https://api.service.example/v1/down/addr");
        request.add("goodsId", themeData.getEntityId());
        request.asClass(DownloadUrlEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> onDownloadUrl(entity),
                        e -> onDownloadUrlError(e));

    }

    private void onDownloadUrlError(Throwable e) throws Throwable {
        dismissLoading();
        showInfoTip(ivCollection, "下载失败");
    }

    /**
     * The loading dialog is left open here, because downloadFile's callbacks close it.
     */
    private void onDownloadUrl(DownloadUrlEntity entity) throws Throwable {
        downloadFile(entity.getData().getDownAddr());
    }

    /**
     * The int screen width is divided by a float width, so the division is in floating point: a
     * 1080 px screen and a 540 px image give 2.0.
     */
    private float getFitScale(File resource) {
        return getWindowManager().getDefaultDisplay().getWidth() / getImageWidth(resource);
    }

    /**
     * inJustDecodeBounds reads only the image header, without allocating pixels. If decoding
     * fails, outWidth is -1, which makes the fit scale negative.
     */
    private float getImageWidth(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth;
    }
}
