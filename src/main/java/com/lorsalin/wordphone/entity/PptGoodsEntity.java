/*
 * Read-only goods data of one theme-list item. Its id, its title and its cover's image address are
 * the values that PptThemeEntity's flat fields take over.
 */
package com.lorsalin.wordphone.entity;

/**
 * The goods inside a theme-list item. The id is kept as text, as the detail screen takes it.
 */
public class PptGoodsEntity {
    private String id;
    private String title;
    private MubanEntityCover cover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public MubanEntityCover getCover() {
        return cover;
    }
}
