package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main page's licence button: a text button whose text tells the state of the licence (not
 * activated, VIP valid, VIP expired). refreshStyle takes its colors and text again from the
 * current skin.
 */
public class OttLicenseButton extends OttTextButton {

    public OttLicenseButton(Context context) {
        super(context);
    }

    public OttLicenseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OttLicenseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshStyle() {
        refresh();
        refreshText();
    }
}
