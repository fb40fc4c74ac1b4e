// Stand-in for SmartTable's com.bin.david.form.data.CellInfo: what the table knows of one
// cell while drawing it (its value, text, column and place).
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T data;
    public String value;
    public Column<T> column;
    public int col;
    public int row;

    public CellInfo(T data, String value, Column<T> column, int col, int row) {
        this.data = data;
        this.value = value;
        this.column = column;
        this.col = col;
        this.row = row;
    }
}
