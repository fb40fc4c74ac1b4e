/*
 * Wraps either a section title or a Video in one entry type. SectionListAdapter casts getObject
 * according to the isHeader flag, so the flag and the object passed here must agree.
 */
package com.lorsalin.wordphone.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * One entry of the section list: a header holding its title (a String), or a content entry
 * holding a Video.
 */
public class MySection extends JSectionEntity {

    private boolean isHeader;
    private Object object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
