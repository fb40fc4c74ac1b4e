// Stand-in for SmartTable's com.bin.david.form.data.table.FormTableData (an ArrayTableData). As in
// SmartTable, create places each row's cells (IForm) into spanSize columns by their span sizes,
// leaving null where a spanning cell covers, and keeps the grid column by column: getData() returns
// T[col][row], the very cells the table shows and edits. (Merged cells are drawn as separate
// cells by the stand-in view.)
package com.bin.david.form.data.table;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.form.IForm;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;

public class FormTableData<T extends IForm> extends TableData<T> {

    private final T[][] data;

    private FormTableData(String tableName, List<T> t, List<Column<T>> columns, T[][] data) {
        super(tableName, t, columns);
        this.data = data;
    }

    /** data is data[row][]. */
    @SuppressWarnings("unchecked")
    public static <T extends IForm> FormTableData<T> create(SmartTable table, String tableName, int spanSize, T[][] data) {
        T[][] rows = (T[][]) Array.newInstance(data.getClass().getComponentType(), data.length);
        int[][] covered = new int[data.length][spanSize];
        for (int i = 0; i < data.length; i++) {
            T[] rowData = data[i];
            rows[i] = (T[]) Array.newInstance(rowData.getClass().getComponentType(), spanSize);
            int col = 0;
            for (T cell : rowData) {
                while (covered[i][col] == 1) {
                    col++;
                }
                rows[i][col] = cell;
                if (cell.getSpanHeightSize() > 1) {
                    for (int r = i; r < i + cell.getSpanHeightSize(); r++) {
                        for (int k = col; k < col + cell.getSpanWidthSize(); k++) {
                            covered[r][k] = 1;
                        }
                    }
                }
                col += cell.getSpanWidthSize();
            }
        }
        T[][] columnsData = transformColumnArray(rows);
        table.getConfig().setShowColumnTitle(false);
        List<Column<T>> columns = new ArrayList<>();
        for (T[] columnData : columnsData) {
            columns.add(new Column<>("", Arrays.asList(columnData)));
        }
        return new FormTableData<>(tableName, new ArrayList<>(Arrays.asList(columnsData[0])), columns, columnsData);
    }

    /** ArrayTableData.transformColumnArray: [row][col] to [col][row]. */
    @SuppressWarnings("unchecked")
    private static <T> T[][] transformColumnArray(T[][] rowArray) {
        int width = 0;
        T[] widest = null;
        for (T[] row : rowArray) {
            if (row != null && row.length > width) {
                width = row.length;
                widest = row;
            }
        }
        T[][] result = (T[][]) Array.newInstance(rowArray.getClass().getComponentType(), width);
        for (int i = 0; i < rowArray.length; i++) {
            for (int j = 0; j < rowArray[i].length; j++) {
                if (result[j] == null) {
                    result[j] = (T[]) Array.newInstance(widest.getClass().getComponentType(), rowArray.length);
                }
                result[j][i] = rowArray[i][j];
            }
        }
        return result;
    }

    /** The format of every column. */
    public void setFormat(IFormat<T> format) {
        for (Column<T> column : getColumns()) {
            column.setFormat(format);
        }
    }

    /** The cells, column by column (T[col][row]). */
    public T[][] getData() {
        return data;
    }
}
