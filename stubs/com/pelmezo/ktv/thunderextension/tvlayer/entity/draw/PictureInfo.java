/* Stand-in for the thunder extension SDK's picture description (the SDK's renderer is not rebuilt). */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import android.view.Gravity;

/**
 * A picture of the TV layer: its image and optional mask, zone (x, y, w, h), scale, scale type
 * (ImageDisplayInfo) and gravity ({vertical, horizontal}).
 */
public class PictureInfo {

    public StoreSource path;
    public StoreSource mask;
    public int x;
    public int y;
    public int w;
    public int h;
    public float scale = 1.0f;
    public int scaleType = ImageDisplayInfo.FIT_LONG;
    public int[] picGravity = {Gravity.CENTER, Gravity.CENTER};
}
