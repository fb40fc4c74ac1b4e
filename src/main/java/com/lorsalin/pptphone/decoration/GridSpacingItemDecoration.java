/*
 * Sets offsets for grid items so that neighbouring columns are separated by spacing and every row
 * after the first gets topSpacing above it.
 */
package com.lorsalin.pptphone.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局间隔空隙
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /** 列数 */
    private int spanCount;
    /** 首行以外各行的顶部间距 */
    private int topSpacing;
    /** 列间距 */
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        // For example, with spanCount 3 and spacing 30, columns 0, 1 and 2 get left offsets of 0,
        // 10 and 20 and right offsets of 20, 10 and 0. Each gap between neighbours is therefore 30
        // and the outer edges get none.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // The first spanCount positions form the first row, and this method leaves their top
        // offset unset.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }

    }

}
