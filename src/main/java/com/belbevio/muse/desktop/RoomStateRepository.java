package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.response.RoomStateResponse;

import io.reactivex.Observable;

/**
 * The room's state as the song server reports it.
 */
public class RoomStateRepository {

    private final MuseHttpService apiService;

    public RoomStateRepository(MuseHttpService apiService) {
        this.apiService = apiService;
    }

    public Observable<RoomStateResponse> get() {
        return apiService.getRoomState();
    }
}
