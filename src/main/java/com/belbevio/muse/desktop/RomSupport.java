package com.belbevio.muse.desktop;

import android.text.TextUtils;

/**
 * Which generation of the box's own ROM the app runs on. The box ROM reports its hardware code
 * (DeviceInfo.getRomCode); any other ROM is not supported, and the box-only features (hardware
 * mute, the MAC-based device id, the boot logo) stay off there.
 */
public final class RomSupport {

    /** The box ROM's boot logo format: "img" when the logo is a raw image for the logo partition. */
    private static final String PROP_LOGO_FORMAT = "ro.box.logo.format";

    private RomSupport() {
    }

    /** The box's own ROM, of either generation. */
    public static boolean isSupported() {
        return !TextUtils.isEmpty(DeviceInfo.getRomCode());
    }

    /** The box ROM of the current generation (version code above 10000). */
    public static boolean isSupportedRom() {
        return isSupported() && !DeviceInfo.isLegacyRom();
    }

    /** The box ROM of the old generation (version code 10000 or below). */
    public static boolean isLegacyRom() {
        return isSupported() && DeviceInfo.isLegacyRom();
    }

    /**
     * True when the ROM takes its boot logo as one raw image written to the logo partition;
     * otherwise the logo comes as a zip of BMP files copied to /system/media.
     */
    public static boolean usesImageBootLogo() {
        return isSupported() && "img".equals(DeviceInfo.getSystemProperty(PROP_LOGO_FORMAT));
    }
}
