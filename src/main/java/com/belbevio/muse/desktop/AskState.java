package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The prompt that asks whether to play the songs ordered by scanning the QR code: setQueue opens
 * it with the songs, confirm or cancel answers it (the callback is told) and closes it. While it
 * is open the room counts as busy (MuseVolumeManager).
 */
public class AskState {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private Callback callback;
    private final List<Song> queue = new ArrayList<>();
    private boolean showing;

    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Opens the prompt for these songs; an empty list closes it. */
    public synchronized void setQueue(List<Song> songs) {
        queue.clear();
        if (songs != null) {
            queue.addAll(songs);
        }
        showing = !queue.isEmpty();
    }

    public synchronized boolean isShowing() {
        return showing;
    }

    /** True while the prompt is open with songs waiting for an answer. */
    public synchronized boolean isActive() {
        return showing && !queue.isEmpty();
    }

    public void confirm() {
        Callback cb = close();
        if (cb != null) {
            cb.onConfirm();
        }
    }

    public void cancel() {
        Callback cb = close();
        if (cb != null) {
            cb.onCancel();
        }
    }

    /** Closes the prompt without an answer. */
    public synchronized void dismiss() {
        close();
    }

    private synchronized Callback close() {
        showing = false;
        queue.clear();
        return callback;
    }
}
