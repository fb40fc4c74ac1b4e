/*
 * A stored table document with a title, content, a string dbId and the path of its local file,
 * persisted through LitePal by extending LitePalSupport. All four fields are null until set,
 * localFilePath included.
 */
package com.lorsalin.wordphone.entity;

import org.litepal.crud.LitePalSupport;

public class TableDataEntity extends LitePalSupport {

    private String content;
    private String dbId;
    private String localFilePath;
    private String title;

    public String getContent() {
        return content;
    }

    public String getDbId() {
        return dbId;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
