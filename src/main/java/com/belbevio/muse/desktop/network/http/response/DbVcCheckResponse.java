package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the song database version check: result 1 means a newer version than db_vc
 * exists (newest_db_vc).
 */
public class DbVcCheckResponse extends BaseResponse {
    // 1-有更新的曲库版本
    public int result;
    // 当前曲库版本
    public int db_vc;
    // 最新曲库版本
    public int newest_db_vc;
}
