package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The icon button of the control bar shown on the TV screen (TvControlLayout): an
 * OttImageTextButton whose text and background may also be given in the layout
 * (android:text, android:background as resources), so refreshSkin takes them again from the
 * current skin.
 */
public class OttTvTextImageButton extends OttImageTextButton {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public OttTvTextImageButton(Context context) {
        this(context, null);
    }

    public OttTvTextImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int textResId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textResId != 0) {
                setText(textResId);
            }
            int bgResId = attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
            if (bgResId != 0) {
                setBg(bgResId);
            }
        }
    }
}
