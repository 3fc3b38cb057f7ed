/* Stand-in for the thunder extension SDK's TV-layer drawable base (the SDK's renderer is not rebuilt). */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable of the TV layer. Subclasses draw; the alpha and colour filter set here are kept for
 * them, and the layer is translucent.
 */
public abstract class DrawCommonBean extends Drawable {

    protected int alpha = 255;
    protected ColorFilter colorFilter;

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
