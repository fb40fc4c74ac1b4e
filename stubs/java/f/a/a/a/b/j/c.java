// Stand-in for SmartTable's com.bin.david.form.data.table.TableData under the obfuscated name
// f.a.a.a.b.j.c (k() = getLineSize(), t(listener) = setOnItemClickListener; nested b =
// OnItemClickListener, a(...) = onClick(Column, value, t, col, row)). It holds the table's columns,
// which hold the real cell values.
package f.a.a.a.b.j;

import java.util.List;

public class c<T> {

    private final String tableName;
    private final List<f.a.a.a.b.f.b<T>> columns;
    private final List<T> t;
    private b<T> onItemClickListener;

    /** tableName; t: the values of one column (one per row); columns: the columns left to right. */
    public c(String tableName, List<T> t, List<f.a.a.a.b.f.b<T>> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<f.a.a.a.b.f.b<T>> getColumns() {
        return columns;
    }

    /** getLineSize(): the number of rows. */
    public int k() {
        return t.size();
    }

    /** setOnItemClickListener(OnItemClickListener) */
    public void t(b<T> listener) {
        onItemClickListener = listener;
    }

    public b<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    /** TableData.OnItemClickListener */
    public interface b<T> {
        /** onClick(column, value, t, col, row) */
        void a(f.a.a.a.b.f.b<T> column, String value, T t, int col, int row);
    }
}
