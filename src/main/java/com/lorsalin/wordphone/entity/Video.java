/*
 * Immutable pair of an image address and a name, which SectionListAdapter's content cells read
 * into R.id.iv and R.id.tv.
 */
package com.lorsalin.wordphone.entity;

/**
 * A video shown in the section list: its image address and its name.
 */
public class Video {

    private String img;
    private String name;

    public Video(String img, String name) {
        this.img = img;
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
