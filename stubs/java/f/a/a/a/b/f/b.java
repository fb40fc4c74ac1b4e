// Stand-in for SmartTable's com.bin.david.form.data.column.Column under the obfuscated name
// f.a.a.a.b.f.b: one column of a table, its cells' values top to bottom and the format that turns a
// value into the text shown. SmartTable 2.2 hands the Column of a tapped cell to
// TableData.OnItemClickListener.
package f.a.a.a.b.f;

import java.util.List;

public class b<T> {

    private final String columnName;
    private final List<T> datas;
    private f.a.a.a.b.h.a<T> format;

    public b(String columnName, List<T> datas) {
        this.columnName = columnName;
        this.datas = datas;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setFormat(f.a.a.a.b.h.a<T> format) {
        this.format = format;
    }

    /** The text shown for a value: the format's, or the value's own ("" for none). */
    public String format(T t) {
        if (format != null) {
            return format.a(t);
        }
        return t == null ? "" : t.toString();
    }
}
