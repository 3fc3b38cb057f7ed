package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Build;

import com.belbevio.muse.desktop.db.Database;

/**
 * This box as a device on the network: its name (the box record the server gave, else the
 * model), its LAN address, whether it is online, whether the server has registered it, and the
 * box ROM's feature flag. Everything is read when asked, from the saved settings, the network
 * state and the system properties; the app context comes from ContextHelper.
 */
public final class DeviceProfile {

    private static DeviceProfile instance;

    private Database database;

    private DeviceProfile() {
    }

    public static synchronized DeviceProfile getInstance() {
        if (instance == null) {
            instance = new DeviceProfile();
        }
        return instance;
    }

    private Context context() {
        return ContextHelper.getContext();
    }

    /** The saved settings, opened on first use; null while the app context is not known yet. */
    private synchronized Database database() {
        if (database == null && context() != null) {
            database = new Database(context(), new JsonParser());
        }
        return database;
    }

    public String getDeviceName() {
        Database db = database();
        return db != null ? new DeviceRegistry(db).getDeviceName() : Build.MODEL;
    }

    /** The box's LAN address, or "" while it has none. */
    public String getDeviceAddress() {
        Context context = context();
        String ip = context != null ? HostUtils.getIpAddress(context) : null;
        return ip != null ? ip : "";
    }

    public boolean isDeviceOnline() {
        Context context = context();
        return context != null && ContextInitializer.isNetworkConnected(context);
    }

    /** Registered once the server has sent the box record, which the settings keep. */
    public boolean isDeviceRegistered() {
        Database db = database();
        return db != null && db.getBox() != null;
    }

    /** The box ROM's feature flag (ro.box.rom.flag). */
    public boolean isDeviceFlagSet() {
        return DeviceInfo.isRomFlagged();
    }

    /** The flagged feature works only on the box's own ROM with the flag set. */
    public boolean isFlagSupported() {
        return RomSupport.isSupported() && DeviceInfo.isRomFlagged();
    }
}
