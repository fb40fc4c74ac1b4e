// Stand-in for SmartTable's com.bin.david.form.data.format.grid.BaseGridFormat: draws a content
// cell's grid lines, asking isShowVerticalLine and isShowHorizontalLine for each
// cell; both show by default.
package com.bin.david.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.bin.david.form.data.CellInfo;

public class BaseGridFormat {

    protected boolean isShowVerticalLine(int col, int row, CellInfo cellInfo) {
        return true;
    }

    protected boolean isShowHorizontalLine(int col, int row, CellInfo cellInfo) {
        return true;
    }

    public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint) {
        if (isShowVerticalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
        }
        if (isShowHorizontalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        }
    }
}
