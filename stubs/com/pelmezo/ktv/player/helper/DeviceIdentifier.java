/* Stand-in for the thunder player SDK's device identifier (the SDK itself is not rebuilt). */
package com.pelmezo.ktv.player.helper;

/**
 * The device type the SDK reports when it authenticates (SDKConfig.setDeviceType).
 */
public final class DeviceIdentifier {

    private static volatile int currentType;

    private DeviceIdentifier() {
    }

    public static void setCurrentType(int type) {
        currentType = type;
    }

    public static int getCurrentType() {
        return currentType;
    }
}
