/*
 * The info part of a theme detail: a text description and a nested video entity that holds the
 * video address, both null until set.
 */
package com.lorsalin.wordphone.entity;

public class ThemeInfoEntity {
    private String description;
    private ThemeDetailVideoEntity video;

    public String getDescription() {
        return description;
    }

    public ThemeDetailVideoEntity getVideo() {
        return video;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVideo(ThemeDetailVideoEntity video) {
        this.video = video;
    }
}
