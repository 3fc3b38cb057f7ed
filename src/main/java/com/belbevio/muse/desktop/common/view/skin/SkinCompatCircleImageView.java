/*
 * A circular image view whose background follows skin changes. The constructor lets
 * SkinCompatBackgroundHelper read the background attribute, setBackgroundResource tells the helper
 * about new backgrounds, and applySkin has it reload them. It has no one-argument constructor, so
 * it is always built with an AttributeSet, as layout inflation does.
 */
package com.belbevio.muse.desktop.common.view.skin;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 皮肤适配
 */
public class SkinCompatCircleImageView extends CircleImageView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper;

    public SkinCompatCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The helper does not exist yet while the superclass constructor runs, so calls made from
        // there skip it.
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
