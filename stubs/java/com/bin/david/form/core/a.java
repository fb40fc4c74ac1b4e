// Stand-in for SmartTable's com.bin.david.form.core.TableConfig under the obfuscated name
// com.bin.david.form.core.a, with the letters the app calls: T = setVerticalPadding, S = the cell
// text's left offset (setTextLeftOffset, the second padding call of SmartTable's own form demo),
// Q = whether the table's title row shows (setShowTableTitle), R = setTableGridFormat.
package com.bin.david.form.core;

public class a {

    int verticalPadding = 10;
    int textLeftOffset = 0;
    boolean showTableTitle = true;
    boolean showColumnTitle = true;
    f.a.a.a.b.h.e.b tableGridFormat;

    /** setVerticalPadding(int) */
    public a T(int padding) {
        verticalPadding = padding;
        return this;
    }

    /** setTextLeftOffset(int) */
    public a S(int offset) {
        textLeftOffset = offset;
        return this;
    }

    /** setShowTableTitle(boolean) */
    public a Q(boolean show) {
        showTableTitle = show;
        return this;
    }

    /** setTableGridFormat(BaseGridFormat) */
    public a R(f.a.a.a.b.h.e.b gridFormat) {
        tableGridFormat = gridFormat;
        return this;
    }

    public a setShowColumnTitle(boolean show) {
        showColumnTitle = show;
        return this;
    }
}
