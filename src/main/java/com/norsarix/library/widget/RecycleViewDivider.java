/*
 * Reserves a gap of height pixels under each row except the last, and paints a band in
 * default_window_color below every row, across the list's width inside its left and right padding.
 */
package com.norsarix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.library.R;

/**
 * A horizontal band of the given height in pixels between the rows of a vertical list.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public RecycleViewDivider(Context context, int height) {
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, R.color.default_window_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions below itemCount - 1 get the gap: with 5 items, positions 0 to 3 get it and 4
        // does not.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band starts below the row's bottom margin, which is where the offset from
            // getItemOffsets places the gap.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
