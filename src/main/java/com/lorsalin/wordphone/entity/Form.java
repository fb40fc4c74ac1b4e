/*
 * A table cell for the form library, which reads its column and row span sizes through IForm. The
 * text is the only part that can change, through setName. ExcelExporter and TableCodec both treat
 * a null or empty name as an empty cell.
 */
package com.lorsalin.wordphone.entity;

import com.bin.david.form.data.form.IForm;

/**
 * One cell of the table: how many columns and rows it spans, and its text.
 */
public class Form implements IForm {

    private int spanWidthSize;
    private int spanHeightSize;
    private String name;

    public Form(int spanWidthSize, int spanHeightSize, String name) {
        this.spanWidthSize = spanWidthSize;
        this.spanHeightSize = spanHeightSize;
        this.name = name;
    }

    @Override
    public int getSpanWidthSize() {
        return spanWidthSize;
    }

    @Override
    public int getSpanHeightSize() {
        return spanHeightSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
