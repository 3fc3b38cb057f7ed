/*
 * Stand-in for the thunder player SDK's SongDownloader. The SDK asks its cloud, over the network
 * config in SDKConfig, where a song's media file is; that service is not rebuilt. This copy
 * checks the request the way the SDK does and answers with the media address on the configured
 * host: <curl host>/media/<musicno>?resolution=<resolution>&h265=<0|1>.
 */
package com.pelmezo.ktv.player.mediaplayer.video;

import android.net.Uri;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.player.download.IDownloadInfoListener;
import com.pelmezo.ktv.player.mediaplayer.config.Config;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SongDownloader {

    /** errorType of onFail: the request itself could not be read. */
    public static final int ERROR_TYPE_REQUEST = 1;

    private static final SongDownloader INSTANCE = new SongDownloader();

    public static SongDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * @param request JSON with "musicno", "ish265" ("1" or "0") and "resolution" (e.g. "1080")
     * @param bean    where the song would be stored; its name and folder must be given
     */
    public void download(String request, DownloadBean bean, IDownloadInfoListener listener) {
        String songNo = null;
        String resolution;
        boolean h265;
        try {
            JSONObject json = new JSONObject(request);
            songNo = json.optString("musicno", null);
            resolution = json.optString("resolution", "");
            h265 = "1".equals(json.optString("ish265", "0"));
        } catch (JSONException e) {
            listener.onFail(songNo, ERROR_TYPE_REQUEST, DownloadInfo.CODE_BAD_REQUEST, "bad request: " + e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(songNo)) {
            listener.getDownloadInfo(new DownloadInfo(DownloadInfo.CODE_BAD_REQUEST, "musicno is empty", null));
            return;
        }
        if (bean == null || TextUtils.isEmpty(bean.songName) || TextUtils.isEmpty(bean.downloadDir)) {
            listener.getDownloadInfo(new DownloadInfo(DownloadInfo.CODE_BAD_REQUEST, "download bean is incomplete", null));
            return;
        }
        if (!FactoryMediaPlayer.getInstance().isInitialized()) {
            listener.getDownloadInfo(new DownloadInfo(DownloadInfo.CODE_NOT_AUTHORISED, "Player is not init", null));
            return;
        }
        String host = Config.getSdkConfig().getCurlHostAddress();
        if (TextUtils.isEmpty(host)) {
            listener.getDownloadInfo(new DownloadInfo(DownloadInfo.CODE_NO_CONFIG, "host address is not set", null));
            return;
        }
        Uri.Builder url = Uri.parse(host).buildUpon()
                .appendPath("media")
                .appendPath(songNo);
        if (!TextUtils.isEmpty(resolution)) {
            url.appendQueryParameter("resolution", resolution);
        }
        url.appendQueryParameter("h265", h265 ? "1" : "0");
        listener.getDownloadInfo(new DownloadInfo(DownloadInfo.CODE_OK, "OK", url.build().toString()));
    }
}
