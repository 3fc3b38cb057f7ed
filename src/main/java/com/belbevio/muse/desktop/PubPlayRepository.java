package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.network.http.request.GetPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.SongDefaultRequest;
import com.belbevio.muse.desktop.network.http.response.PubPlaySongsResponse;

import io.reactivex.Observable;

/**
 * Where the main page gets the public-play songs it plays while nobody ordered anything: the
 * store's public-play queue, and the song server's first default song for an empty queue.
 */
public class PubPlayRepository {
    private final MuseHttpService api;

    public PubPlayRepository(MuseHttpService api) {
        this.api = api;
    }

    /**
     * The songs of the store's default public-play entry (entry 0).
     */
    public Observable<PubPlaySongsResponse> loadPubPlays() {
        return api.getPubPlaySongs(new GetPubPlayRequest(0, 0));
    }

    /**
     * The first of the song server's default songs; completes without a song when it has none.
     */
    public Observable<Media> getFirstSong() {
        return api.getDefaultSongs(new SongDefaultRequest(0, 1))
                .flatMap(response -> response.isOK() && response.list != null && !response.list.isEmpty()
                        ? Observable.just((Media) response.list.get(0))
                        : Observable.<Media>empty());
    }
}
