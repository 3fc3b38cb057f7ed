package com.belbevio.muse.desktop;

import android.os.Build;
import android.text.TextUtils;

/**
 * The build identity sent with the ZX boxes' requests (zx_platform, zx_user, zx_build_version).
 * The serial number is DeviceInfo's.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    /** The hardware platform, e.g. "rk30board". */
    public static String getPlatform() {
        return Build.HARDWARE;
    }

    /** The user that built the ROM. */
    public static String getUser() {
        return Build.USER;
    }

    public static String getBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    /** True when the box reports a serial number, so it can be told apart from other boxes. */
    public static boolean isIdentified() {
        String serial = DeviceInfo.getSerialNumber();
        return !TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial);
    }
}
