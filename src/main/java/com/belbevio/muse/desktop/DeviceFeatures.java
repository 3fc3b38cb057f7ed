package com.belbevio.muse.desktop;

import android.os.Build;

/**
 * What the device's platform can do for playback.
 */
public final class DeviceFeatures {

    private DeviceFeatures() {
    }

    /**
     * Pitch shifting needs PlaybackParams.setPitch, which the platform has from Android 6.0
     * (API 23).
     */
    public static boolean isPitchCapable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
