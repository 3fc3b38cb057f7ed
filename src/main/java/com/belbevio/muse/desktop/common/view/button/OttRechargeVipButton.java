package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button of the recharge dialog (VIP details, gift code, agreement): a text button that shows
 * itself raised while it has the focus.
 */
public class OttRechargeVipButton extends OttTextButton {
    private static final float FOCUSED_SCALE = 1.05F;

    public OttRechargeVipButton(Context context) {
        this(context, null);
    }

    public OttRechargeVipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener((v, hasFocus) -> applyFocus(hasFocus));
    }

    private void applyFocus(boolean hasFocus) {
        float scale = hasFocus ? FOCUSED_SCALE : 1.0F;
        animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
