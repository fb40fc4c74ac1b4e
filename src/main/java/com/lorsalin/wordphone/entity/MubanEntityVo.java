/*
 * A template record that is read from MubanEntityRsp and can also be stored through LitePal,
 * because it extends LitePalSupport. Fields from the response, such as id, name, title, cover,
 * gold and the browse, collect and download counts, sit beside local state. That local state is
 * the collection and download flags, the local file path and the file size.
 */
package com.lorsalin.wordphone.entity;

import org.litepal.crud.LitePalSupport;

public class MubanEntityVo extends LitePalSupport {

    /**
     * The browse, collect and download counts are kept as strings, so any arithmetic on them needs
     * parsing first.
     */
    private String browseNum;
    private String categoryItemId;
    private String collectNum;
    private MubanEntityCover cover;
    private String downNum;
    /**
     * Both flags start at 0 and change only through their setters.
     */
    private int collectionFlag = 0;
    private int downloadFlag = 0;
    /**
     * Starts as an empty string rather than null, and fileSize starts at 0. A record with no local
     * copy therefore gives "" and 0, not null.
     */
    private String localFilePath = "";
    private long fileSize = 0;
    private long gold;
    private int id;
    private String name;
    private String title;
    private int type;

    /**
     * MubanEntityRsp.getData overwrites entityId, imgUrl and type from id, cover and
     * App.templateType. Values set earlier do not survive on items read through that getter.
     */
    private int entityId;
    /**
     * Null until it is set, unlike the empty-string default of localFilePath.
     */
    private String imgUrl;

    public String getBrowseNum() {
        return browseNum;
    }

    public String getCategoryItemId() {
        return categoryItemId;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public MubanEntityCover getCover() {
        return cover;
    }

    public String getDownNum() {
        return downNum;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public int getEntityId() {
        return entityId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setCategoryItemId(String categoryItemId) {
        this.categoryItemId = categoryItemId;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public void setCover(MubanEntityCover cover) {
        this.cover = cover;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
