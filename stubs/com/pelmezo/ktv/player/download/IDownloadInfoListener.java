/* Stand-in for the thunder player SDK's download-info listener (the SDK itself is not rebuilt). */
package com.pelmezo.ktv.player.download;

import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

/**
 * The answer to SongDownloader.download: getDownloadInfo with the SDK's code, message and URL, or
 * onFail when the request could not be made at all.
 */
public interface IDownloadInfoListener {

    void onFail(String songNo, int errorType, int errorCode, String msg);

    void getDownloadInfo(DownloadInfo downloadInfo);
}
