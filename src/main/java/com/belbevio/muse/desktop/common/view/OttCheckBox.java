package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatImageView;

/**
 * The check mark of a settings option. Its checked state is the view's selected state, which the
 * option lists set with setSelected; the selector drawable of the layout shows the mark for it.
 */
public class OttCheckBox extends SkinCompatImageView {
    public OttCheckBox(Context context) {
        this(context, null);
    }

    public OttCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OttCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mark follows the option row, which takes the focus, so the box itself never does.
        setFocusable(false);
    }

    public boolean isChecked() {
        return isSelected();
    }
}
