/*
 * Keeps a nested goods object together with flat copies of its id, title and image address. Only
 * the flat fields have setters, so they are filled after parsing while goods stays as received.
 * Code that reads the flat getters therefore depends on that copy step having run.
 */
package com.lorsalin.wordphone.entity;

/**
 * One theme-list item. PptThemeDataEntity.getClassifys copies goodsId, title and imgUrl from goods.
 */
public class PptThemeEntity {
    private PptGoodsEntity goods;
    private String goodsId;
    private String title;
    private String imgUrl;

    public PptGoodsEntity getGoods() {
        return goods;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
