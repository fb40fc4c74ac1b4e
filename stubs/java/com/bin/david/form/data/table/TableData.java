// Stand-in for SmartTable's com.bin.david.form.data.table.TableData. It holds the table's columns,
// which hold the real cell values.
package com.bin.david.form.data.table;

import java.util.List;
import com.bin.david.form.data.column.Column;

public class TableData<T> {

    private final String tableName;
    private final List<Column<T>> columns;
    private final List<T> t;
    private OnItemClickListener<T> onItemClickListener;

    /** tableName; t: the values of one column (one per row); columns: the columns left to right. */
    public TableData(String tableName, List<T> t, List<Column<T>> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Column<T>> getColumns() {
        return columns;
    }

    /** The number of rows. */
    public int getLineSize() {
        return t.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClick(Column<T> column, String value, T t, int col, int row);
    }
}
