/*
 * Keeps a list of songs fetched from SongRepository for the user's status code, and replaces the
 * whole list on each successful reply. reload cancels any request still in flight, then starts a
 * new one on the io scheduler. onSongsLoaded publishes a freshly filtered list and picks a start
 * index. onMediaChanged starts a non-forced reload when the playing media matches a queued song.
 * Both dependencies must be set before reload is first called.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.request.SongDefaultRequest;
import com.belbevio.muse.desktop.network.http.response.SongDefaultResponse;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DefaultSongQueue {
    SongRepository songService;

    AppSettingsManager userInfo;

    /**
     * Volatile because the io thread swaps in a new list reference while onMediaChanged may
     * iterate it from another thread; a published list is not modified afterwards, only replaced.
     */
    private volatile List<Song> songs = new ArrayList<>();
    private int currentIndex = 0;

    private Disposable disposable;

    public void reload(boolean force) {
        if (force) {
            songs = new ArrayList<>();
        }
        // Cancelling the earlier fetch keeps an older reply from landing after, and overwriting,
        // the newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Asks for 40 songs.
        SongDefaultRequest request = new SongDefaultRequest(userInfo.getStatusCode(), 40);
        disposable = songService.fetchSongDefault(request)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSongsLoaded, Logger2::logError);
    }

    private void onSongsLoaded(SongDefaultResponse songDefaultResponse) {
        if (songDefaultResponse.isOK()) {
            List<Song> loaded = new ArrayList<>();

            for (Song song : songDefaultResponse.list) {
                // Null entries and songs flagged as in the cloud are dropped before the list is
                // published.
                if (song != null && !song.isInCloud()) {
                    loaded.add(song);
                }
            }

            // On a failed reply the old list and index stay as they were.
            songs = loaded;
            currentIndex = randomIndex(loaded.size());
        }
    }

    public void onMediaChanged(Media currentMedia) {
        for (Song song : songs) {
            if (song == null) continue;
            if (song.isSame(currentMedia)) {
                reload(false);
                break;
            }
        }
    }

    private int randomIndex(int max) {
        // Returns 0 unless compact mode is on and there are at least two songs; for example, max 5
        // gives a value from 0 to 4.
        return AppConfig2.isCompactMode() && max > 1 ? (int) ((Math.random() * max)) : 0;
    }
}
