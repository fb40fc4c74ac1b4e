/*
 * Theme detail payload of ThemeDetailEntityRsp: a title, an id, a cover image and info. The info
 * holds a description and a video address through ThemeInfoEntity and ThemeDetailVideoEntity.
 * Reaching the video address goes through info and then video, and each of these stays null until
 * it is set.
 */
package com.lorsalin.wordphone.entity;

public class ThemeDataEntity {
    private MubanEntityCover cover;
    private int id;
    private ThemeInfoEntity info;
    private String title;
    /**
     * The theme's own id, kept apart from id for the download request.
     */
    private int entityId;

    public MubanEntityCover getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public ThemeInfoEntity getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(MubanEntityCover cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(ThemeInfoEntity info) {
        this.info = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }
}
