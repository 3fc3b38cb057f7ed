/* Stand-in for the SVGA player library: what SVGAImageView tells its listener while it plays. */
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** The animation was paused. */
    void O000000o();

    /** The animation ran all its loops, or was stopped. */
    void O00000Oo();

    /** The animation reached its last frame and starts again. */
    void O00000o0();

    /** One frame was shown; percentage runs from 0 to 1. */
    void onStep(int frame, double percentage);
}
