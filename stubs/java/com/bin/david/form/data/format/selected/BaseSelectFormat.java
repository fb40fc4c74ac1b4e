// Stand-in for SmartTable's com.bin.david.form.data.format.selected.BaseSelectFormat: marks
// the selected cell (a light fill and a border).
package com.bin.david.form.data.format.selected;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseSelectFormat {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void draw(Canvas canvas, Rect cellRect) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x2233B5E5);
        canvas.drawRect(cellRect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFF33B5E5);
        canvas.drawRect(cellRect, paint);
    }
}
