package com.belbevio.muse.desktop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One focusable key of BaseKeyboardView: shows the label of its KeyItem, centred, and is shown
 * selected while the item is.
 */
public class KeyButton extends AppCompatTextView {

    private KeyItem keyItem;

    public KeyButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setClickable(true);
    }

    public void setBg(int resId) {
        if (resId != 0) {
            setBackgroundResource(resId);
        }
    }

    /** Text size in pixels. */
    public void setTextSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setKeyItem(KeyItem keyItem) {
        this.keyItem = keyItem;
        setText(keyItem.getLabel());
        setSelected(keyItem.isSelected());
    }

    public KeyItem getKeyItem() {
        return keyItem;
    }
}
