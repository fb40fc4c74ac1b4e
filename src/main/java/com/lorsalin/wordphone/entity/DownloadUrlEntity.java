/*
 * Maps the whole download-address response: the address sits inside data, next to the server's
 * status code and message. Only getters exist, so the object is read-only once parsed.
 */
package com.lorsalin.wordphone.entity;

/**
 * Answer of the download-address request: {"data":{"downAddr":"..."}}.
 */
public class DownloadUrlEntity {
    private DownloadAddrEntity data;
    private String msg;
    private int stateCode;

    public DownloadAddrEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStateCode() {
        return stateCode;
    }
}
