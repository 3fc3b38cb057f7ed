/* Stand-in for the thunder extension SDK's image scale types (the SDK's renderer is not rebuilt). */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

/** How a picture fits its zone. */
public final class ImageDisplayInfo {

    /** Drawn at its own size, clipped to the zone. */
    public static final int KEEP_SRC = 0;
    /** Scaled so the longer side fits; the whole picture shows. */
    public static final int FIT_LONG = 1;
    /** Scaled so the shorter side fits; the rest is clipped. */
    public static final int FIT_SHORT = 2;
    /** Stretched to the zone. */
    public static final int FIT_XY = 3;

    private ImageDisplayInfo() {
    }
}
