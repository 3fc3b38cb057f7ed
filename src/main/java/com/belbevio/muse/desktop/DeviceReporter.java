/*
 * Reporting sends up to two independent requests, one per type, each built from a fresh copy of
 * the store's list. Each request runs on the io scheduler, and only its outcome is logged. report
 * returns as soon as both requests are subscribed, without waiting for either answer.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.network.http.request.ReportBoxOrdersRequest;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Reports the songs ordered on this box to the cloud (type 1: ordered, type 2: sung), from the
 * box's song record store.
 */
public class DeviceReporter {
    /**
     * The request's type field: 1 for ordered songs, 2 for sung ones.
     */
    static final int TYPE_ORDERED = 1;
    static final int TYPE_SANG = 2;

    private final SongRecordStore recordStore;
    private final MuseHttpService api;

    public DeviceReporter(SongRecordStore recordStore, MuseHttpService api) {
        this.recordStore = recordStore;
        this.api = api;
    }

    public void report(Context context) {
        send(TYPE_ORDERED, recordStore.getOrderedMedias());
        send(TYPE_SANG, recordStore.getSangMedias());
    }

    private void send(int type, List<Media> medias) {
        // A null or empty list sends nothing for that type.
        if (medias == null || medias.isEmpty()) {
            return;
        }
        ReportBoxOrdersRequest request = new ReportBoxOrdersRequest();
        request.setType(type);
        // The copy gives the request its own list.
        request.setList(new ArrayList<>(medias));
        // Without observeOn, both callbacks run on an io thread, and an error is logged without
        // being rethrown.
        api.reportBoxOrders(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger2.d("DeviceReporter report type %s: %s", type, response.isOK()),
                        error -> Logger2.e(error, "DeviceReporter report type %s error", type));
    }
}
