package com.belbevio.muse.desktop;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * On a multi-screen setup, watches the song server the player depends on: every ten seconds it
 * asks the server's health check, and tells the listener each time the answer changes between
 * reachable and not reachable (the first answer is always told). Listener calls come from a
 * worker thread.
 */
public class PlayerMonitor {
    private static final long PERIOD_SECONDS = 10L;

    private final MuseHttpService api;
    private Listener listener;
    private Disposable timer;
    private Boolean connected;

    public PlayerMonitor(MuseHttpService api) {
        this.api = api;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        connected = null;
        timer = Observable.interval(0L, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(tick -> api.mlsHealthCheck()
                        .map(response -> response.isOK())
                        .onErrorReturnItem(false))
                .subscribe(this::onCheck, error -> Logger2.e(error, "PlayerMonitor error"));
    }

    public void stop() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = null;
    }

    private void onCheck(Boolean ok) {
        if (ok.equals(connected)) {
            return;
        }
        connected = ok;
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onServerConnected();
        } else {
            listener.onServerNotConnect();
        }
    }

    public interface Listener {
        void onServerConnected();

        void onServerNotConnect();
    }
}
