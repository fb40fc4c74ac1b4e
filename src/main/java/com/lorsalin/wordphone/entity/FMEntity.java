/*
 * Mirrors one page of the channel list response for JSON mapping. The fields have no accessors,
 * and each Channel carries its id, title, description and cover.
 */
package com.lorsalin.wordphone.entity;

import java.util.List;

/**
 * Answer of the channel list request (GET categories/409/channels with page and pagesize): one
 * page of channels. HttpTestActivity only shows it as JSON.
 */
public class FMEntity {

    private int page;
    private int pagesize;
    private int total;
    private List<Channel> data;

    public static class Channel {
        private int id;
        private String title;
        private String description;
        private String cover;
    }
}
