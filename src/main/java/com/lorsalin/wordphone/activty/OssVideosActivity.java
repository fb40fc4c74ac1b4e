/*
 * Fetches video entries for the "tag" extra from OssVideoManager, orders them by the number in
 * front of the first dot in each name, lists them and plays one in the player view. The listing
 * callback goes through onVideoListResult, which moves the work onto the UI thread with
 * runOnUiThread, so handleVideoList can touch the dialog and adapter. currentItem is shared state:
 * a tap or the first sorted entry sets it, and playVideo reads it. playVideo makes a new
 * OrientationUtils for each video after releasing the old one, and onDestroy releases every player
 * along with the last helper.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.VideoAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.util.LogUtils;
import com.lorsalin.wordphone.util.video.OssVideoManager;
import com.lorsalin.wordphone.util.video.VideoEntity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OssVideosActivity extends BaseActivity{
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Not bound by ButterKnife; playVideo looks it up by id each time.
     */
    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;
    private VideoAdapter adapter;
    private QMUITipDialog loadingDialog;
    private VideoEntity currentItem;

    /**
     * The "" default is replaced in initViews by the "tag" extra, which is null when the extra is
     * absent.
     */
    private String tag="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_oss_videos;
    }

    @Override
    protected void initViews() {
        tag=getIntent().getStringExtra("tag");
        list.setLayoutManager(new GridLayoutManager(this,1));
        list.addItemDecoration(new GridSpacingItemDecoration(1, 10, 10));
        adapter=new VideoAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Here adapter is the field, not the baseAdapter parameter.
                currentItem=adapter.getItem(position);
                playVideo();
            }
        });
        list.setAdapter(adapter);
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");
        // Built once and reused, so loadVideoList shows the same dialog and handleVideoList
        // dismisses it.
        loadingDialog=builder.create();
        loadVideoList();
    }

    private void loadVideoList() {
        loadingDialog.show();
        OssVideoManager.getInstance().listVideos(tag,(result)->onVideoListResult(result));
    }

    private void onVideoListResult(Object result) {
        runOnUiThread(()->handleVideoList(result));
    }

    private void handleVideoList(Object result) {
        // The dialog closes on every result; a null result only closes it and leaves the list
        // unchanged.
        loadingDialog.dismiss();
        if (result!=null){
            LogUtils.log(new Gson().toJson(result));
            // The result is cast without a check, so it must be a List of VideoEntity.
            List<VideoEntity> data=(List)result;
            // Sorting before addData makes adapter position 0 the lowest-numbered video.
            sortVideos(data);
            adapter.addData(data);
            // The first video after sorting starts playing at once; an empty listing plays nothing.
            if (!data.isEmpty()) {
                currentItem=adapter.getItem(0);
                playVideo();
            }
        }
    }

    private void sortVideos(List<VideoEntity> data) {
        Collections.sort(data, new Comparator<VideoEntity>() {
            @Override
            public int compare(VideoEntity o1, VideoEntity o2) {
                String name1=o1.getName();
                String name2=o2.getName();
                // The dot is escaped because split takes a regular expression. Example: "10.mp4"
                // gives "10" and "9.mp4" gives "9", so 10 > 9 returns 1 and "9.mp4" sorts first,
                // unlike plain string order.
                String[] parts1=name1.split("\\.");
                String[] parts2=name2.split("\\.");
                // A name whose text before the first dot is not an integer makes Integer.valueOf
                // throw NumberFormatException out of the sort.
                int number1=Integer.valueOf(parts1[0]);
                int number2=Integer.valueOf(parts2[0]);
                if(number1>number2){
                    return 1;
                }else if (number1<number2){
                    return -1;
                }else {
                    return 0;
                }
            }
        });
    }

    private void playVideo() {
        videoPlayer = findViewById(R.id.video_player);
        // The player gets a URL built from the entry's key and shows the entry's title.
        String url = OssVideoManager.getInstance().getUrl(currentItem.getKey());
        videoPlayer.setUp(url, true,currentItem.getTitle());
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //外部辅助的旋转，帮助全屏
        // The helper of the video played before lets go of its listener first.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orientationUtils is read when the button is clicked, so the click uses the
                // helper made for the video playing then.
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //开始播放
        videoPlayer.startPlayLogic();
    }




@Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases all players before the last orientation helper drops its listener.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

}
