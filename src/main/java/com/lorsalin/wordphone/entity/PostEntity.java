/*
 * Mirrors the dialog list response for JSON mapping: a code, a message and a list of Dialog
 * entries. The fields have no accessors.
 */
package com.lorsalin.wordphone.entity;

import java.util.List;

/**
 * Answer of the dialog list request (POST s/api with cmd=LoveTalk.getDialogList, limit,
 * talkInfoId and offset). HttpTestActivity only shows it as JSON.
 */
public class PostEntity {

    private int code;
    private String msg;
    private List<Dialog> data;

    public static class Dialog {
        private int id;
        private int talkInfoId;
        private String content;
    }
}
