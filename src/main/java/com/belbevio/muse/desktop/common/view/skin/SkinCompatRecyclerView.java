/*
 * A RecyclerView whose background follows skin changes. The helper created in the constructor
 * reads the background attribute. setBackgroundResource passes each new resource id to it, and
 * applySkin has it reload the background for the current skin. Construction needs an AttributeSet,
 * as with inflation from XML.
 */
package com.belbevio.muse.desktop.common.view.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRecyclerView extends RecyclerView implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper skinBackgroundHelper;

    public SkinCompatRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinBackgroundHelper = new SkinCompatBackgroundHelper(this);
        skinBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The field is still null during the superclass constructor, so a background set from
        // there is not reported to the helper.
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.applySkin();
        }
    }
}
