package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds the AI light to this box. The binding (device id, MAC and IP of the box) is kept in a
 * file the light's service reads; binding again after the box's address changed rewrites it. The
 * work runs off the main thread and ends in one of the callback's methods.
 */
public class AiLightBinder {

    public interface Callback {
        /** The light was already bound to this box as it is; nothing changed. */
        void onFinish();

        void onRebindSuccess();

        void onRebindFail(String reason);
    }

    private static AiLightBinder instance;

    private ExecutorService executor;
    private String bindingInfo = "";
    private String bindingPath;

    public static synchronized AiLightBinder getInstance() {
        if (instance == null) {
            instance = new AiLightBinder();
        }
        return instance;
    }

    public synchronized AiLightBinder bind(Context context, String path, String deviceId, String mac,
                                           String ip, Callback callback) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        bindingPath = path;
        executor.execute(() -> doBind(path, deviceId, mac, ip, callback));
        return this;
    }

    private void doBind(String path, String deviceId, String mac, String ip, Callback callback) {
        File file = new File(path);
        Properties saved = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                saved.load(in);
            } catch (IOException e) {
                Logger2.w(e, "AiLightBinder binding unreadable");
            }
        }
        if (TextUtils.equals(saved.getProperty("device_id"), deviceId)
                && TextUtils.equals(saved.getProperty("mac"), mac)
                && TextUtils.equals(saved.getProperty("ip"), ip)) {
            bindingInfo = describe(deviceId, ip);
            callback.onFinish();
            return;
        }
        Properties binding = saved;
        binding.setProperty("device_id", deviceId == null ? "" : deviceId);
        binding.setProperty("mac", mac == null ? "" : mac);
        binding.setProperty("ip", ip == null ? "" : ip);
        binding.setProperty("time", String.valueOf(System.currentTimeMillis()));
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            callback.onRebindFail("cannot create " + parent.getPath());
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            binding.store(out, "ai light binding");
            bindingInfo = describe(deviceId, ip);
            callback.onRebindSuccess();
        } catch (IOException e) {
            callback.onRebindFail(String.valueOf(e.getMessage()));
        }
    }

    private static String describe(String deviceId, String ip) {
        return (deviceId == null ? "" : deviceId) + "@" + (ip == null ? "" : ip);
    }

    /**
     * The box the light is bound to ("deviceId@ip"), or "" before any binding.
     */
    public String getBindingInfo() {
        return bindingInfo;
    }

    /** The light's switch state as its service last wrote it to the binding file (0 off). */
    public int getLightState() {
        return readStatus("state");
    }

    /** The light's colour (0xRRGGBB) as its service last wrote it to the binding file. */
    public int getLightColor() {
        return readStatus("color");
    }

    /** The light's mode as its service last wrote it to the binding file. */
    public int getLightMode() {
        return readStatus("mode");
    }

    /**
     * The light's code for a light scene (a PlayCtrlItem id), as its service wrote it to the
     * binding file under "code." + id; 0 when the bound light does not know the scene.
     */
    public static int getLightCode(String id) {
        return getInstance().readStatus("code." + id);
    }

    /**
     * A number the light's service keeps in the binding file next to the binding (decimal, or hex
     * after "#" or "0x"); 0 before any binding or when it has not written the key.
     */
    private int readStatus(String key) {
        String path = bindingPath;
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        Properties status = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            status.load(in);
        } catch (IOException e) {
            Logger2.w(e, "AiLightBinder status unreadable");
            return 0;
        }
        String value = status.getProperty(key, "").trim();
        try {
            if (value.startsWith("#")) {
                return (int) Long.parseLong(value.substring(1), 16);
            }
            if (value.startsWith("0x") || value.startsWith("0X")) {
                return (int) Long.parseLong(value.substring(2), 16);
            }
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger2.w(e, "AiLightBinder status %s unreadable", key);
            return 0;
        }
    }

    public synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
