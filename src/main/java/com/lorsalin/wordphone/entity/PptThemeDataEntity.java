/*
 * Holds the theme list carried by a PptThemeRsp.
 */
package com.lorsalin.wordphone.entity;

import java.util.List;

public class PptThemeDataEntity {
    private List<PptThemeEntity> classifys;

    /**
     * Each call copies the goods id, title and cover image URL into every item. An item whose
     * goods or cover is null throws NullPointerException. A null or empty list comes back
     * untouched.
     */
    public List<PptThemeEntity> getClassifys() {
        if (null != classifys && classifys.size() > 0) {
            for (PptThemeEntity item : classifys) {
                PptGoodsEntity goods = item.getGoods();
                item.setGoodsId(goods.getId());
                item.setTitle(goods.getTitle());
                item.setImgUrl(goods.getCover().getImgUrl());
            }
        }
        return classifys;
    }

    public void setClassifys(List<PptThemeEntity> classifys) {
        this.classifys = classifys;
    }

}
