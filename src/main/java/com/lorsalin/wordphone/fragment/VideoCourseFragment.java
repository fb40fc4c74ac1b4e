/*
 * Lists the videos under one storage prefix and shows them in seven horizontal rows, each video
 * placed in a row by the part of its name after the first dot. initViews starts loadVideos; the
 * listing callback passes its result through onDataReceived to the UI thread, where
 * handleVideoData hands it to classifyVideos. classifyVideos gives each video a thumbnail by its
 * listing position, fills the seven group lists and calls bindLists, which gives each row an
 * adapter and a click handler over a snapshot of its group. A click asks OssVideoManager for a
 * playable URL for the entry's key and starts SimplePlayer with the video's name and that URL.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.activty.SimplePlayer;
import com.lorsalin.wordphone.adapter.VideoListAdapter;
import com.lorsalin.pptphone.base.BaseFragment;
import com.lorsalin.wordphone.util.LogUtils;
import com.lorsalin.wordphone.util.video.OssVideoManager;
import com.lorsalin.wordphone.util.video.VideoEntity;
import com.lorsalin.wordphone.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseFragment extends BaseFragment {

    /**
     * classifyVideos clears the groups first, as the listing runs again each time the view is made.
     */
    private ArrayList<VideoEntity> group1Videos = new ArrayList<>();
    private ArrayList<VideoEntity> group2Videos = new ArrayList<>();
    private ArrayList<VideoEntity> group3Videos = new ArrayList<>();
    private ArrayList<VideoEntity> group4Videos = new ArrayList<>();
    private ArrayList<VideoEntity> group5Videos = new ArrayList<>();
    private ArrayList<VideoEntity> group6Videos = new ArrayList<>();
    private ArrayList<VideoEntity> group7Videos = new ArrayList<>();

    /**
     * Seven rows, list1 through list7; row n shows the videos whose name has n after its first
     * dot.
     */
    @BindView(R.id.list1)
    HorizontalListView list1;
    @BindView(R.id.list2)
    HorizontalListView list2;
    @BindView(R.id.list3)
    HorizontalListView list3;
    @BindView(R.id.list4)
    HorizontalListView list4;
    @BindView(R.id.list5)
    HorizontalListView list5;
    @BindView(R.id.list6)
    HorizontalListView list6;
    @BindView(R.id.list7)
    HorizontalListView list7;


    /**
     * data is the array captured when bindLists ran, the same one the row's adapter shows, so
     * position indexes it directly; the playable URL comes from OssVideoManager for the entry's
     * key.
     */
    private void onList6ItemClick(VideoEntity[] data, AdapterView<?> parent, View view, int position, long id) {
        String url = OssVideoManager.getInstance().getUrl(data[position].getKey());
        SimplePlayer.start(getActivity(), data[position].getName(), url);
    }

    /**
     * Handles taps in row 7; it works as the other row handlers do, over the seventh group's
     * snapshot.
     */
    private void onList7ItemClick(VideoEntity[] data, AdapterView<?> parent, View view, int position, long id) {
        String url = OssVideoManager.getInstance().getUrl(data[position].getKey());
        SimplePlayer.start(getActivity(), data[position].getName(), url);
    }

    private void onDataReceived(Object data) {
        // Views may only be changed on the UI thread, so the result is handed to it before any
        // list is touched.
        // A result that arrives after the fragment has left its activity is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> handleVideoData(data));
        }
    }

    /**
     * Runs on the UI thread; the loading indicator is dismissed even when data is null, and a null
     * result leaves the rows as they were.
     */
    private void handleVideoData(Object data) {
        dismissLoading();
        if(data != null) {
            // Logs the whole listing as JSON before it is sorted.
            LogUtils.log(new Gson().toJson(data));
            // The cast is unchecked, so each element is only checked as a VideoEntity when
            // classifyVideos iterates over it.
            List<VideoEntity> list = (List<VideoEntity>) data;
            classifyVideos(list);
        }
    }

    /**
     * Shows the loading indicator before the listing starts; handleVideoData is the only place
     * that dismisses it.
     */
    private void loadVideos() {
        showLoading("");
        OssVideoManager.getInstance().listVideos("video/PPT", data -> onDataReceived(data));
    }

    /**
     * Rebuilds all seven groups from one listing and then rebinds every row, so each call fully
     * replaces what the rows showed.
     */
    private void classifyVideos(List<VideoEntity> videos) {
        group1Videos.clear();
        group2Videos.clear();
        group3Videos.clear();
        group4Videos.clear();
        group5Videos.clear();
        group6Videos.clear();
        group7Videos.clear();

        // Thumbnails are assigned by position in the listing, not by row: the video at index i
        // gets images[i]. This array has 31 entries; the 32nd video starts again at images[0].
        String[] images= {
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180917%2F22%2F1537194569-UCYnjEusBk.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611239261&t=8cca02e91d77d34e168e152c5630822a",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fbpic.ooopic.com%2F15%2F63%2F82%2F15638262-ab044c212fb43719b63824b0a5061875.jpg&refer=http%3A%2F%2Fbpic.ooopic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611239611&t=df719a13e635adbcf3613782ff0ae3f8",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1173727281,2839853815&fm=26&gp=0.jpg",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20190330%2F12%2F1553918848-hvYNMDXebG.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611239656&t=7e60123edf86704cfab7ab3e527faafb",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2467895438,2796525551&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3802300475,1828037416&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2827471950,3102544597&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2387960368,3655824471&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2868005619,3547843543&fm=26&gp=0.jpg",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.ewebweb.com%2Fuploads%2F20191006%2F18%2F1570356488-vKNlgYMhGu.jpg&refer=http%3A%2F%2Fimg.ewebweb.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611239405&t=c1f1a611e8eaebf78de5c1570d354eac",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1162549956,881346596&fm=26&gp=0.jpg",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180801%2F22%2F1533134081-FvcsdaXIZj.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611239421&t=1eedf3808d4e11006e82cde74aadfc92",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2020385724,2557416210&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1752276640,3771495722&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=278434319,899913713&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3636247792,223845335&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1582893385,4000526999&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3435450686,192348501&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2532261820,4074733664&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1713645251,380552311&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2482657923,2671891856&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1544960770,3063599391&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3212227541,13579289&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1181681766,2224001143&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3241770609,4221808609&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2389450158,4159298198&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3405912464,497582996&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2208230395,1414332841&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=406890126,2105531204&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2576666077,111045149&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=458974418,1966036371&fm=26&gp=0.jpg"

        };

        // i counts every video, including those that land in no row, so the thumbnail follows the
        // list position.
        int i=0;
        for(VideoEntity v : videos) {

            // Sets the URL on the entity itself, so the same objects carry their thumbnails into
            // the row adapters.
            v.setImageUrl(images[i % images.length]);

            // the part after the first dot of the name selects the row
            String name = v.getName();
            // Each name needs at least one dot, or groups[1] is out of range; e.g. "intro.3.mp4"
            // splits into intro, 3 and mp4 and lands in row 3, while "intro.9.mp4" matches no row.
            String[] groups = name.split("\\.");
            if ("1".equals(groups[1])) {
                group1Videos.add(v);
            } else if ("2".equals(groups[1])) {
                group2Videos.add(v);
            } else if ("3".equals(groups[1])) {
                group3Videos.add(v);
            } else if ("4".equals(groups[1])) {
                group4Videos.add(v);
            } else if ("5".equals(groups[1])) {
                group5Videos.add(v);
            } else if ("6".equals(groups[1])) {
                group6Videos.add(v);
            } else if ("7".equals(groups[1])) {
                group7Videos.add(v);
            }

            i=i+1;

        }
        // Runs once, after every video has been sorted, so every row is bound from complete
        // groups.
        bindLists();
    }

    /**
     * Each row gets a new adapter over an array copied from its group, and its click listener
     * closes over that same array, so positions still agree after the group lists are cleared by a
     * later listing. An empty group gives an empty row.
     */
    private void bindLists() {
        VideoEntity[] items1 = group1Videos.toArray(new VideoEntity[group1Videos.size()]);
        VideoListAdapter adapter = new VideoListAdapter(getActivity(), items1);
        list1.setAdapter(adapter);
        list1.setOnItemClickListener((parent, view, position, id) -> onList1ItemClick(items1, parent, view, position, id));

        VideoEntity[] items2 = group2Videos.toArray(new VideoEntity[group2Videos.size()]);
        adapter = new VideoListAdapter(getActivity(), items2);
        list2.setAdapter(adapter);
        list2.setOnItemClickListener((parent, view, position, id) -> onList2ItemClick(items2, parent, view, position, id));

        VideoEntity[] items3 = group3Videos.toArray(new VideoEntity[group3Videos.size()]);
        adapter = new VideoListAdapter(getActivity(), items3);
        list3.setAdapter(adapter);
        list3.setOnItemClickListener((parent, view, position, id) -> onList3ItemClick(items3, parent, view, position, id));

        VideoEntity[] items4 = group4Videos.toArray(new VideoEntity[group4Videos.size()]);
        adapter = new VideoListAdapter(getActivity(), items4);
        list4.setAdapter(adapter);
        list4.setOnItemClickListener((parent, view, position, id) -> onList4ItemClick(items4, parent, view, position, id));

        VideoEntity[] items5 = group5Videos.toArray(new VideoEntity[group5Videos.size()]);
        adapter = new VideoListAdapter(getActivity(), items5);
        list5.setAdapter(adapter);
        list5.setOnItemClickListener((parent, view, position, id) -> onList5ItemClick(items5, parent, view, position, id));

        VideoEntity[] items6 = group6Videos.toArray(new VideoEntity[group6Videos.size()]);
        adapter = new VideoListAdapter(getActivity(), items6);
        list6.setAdapter(adapter);
        list6.setOnItemClickListener((parent, view, position, id) -> onList6ItemClick(items6, parent, view, position, id));

        VideoEntity[] items7 = group7Videos.toArray(new VideoEntity[group7Videos.size()]);
        adapter = new VideoListAdapter(getActivity(), items7);
        list7.setAdapter(adapter);
        list7.setOnItemClickListener((parent, view, position, id) -> onList7ItemClick(items7, parent, view, position, id));
    }

    /**
     * Handles taps in row 1 with the same URL lookup as the other rows, over the first group's
     * snapshot.
     */
    private void onList1ItemClick(VideoEntity[] data, AdapterView<?> parent, View view, int position, long id) {
        String url = OssVideoManager.getInstance().getUrl(data[position].getKey());
        SimplePlayer.start(getActivity(), data[position].getName(), url);
    }

    private void onList2ItemClick(VideoEntity[] data, AdapterView<?> parent, View view, int position, long id) {
        String url = OssVideoManager.getInstance().getUrl(data[position].getKey());
        SimplePlayer.start(getActivity(), data[position].getName(), url);
    }

    private void onList3ItemClick(VideoEntity[] data, AdapterView<?> parent, View view, int position, long id) {
        String url = OssVideoManager.getInstance().getUrl(data[position].getKey());
        SimplePlayer.start(getActivity(), data[position].getName(), url);
    }

    private void onList4ItemClick(VideoEntity[] data, AdapterView<?> parent, View view, int position, long id) {
        String url = OssVideoManager.getInstance().getUrl(data[position].getKey());
        SimplePlayer.start(getActivity(), data[position].getName(), url);
    }

    private void onList5ItemClick(VideoEntity[] data, AdapterView<?> parent, View view, int position, long id) {
        String url = OssVideoManager.getInstance().getUrl(data[position].getKey());
        SimplePlayer.start(getActivity(), data[position].getName(), url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_course_ui;
    }

    /**
     * Each call lists the prefix again and rebuilds all seven rows.
     */
    @Override
    protected void initViews() {
        loadVideos();
    }
}
