/*
 * Turns a Form grid into a flat JSON array of strings for storage, and back. decode returns the
 * flat array, and the caller maps each index back to its row and column.
 */
package com.lorsalin.wordphone.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorsalin.wordphone.entity.Form;

/**
 * Stores a table's cells as one string: a JSON array of the cell texts, an empty cell written as
 * the "#excel&" token. encode takes the grid as FormTableData keeps it, column by column
 * (forms[col][row]), so cell (row, col) of a 16-row table sits at index col * 16 + row, which is
 * where TableModeActivity reads it back.
 */
public class TableCodec {

    public static final String EMPTY_CELL = "#excel&";

    public static String encode(Form[][] forms) {
        int count = 0;
        for (Form[] column : forms) {
            count += column.length;
        }
        String[] cells = new String[count];
        int index = 0;
        for (Form[] column : forms) {
            for (Form form : column) {
                String name = form == null ? null : form.getName();
                // Null and empty cells both become the token, so decode never yields a null entry
                // for them, and a blank cell and a missing cell look the same.
                cells[index++] = (name == null || name.isEmpty()) ? EMPTY_CELL : name;
            }
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(cells);
    }

    public static String[] decode(String content) {
        return new Gson().fromJson(content, String[].class);
    }
}
