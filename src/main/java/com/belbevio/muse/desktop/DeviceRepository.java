/*
 * Works out and keeps this device's id: a "b" followed by a MAC address with its colons removed.
 * The id is stored in the Database and mirrored to a file under external storage. syncDeviceId
 * polls the Ethernet MAC on a background thread every 500 ms until it is valid, then saves the id
 * and calls back; stop() or a newer sync ends the loop. getDeviceId falls back from the Database
 * to the file and then to the current MAC, and restoreDeviceId copies the id between the file and
 * the Database.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Device;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.request.BoxUpdateRequest;

public class DeviceRepository {

    private Context context;
    private Database database;
    /**
     * Set by stop(): the MAC retry loop of a running sync ends at its next turn.
     */
    private volatile boolean stopped;
    /**
     * The thread of the latest sync; a retry loop on any other thread ends at its next turn.
     */
    private volatile Thread syncThread;

    public DeviceRepository(Application context,
                            Database database) {
        this.context = context;
        this.database = database;
    }

    /**
     * 同步设备id
     */
    public void syncDeviceId(DeviceIdCallback callback) {
        // Clearing syncThread makes a loop still running from an earlier call exit at its next
        // check, and resetting stopped undoes an earlier stop().
        syncThread = null;
        stopped = false;
        startSyncDeviceId(new DeviceIdCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                Logger2.info("DeviceRep syncDeviceId finish");

                Logger2.info("DeviceRep init finish");

            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 开始获取网卡mac地址
     */
    private void startSyncDeviceId(DeviceIdCallback callback) {
        // On other ROMs no thread starts and success is reported at once, leaving the stored id as
        // it is.
        if (RomSupport.isSupportedRom() || RomSupport.isLegacyRom()) {
            Logger2.info("DeviceRep syncDeviceId");
            Thread thread = new Thread(() -> runSyncDeviceId(callback), "SyncDeviceId");
            // syncThread is set before start(), so the new thread passes its own identity check on
            // its first turn.
            syncThread = thread;
            thread.start();
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * 获取网卡mac地址
     */
    private void runSyncDeviceId(DeviceIdCallback callback) {
        Logger2.info("DeviceRep syncDeviceId start");
        int tryIndex = 0;
        while (true) {
            // Checked at the top of every turn; stop() or a newer sync ends the loop without any
            // callback.
            if (stopped || Thread.currentThread() != syncThread) {
                Logger2.info("DeviceRep syncDeviceId stopped");
                break;
            }
            String id = "";
            String etherMac = DeviceIdHelper.getEthernetMac();
            Logger2.info("DeviceRep getEtherMacByInterface: %s", etherMac);
            // Only a MAC accepted by isValidMac ends the loop with success. For example,
            // 00:11:22:33:44:55 gives the id b001122334455.
            if (DeviceIdHelper.isValidMac(etherMac)) {
                Logger2.info("DeviceRep 获取网卡mac success: %s", etherMac);
                String parseMac = etherMac.replace(":", "");
                id = "b" + parseMac;
                if (!TextUtils.isEmpty(parseMac)) {
                    saveDeviceId(id);
                }
                Logger2.info("DeviceRep sharePref deviceId: %s", database.getDeviceId());
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            tryIndex++;
            Logger2.info("DeviceRep 无效的网卡mac: %s, 第%s次重试...", etherMac, tryIndex);
            // 20秒后每重试10次回调一次失败
            if (tryIndex * 500 >= 20 * 1000 && tryIndex % 10 == 0) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            // 睡眠500ms
            try {
                // An interrupted or failed sleep is only logged, and the loop goes on.
                Thread.sleep(500);
            } catch (Exception e) {
                Logger2.error(e, "DeviceRep sleep error");
            }
        }
    }

    /**
     * Falls back in order. First comes the Database id if it is non-empty, longer than one
     * character and passes isValidDeviceIdFormat. Next comes the text of .id.txt, returned without
     * validation. Last is "b" plus the current MAC, saved only when the MAC is non-empty, so an
     * empty MAC returns just "b".
     */
    public String getDeviceId() {
        String id = database.getDeviceId();
        if (TextUtils.isEmpty(id) || id.length() == 1 || !isValidDeviceIdFormat(id)) {
            // 尝试从文件中恢复/muse/device/.id.txt
            String deviceIdPath = "%s/muse/device/.id.txt";
            id = FileUtils2.readText(String.format(deviceIdPath, Environment.getExternalStorageDirectory()));
            // 如果文件里也没有值，尝试取mac地址
            if (TextUtils.isEmpty(id)) {
                String deviceId = DeviceIdHelper.getMacAddress(PlayerManager.isSupportedModel(), "ott", "sdm");
                String mac = deviceId.replace(":", "");
                id = "b" + mac;
                if (!TextUtils.isEmpty(mac)) {
                    saveDeviceId(id);
                }
            }
        }
        return id;
    }

    /**
     * 获取完整mac地址
     */
    public String getShortDeviceId() {
        // Strips the leading "b" only from 13-character ids, so b001122334455 gives 001122334455;
        // any other id is returned as it is.
        String deviceId = getDeviceId();
        if (!TextUtils.isEmpty(deviceId) && deviceId.length() == 13 && deviceId.startsWith("b")) {
            deviceId = deviceId.substring(1);
        }
        return deviceId;
    }

    public Device getDeviceInfo() {
        Device device = new Device();
        device.setId(getDeviceId());
        device.setBrand(Build.BRAND);
        device.setModel(Build.MODEL);
        device.setSystemVersion(Build.VERSION.RELEASE);
        device.setAppVersionName("2.17.48.2505081546");
        device.setAppVersionCode(21748);
        device.setHeight(AppContextHelper.getScreenHeight(context));
        device.setWidth(AppContextHelper.getScreenWidth(context));
        return device;
    }

    /**
     * 如果id就是网卡mac地址，那么就不是闲置id
     */
    public static boolean isDeviceIdUnused(String deviceIdTemp) {
        // Returns false for empty or one-character ids, and for ids that equal any of the device's
        // MACs with the colons removed (after dropping the "b" of a 13-character id). All other
        // ids, of any length, give true.
        if (TextUtils.isEmpty(deviceIdTemp) || deviceIdTemp.length() == 1) {
            return false;
        }
        String deviceId = deviceIdTemp;
        if (deviceIdTemp.length() == 13 && deviceIdTemp.startsWith("b")) {
            deviceId = deviceIdTemp.substring(1);
        }
        for (String mac : DeviceIdHelper.getAllMacs()) {
            if (mac.replace(":", "").equals(deviceId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 恢复设备id
     */
    public void restoreDeviceId() {
        // A valid id in the file takes priority and is copied into the Database if it differs.
        // Otherwise the Database id is written to the file, replacing its contents.
        String deviceId = FileUtils2.readText(Environment.getExternalStorageDirectory() + "/muse/device/.id.txt");
        if (!TextUtils.isEmpty(deviceId) && isValidDeviceIdFormat(deviceId)) {
            if (!TextUtils.equals(deviceId, database.getDeviceId())) {
                database.setDeviceId(deviceId);
            }
        } else {
            FileUtils2.writeText(Environment.getExternalStorageDirectory() + "/muse/device/", ".id.txt", database.getDeviceId());
        }
    }

    private static boolean isValidDeviceIdFormat(String deviceId) {
        // isDeviceIdUnused runs first and returns false for an empty or null id, so startsWith is
        // never reached for null. A valid id is not one of this device's MACs, starts with "b" and
        // is 13 characters long.
        return isDeviceIdUnused(deviceId) && deviceId.startsWith("b") && deviceId.length() == 13;
    }

    /**
     * The Database and the backup file are written together, so getDeviceId and restoreDeviceId
     * can recover the id from either one.
     */
    private void saveDeviceId(String deviceId) {
        database.setDeviceId(deviceId);
        FileUtils2.writeText(Environment.getExternalStorageDirectory() + "/muse/device/", ".id.txt", deviceId);
    }

    /**
     * Ends a device-id sync that is still retrying to read the MAC; its callback is not called.
     * A later syncDeviceId starts afresh.
     */
    public void stop() {
        // syncThread is left as it is; the next syncDeviceId resets the flag.
        stopped = true;
    }

    /**
     * The request that asks the cloud to refresh this box's record.
     */
    public BoxUpdateRequest getBoxInfo() {
        return new BoxUpdateRequest(getDeviceId());
    }

    /**
     * 多线程获取设备id的回调
     */
    public interface DeviceIdCallback {
        void onSuccess();

        void onFailure();
    }

}
