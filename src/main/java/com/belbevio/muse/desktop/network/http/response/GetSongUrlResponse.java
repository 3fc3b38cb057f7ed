package com.belbevio.muse.desktop.network.http.response;

/**
 * The download address of a song.
 */
public class GetSongUrlResponse extends BaseResponse {
    // 歌曲下载地址
    public String url;
}
