/*
 * A clickable text view whose background the first fill or border call replaces with one
 * GradientDrawable with 4dp corners; later calls change that drawable in place.
 */
package com.norsarix.library.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norsarix.library.utils.Dp2PxUtil;

/**
 * A text button whose background is a rounded shape with a fill and a border set from code. The
 * same shape is shown in every state, so colours set while disabled show at once. Until one is set,
 * the background from the layout stays.
 */
public class BGButton extends AppCompatTextView {
    /**
     * Created lazily by normal(); stays null while the layout's own background is shown.
     */
    private GradientDrawable normal;

    public BGButton(Context context) {
        this(context, null);
    }

    public BGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setNormalSolid(int color) {
        normal().setColor(color);
    }

    /** Border width in dp. */
    public void setNormalStroke(int width, int color) {
        // The width is converted from dp to whole pixels, so 1 at density 3 gives 3.
        normal().setStroke(Dp2PxUtil.dip2px(getContext(), width), color);
    }

    private GradientDrawable normal() {
        if (normal == null) {
            normal = new GradientDrawable();
            normal.setCornerRadius(Dp2PxUtil.dip2px(getContext(), 4));
            // Only a plain colour background carries over as the fill; any other drawable is
            // dropped, and the shape starts with no fill.
            if (getBackground() instanceof ColorDrawable) {
                normal.setColor(((ColorDrawable) getBackground()).getColor());
            }
            setBackground(normal);
        }
        return normal;
    }
}
