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
        Properties binding = new Properties();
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

    public synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
