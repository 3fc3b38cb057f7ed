package com.belbevio.muse.desktop;

import android.os.Build;

/**
 * Model checks made before the box's build identity is known to the player layer: the ZX boxes
 * send their ROM identity (zx_platform, zx_user, zx_build_version) with the login.
 */
public final class DeviceModel {

    private DeviceModel() {
    }

    /**
     * True on the ZX boxes (feature N builds): ZX_HS, ZX_MH, ZX_AU, the ZX_A40_ family, and ZX_CV
     * when it reports a serial number.
     */
    public static boolean isSpecialModel() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return AppConfig2.isFeatureN() && (model.equals("ZX_HS") || model.equals("ZX_MH") || model.equals("ZX_AU")
                || (model.equals("ZX_CV") && DeviceIdentity.isIdentified()) || model.startsWith("ZX_A40_"));
    }
}
