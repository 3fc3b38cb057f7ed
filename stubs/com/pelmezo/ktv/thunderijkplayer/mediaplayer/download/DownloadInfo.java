/* Stand-in for the thunder ijk player SDK's download info bean (the SDK itself is not rebuilt). */
package com.pelmezo.ktv.thunderijkplayer.mediaplayer.download;

/**
 * A song's download address as the SDK resolved it. code 0 is success (url set); the SDK's
 * failures are -1 (bad request), -2 (song not found), -3 (player not authorised), -4 (no network
 * config) and -5 (other).
 */
public class DownloadInfo {

    public static final int CODE_OK = 0;
    public static final int CODE_BAD_REQUEST = -1;
    public static final int CODE_NOT_FOUND = -2;
    public static final int CODE_NOT_AUTHORISED = -3;
    public static final int CODE_NO_CONFIG = -4;
    public static final int CODE_OTHER = -5;

    public int code;
    public String msg;
    private final String url;

    public DownloadInfo(int code, String msg, String url) {
        this.code = code;
        this.msg = msg;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "DownloadInfo{code=" + code + ", msg='" + msg + "', url='" + url + "'}";
    }
}
