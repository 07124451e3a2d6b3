/*
 * Wraps the Banner carousel so a finger on it pauses auto-scrolling: pressing stops auto play, and
 * lifting or cancelling restarts it. The public isTouching flag mirrors whether a press is in
 * progress, for other code to read.
 */
package com.melbelia.feitengguest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * Describe: 轮播图
 */
public class BannerLayout extends Banner {
    //按下时置为true，抬起或取消时置为false
    public boolean isTouching = false;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down, up and cancel change state here; moves and other actions leave auto play as
        // it is.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                startAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                startAutoPlay();
                break;
        }
        // The event is always passed on, so the carousel still sees every touch, and the parent's
        // result is returned unchanged.
        return super.dispatchTouchEvent(ev);
    }

}
