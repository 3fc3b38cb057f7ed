package com.belbevio.muse.desktop.network.http.request;

/**
 * Starts a song database sync (run_type 0) or update (1 partial, 2 full) on the song server.
 */
public class DbSyncRequest {
    public int run_type;
    public int update_db_task;
    // 1-完成后回调 0-不回调
    public int callback;
    // 要同步的歌曲
    public java.util.List<String> media_ids;
}
