/*
 * A stored document with a title, content and a string dbId. Extending LitePalSupport lets
 * instances be saved and queried through LitePal, which keeps dbId apart from its own row id.
 */
package com.lorsalin.wordphone.entity;

import org.litepal.crud.LitePalSupport;

public class DocumentEntityVo extends LitePalSupport {

    private String content;
    private String dbId;
    private String title;

    public String getContent() {
        return content;
    }

    public String getDbId() {
        return dbId;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
