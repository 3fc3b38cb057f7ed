package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks the song server to download a media. Media types: 1 song, 2 movie, 3 user audio, 4 user
 * video, 5 user MV; the user fields are set only for their types.
 */
public class SongDownloadRequest {
    public String media_id;
    public int media_type;
    // 1-置顶 2-下载后播放
    public int is_top;
    // 下载时间，毫秒
    public long download_at;
    public String file_key;
    public String lyric_key;
    public String media_name;
    // 歌手名，用 "," 分隔
    public String singers;
    public String unionid;
    public String mv;

    public SongDownloadRequest(String mediaId) {
        this.media_id = mediaId;
    }
}
