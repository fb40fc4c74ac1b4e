/*
 * Immutable pair of a color int and a text, both fixed by the constructor and read through the two
 * getters.
 */
package com.lorsalin.wordphone.entity;

public class CustomData {

    private int mBackgroundColor;//背景颜色
    private String mText;
    public CustomData(int backgroundColor, String text) {
        this.mBackgroundColor = backgroundColor;
        this.mText = text;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getText() {
        return mText;
    }

}
