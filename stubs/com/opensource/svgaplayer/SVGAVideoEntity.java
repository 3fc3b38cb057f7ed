/* Stand-in for the SVGA player library: the parsed movie (view box, frame rate, frame count, images). */
package com.opensource.svgaplayer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SVGAVideoEntity {
    final float width;
    final float height;
    final int fps;
    final int frames;
    /** The movie's images by key, as the encoded bytes the file holds. */
    final Map<String, byte[]> images;

    SVGAVideoEntity(float width, float height, int fps, int frames, Map<String, byte[]> images) {
        this.width = width;
        this.height = height;
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 1);
        this.images = Collections.unmodifiableMap(new LinkedHashMap<>(images));
    }
}
