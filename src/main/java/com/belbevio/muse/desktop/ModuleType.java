package com.belbevio.muse.desktop;

/**
 * What a home template module shows: a still image (with its banners) or a video.
 */
public enum ModuleType {
    IMAGE,
    VIDEO
}
