package com.pelmezo.ktv.player.mediaplayer.config;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.PBufferConfig;
import com.pelmezo.ktv.VolumeTable;
import com.pelmezo.ktv.player.helper.DeviceIdentifier;
import com.pelmezo.ktv.thunderstream.HttpClientManager;

/**
 * Two kinds of SDK settings. The curl timeout, DNS and host are kept in fields for other code to
 * read through getters. The other setters forward at once to static or singleton owners and store
 * nothing here. Every setter returns this so calls can be chained.
 */
public class SDKConfig {
    /**
     * Default 5 until setCurlTimeOut is called.
     */
    private int curlTimeout = 5;
    private String dnsAddress = null;
    /**
     * Becomes true on any setCurlDnsAddress call, even with null, so it records that the setter
     * ran, not that an address exists.
     */
    private boolean configDns = false;
    private String curlHostAddress = null;

    public String getCurlDnsAddress() {
        return dnsAddress;
    }


    public String getCurlHostAddress() {
        return curlHostAddress;
    }

    public int getCurlTimeout() {
        return curlTimeout;
    }

    public boolean isConfigDns() {
        return configDns;
    }

    /**
     * 设置curl使用的DNS地址
     */
    public SDKConfig setCurlDnsAddress(String dnsAddress) {
        this.dnsAddress = dnsAddress;
        this.configDns = true;
        return this;
    }

    public SDKConfig setCurlHostAddress(String curlHostAddress) {
        this.curlHostAddress = curlHostAddress;
        return this;
    }

    public SDKConfig setCurlTimeOut(int timeout) {
        curlTimeout = timeout;
        return this;
    }

    /**
     * 设置网络请求超时时间
     *
     * @param connectTimeout 连接超时时间
     * @param writeTimeout   写入超时时间
     * @param defaultTimeout 读取超时时间
     */
    public SDKConfig setHttpTimeout(int connectTimeout, int writeTimeout, int defaultTimeout) {
        // Applied to the shared HttpClientManager at call time, so it affects all its users, and
        // no getter here reflects it.
        HttpClientManager.getInstance().setConnectTimeout(connectTimeout);
        HttpClientManager.getInstance().setWriteTimeout(writeTimeout);
        HttpClientManager.getInstance().setDefaultTimeout(defaultTimeout);
        return this;
    }

    /**
     * 是否开始PBuffer绘图
     *
     * @param isDraw true表示开启PBuffer，false为不开启
     */
    public SDKConfig setDrawPBuffer(boolean isDraw) {
        PBufferConfig.setDrawPBuffer(isDraw);
        return this;
    }

    /**
     * 设置日志级别
     *
     * @param level 日志级别
     */
    public SDKConfig setLogLevel(int level) {
        Logger.setLogLevel(level);
        return this;
    }

    /**
     * 设置音量配置表
     *
     * @param volumeConfigTable volumeConfigTable
     */
    public SDKConfig setVolumeConfigTable(float[] volumeConfigTable) {
        // The array reference is passed on as given.
        VolumeTable.setConfigTable(volumeConfigTable);
        return this;
    }

    /**
     * 设置设备类型
     */
    public SDKConfig setDeviceType(int type) {
        // Sets a static value in DeviceIdentifier, shared by the whole process.
        DeviceIdentifier.setCurrentType(type);
        return this;
    }
}
