/*
 * Item of a multi-type RecyclerView list: getItemType returns one of TEXT, IMG or IMG_TEXT, and
 * spanSize tells a grid how many spans the item fills.
 */
package com.lorsalin.wordphone.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One item of the multi-type list: its type picks the item layout and spanSize is how many of the
 * grid's spans it takes.
 */
public class QuickMultipleEntity implements MultiItemEntity {

    /**
     * The three type codes must stay distinct, because the item type is the value that selects the
     * layout.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int IMG_TEXT = 3;

    private int itemType;
    private int spanSize;
    private String content;

    public QuickMultipleEntity(int itemType, int spanSize, String content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    /**
     * For items without text; content stays null when this constructor is used.
     */
    public QuickMultipleEntity(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getContent() {
        return content;
    }
}
