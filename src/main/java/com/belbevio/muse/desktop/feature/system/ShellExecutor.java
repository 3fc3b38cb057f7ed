package com.belbevio.muse.desktop.feature.system;

import android.content.Context;
import android.net.DhcpInfo;

import com.belbevio.muse.desktop.CommandCallback;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.TsBindListener;
import com.belbevio.muse.desktop.common.bean.AudioEQParams;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.pelmezo.ktv.tssystemapi.OnConnectListener2;
import com.pelmezo.ktv.tssystemapi.TSSystemServiceHelper;
import com.pelmezo.ktv.tssystemapi.api.ITSSystemApi2;
import com.pelmezo.ktv.tssystemapi.disp.DisplayBounds;
import com.pelmezo.ktv.tssystemapi.disp.DisplayRotation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The app's link to the box's system service (TSSystemServiceHelper) and its shell. Shell
 * commands run through "sh -c"; service requests go to the bound service's API. Both run on one
 * background thread, the service's thread, in the order given, and answer a CommandCallback
 * there: onSuccess with the result, onError with a code (ERROR_UNBOUND when the service went
 * away, a command's exit status, ERROR_IO or ERROR_TIMEOUT when it could not finish). A null
 * callback is allowed everywhere. One instance per process.
 */
public class ShellExecutor {
    public static final int ERROR_UNBOUND = -1;
    public static final int ERROR_IO = -2;
    public static final int ERROR_TIMEOUT = -3;
    public static final int ERROR_REFUSED = -4;

    private static final long COMMAND_TIMEOUT_SECONDS = 120;
    private static ShellExecutor instance;

    private final Context context;
    private final TSSystemServiceHelper helper;
    private final List<TsBindListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService serviceThread = Executors.newSingleThreadExecutor();
    private final JsonParser json = new JsonParser();
    private volatile boolean binding;
    private volatile boolean ready;

    private final OnConnectListener2 connectListener = new OnConnectListener2() {
        @Override
        public void onConnected(ITSSystemApi2 tsSystemApi) {
            Logger2.log("ShellExecutor onConnected");
            binding = false;
            for (TsBindListener listener : listeners) {
                listener.onTSBind();
            }
            ready = true;
        }

        @Override
        public void onDisconnected() {
            Logger2.log("ShellExecutor onDisconnected");
            binding = false;
            ready = false;
        }
    };

    private ShellExecutor(Context context) {
        this.context = context;
        this.helper = TSSystemServiceHelper.getInstance(context);
    }

    public static synchronized ShellExecutor getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ShellExecutor(app != null ? app : context);
        }
        return instance;
    }

    /** Told on the main thread each time the service is bound. */
    public void addListener(TsBindListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Binds the service; the listeners hear it once bound. */
    public void connect() {
        binding = true;
        helper.setOnConnectListener(connectListener);
        helper.bindService();
    }

    /** Binds again unless a bind is already under way. */
    public void bind() {
        if (binding) {
            return;
        }
        connect();
    }

    public boolean isBound() {
        return helper.getApi() != null;
    }

    /** Bound, and the bind has been reported to the listeners. */
    public boolean isReady() {
        return isBound() && ready;
    }

    private interface ServiceCall {
        void run(ITSSystemApi2 api, CommandCallback callback);
    }

    /** Runs the call on the service's thread with the bound API, or answers ERROR_UNBOUND. */
    private void onService(CommandCallback callback, ServiceCall call) {
        serviceThread.execute(() -> {
            ITSSystemApi2 api = helper.getApi();
            if (api == null) {
                fail(callback, ERROR_UNBOUND);
                return;
            }
            call.run(api, callback);
        });
    }

    private static void succeed(CommandCallback callback, Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    private static void fail(CommandCallback callback, int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    private static void answer(CommandCallback callback, boolean done, Object result) {
        if (done) {
            succeed(callback, result);
        } else {
            fail(callback, ERROR_REFUSED);
        }
    }

    // ---- shell

    /**
     * Runs the command through "sh -c" on the service's thread. Exit status 0 answers onSuccess
     * with the output (standard output and error together, trimmed); any other status answers
     * onError with it.
     */
    public void runCommand(String cmd, CommandCallback callback) {
        serviceThread.execute(() -> {
            Logger2.log("ShellExecutor run: %s", cmd);
            Process process = null;
            try {
                process = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
                process.getOutputStream().close();
                InputStream stdout = process.getInputStream();
                FutureTask<String> reading = new FutureTask<>(() -> readAll(stdout));
                Thread reader = new Thread(reading, "ShellExecutor-output");
                reader.setDaemon(true);
                long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(COMMAND_TIMEOUT_SECONDS);
                reader.start();
                if (!process.waitFor(COMMAND_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    Logger2.error("ShellExecutor timeout: %s", cmd);
                    fail(callback, ERROR_TIMEOUT);
                    return;
                }
                String output = reading.get(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                int status = process.exitValue();
                if (status == 0) {
                    succeed(callback, output);
                } else {
                    Logger2.error("ShellExecutor %s exit %s: %s", cmd, status, output);
                    fail(callback, status);
                }
            } catch (IOException | ExecutionException e) {
                Logger2.error(e, "ShellExecutor run %s failed", cmd);
                fail(callback, ERROR_IO);
            } catch (TimeoutException e) {
                Logger2.error("ShellExecutor timeout: %s", cmd);
                fail(callback, ERROR_TIMEOUT);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail(callback, ERROR_TIMEOUT);
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    /** Runs the command without an answer; a failure is logged. */
    public void execute(String cmd) {
        runCommand(cmd, null);
    }

    /** Same as execute. */
    public void applyCommand(String cmd) {
        runCommand(cmd, null);
    }

    // ---- power and partitions

    /** Remounts /system writable: onSuccess(true) once it is. */
    public void remountSystem(CommandCallback callback) {
        onService(callback, (api, cb) -> answer(cb, api.getMiscApi().remountSystem(), Boolean.TRUE));
    }

    public void reboot() {
        onService(null, (api, cb) -> api.getMiscApi().reboot());
    }

    public void powerOff() {
        onService(null, (api, cb) -> api.getMiscApi().powerOff());
    }

    /** Ends the session by rebooting the box, e.g. so new boot materials take effect. */
    public void stop() {
        reboot();
    }

    /** Restarts the box so that changed system settings (rotation, network) take effect. */
    public void restart() {
        reboot();
    }

    // ---- display

    public void setRotation(DisplayRotation rotation, CommandCallback callback) {
        onService(callback, (api, cb) -> answer(cb, api.getDisplayApi().setRotation(rotation), rotation));
    }

    /** Answers the current DisplayRotation. */
    public void queryRotation(CommandCallback callback) {
        onService(callback, (api, cb) -> succeed(cb, api.getDisplayApi().getRotation()));
    }

    /** Answers a copy of the current DisplayBounds; set it back with setDisplayBounds. */
    public void queryBounds(CommandCallback callback) {
        onService(callback, (api, cb) -> succeed(cb, api.getDisplayApi().getBounds()));
    }

    public void setDisplayBounds(DisplayBounds bounds, CommandCallback callback) {
        onService(callback, (api, cb) -> answer(cb, api.getDisplayApi().setBounds(bounds), bounds));
    }

    public void resetDisplayBounds() {
        onService(null, (api, cb) -> api.getDisplayApi().resetBounds());
    }

    /** On the caller's thread. */
    public void setDisplayMode(int mode) {
        ITSSystemApi2 api = helper.getApi();
        if (api == null || !api.getDisplayApi().setDisplayMode(mode)) {
            Logger2.error("ShellExecutor setDisplayMode %s failed", mode);
        }
    }

    /** On the caller's thread; ERROR_UNBOUND when the service is gone. */
    public int getDisplayMode() {
        ITSSystemApi2 api = helper.getApi();
        return api == null ? ERROR_UNBOUND : api.getDisplayApi().getDisplayMode();
    }

    /**
     * The HDMI output modes the service offers (e.g. "1080p60hz"), highest first; on the
     * caller's thread. Empty while unbound, and a bind is started.
     */
    public List<String> getOutputModes() {
        ITSSystemApi2 api = helper.getApi();
        if (api == null) {
            bind();
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(api.getDisplayApi().getOutputModes()));
    }

    /** The current HDMI output mode; on the caller's thread. "" while unbound. */
    public String getOutputMode() {
        ITSSystemApi2 api = helper.getApi();
        if (api == null) {
            bind();
            return "";
        }
        return api.getDisplayApi().getOutputMode();
    }

    /** Switches the HDMI output; on the caller's thread. False while unbound or when refused. */
    public boolean setOutputMode(String mode) {
        ITSSystemApi2 api = helper.getApi();
        if (api == null) {
            bind();
            return false;
        }
        return api.getDisplayApi().setOutputMode(mode);
    }

    // ---- properties and the system feature

    public void setSystemProperty(String key, String value, CommandCallback callback) {
        onService(callback, (api, cb) -> answer(cb, api.getMiscApi().setProperty(key, value), value));
    }

    /** On the caller's thread; false when the service is gone. */
    public boolean isFeatureEnabled() {
        ITSSystemApi2 api = helper.getApi();
        return api != null && api.getMiscApi().isFeatureEnabled();
    }

    public void setFeatureEnabled(boolean enabled, CommandCallback callback) {
        onService(callback, (api, cb) -> answer(cb, api.getMiscApi().setFeatureEnabled(enabled), enabled));
    }

    // ---- audio

    /** The service takes the EQ as the JSON of the parameters. */
    public void setAudioEq(AudioEQParams params, CommandCallback callback) {
        if (params == null) {
            fail(callback, ERROR_REFUSED);
            return;
        }
        String text = json.toJson(params);
        onService(callback, (api, cb) -> answer(cb, api.getAudioApi().setEqParams(text), params));
    }

    public void resetAudioEq() {
        onService(null, (api, cb) -> api.getAudioApi().resetEq());
    }

    // ---- packages

    /** Answers the installed package as a Pkg; onError(ERROR_REFUSED) when it is not installed. */
    public void getPackageInfo(String packageName, CommandCallback callback) {
        serviceThread.execute(() -> {
            Pkg pkg = SystemHelper.getPackageInfo(context, packageName);
            answer(callback, !pkg.isEmpty(), pkg);
        });
    }

    // ---- network

    /**
     * The service's Ethernet mode, "dhcp" or "manual" (what OttEthernetFragment reads through
     * SystemCtrlManager.getTsVersion); on the caller's thread, "" when the service is gone.
     */
    public String getVersion() {
        ITSSystemApi2 api = helper.getApi();
        return api == null ? "" : api.getNetApi().getEthernetMode();
    }

    /** Sets the wired interface to the mode ("dhcp" or "manual") with the addresses of info. */
    public void setEthernetConfig(DhcpInfo info, String mode) {
        if (info == null) {
            Logger2.error("ShellExecutor setEthernetConfig: no addresses");
            return;
        }
        onService(null, (api, cb) -> {
            if (!api.getNetApi().setEthernet(mode, info.ipAddress, info.netmask, info.gateway, info.dns1, info.dns2)) {
                Logger2.error("ShellExecutor setEthernetConfig %s refused", mode);
            }
        });
    }
}
