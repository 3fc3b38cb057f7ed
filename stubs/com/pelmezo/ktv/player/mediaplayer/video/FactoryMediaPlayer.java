/*
 * Stand-in for the thunder player SDK's FactoryMediaPlayer. The SDK authenticates the box and
 * drives the native players (HiSilicon, MediaPlayer, ijk); those are not rebuilt here. This copy
 * keeps what the app relies on: the init state with the player type, MAC and SDK network config
 * it was initialised with, the config rollback, and the screen-cast switch.
 */
package com.pelmezo.ktv.player.mediaplayer.video;

import android.content.Context;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.player.mediaplayer.callback.InitPlayerCallback;
import com.pelmezo.ktv.player.mediaplayer.callback.VodCallback;
import com.pelmezo.ktv.player.mediaplayer.config.Config;
import com.pelmezo.ktv.player.mediaplayer.config.SDKConfig;
import com.pelmezo.ktv.player.mediaplayer.listener.VodListener;

public class FactoryMediaPlayer implements VodListener {

    public static final int PLAYER_IJK = 0;
    public static final int PLAYER_HISI = 1;
    public static final int PLAYER_MEDIA_PLAYER = 2;

    /** The SDK's result for a failed auth init, and its sub-codes. */
    public static final int RESULT_INIT_ERROR = -3;
    public static final int SUB_DOING_INIT = -31005;
    public static final int SUB_NO_MAC = -301;
    public static final int SUB_NO_HOST = -302;
    public static final int SUB_NOT_INIT = -304;

    private static final FactoryMediaPlayer INSTANCE = new FactoryMediaPlayer();

    private Context context;
    private int playerType = PLAYER_IJK;
    private String mac;
    private VodCallback vodCallback;
    private boolean initialized;
    private boolean doingInit;
    private boolean screenCasting;
    /** The SDK network config (DNS, host, curl timeout) in force, and the one before it. */
    private NetConfig appliedConfig;
    private NetConfig previousConfig;

    public static FactoryMediaPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Authenticates with the MAC and the SDKConfig in force. One init at a time: a second call
     * while one runs is refused with the SDK's "doing auth init" error.
     */
    public void initPlayer(Context context, int playerType, String mac, VodCallback vodCallback,
                           InitPlayerCallback callback) {
        synchronized (this) {
            if (doingInit) {
                callback.onError(RESULT_INIT_ERROR, SUB_DOING_INIT, "Player is doing auth init now");
                return;
            }
            doingInit = true;
        }
        try {
            String error = checkInit(mac);
            if (error != null) {
                Logger.info("FactoryMediaPlayer initPlayer error: " + error);
                callback.onError(RESULT_INIT_ERROR, TextUtils.isEmpty(mac) ? SUB_NO_MAC : SUB_NO_HOST, error);
                return;
            }
            synchronized (this) {
                this.context = context != null ? context.getApplicationContext() : null;
                this.playerType = playerType;
                this.mac = mac;
                this.vodCallback = vodCallback;
                applyConfig();
                initialized = true;
            }
            Logger.info("FactoryMediaPlayer initPlayer complete, type: " + playerType + ", dns: " + appliedConfig.dns);
            callback.onComplete();
            if (vodCallback != null) {
                vodCallback.onStartUpComplete(this);
            }
        } finally {
            synchronized (this) {
                doingInit = false;
            }
        }
    }

    /**
     * Re-authenticates an initialised player with the SDKConfig now in force (a new DNS, say).
     */
    public void reInitPlayer(String mac, InitPlayerCallback callback) {
        synchronized (this) {
            if (!initialized) {
                callback.onError(RESULT_INIT_ERROR, SUB_NOT_INIT, "Player is not init");
                return;
            }
        }
        String error = checkInit(mac);
        if (error != null) {
            callback.onError(RESULT_INIT_ERROR, TextUtils.isEmpty(mac) ? SUB_NO_MAC : SUB_NO_HOST, error);
            return;
        }
        synchronized (this) {
            this.mac = mac;
            applyConfig();
        }
        Logger.info("FactoryMediaPlayer reInitPlayer complete, dns: " + appliedConfig.dns);
        callback.onComplete();
        callback.reInitComplete();
    }

    /**
     * Puts the previous network config back into SDKConfig (the app calls it by reflection after a
     * timed-out init). Nothing to roll back to before a second config was applied.
     */
    private synchronized void rollBackConfig() {
        if (previousConfig == null) {
            return;
        }
        SDKConfig sdkConfig = Config.getSdkConfig();
        if (previousConfig.dns != null) {
            sdkConfig.setCurlDnsAddress(previousConfig.dns);
        }
        sdkConfig.setCurlHostAddress(previousConfig.host).setCurlTimeOut(previousConfig.timeout);
        appliedConfig = previousConfig;
        Logger.info("FactoryMediaPlayer rollBackConfig, dns: " + previousConfig.dns);
    }

    /** Screen cast needs an initialised player; it stays on until release. */
    public synchronized void startScreenCast() {
        if (initialized) {
            screenCasting = true;
        }
    }

    public synchronized void release() {
        initialized = false;
        screenCasting = false;
        vodCallback = null;
        context = null;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isScreenCasting() {
        return screenCasting;
    }

    public synchronized int getPlayerType() {
        return playerType;
    }

    public synchronized String getMac() {
        return mac;
    }

    public synchronized Context getContext() {
        return context;
    }

    private String checkInit(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "mac address is empty";
        }
        if (TextUtils.isEmpty(Config.getSdkConfig().getCurlHostAddress())) {
            return "host address is not set";
        }
        return null;
    }

    private void applyConfig() {
        SDKConfig sdkConfig = Config.getSdkConfig();
        NetConfig now = new NetConfig(sdkConfig.getCurlDnsAddress(), sdkConfig.getCurlHostAddress(), sdkConfig.getCurlTimeout());
        if (appliedConfig != null && !appliedConfig.equals(now)) {
            previousConfig = appliedConfig;
        }
        appliedConfig = now;
    }

    private static final class NetConfig {
        final String dns;
        final String host;
        final int timeout;

        NetConfig(String dns, String host, int timeout) {
            this.dns = dns;
            this.host = host;
            this.timeout = timeout;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof NetConfig)) {
                return false;
            }
            NetConfig other = (NetConfig) o;
            return TextUtils.equals(dns, other.dns) && TextUtils.equals(host, other.host) && timeout == other.timeout;
        }

        @Override
        public int hashCode() {
            return (dns == null ? 0 : dns.hashCode()) * 31 + (host == null ? 0 : host.hashCode());
        }
    }
}
