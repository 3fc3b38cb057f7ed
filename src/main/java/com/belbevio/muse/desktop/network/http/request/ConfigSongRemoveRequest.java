package com.belbevio.muse.desktop.network.http.request;

/**
 * Sets the song server's automatic removal of songs when the disk runs low.
 */
public class ConfigSongRemoveRequest {
    // 自动删除: 1-开 2-关
    public int auto;
    // 混合盘保留的空闲空间
    public float mix_free_space;
}
