package com.belbevio.muse.desktop.network.http.response;

/**
 * The song server's automatic song removal setting.
 */
public class ConfigSongRemoveResponse extends BaseResponse {
    // 自动删歌: 1-开启
    public int auto;
    // 触发自动删歌的最小剩余空间
    public float mix_free_space;
}
