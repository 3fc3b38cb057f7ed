package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastCreateRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastRequest;
import com.belbevio.muse.desktop.network.http.response.VideoBroadcastResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits the store's broadcasts: the text broadcast, kept as the fixed marquee, and the video
 * broadcasts, kept on the server.
 */
public class BroadcastEditApi {

    private final MuseHttpService apiService;
    private final Preferences preferences;
    private boolean broadcastOn;

    public BroadcastEditApi(MuseHttpService apiService, Preferences preferences) {
        this.apiService = apiService;
        this.preferences = preferences;
    }

    /** Saves the text broadcast; it is shown when the broadcast is on. */
    public void saveBroadcast(Broadcast broadcast) {
        broadcastOn = broadcast.isEnabled();
        preferences.setLocalMarquee(broadcastOn ? broadcast.getText() : "");
    }

    /** Creates the video broadcast on the server; the answer is logged. */
    public void saveBroadcast(VideoBroadcast broadcast) {
        VideoBroadcastCreateRequest request = new VideoBroadcastCreateRequest();
        request.name = broadcast.getName();
        request.url = broadcast.getUrl();
        apiService.createVideoBroadcast(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger2.i("BroadcastEditApi saveBroadcast: %s", response.getErrmsg()),
                        e -> Logger2.w(e, "BroadcastEditApi saveBroadcast failed"));
    }

    /** Turning the broadcast off removes the shown text. */
    public void setBroadcastEnabled(boolean enabled) {
        broadcastOn = enabled;
        if (!enabled) {
            preferences.setLocalMarquee("");
        }
    }

    public String getBroadcastText() {
        return preferences.getLocalMarquee();
    }

    public Observable<VideoBroadcastResponse> fetchBroadcast() {
        return apiService.getAllVideoBroadcast(new VideoBroadcastRequest());
    }

    public boolean isBroadcastOn() {
        return broadcastOn && !preferences.getLocalMarquee().isEmpty();
    }
}
