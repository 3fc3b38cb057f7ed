package com.pelmezo.ktv.player.mediaplayer.config;

/**
 * Static holder of the three shared config objects, created at class load, plus fixed version
 * values.
 */
public class Config {

    private static IjkConfig ijkConfig = new IjkConfig();
    private static HiConfig hiConfig = new HiConfig();
    private static SDKConfig sdkConfig = new SDKConfig();
    /**
     * 设置当前播放器类型
     */
    public static void setPlayerType(int playerType) {
        // Stored in the shared HiConfig, which every getHiConfig caller sees.
        hiConfig.setCurrentPlayerType(playerType);
    }

    public static HiConfig getHiConfig() {
        return hiConfig;
    }

    public static IjkConfig getIjkConfig() {
        return ijkConfig;
    }

    public static SDKConfig getSdkConfig(){
        return sdkConfig;
    }

    /**
     * 获取VersionCode
     */
    public static int getVersionCode() {
        return 4;
    }

    /**
     * 获取VersionName
     */
    public static String getVersionName() {
        return "4.100.5.02071037";
    }

}
