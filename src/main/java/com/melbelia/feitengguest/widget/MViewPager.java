/*
 * Sizes the pager to one registered page view. Pages hand their views in through
 * setObjectForPosition, and resetHeight picks which position sets the height. onMeasure then
 * measures that view at its natural height and measures the pager again at exactly that height.
 * With no view registered for the chosen position, the pager keeps its first measurement.
 */
package com.melbelia.feitengguest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager inside a NestedScrollView: it takes the height of the current page's content. Pages
 * register their views by position; resetHeight switches to a page's height.
 */
public class MViewPager extends ViewPager {
    /**
     * Keyed by page position; registering again at a position replaces the earlier view.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Starts at 0, so page 0's view sets the height until resetHeight is called.
     */
    private int current;

    public MViewPager(Context context) {
        super(context);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        views.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass makes the pages, so the current one may register itself during it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = views.get(current);
        if (view != null) {
            // An unspecified height lets the view report its full content height, for example 800
            // px, which the next line then imposes on the pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
