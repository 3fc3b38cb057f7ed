package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.DownloadingInfo;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.db.Database;

/**
 * The room's shown state: the marquee text (the agent's, or the fixed one set in the settings and
 * kept in the database), the song download progress, and the media pair now playing.
 */
public class Preferences {

    /**
     * Where the download progress goes: the room asks whether downloads are busy and gets each
     * progress update.
     */
    public interface DownloadingCallback {
        boolean isDownloadBusy();

        void onDownloadingInfo(DownloadingInfo info);
    }

    private final Database database;
    private final MutableLiveData<String> marquee = new MutableLiveData<>();
    private final MutableLiveData<DownloadingInfo> downloadingInfo = new MutableLiveData<>();
    private DownloadingCallback downloadingCallback;
    private Media video;
    private Media audio;

    public Preferences(Database database) {
        this.database = database;
        String fixed = database.getLocalFixMarquee();
        if (fixed != null && !fixed.isEmpty()) {
            marquee.postValue(fixed);
        }
    }

    public LiveData<String> getMarqueeLive() {
        return marquee;
    }

    /**
     * Shows the agent's marquee unless a fixed one is set in the settings.
     */
    public void setMarquee(String text) {
        String fixed = database.getLocalFixMarquee();
        marquee.postValue(fixed != null && !fixed.isEmpty() ? fixed : text);
    }

    public void clearMarquee() {
        marquee.postValue(null);
    }

    /** The fixed marquee set in the settings, "" when none. */
    public String getLocalMarquee() {
        String fixed = database.getLocalFixMarquee();
        return fixed == null ? "" : fixed;
    }

    /** Saves the fixed marquee and shows it at once; an empty text removes it. */
    public void setLocalMarquee(String text) {
        database.setLocalFixMarquee(text);
        marquee.postValue(text);
    }

    public void setDownloadingCallback(DownloadingCallback callback) {
        this.downloadingCallback = callback;
    }

    public LiveData<DownloadingInfo> getDownloadingInfoLive() {
        return downloadingInfo;
    }

    /**
     * One download progress update: published and passed to the room's callback.
     */
    public void updateDownloadingInfo(DownloadingInfo info) {
        downloadingInfo.postValue(info);
        DownloadingCallback callback = downloadingCallback;
        if (callback != null) {
            callback.onDownloadingInfo(info);
        }
    }

    public synchronized void setMediaPair(Media video, Media audio) {
        this.video = video;
        this.audio = audio;
    }

    public synchronized void setMedia(Media media) {
        this.video = media;
        this.audio = null;
    }

    public void release() {
        downloadingCallback = null;
    }
}
