/*
 * A minimal horizontal AdapterView that creates every item view up front and places the views side
 * by side. It scrolls by shifting the children's left edges rather than through View scrolling. A
 * data change, from the adapter's observer or from setAdapter, only sets dataChanged and requests
 * a layout. The next onMeasure rebuilds all children and sums their widths into contentWidth, and
 * onLayout places them shifted by scrollOffset, clamped to maxScroll. Touches go to a
 * GestureDetector, whose callbacks move scrollOffset or map a tap to a child index; views are
 * never recycled.
 */
package com.lorsalin.wordphone.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays out one view per adapter item, left to right in a single row. When the row is wider than
 * the view it scrolls sideways with the finger, and a tap on an item reaches the
 * OnItemClickListener with that item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Starts true so that the first measure pass builds the children even though no change has
     * been observed yet.
     */
    private boolean dataChanged = true;
    /**
     * How far the row is scrolled to the left, in pixels.
     */
    private int scrollOffset;
    /**
     * Sum of the children's measured widths, without padding, from the last onMeasure. maxScroll
     * depends on it, so the scroll limit only updates after the next measure.
     */
    private int contentWidth;
    private final GestureDetector gestureDetector;
    /**
     * Reused for every hit test, so touch handling allocates nothing.
     */
    private final Rect hitRect = new Rect();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation is treated like a change, so the whole row is rebuilt.
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent report the down event as consumed, so the rest
                // of the gesture keeps arriving here.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When the row fits inside the view there is nothing to scroll, so the move is
                // left unconsumed.
                if (maxScroll() <= 0) {
                    return false;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops an enclosing scrolling parent from taking over the gesture once a
                    // sideways scroll has started.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, which advances the row, and
                // the result is clamped to the range 0 to maxScroll. For example, offset 100 plus
                // distance 30 with a limit of 120 gives 120.
                scrollOffset = Math.max(0, Math.min(maxScroll(), scrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap is given in this view's coordinates, which match the children's hit
                // rects; those rects already include the scroll shift applied in layout.
                int position = positionAt((int) e.getX(), (int) e.getY());
                if (position < 0) {
                    return false;
                }
                playSoundEffect(android.view.SoundEffectConstants.CLICK);
                // The child index equals the adapter position, because fillIfChanged adds one
                // child per item in order.
                performItemClick(getChildAt(position), position, adapter.getItemId(position));
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering the old adapter stops its later changes from rebuilding this view.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts scrolled to the far left.
        scrollOffset = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls the row so that the item at position starts at the left edge, as far as the row
     * allows.
     */
    @Override
    public void setSelection(int position) {
        // Works only once the children exist, that is after a measure pass that follows the data
        // change; earlier calls are ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // getLeft already includes the current shift, so adding scrollOffset gives the item's
        // unshifted position. For example, padding 10, offset 50 and child left 110 give a target
        // of 150, which lays the child out at left 10.
        scrollOffset = Math.max(0, Math.min(maxScroll(), getChildAt(position).getLeft() + scrollOffset - getPaddingLeft()));
        requestLayout();
    }

    /**
     * One child per item, made afresh from the adapter after every change of data.
     */
    private void fillIfChanged() {
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        // In-layout removal avoids requesting another layout pass from inside measure.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter inflates a fresh view for every item.
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // preventRequestLayout is true, so adding the children does not request another layout
            // pass from inside measure.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must exist before they can be measured, so they are rebuilt here rather than in
        // onLayout.
        fillIfChanged();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int maxChildHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A child takes its own width unless the layout gives it a fixed one.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The height follows the parent's spec minus the vertical padding, together with each
            // child's own layout height.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // resolveSize cuts the desired width down to the parent's limit, and the excess becomes
        // scrollable. For example, three children of 200 px each with no padding, under a 360 px
        // limit, give a width of 360 and a maxScroll of 240.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxChildHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clamps the offset again, because the content or the width may have shrunk since it was
        // set.
        scrollOffset = Math.max(0, Math.min(maxScroll(), scrollOffset));
        int childLeft = getPaddingLeft() - scrollOffset;
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(childLeft, childTop, childLeft + width, childTop + child.getMeasuredHeight());
            childLeft += width;
        }
    }

    private int maxScroll() {
        // The content width minus the inner width, never negative. Before the first layout
        // getWidth is 0, so the limit then equals the whole content width.
        return Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    /**
     * The adapter position of the child under the point, or -1 when the point is on no child.
     */
    private int positionAt(int x, int y) {
        // Linear scan in which the first child that contains the point wins.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume fall back to the default View handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
