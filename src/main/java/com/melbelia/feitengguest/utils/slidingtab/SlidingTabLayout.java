/*
 * Draws a HorizontalScrollView whose only child is a row of TextView tabs. setViewPager builds one
 * tab per page title and registers this view as a page listener. Scroll callbacks store the
 * current page and fraction and trigger a redraw, and onDraw slides the underline between two tabs
 * by that fraction. Selection callbacks recolor the tabs and scroll the chosen one to the center.
 */
package com.melbelia.feitengguest.utils.slidingtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs, one per page title of a ViewPager, with a line under the current one.
 * It adds its page listener to the pager, so several strips can follow the same pager.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Holds one TextView per page in page order, so child index equals page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Taken from the theme's colorAccent or the fallback; used for both the selected text and the
     * underline.
     */
    private final int selectedColor;
    /**
     * Two dp converted to pixels once, at construction.
     */
    private final int indicatorHeight;
    private ViewPager viewPager;
    /**
     * The page at the left edge of the current swipe, which is also the index of the tab drawn
     * under.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way toward page currentTab + 1.
     */
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the strip's width when the tabs fit, so their
        // weights can share the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Falls back to the literal color when the theme does not define colorAccent.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectedColor = a.getColor(0, Color.parseColor("#FF6633"));
        a.recycle();
        indicatorPaint.setColor(selectedColor);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /** Builds the tabs from the pager's adapter titles (the adapter must already be set). */
    public void setViewPager(ViewPager vp) {
        // Removing the listener from the previous pager stops it from driving this strip after a
        // switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A pager without an adapter gives no tabs and no underline.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the page comes back through onPageSelected, which recolors and
                    // centers the tab.
                    viewPager.setCurrentItem(position);
                }
            });
            // Width wrap_content with weight 1 splits any spare width equally when all tabs fit;
            // when they do not, the strip scrolls.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Syncs to the pager's current page without scrolling; the tab is centered only on a later
        // selection.
        currentTab = vp.getCurrentItem();
        currentOffset = 0;
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentTab ? selectedColor : Color.parseColor("#666666"));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe from page 1 to 2 at halfway, position is 1 and positionOffset 0.5. Only
        // the underline moves here; text colors change on selection.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabColors();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab: with left 300, width 100 and a strip 400 wide, the target is 300 -
            // 150 = 150. smoothScrollTo keeps the target within the scroll range, so edge tabs
            // stop at the ends.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // With no tabs, or an index past the last tab, no underline is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // With the tab spanning 0 to 100, the next spanning 100 to 250 and an offset of 0.4, left
        // becomes 40 and right 160. On the last tab there is no next one, so the underline stays
        // put.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Drawn along the bottom edge in the same coordinates as the tabs, so it moves with them
        // when the strip scrolls.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
