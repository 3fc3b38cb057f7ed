package com.belbevio.muse.desktop;

import android.os.Build;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Box;
import com.belbevio.muse.desktop.db.Database;

/**
 * The name this box goes by: the name the server gave its box record (saved in the database),
 * else the device model.
 */
public class DeviceRegistry {

    private final Database database;

    public DeviceRegistry(Database database) {
        this.database = database;
    }

    public String getDeviceName() {
        Box box = database.getBox();
        if (box != null && !TextUtils.isEmpty(box.getMuseName())) {
            return box.getMuseName();
        }
        return Build.MODEL;
    }
}
