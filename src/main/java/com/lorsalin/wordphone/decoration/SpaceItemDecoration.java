/*
 * Gives every RecyclerView item the same four offsets, set in dp and converted to pixels each time
 * the list asks for them.
 */
package com.lorsalin.wordphone.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space (in dp) around every item: left, top, right and bottom.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Converts dp to pixels by multiplying by the screen density and truncating. For example,
        // 5 dp at density 2.75 is 13.75, which becomes 13 px.
        outRect.set((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
    }
}
