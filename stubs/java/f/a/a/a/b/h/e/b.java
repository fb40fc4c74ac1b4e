// Stand-in for SmartTable's com.bin.david.form.data.format.grid.BaseGridFormat under the obfuscated
// name f.a.a.a.b.h.e.b: draws a content cell's grid lines, asking m (isShowVerticalLine) and n
// (isShowHorizontalLine) for each cell; both show by default.
package f.a.a.a.b.h.e;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class b {

    /** isShowVerticalLine(col, row, cellInfo) */
    protected boolean m(int col, int row, f.a.a.a.b.c cellInfo) {
        return true;
    }

    /** isShowHorizontalLine(col, row, cellInfo) */
    protected boolean n(int col, int row, f.a.a.a.b.c cellInfo) {
        return true;
    }

    public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, f.a.a.a.b.c cellInfo, Paint paint) {
        if (m(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
        }
        if (n(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        }
    }
}
