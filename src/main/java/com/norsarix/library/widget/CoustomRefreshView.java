/*
 * A TwinklingRefreshLayout with two shorthands: one ends both the pull-to-refresh and the
 * load-more animation, and the other turns load-more on or off.
 */
package com.norsarix.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The app's refresh container: one call ends both refresh and load-more.
 */
public class CoustomRefreshView extends TwinklingRefreshLayout {

    public CoustomRefreshView(Context context) {
        super(context);
    }

    public CoustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefreshLoadingMore() {
        // Both finish calls are always made, so a caller does not have to know which of the two
        // actions is running.
        finishRefreshing();
        finishLoadmore();
    }

    public void enableLoadMore(boolean enable) {
        setEnableLoadmore(enable);
    }
}
