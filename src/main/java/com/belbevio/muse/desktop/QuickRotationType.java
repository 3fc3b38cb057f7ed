package com.belbevio.muse.desktop;

/**
 * The pair of screen rotations the quick-rotation key switches between, in degrees. Stored by
 * name() in the settings; an unknown stored name reads back as ROTATION_0_90. The pairs that start
 * from 0 use rotation mode 0, the ones starting from 180 use mode 1.
 */
public enum QuickRotationType {
    ROTATION_0_90,
    ROTATION_0_270,
    ROTATION_180_90,
    ROTATION_180_270
}
