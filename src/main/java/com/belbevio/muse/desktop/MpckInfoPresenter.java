package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.response.GetMpckInfoResponse;

import io.reactivex.Observable;

/**
 * Asks the local service for its MPCK (media package) information; ComponentBinder sets the
 * service and the database it works with.
 */
public class MpckInfoPresenter {

    MuseHttpService apiService;
    Database pageDatabase;

    /**
     * The local service's answer; a failed answer is logged with its error code.
     */
    public Observable<GetMpckInfoResponse> fetchMpckInfo() {
        return apiService.getMpckInfo().map(response -> {
            if (!response.isOK()) {
                Logger2.error("getMpckInfo failed: %s", response.getErrcode());
            }
            return response;
        });
    }
}
