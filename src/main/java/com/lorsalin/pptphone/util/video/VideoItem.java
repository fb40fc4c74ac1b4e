/*
 * Value holder whose id and title are fixed at construction. The cover stays null until setCover
 * is called, so code that shows items must allow a missing cover.
 */
package com.lorsalin.pptphone.util.video;

/**
 * One course video of the bucket listing. The id is the object key, which getVideoPath turns into
 * the video's address; the cover is set by the course page.
 */
public class VideoItem {

    private String id;
    private String title;
    private String cover;

    public VideoItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
