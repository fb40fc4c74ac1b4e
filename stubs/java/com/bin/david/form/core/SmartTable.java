// Stand-in for SmartTable's com.bin.david.form.core.SmartTable<T> view (huangyanbin/SmartTable, not
// served by any registry). Its drawing is plain: the table's title row (if shown) and every cell of
// the table data in an even grid that fits the view (each cell's text clipped to it), with the grid
// lines from the config's grid format and the selected cell marked by the select format. A tap on a
// cell selects it and calls the table data's OnItemClickListener with that cell's column, text,
// value, column index and row index. No scrolling or zooming. The cells themselves live in the
// table data (TableData / FormTableData), which is what the app saves and exports.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.table.TableData;

public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private TableData<T> tableData;
    private BaseSelectFormat selectFormat;
    private int selectedCol = -1;
    private int selectedRow = -1;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Rect cellRect = new Rect();

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1);
        setClickable(true);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setSelectFormat(BaseSelectFormat format) {
        selectFormat = format;
        invalidate();
    }

    public void setTableData(TableData<T> data) {
        tableData = data;
        selectedCol = -1;
        selectedRow = -1;
        requestLayout();
        invalidate();
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    private int columnCount() {
        return tableData == null ? 0 : tableData.getColumns().size();
    }

    private int rowCount() {
        return tableData == null ? 0 : tableData.getLineSize();
    }

    /** A row's height from its text and the vertical padding. */
    private int naturalRowHeight() {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        return fm.bottom - fm.top + 2 * config.verticalPadding;
    }

    /** The drawn row height: the natural one, or less so that every row fits the view's height. */
    private int rowHeight() {
        int natural = naturalRowHeight();
        int rows = rowCount() + (config.showTableTitle ? 1 : 0);
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (rows > 0 && available > 0 && natural * rows > available) {
            return available / rows;
        }
        return natural;
    }

    private int titleHeight() {
        return tableData != null && config.showTableTitle ? rowHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wantedWidth = (int) (columnCount() * 60 * density) + getPaddingLeft() + getPaddingRight();
        int rows = rowCount() + (tableData != null && config.showTableTitle ? 1 : 0);
        int wantedHeight = rows * naturalRowHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private int cellWidth() {
        int cols = columnCount();
        return cols == 0 ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight()) / cols;
    }

    private void cellBounds(int col, int row, Rect out) {
        int left = getPaddingLeft() + col * cellWidth();
        int top = getPaddingTop() + titleHeight() + row * rowHeight();
        out.set(left, top, left + cellWidth(), top + rowHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        if (config.showTableTitle && tableData.getTableName() != null) {
            float width = textPaint.measureText(tableData.getTableName());
            canvas.drawText(tableData.getTableName(), (getWidth() - width) / 2,
                    getPaddingTop() + config.verticalPadding - fm.top, textPaint);
        }
        // Column titles are never drawn here, unlike SmartTable, which draws a column title row
        // when the config's showColumnTitle is true.
        List<Column<T>> columns = tableData.getColumns();
        for (int col = 0; col < columns.size(); col++) {
            Column<T> column = columns.get(col);
            List<T> values = column.getDatas();
            for (int row = 0; row < values.size(); row++) {
                T value = values.get(row);
                String text = column.format(value);
                cellBounds(col, row, cellRect);
                CellInfo<T> cellInfo = new CellInfo<>(value, text, column, col, row);
                if (config.tableGridFormat != null) {
                    config.tableGridFormat.drawContentGrid(canvas, col, row, cellRect, cellInfo, gridPaint);
                } else {
                    canvas.drawRect(cellRect.left, cellRect.top, cellRect.right, cellRect.bottom, gridPaint);
                }
                if (text != null && text.length() > 0) {
                    canvas.save();
                    canvas.clipRect(cellRect);
                    canvas.drawText(text, cellRect.left + config.textLeftOffset,
                            cellRect.top + config.verticalPadding - fm.top, textPaint);
                    canvas.restore();
                }
                if (selectFormat != null && col == selectedCol && row == selectedRow) {
                    selectFormat.draw(canvas, cellRect);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null || cellWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = ((int) event.getX() - getPaddingLeft()) / cellWidth();
            int y = (int) event.getY() - getPaddingTop() - titleHeight();
            int row = y < 0 ? -1 : y / rowHeight();
            if (col >= 0 && col < columnCount() && row >= 0 && row < rowCount()) {
                selectCell(col, row);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the cell and reports it to the table data's OnItemClickListener. */
    private void selectCell(int col, int row) {
        selectedCol = col;
        selectedRow = row;
        invalidate();
        Column<T> column = tableData.getColumns().get(col);
        T value = column.getDatas().get(row);
        TableData.OnItemClickListener<T> listener = tableData.getOnItemClickListener();
        if (listener != null) {
            listener.onClick(column, column.format(value), value, col, row);
        }
    }
}
