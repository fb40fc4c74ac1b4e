/*
 * Turns another package's video listing into VideoItem lists. fetch makes one item per
 * VideoEntity, keyed by its object key, and getVideoPath hands a key back to the same manager for
 * its address. The single lazily created instance keeps no state of its own.
 */
package com.lorsalin.pptphone.util.video;

import com.lorsalin.wordphone.util.video.OssVideoManager;
import com.lorsalin.wordphone.util.video.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The course videos of the OSS bucket. The listing and the addresses come from wordphone's
 * OssVideoManager (the bucket at the server setting), so both versions read the same bucket.
 */
public class VideoRepository {

    private static VideoRepository instance;

    /**
     * Receives a List of VideoItem on the main thread, or null when the listing could not be had.
     */
    public interface Callback {
        /**
         * The parameter is typed as Object, so callers check for null and then cast to the list
         * themselves.
         */
        void onResult(Object result);
    }

    public static synchronized VideoRepository getInstance() {
        if (instance == null) {
            instance = new VideoRepository();
        }
        return instance;
    }

    /**
     * Lists the videos stored under prefix. Each item's id is its object key and its title the
     * key's last segment without the extension, e.g. "1.3.封面设计" for "video/PPT/1.3.封面设计.mp4".
     */
    public void fetch(String prefix, Callback callback) {
        OssVideoManager.getInstance().listVideos(prefix, result -> {
            // A failed listing is passed on as null, while an empty listing gives an empty list,
            // so callers can tell the two apart.
            if (result == null) {
                callback.onResult(null);
                return;
            }
            List<VideoItem> videos = new ArrayList<>();
            for (Object entity : (List<?>) result) {
                // Any element that is not a VideoEntity throws ClassCastException here.
                VideoEntity video = (VideoEntity) entity;
                videos.add(new VideoItem(video.getKey(), video.getTitle()));
            }
            callback.onResult(videos);
        });
    }

    /**
     * The address of the video whose id (object key) is given.
     */
    public String getVideoPath(String id) {
        return OssVideoManager.getInstance().getUrl(id);
    }
}
