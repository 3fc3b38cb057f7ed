package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * The answers of the licence gate in front of a song order (SettingsStore.order and
 * SettingsStore.play). The pages pass one of these with each order; order calls back on the main
 * thread, play on the thread that called it.
 */
public final class SongDownloadHandler {

    /**
     * Answers SettingsStore.order.
     */
    public interface Listener {
        /**
         * The order was held back by the licence, and a later licence refresh allows it now: the
         * page orders the media again, the same way (top or not).
         */
        void onRetry(Media media, boolean top);

        /**
         * This attempt is over, whether the media was sent for download, refused by the licence
         * or failed.
         */
        void onFinish();
    }

    /**
     * Answers SettingsStore.play.
     */
    public interface DownloadCallback {
        /**
         * The media may be ordered and played: it is on the box, or the licence allows its
         * download. force is the flag given to play.
         */
        void onMediaReady(Media media, boolean force);

        /**
         * The licence does not allow the download; the licence screen has been asked for instead.
         */
        void onFailed();
    }
}
