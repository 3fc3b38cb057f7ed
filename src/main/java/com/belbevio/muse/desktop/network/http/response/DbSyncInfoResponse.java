package com.belbevio.muse.desktop.network.http.response;

/**
 * State of the song database synchronisation.
 */
public class DbSyncInfoResponse extends BaseResponse {
    // 待同步的记录数
    public int dbSyncCount;
}
