// Stand-in for SmartTable's com.bin.david.form.core.TableConfig (not served by any registry):
// the paddings, whether the table's title row shows, and the grid format.
package com.bin.david.form.core;

import com.bin.david.form.data.format.grid.BaseGridFormat;

public class TableConfig {

    int verticalPadding = 10;
    int textLeftOffset = 0;
    boolean showTableTitle = true;
    boolean showColumnTitle = true;
    BaseGridFormat tableGridFormat;

    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return this;
    }

    /** The cell text's left offset. */
    public TableConfig setTextLeftOffset(int offset) {
        textLeftOffset = offset;
        return this;
    }

    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public TableConfig setTableGridFormat(BaseGridFormat gridFormat) {
        tableGridFormat = gridFormat;
        return this;
    }

    public TableConfig setShowColumnTitle(boolean show) {
        showColumnTitle = show;
        return this;
    }
}
