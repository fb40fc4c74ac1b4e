// Stand-in for SmartTable's com.bin.david.form.data.column.Column: one column of a table, its
// cells' values top to bottom and the format that turns a value into the text shown. SmartTable 2.2
// hands the Column of a tapped cell to TableData.OnItemClickListener.
package com.bin.david.form.data.column;

import java.util.List;
import com.bin.david.form.data.format.IFormat;

public class Column<T> {

    private final String columnName;
    private final List<T> datas;
    private IFormat<T> format;

    public Column(String columnName, List<T> datas) {
        this.columnName = columnName;
        this.datas = datas;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setFormat(IFormat<T> format) {
        this.format = format;
    }

    /** The text shown for a value: the format's, or the value's own ("" for none). */
    public String format(T t) {
        if (format != null) {
            return format.format(t);
        }
        return t == null ? "" : t.toString();
    }
}
