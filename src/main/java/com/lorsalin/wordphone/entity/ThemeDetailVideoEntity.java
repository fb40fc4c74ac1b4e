/*
 * Holds the address of a theme video, reached through ThemeInfoEntity.getVideo.
 */
package com.lorsalin.wordphone.entity;

public class ThemeDetailVideoEntity {
    private String videoAddr;

    public String getVideoAddr() {
        return videoAddr;
    }

    public void setVideoAddr(String videoAddr) {
        this.videoAddr = videoAddr;
    }
}
