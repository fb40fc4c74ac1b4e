/*
 * Nested data part of DownloadUrlEntity; its only field has no setter.
 */
package com.lorsalin.wordphone.entity;

/**
 * Holds only the address the file downloads from.
 */
public class DownloadAddrEntity {
    private String downAddr;

    public String getDownAddr() {
        return downAddr;
    }
}
