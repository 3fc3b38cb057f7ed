package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.List;

/**
 * Changes of the ordered list kept by SongRecordStore. The list arguments are the medias concerned,
 * except onReset, which gets the whole new list.
 */
public interface MediaListener {

    void onAdded(List<Media> medias);

    void onRemoved(List<Media> medias);

    /**
     * Download state, file or info of these medias changed.
     */
    void onUpdated(List<Media> medias);

    void onReset(List<Media> medias);

    /**
     * The media finished downloading and can now be played from its file.
     */
    void onMediaChanged(Media media);

    /**
     * These medias were ordered by the user (reported to the cloud by the listener).
     */
    void onOrdered(List<Media> ordered);

    /**
     * These medias were sung and went to the sang list.
     */
    void onSangAdded(List<Media> medias);
}
