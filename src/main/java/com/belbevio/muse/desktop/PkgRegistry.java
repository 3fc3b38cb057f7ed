package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;

/**
 * The box's companion apps by type, in the form the server lists apps (Pkg). They share the
 * inner-app prefix "com.belbevio.muse." (AppHelper). Type 1 is the maw app that
 * SystemCtrlManager keeps running in multi-app configuration, started through its launch
 * service; type 3 is the device app whose IDeviceService DeviceManager binds with getAction().
 */
public final class PkgRegistry {
    public static final int TYPE_MAW = 1;
    public static final int TYPE_DEVICE = 3;

    private static final JsonParser json = new JsonParser();

    private static final String MAW = "{\"pkg\":\"com.belbevio.muse.maw\",\"name\":\"maw\","
            + "\"launch_service\":\"com.belbevio.muse.maw.LAUNCH\"}";
    private static final String DEVICE = "{\"pkg\":\"com.belbevio.muse.device\",\"name\":\"device\"}";

    /** The bind action of the device app's service: the name of its AIDL interface. */
    private static final String DEVICE_SERVICE_ACTION = "com.belbevio.muse.device.aidl.IDeviceService";

    private PkgRegistry() {
    }

    /**
     * A new Pkg for the type each time, so a caller's changes stay its own. An unknown type
     * gives an empty Pkg (Pkg.isEmpty), as Pack.getPkg does for an unknown name.
     */
    public static Pkg getPkg(int type) {
        switch (type) {
            case TYPE_MAW:
                return json.fromJson(MAW, Pkg.class);
            case TYPE_DEVICE:
                return json.fromJson(DEVICE, Pkg.class);
            default:
                return new Pkg();
        }
    }

    public static String getAction() {
        return DEVICE_SERVICE_ACTION;
    }
}
