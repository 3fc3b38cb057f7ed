package com.belbevio.muse.desktop.common.bean;

/**
 * What the box is downloading now, as display texts.
 */
public class DownloadingInfo {
    public String mediaId;
    public String infoAndProgress;// 例如 "正在下载: 歌名 45%"
    public String speed;// 例如 "1.2M/s"，为空时不显示
}
