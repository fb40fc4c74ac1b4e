/*
 * Loads a video listing, keeps a JSON copy of it and spreads the videos over seven horizontal rows
 * by a digit in each title. initData shows a loading indicator and starts the fetch. The result
 * comes back through onVideosReceived, which moves to the UI thread. onVideosLoaded then saves the
 * listing and passes it to classifyVideos, which assigns covers, fills the seven group lists and
 * calls bindVideoLists to give each row an adapter and a click listener. A tap on any row stores
 * the chosen path and title in two shared fields, which onAdClosed reads later to start the
 * player.
 */
package com.lorsalin.pptphone.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.activty.SimplePlayer;
import com.lorsalin.pptphone.base.BaseFragment;
import com.lorsalin.pptphone.adapter.CourseArrayAdapter;
import com.lorsalin.pptphone.util.JsonStore;
import com.lorsalin.pptphone.util.video.VideoItem;
import com.lorsalin.pptphone.util.video.VideoRepository;
import com.lorsalin.wordphone.view.HorizontalListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows seven horizontal rows of videos fetched from the "video/PPT" source. The rows are filled
 * by the number after the first dot of each title. Tapping an item records which video onAdClosed
 * will start.
 */
public class VideoCourseFragment extends BaseFragment {

    /**
     * Filled by VideoCourseFragment_ViewBinding from the ids list1 to list7. Row n shows
     * videosGroup n and calls onListnItemClick, so the numbering of views, groups and handlers
     * must stay in step.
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
     * Both stay null until an item is tapped, so onAdClosed does nothing before the first
     * selection.
     */
    private String videoPath;
    private String videoTitle;

    /**
     * The seven group lists live as long as the fragment and are reused on each load.
     * classifyVideos clears and refills them, and bindVideoLists copies them into arrays, so the
     * rows never hold these lists themselves.
     */
    private ArrayList<VideoItem> videosGroup1 = new ArrayList<>();
    private ArrayList<VideoItem> videosGroup2 = new ArrayList<>();
    private ArrayList<VideoItem> videosGroup3 = new ArrayList<>();
    private ArrayList<VideoItem> videosGroup4 = new ArrayList<>();
    private ArrayList<VideoItem> videosGroup5 = new ArrayList<>();
    private ArrayList<VideoItem> videosGroup6 = new ArrayList<>();
    private ArrayList<VideoItem> videosGroup7 = new ArrayList<>();

    @Override
    protected void onReady() {

    }

    @Override
    protected void initData() {
        // Within this class, this is the only call to loadVideos, so each load is tied to
        // initData.
        loadVideos();
    }

    @Override
    protected void onAdClosed() {
        // TextUtils.isEmpty treats null and "" alike, so no player starts before the first tap,
        // nor when the repository gave a null or empty path for the chosen id.
        if (!TextUtils.isEmpty(videoTitle) && !TextUtils.isEmpty(videoPath)) {
            SimplePlayer.start(getActivity(), videoTitle, videoPath);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_course_ui;
    }

    @Override
    protected void initViews() {
    }


    /**
     * Reads the item from the same array the row's adapter was built from, so position points at
     * the video the user saw; parent, view and id go unused. Each tap overwrites both fields, so
     * only the latest choice before onAdClosed is played.
     */
    private void onList1ItemClick(VideoItem[] items, AdapterView<?> parent, View view, int position, long id) {
        videoPath = VideoRepository.getInstance().getVideoPath(items[position].getId());
        videoTitle = items[position].getTitle();
        rememberActivity(false, false);
    }


    private void onList2ItemClick(VideoItem[] items, AdapterView<?> parent, View view, int position, long id) {
        videoPath = VideoRepository.getInstance().getVideoPath(items[position].getId());
        videoTitle = items[position].getTitle();
        rememberActivity(false, false);
    }


    private void onList3ItemClick(VideoItem[] items, AdapterView<?> parent, View view, int position, long id) {
        videoPath = VideoRepository.getInstance().getVideoPath(items[position].getId());
        videoTitle = items[position].getTitle();
        rememberActivity(false, false);
    }


    private void onList4ItemClick(VideoItem[] items, AdapterView<?> parent, View view, int position, long id) {
        videoPath = VideoRepository.getInstance().getVideoPath(items[position].getId());
        videoTitle = items[position].getTitle();
        rememberActivity(false, false);
    }


    private void onList5ItemClick(VideoItem[] items, AdapterView<?> parent, View view, int position, long id) {
        videoPath = VideoRepository.getInstance().getVideoPath(items[position].getId());
        videoTitle = items[position].getTitle();
        rememberActivity(false, false);
    }


    private void onList6ItemClick(VideoItem[] items, AdapterView<?> parent, View view, int position, long id) {
        videoPath = VideoRepository.getInstance().getVideoPath(items[position].getId());
        videoTitle = items[position].getTitle();
        rememberActivity(false, false);
    }

    /**
     * The seven handlers differ only in the row that binds them, and all write the same two
     * fields, so a tap in one row replaces a choice made in another.
     */
    private void onList7ItemClick(VideoItem[] items, AdapterView<?> parent, View view, int position, long id) {
        videoPath = VideoRepository.getInstance().getVideoPath(items[position].getId());
        videoTitle = items[position].getTitle();
        rememberActivity(false, false);
    }


    /**
     * Called only from onVideosReceived, and so always on the UI thread.
     */
    private void onVideosLoaded(Object videos) {
        // Runs before the null check, so a null listing still ends the loading state but leaves
        // the rows as they were.
        dismissLoading();
        if (null != videos) {
            // The JSON is taken before classifyVideos sets covers, so the stored copy holds the
            // items as fetched, without the covers assigned below.
            String json = new Gson().toJson(videos);
            JsonStore.save(json);

            // Unchecked cast: the fetch result must be a List of VideoItem. A non-list fails here,
            // and a list of other objects fails in the loop of classifyVideos.
            List<VideoItem> values = (List<VideoItem>) videos;

            classifyVideos(values);
        }
    }

    private void onVideosReceived(Object videos) {
        // Runs the handling on the UI thread because it hides the loading indicator and sets
        // adapters. The thread the fetch callback runs on is not relied on.
        // A listing that arrives after the fragment has left its activity is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> onVideosLoaded(videos));
        }
    }

    private void loadVideos() {
        // Paired with dismissLoading in onVideosLoaded, which runs only once the callback has
        // reached the UI thread.
        showLoading("");
        // The callback hands back an Object, which is why the cast to a list is left to
        // onVideosLoaded.
        VideoRepository.getInstance().fetch("video/PPT", videos -> onVideosReceived(videos));
    }

    private void classifyVideos(List<VideoItem> videos) {
        // The listing runs again each time the view is made, so the rows start empty.
        videosGroup1.clear();
        videosGroup2.clear();
        videosGroup3.clear();
        videosGroup4.clear();
        videosGroup5.clear();
        videosGroup6.clear();
        videosGroup7.clear();
        String[] coverUrls = new String[] {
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
                "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=458974418,1966036371&fm=26&gp=0.jpg",
        };
        // Covers are assigned by position in fetched order. The nth video gets the nth of the 31
        // URLs, so reordering either the fetch result or this array changes which cover a video
        // shows.
        // Past the 31st video the URLs start again at the first.
        int coverIndex = 0;
        // Example: with 40 videos, the 40th takes coverUrls[39 % 31], that is coverUrls[8]. The
        // counter moves on for every video, including one placed in no row, so a skipped title
        // still uses up a cover.
        for (VideoItem v : videos) {
            v.setCover(coverUrls[coverIndex++ % coverUrls.length]);
            // The part after the first dot of the title selects the row
            String group = v.getTitle().split("\\.")[1];
            // Only the exact strings "1" to "7" match, so "03" or " 3" fall through every branch.
            if ("1".equals(group)) {
                videosGroup1.add(v);
            } else if ("2".equals(group)) {
                videosGroup2.add(v);
            } else if ("3".equals(group)) {
                videosGroup3.add(v);
            } else if ("4".equals(group)) {
                videosGroup4.add(v);
            } else if ("5".equals(group)) {
                videosGroup5.add(v);
            } else if ("6".equals(group)) {
                videosGroup6.add(v);
            } else if ("7".equals(group)) {
                videosGroup7.add(v);
            }
        }

        // Binding waits until every video is sorted, so each row's array is complete when its
        // adapter is made.
        bindVideoLists();
    }

    private void bindVideoLists() {
        // toArray copies the current group into a fresh array on each bind, and the click lambda
        // below captures that array. A later clear of the group list for a reload therefore does
        // not change what an older row's clicks index. An empty group gives a zero-length array
        // and an empty row.
        VideoItem[] items1 = videosGroup1.toArray(new VideoItem[videosGroup1.size()]);
        CourseArrayAdapter adapter1 = new CourseArrayAdapter(getActivity(), items1);
        list1.setAdapter(adapter1);
        list1.setOnItemClickListener((parent, view, position, id) -> onList1ItemClick(items1, parent, view, position, id));

        VideoItem[] items2 = videosGroup2.toArray(new VideoItem[videosGroup2.size()]);
        CourseArrayAdapter adapter2 = new CourseArrayAdapter(getActivity(), items2);
        list2.setAdapter(adapter2);
        list2.setOnItemClickListener((parent, view, position, id) -> onList2ItemClick(items2, parent, view, position, id));

        VideoItem[] items3 = videosGroup3.toArray(new VideoItem[videosGroup3.size()]);
        CourseArrayAdapter adapter3 = new CourseArrayAdapter(getActivity(), items3);
        list3.setAdapter(adapter3);
        list3.setOnItemClickListener((parent, view, position, id) -> onList3ItemClick(items3, parent, view, position, id));

        VideoItem[] items4 = videosGroup4.toArray(new VideoItem[videosGroup4.size()]);
        CourseArrayAdapter adapter4 = new CourseArrayAdapter(getActivity(), items4);
        list4.setAdapter(adapter4);
        list4.setOnItemClickListener((parent, view, position, id) -> onList4ItemClick(items4, parent, view, position, id));

        VideoItem[] items5 = videosGroup5.toArray(new VideoItem[videosGroup5.size()]);
        CourseArrayAdapter adapter5 = new CourseArrayAdapter(getActivity(), items5);
        list5.setAdapter(adapter5);
        list5.setOnItemClickListener((parent, view, position, id) -> onList5ItemClick(items5, parent, view, position, id));

        VideoItem[] items6 = videosGroup6.toArray(new VideoItem[videosGroup6.size()]);
        CourseArrayAdapter adapter6 = new CourseArrayAdapter(getActivity(), items6);
        list6.setAdapter(adapter6);
        list6.setOnItemClickListener((parent, view, position, id) -> onList6ItemClick(items6, parent, view, position, id));

        VideoItem[] items7 = videosGroup7.toArray(new VideoItem[videosGroup7.size()]);
        CourseArrayAdapter adapter7 = new CourseArrayAdapter(getActivity(), items7);
        list7.setAdapter(adapter7);
        // Row 7 repeats the same three steps. The array, the adapter and the listener must all
        // come from videosGroup7 and lead to onList7ItemClick, or clicks would index a different
        // row's videos.
        list7.setOnItemClickListener((parent, view, position, id) -> onList7ItemClick(items7, parent, view, position, id));
    }
}
