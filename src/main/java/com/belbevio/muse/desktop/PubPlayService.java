/*
 * Wraps MuseHttpService calls for public and custom pub plays, and each method returns the
 * client's Observable unchanged. addCustomPubPlay and removeCustomPubPlay wrap the given id in a
 * request object, fetchPubPlaySongs wraps cid and token, and the other two fetches take no
 * arguments.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.AddCustomPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.GetPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.RemoveCustomPubPlayRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.CustomPubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlaySongsResponse;
import io.reactivex.Observable;

public class PubPlayService {
    /**
     * Package-private so that PubPlayServiceInjector can set it; while it is null, every method
     * here throws NullPointerException.
     */
    MuseHttpService client;

    public Observable<PubPlayResponse> fetchPubPlay() {
        return this.client.getPubPlays();
    }

    public Observable<BaseResponse> addCustomPubPlay(String userPubPlayId) {
        return this.client.addCustomPubPlay(new AddCustomPubPlayRequest(userPubPlayId));
    }

    public Observable<BaseResponse> removeCustomPubPlay(String userPubPlayId) {
        return this.client.removeCustomPubPlay(new RemoveCustomPubPlayRequest(userPubPlayId));
    }

    public Observable<CustomPubPlayResponse> fetchCustomPubPlay() {
        return this.client.getAllCustomPubPlay();
    }

    /**
     * cid and token are passed into GetPubPlayRequest in that order.
     */
    public Observable<PubPlaySongsResponse> fetchPubPlaySongs(int cid, int token) {
        return this.client.getPubPlaySongs(new GetPubPlayRequest(cid, token));
    }
}
