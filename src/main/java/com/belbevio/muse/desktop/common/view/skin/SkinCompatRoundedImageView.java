/*
 * A rounded image view whose image source and background both follow skin changes. The constructor
 * creates two skin helpers, and each one loads its own attribute from the same AttributeSet.
 * setImageResource and setBackgroundResource forward new resource ids to the matching helper.
 * applySkin asks the image helper and then the background helper to reload.
 */
package com.belbevio.muse.desktop.common.view.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatImageHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRoundedImageView extends RoundedImageView implements SkinCompatSupportable {
    /**
     * Tracks the image resource so applySkin can swap it, separately from the background helper
     * below.
     */
    private SkinCompatImageHelper imageSkinHelper;
    private SkinCompatBackgroundHelper backgroundSkinHelper;

    public SkinCompatRoundedImageView(Context context) {
        this(context, null);
    }

    public SkinCompatRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageSkinHelper = new SkinCompatImageHelper(this);
        imageSkinHelper.loadFromAttributes(attrs, defStyleAttr);
        backgroundSkinHelper = new SkinCompatBackgroundHelper(this);
        backgroundSkinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Both helpers are assigned only after super returns, so resource setters called from the
        // superclass constructor skip the skin bookkeeping.
        if (imageSkinHelper != null) {
            imageSkinHelper.setImageResource(resId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundSkinHelper != null) {
            backgroundSkinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        // The helpers act independently, so a skin change updates the image and the background in
        // turn.
        if (imageSkinHelper != null) {
            imageSkinHelper.applySkin();
        }
        if (backgroundSkinHelper != null) {
            backgroundSkinHelper.applySkin();
        }
    }
}
