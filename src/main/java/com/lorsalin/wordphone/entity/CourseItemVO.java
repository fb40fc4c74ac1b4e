/*
 * Holds one course entry: a local image resource id, a title, a type, and image, video and web
 * page URLs. The string fields start as empty strings, so the getters return "" rather than null
 * unless a setter stores null. imgId is 0 until it is set.
 */
package com.lorsalin.wordphone.entity;

public final class CourseItemVO {
    private int imgId;
    private String title = "";
    private String type = "";
    private String imgUrl = "";
    private String videoUrl = "";
    private String webviewUrl = "";

    public final int getImgId() {
        return this.imgId;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final String getWebviewUrl() {
        return this.webviewUrl;
    }

    public final void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }
}
