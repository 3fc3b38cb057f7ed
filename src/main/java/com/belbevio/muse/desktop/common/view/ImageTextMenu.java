package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belbevio.muse.desktop.common.view.button.OttImageTextButton;

/**
 * A menu entry of the tradition main page's side menu: an icon and a text taken from the skin,
 * declared in the page's layout.
 */
public class ImageTextMenu extends OttImageTextButton {

    public ImageTextMenu(Context context) {
        super(context);
    }

    public ImageTextMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
