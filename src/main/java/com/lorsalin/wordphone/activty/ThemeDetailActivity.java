/*
 * Detail screen for one theme, identified by the "pptid" extra. initViews requests the details
 * over HTTP. When they arrive, the screen shows the title, a cover image scaled to the screen
 * width, a video player and the collected state. The collection toggle and the download button act
 * only once themeData is set. Both record their results as MubanEntityVo rows in LitePal, which
 * checkCollected reads back to choose the icon.
 */
package com.lorsalin.wordphone.activty;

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

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.wordphone.entity.DownloadUrlEntity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.entity.ThemeDataEntity;
import com.lorsalin.wordphone.entity.ThemeDetailEntityRsp;
import com.lorsalin.pptphone.util.FileUtils;
import com.rxjava.rxlife.RxLife;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.List;


import rxhttp.wrapper.param.RxHttp;

import org.litepal.LitePal;

public class ThemeDetailActivity extends BaseActivity {
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * themeData stays null until the detail request succeeds. collected mirrors whether a
     * collection row exists for it and drives the icon.
     */
    private ThemeDataEntity themeData;
    private boolean collected = false;


    /**
     * Both are created only when the details load, so they stay null if the request fails.
     */
    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.wp_theme_detail_ui;
    }

    @Override
    protected void initViews() {
        String id = getIntent().getStringExtra("pptid");
        loadDetail(id);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("pptid", id);
        context.startActivity(intent);
    }

    private void loadDetail(String id) {
        showLoading("正在加载");
        // The id is sent as a form field. RxLife.toMain delivers the response on the main thread
        // and ties the subscription to this activity's lifecycle.
        RxHttp request = RxHttp.postForm("https://api.service.example/v1/goods/details");
        request.add("id", id);
        request.asClass(ThemeDetailEntityRsp.class).to(RxLife.toMain(this))
                .subscribe(rsp -> {
                    onDetailLoaded(rsp);
                }, err -> {
                    onDetailError(err);
                });

    }

    /**
     * Removes the loading indicator and shows a tip. themeData stays null, so collect and download
     * remain inert.
     */
    private void onDetailError(Throwable err) {
        dismissLoading();
        showInfoTip(imageView, "请求失败");
    }

    /**
     * Order matters: themeData is assigned before anything reads it, and checkCollected runs
     * before updateCollectionIcon so the icon reflects the stored state.
     */
    private void onDetailLoaded(ThemeDetailEntityRsp rsp) {
        dismissLoading();
        themeData = rsp.getData();
        tvTitle.setText(themeData.getTitle());
        loadCover(themeData.getCover().getImgUrl());
        initVideoPlayer(themeData.getInfo().getVideo().getVideoAddr(), themeData.getTitle());
        checkCollected();
        updateCollectionIcon();
    }

    private void loadCover(String url) {
        // Glide downloads the cover to a file rather than a bitmap, so SubsamplingScaleImageView
        // can read it from disk by URI.
        com.bumptech.glide.Glide.with(this)
                .download(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        // The same value is used as the minimum, maximum and starting scale. The
                        // image therefore fills the screen width, cannot be zoomed, and starts at
                        // its top-left corner.
                        imageView.setMinScale(calcScale(resource));
                        imageView.setMaxScale(calcScale(resource));
                        imageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(Uri.fromFile(resource))
                                , new com.davemorrissey.labs.subscaleview.ImageViewState(calcScale(resource), new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    }
                });

    }

    /**
     * Picks the filled or empty icon from collected; call it after every change to that flag.
     */
    private void updateCollectionIcon() {
        if (collected) {
            ivCollection.setBackgroundResource(R.mipmap.collection_icon);
        } else {
            ivCollection.setBackgroundResource(R.mipmap.un_collection);
        }
    }


    /**
     * Screen width divided by image width. A 1080px display and a 540px image give 2.0; the
     * division is in float because getImageWidth returns float.
     */
    private float calcScale(File file) {
        android.view.Display display = getWindowManager().getDefaultDisplay();
        // 横向缩放值 使不变形
        float pageScaleX = display.getWidth() / getImageWidth(file);

        return pageScaleX;
    }

    private float getImageWidth(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image bounds and fill outWidth without
        // allocating a bitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        return opts.outWidth;
    }

    /**
     * Resets the flag, then scans every stored MubanEntityVo for one with collectionFlag 1 and the
     * same entity id. The first match sets collected and ends the scan.
     */
    private void checkCollected() {
        collected = false;
        if (themeData == null) {
            return;
        }
        List<MubanEntityVo> vos = LitePal.findAll(MubanEntityVo.class);
        if (vos.size() > 0) {
            for (MubanEntityVo vo : vos) {
                if (vo.getCollectionFlag() == 1 && vo.getEntityId() == themeData.getId()) {
                    collected = true;
                    break;
                }
            }
        }
    }

    private void initVideoPlayer(String videoUrl, String title) {
        videoPlayer = findViewById(R.id.video_player);

        videoPlayer.setUp(videoUrl, true, title);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(this::onBackClick);

        videoPlayer.startPlayLogic();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onFullscreenClick(View v) {
        orientationUtils.resolveByClick();
    }

    @OnClick({R.id.viewCollection, R.id.viewDownload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.viewDownload:
                requestDownloadUrl();
                break;
            case R.id.viewCollection:
                // Until the details have loaded, there is nothing to collect.
                if (themeData == null) {
                    break;
                }
                // The flag is flipped first and then persisted. Turning it on saves a new
                // collection row and reruns checkCollected, which finds that row. Turning it off
                // deletes every row for this entity id that has collectionFlag 1.
                collected = !collected;
                if (collected) {
                    showSuccessTip(imageView, "收藏成功");
                    MubanEntityVo vo = new MubanEntityVo();
                    vo.setTitle(themeData.getTitle());
                    vo.setEntityId(themeData.getId());
                    vo.setImgUrl(themeData.getCover().getImgUrl());
                    vo.setCollectionFlag(1);
                    vo.save();
                    checkCollected();
                } else {
                    LitePal.deleteAll(MubanEntityVo.class, "entityId=" + themeData.getId() + " and collectionFlag=1");
                }
                updateCollectionIcon();
                break;
            default:
                break;
        }
    }

    private void requestDownloadUrl() {
        // Until the details have loaded, there is no goods id to ask for.
        if (themeData == null) {
            return;
        }
        // This loading indicator stays up across both requests. Only the error handlers, or saving
        // the downloaded file, dismiss it.
        showLoading("正在下载");
        RxHttp request = RxHttp.get("https://api.service.example/v1/down/addr");
        request.add("goodsId", themeData.getId());
        request.asClass(DownloadUrlEntity.class).to(RxLife.toMain(this))
                .subscribe(rsp -> {
                    onDownloadUrlReceived(rsp);
                }, err -> {
                    onDownloadUrlError(err);
                });

    }

    private void onDownloadUrlError(Throwable err) {
        dismissLoading();
        showInfoTip(ivCollection, "下载失败");
    }

    /**
     * Starts the second request, for the file itself, while the loading indicator is still
     * showing.
     */
    private void onDownloadUrlReceived(DownloadUrlEntity rsp) {
        downloadFile(rsp.getData().getDownAddr());
    }

    private void downloadFile(String url) {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + "/lucky/download";

        // The file name is the URL's last path segment with its slash, so ".../files/deck.pptx" is
        // saved as Downloads/lucky/download/deck.pptx.
        final String realPath = dirPath + url.substring(url.lastIndexOf("/"), url.length());
        // asDownload writes to realPath and emits the downloaded path. The stored record uses
        // realPath.
        RxHttp.get(url).asDownload(realPath).to(RxLife.toMain(this)).subscribe(downloadedPath -> {
            saveDownloadedFile(realPath, downloadedPath);
        }, err -> {
            onDownloadError(err);
        });

    }

    private void onDownloadError(Throwable err) {
        dismissLoading();
        showInfoTip(ivCollection, "下载失败");

    }

    /**
     * Records the download as a MubanEntityVo with downloadFlag 1, its local path and size.
     * themeData is already set, because the download can start only after the details load.
     */
    private void saveDownloadedFile(String realPath, String downloadedPath) throws IOException {
        dismissLoading();
        File file = new File(realPath);
        MubanEntityVo vo = new MubanEntityVo();
        vo.setFileSize(FileUtils.getFileSize(file));
        vo.setTitle(themeData.getTitle());
        vo.setLocalFilePath(realPath);
        vo.setDownloadFlag(1);
        vo.setEntityId(themeData.getId());
        vo.save();
        showWarningTip(ivCollection, "下载成功");
    }


    @Override
    protected void onDestroy() {
        // releaseAllVideos frees every video in the shared GSYVideoManager. orientationUtils is
        // null-checked because it exists only if the details loaded.
        super.onDestroy();
        //释放所有
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
