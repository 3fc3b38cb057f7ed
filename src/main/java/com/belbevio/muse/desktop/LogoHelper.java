package com.belbevio.muse.desktop;

import android.content.Context;
import android.widget.ImageView;

import skin.support.widget.SkinCompatSupportable;

/**
 * Shows a page's logo again after it came back on screen: a logo view that follows the skin takes
 * its picture from the current skin again.
 */
public final class LogoHelper {

    private LogoHelper() {
    }

    public static void refresh(Context context, ImageView logoView) {
        if (logoView == null) {
            return;
        }
        if (logoView instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) logoView).applySkin();
        }
        logoView.invalidate();
    }
}
