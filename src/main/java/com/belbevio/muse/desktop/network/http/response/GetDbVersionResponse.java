package com.belbevio.muse.desktop.network.http.response;

/**
 * Version information of the song database.
 */
public class GetDbVersionResponse extends BaseResponse {
    // 上次同步曲库的时间，毫秒
    private long last_sync_date;

    /**
     * Epoch milliseconds; 0 when the database was never synchronised.
     */
    public long getLastSyncDate() {
        return last_sync_date;
    }
}
