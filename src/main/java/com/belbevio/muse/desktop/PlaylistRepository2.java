package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.PlaylistSearchParams;
import com.belbevio.muse.desktop.network.http.request.PlaylistRequest;
import com.belbevio.muse.desktop.network.http.response.PlaylistResponse;

import io.reactivex.Observable;

/**
 * Pages of playlists from the song server. api is set by PlaylistRepository2Injector after
 * construction and is null until then.
 */
public class PlaylistRepository2 {

    MuseHttpService api;

    public PlaylistRepository2() {
    }

    /**
     * The search filters (keyword, keyword type, playlist type) go into the request as they stand
     * in searchParams; page is 1-based.
     */
    public Observable<PlaylistResponse> searchPlaylists(PlaylistSearchParams searchParams, int page, int pageSize) {
        PlaylistRequest request = new PlaylistRequest.Builder()
                .searchParams(searchParams)
                .pageIndex(page)
                .pageCount(pageSize)
                .create();
        return api.getPlaylists(request);
    }
}
