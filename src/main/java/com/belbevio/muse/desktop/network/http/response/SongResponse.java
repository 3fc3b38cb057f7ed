package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.Song;

/**
 * One song of the library, with whether its file still has to be downloaded.
 */
public class SongResponse extends BaseResponse {
    private Song song;
    // 1-需要下载
    private int need_download;

    public Song getSong() {
        return song;
    }

    /**
     * Only 1 means the song file is not on the box yet and has to be downloaded.
     */
    public boolean isNeedDownload() {
        return need_download == 1;
    }
}
