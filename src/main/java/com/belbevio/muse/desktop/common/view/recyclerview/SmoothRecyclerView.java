/*
 * A RecyclerView that takes part in skin switching. The constructor has SkinCompatBackgroundHelper
 * read the background from the XML attributes. setBackgroundResource reports later background
 * changes to that same helper, and applySkin asks it to reload the background for the current
 * skin. The shorter constructors delegate with defaults null and 0.
 */
package com.belbevio.muse.desktop.common.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SmoothRecyclerView extends RecyclerView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper;

    public SmoothRecyclerView(Context context) {
        this(context, null);
    }

    public SmoothRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // skinHelper is assigned only after super returns, so a call made while the superclass
        // constructor runs finds it null and just sets the background.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
