package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer of the song server to the user media query: whether the media still has to be
 * downloaded.
 */
public class UserMediaResponse extends BaseResponse {
    // 1-需要下载
    private int need_download;

    /**
     * Only 1 means the file is not on the box yet and has to be downloaded.
     */
    public boolean isNeedDownload() {
        return need_download == 1;
    }
}
