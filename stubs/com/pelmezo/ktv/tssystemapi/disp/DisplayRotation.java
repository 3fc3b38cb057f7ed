/* Stand-in for the box's system API (TS system service): the screen rotations it can set. */
package com.pelmezo.ktv.tssystemapi.disp;

/**
 * The four rotations in quarter turns: LANDSCAPE (0), PORTRAIT (90), SEASCAPE (180, landscape
 * turned over) and UPSIDEDOWN (270, portrait turned over). The app names them by the lower-case
 * names (RotationController).
 */
public enum DisplayRotation {
    LANDSCAPE,
    PORTRAIT,
    SEASCAPE,
    UPSIDEDOWN
}
