package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.List;

/**
 * Hears about the lists of medias the pages show: the ordered, sung and downloading lists, single
 * medias changed or removed, and the result of a one-time fetch. Every method has a default, so a
 * page overrides only what it shows. onOrderedListChanged reaches onOrderListChanged unless a page
 * overrides it itself.
 */
public interface MediaListListener {

    /**
     * The answer to a one-time fetch of a list (may be null when there is none).
     */
    default void onResult(List<Media> medias) {
    }

    default void onOrderedListChanged(List<Media> medias) {
        onOrderListChanged(medias);
    }

    default void onOrderListChanged(List<Media> medias) {
    }

    default void onSangListChanged(List<Media> medias) {
    }

    default void onDownloadListChanged(List<Media> medias) {
    }

    default void onMediaChanged(Media media) {
    }

    default void onMediaRemoved(Media media) {
    }

    /**
     * Medias were ordered and added to the list.
     */
    default void onMediaListAdded(List<Media> medias) {
    }

    /**
     * The state or file of these medias changed.
     */
    default void onMediaListUpdated(List<Media> medias) {
    }

    /**
     * The list was replaced or reordered; the whole new list.
     */
    default void onMediaListChanged(List<Media> medias) {
    }
}
