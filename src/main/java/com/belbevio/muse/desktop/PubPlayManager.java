/*
 * Keeps public plays split into open-state and free-state lists and tells a PlayChangeListener
 * which media to play. Lists arrive from the PubPlayService fetch or from updates pushed through
 * the DnsHttpServer listener. Both paths go through setPubPlays, which filters, shuffles, splits
 * and then picks the next play. settings.isPlaying decides which list nextPlay walks round-robin.
 * The injected fields must be set before setPlayChangedListener or refresh runs.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.PubPlay;
import com.belbevio.muse.desktop.network.http.response.PubPlayResponse;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;
import com.belbevio.muse.desktop.network.httpserver.MlsListenerAdapter;
import com.belbevio.muse.desktop.network.httpserver.request.PubPlayUpdateRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PubPlayManager {

    VodStateHolder settings;

    PubPlayService api;

    DnsHttpServer httpServer;

    private PlayChangeListener playChangeListener;

    private PubPlay currentPlay;

    private List<PubPlay> freePlays = new ArrayList<>();
    private List<PubPlay> openPlays = new ArrayList<>();

    /**
     * One index serves both lists and is reset to 0 on each new set; nextPlay wraps it, so after
     * the playing state switches, the walk may start mid-list.
     */
    private int playIndex = 0;
    private boolean listening;
    /**
     * Set only by an OK fetch response; pushed updates leave it false, so an empty selection still
     * triggers a fetch.
     */
    private boolean hasLoadedFromServer = false;

    public void setPlayChangedListener(PlayChangeListener listener) {
        playChangeListener = listener;
        httpServer.addListener(updateListener);
        listening = true;
    }

    /**
     * Clearing currentPlay makes the next change notification fire even when the URL is unchanged.
     */
    public void refresh() {
        currentPlay = null;
        fetchPubPlays();
    }

    private PubPlay nextPlay() {
        List<PubPlay> plays = settings.isPlaying() ? openPlays : freePlays;

        PubPlay play = null;

        if (plays != null && !plays.isEmpty()) {
            if (playIndex >= plays.size()) {
                playIndex = 0;
            }
            play = plays.get(playIndex);
            playIndex++;
        }

        // The fetch is asynchronous, so this call still returns null; the listener hears the
        // result when setPubPlays runs.
        if (play == null && !hasLoadedFromServer) {
            fetchPubPlays();
        }

        return play;
    }

    private void fetchPubPlays() {
        api.fetchPubPlay().subscribeOn(Schedulers.io())
            .subscribe(new Observer() {

                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onNext(Object obj) {
                    handleResponse((PubPlayResponse) obj);
                }

                // Errors are ignored, which leaves hasLoadedFromServer false, so a later empty
                // nextPlay fetches again.
                @Override
                public void onError(Throwable e) {}

                @Override
                public void onComplete() {}

                public void handleResponse(PubPlayResponse response) {
                    if (response.isOK()) {
                        hasLoadedFromServer = true;
                        setPubPlays(response.getList());
                    }
                }
            });
    }

    public void stopListening() {
        if (listening) {
            httpServer.removeListener(updateListener);
            listening = false;
        }
    }

    private MlsListener updateListener = new MlsListenerAdapter() {
        @Override
        public void onPubPlayUpdate(PubPlayUpdateRequest request) {
            if (request != null) {
                setPubPlays(request.pub_plays);
            }
        }
    };

    private synchronized void setPubPlays(List<PubPlay> pubPlays) {
        if (pubPlays == null) return;

        // Shuffles the caller's list in place, then rebuilds both lists from it, so the play order
        // is random for each update.
        Collections.shuffle(pubPlays);
        playIndex = 0;
        openPlays.clear();
        freePlays.clear();
        for (PubPlay play: pubPlays) {
            if (play == null) continue;

            if (play.isPubPlaySong() && (play.getSong() == null || TextUtils.isEmpty(play.getUrl()))) continue;

            if (play.isPubPlayMovie() && TextUtils.isEmpty(play.getUrl())) continue;

            if (play.isPubPlaySelfUpload() && TextUtils.isEmpty(play.getUrl())) continue;

            // Open state is checked before free state, so a play matching both goes only to
            // openPlays; plays matching none of the three checks are dropped.
            if (play.isForOpenState()) {
                openPlays.add(play);
            } else if (play.isForFreeState()) {
                freePlays.add(play);
            } else if (play.isGeneral()) {
                openPlays.add(play);
                freePlays.add(play);
            }
        }

        notifyPlayChanged();
    }

    private void notifyPlayChanged() {
        PubPlay play = nextPlay();
        // Example: with current URL A, a next play with URL A gives no callback; a next play with
        // URL B notifies, and so does no play at all, the latter with null media.
        if (currentPlay == null || play == null || !TextUtils.equals(play.getUrl(), currentPlay.getUrl())) {
            currentPlay = play;
            if (playChangeListener != null) {
                playChangeListener.onPubPlayChanged(toMedia(play));
            }
        }
    }

    private Media toMedia(PubPlay play) {
        Media media = null;
        if (play != null) {
            // Returns the play's own song object (a new media for a movie or an upload), with its
            // path overwritten by the play URL.
            media = play.getSong() != null ? play.getSong() : new Media();
            media.setPath(play.url);
        }
        return media;
    }

    public interface PlayChangeListener {
        void onPubPlayChanged(Media media);
    }

}
