package com.belbevio.muse.desktop.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages can be locked against swiping and against the D-pad paging keys, so only
 * setCurrentItem (the tabs) changes the page. Scrolling is allowed until disableScroll.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll() {
        scrollEnabled = false;
    }

    /** Same as disableScroll. */
    public void lockScroll() {
        disableScroll();
    }

    public void enableScroll() {
        scrollEnabled = true;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * With scrolling locked the pager does not turn pages on left/right keys; the key goes on to
     * the focused page so focus can move inside it.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return scrollEnabled && super.executeKeyEvent(event);
    }
}
