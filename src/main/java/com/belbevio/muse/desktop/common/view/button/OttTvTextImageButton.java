package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The icon button of the control bar shown on the TV screen (TvControlLayout): an
 * OttImageTextButton whose text and background are given in the layout.
 */
public class OttTvTextImageButton extends OttImageTextButton {

    public OttTvTextImageButton(Context context) {
        this(context, null);
    }

    public OttTvTextImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
