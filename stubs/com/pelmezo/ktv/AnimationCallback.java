/* Stand-in for the thunder extension SDK's animation callback type (the SDK's renderer is not rebuilt). */
package com.pelmezo.ktv;

/** Told about a drawn picture's animation; BitmapBean only keeps it. */
public interface AnimationCallback {
}
