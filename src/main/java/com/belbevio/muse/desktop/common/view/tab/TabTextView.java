/*
 * A text tab built on MuseTextView. It uses the tab button background and centred text, and in
 * fixed-width mode adds 14dp of horizontal padding. setSelectedState switches between the stored
 * normal and selected size and color, so setTextSizes and setTextColors must be called before it
 * or both fall back to 0.
 */
package com.belbevio.muse.desktop.common.view.tab;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.DensityUtils;
import com.huiaichang.sdm.desktoq.R;

/**
 * #描述: 通用TabItem
 */

public class TabTextView extends MuseTextView {

    private int index;
    private int textSize;
    private int selectedTextSize;
    private int textColor;
    private int selectedTextColor;

    public TabTextView(Context context, boolean fixedWidth) {
        super(context);

        setupStyle(fixedWidth);
    }

    private void setupStyle(boolean fixedWidth) {
        setBackgroundResource(R.drawable.ott_bg_tab_button_28);
        setGravity(Gravity.CENTER);
        if (fixedWidth) {
            // dp2px converts 14dp to pixels for the current display, and the same value is used as
            // left and right padding.
            int hPadding = DensityUtils.dp2px(getContext(), 14);
            setPadding(hPadding, 0, hPadding, 0);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTextSizes(int textSize, int selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    public void setTextColors(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
    }

    public void setSelectedState(boolean selected) {
        setSelected(selected);
        // Sizes are taken as raw pixels. An unset size of 0 gives zero-height text.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        setTextColor(selected ? selectedTextColor : textColor);
    }
}
