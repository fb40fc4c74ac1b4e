/*
 * Holds a cover image address; each PptGoodsEntity keeps one, reachable through getCover.
 */
package com.lorsalin.wordphone.entity;

/**
 * A template's cover as the server sends it. Kept as a plain value, not a stored model.
 */
public class MubanEntityCover {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
