package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastCreateRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastRemoveRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.VideoBroadcastResponse;

import io.reactivex.Observable;

/**
 * The store's video broadcasts on the song server: lists, saves and removes them, and remembers
 * from the last list whether one of them is playing in the room. While one plays the room counts
 * as busy (MuseVolumeManager uses the order-song volume).
 */
public class DialogState {

    private final MlsApi api;
    private volatile boolean showing;

    public DialogState(MlsApi api) {
        this.api = api;
    }

    /** All broadcasts; an OK answer also updates {@link #isShowing()}. */
    public Observable<VideoBroadcastResponse> getVideoBroadcasts() {
        return api.getAllVideoBroadcast(new VideoBroadcastRequest())
                .doOnNext(this::onBroadcasts);
    }

    private void onBroadcasts(VideoBroadcastResponse response) {
        if (!response.isOK()) {
            return;
        }
        boolean playing = false;
        if (response.list != null) {
            for (VideoBroadcast broadcast : response.list) {
                if (broadcast != null && broadcast.isPlaying()) {
                    playing = true;
                    break;
                }
            }
        }
        showing = playing;
    }

    /** Saves a broadcast with this name and stream address. */
    public Observable<BaseResponse> updateBroadcast(String name, String url) {
        VideoBroadcastCreateRequest request = new VideoBroadcastCreateRequest();
        request.name = name;
        request.url = url;
        return api.createVideoBroadcast(request);
    }

    public Observable<BaseResponse> deleteBroadcast(String id) {
        VideoBroadcastRemoveRequest request = new VideoBroadcastRemoveRequest();
        request.id = id;
        return api.removeVideoBroadcast(request);
    }

    /** True while a broadcast of the last fetched list is playing. */
    public boolean isShowing() {
        return showing;
    }
}
