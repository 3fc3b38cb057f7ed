/* Stand-in for the thunder stream SDK's MediaUrl (the SDK's native streamer is not rebuilt). */
package com.pelmezo.ktv.thunderstream;

import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.MediaCallback;

import java.io.InputStream;

/**
 * One address of a MediaItem with how it is read: plain, from an open stream, with player
 * options, or while it downloads (with the download and its callback).
 */
public class MediaUrl {

    private final String url;
    private InputStream inputStream;
    private int[] options;
    private boolean download;
    private DownloadBean downloadBean;
    private MediaCallback callback;

    public MediaUrl(String url) {
        this.url = url;
    }

    public MediaUrl(String url, InputStream inputStream) {
        this.url = url;
        this.inputStream = inputStream;
    }

    public MediaUrl(String url, int[] options) {
        this.url = url;
        this.options = options;
    }

    public MediaUrl(String url, boolean download, DownloadBean downloadBean, MediaCallback callback) {
        this.url = url;
        this.download = download;
        this.downloadBean = downloadBean;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public int[] getOptions() {
        return options;
    }

    public boolean isDownload() {
        return download;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public MediaCallback getCallback() {
        return callback;
    }
}
