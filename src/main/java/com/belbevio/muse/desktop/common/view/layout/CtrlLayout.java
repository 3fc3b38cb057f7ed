package com.belbevio.muse.desktop.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.common.view.button.OttImageTextButton;

/**
 * The main page's small playback control bar: a row of control buttons. Collapsed, only the
 * first button shows; expanded, all of them. The small mode (feature N) packs the buttons closer
 * and draws them smaller.
 */
public class CtrlLayout extends LinearLayout {
    private static final float SMALL_SCALE = 0.8f;

    private boolean expanded = true;
    private boolean smallMode;

    public CtrlLayout(Context context) {
        this(context, null);
    }

    public CtrlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSmallMode() {
        smallMode = true;
        setScaleX(SMALL_SCALE);
        setScaleY(SMALL_SCALE);
        setPivotX(0f);
        setPadding(getPaddingLeft() / 2, getPaddingTop() / 2, getPaddingRight() / 2, getPaddingBottom() / 2);
    }

    public boolean isSmallMode() {
        return smallMode;
    }

    public void expand() {
        expanded = true;
        applyExpanded();
    }

    public void collapse() {
        expanded = false;
        applyExpanded();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Takes the texts and pictures of the buttons again from the current skin.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OttImageTextButton) {
                ((OttImageTextButton) child).refreshSkin();
            } else if (child instanceof MuseTextView) {
                ((MuseTextView) child).refresh();
            }
        }
        applyExpanded();
    }

    private void applyExpanded() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
