/*
 * Pair of strings fixed by the constructor and never changed afterwards; either may be null if the
 * caller passes null.
 */
package com.lorsalin.pptphone.entity;

/**
 * One category of the hot-category grid: the tag is the id sent to the category list, the title
 * is shown.
 */
public class TypeEntity {
    private String tag;
    private String title;

    public TypeEntity(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
