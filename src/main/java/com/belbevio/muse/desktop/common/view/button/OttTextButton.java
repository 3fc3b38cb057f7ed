package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belbevio.muse.common.view.base.MuseTextView;

/**
 * The ott template's text button: a focusable, clickable MuseTextView with centered text, so it
 * follows the skin's text colors and the double-language setting.
 */
public class OttTextButton extends MuseTextView {

    public OttTextButton(Context context) {
        this(context, null);
    }

    public OttTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OttTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER);
    }
}
