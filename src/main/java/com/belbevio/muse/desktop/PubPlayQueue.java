/*
 * Maintains a queue of public-play songs fetched from PubPlayService, keyed by the play type
 * stored in Database, and hands them out one at a time as media. Three reply handlers fill the
 * shared CopyOnWriteArrayList: the fetchPubPlaySongs mapping, refresh, and the fetch inside
 * getNextMedia. Each skips null and in-cloud songs and may then trim the list to a single song
 * through keepNonDefaultSongs. getNextMedia fetches when the list is empty; otherwise it emits the
 * song at currentIndex and advances with wraparound. The custom-song methods rewrite the server's
 * custom list so that the chosen song is its only entry, then force a refresh. All three
 * dependencies must be injected before any method runs.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.media.CustomPubPlay;
import com.belbevio.muse.desktop.common.bean.media.EmptyMedia;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.CustomPubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlaySongsResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.belbevio.muse.localserver.MlsService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PubPlayQueue {
    /**
     * Copy-on-write, so iteration in onMediaChanged and the snapshots in getNextMedia are not
     * disturbed by clear and add calls from reply handlers running on io threads.
     */
    private final CopyOnWriteArrayList<Song> pubPlaySongs = new CopyOnWriteArrayList<>();
    /**
     * Position of the next song emitNextSong hands out. handleFetchedSongs sets it at random; the
     * other handlers reset it to 0.
     */
    private int currentIndex = 0;
    private Disposable disposable;

    /**
     * Supplies the pub-play type whose id is sent as the request offset.
     */
    Database database;

    PubPlayService pubPlayService;

    SongRepository songService;

    /**
     * The type is read on every request, so a change saved in Database takes effect on the next
     * fetch.
     */
    private int getRequestOffset() {
        return database.getPubPlayType().getTypeId();
    }

    /**
     * No scheduler is set here, so the subscriber decides where the fetch and the mapping run; 50
     * songs are requested.
     */
    public Observable<PubPlaySongsResponse> fetchPubPlaySongs() {
        return pubPlayService.fetchPubPlaySongs(getRequestOffset(), 50)
                .map(this::handleFetchedSongs);
    }

    /**
     * Appends to the existing list instead of clearing it first, so repeated calls accumulate
     * songs unless another handler or refresh(true) emptied the list. It then picks a random
     * start, e.g. size 8 gives an index from 0 to 7. Even on a failed reply, the response's list
     * is replaced by the shared queue.
     */
    private PubPlaySongsResponse handleFetchedSongs(PubPlaySongsResponse pubPlaySongsResponse) {
        if (pubPlaySongsResponse.isOK()) {
            for (Song song : pubPlaySongsResponse.list) {
                if (song != null && !song.isInCloud()) {
                    pubPlaySongs.add(song);
                }
            }
            keepNonDefaultSongs(pubPlaySongsResponse.list);
            final int size = pubPlaySongs.size();
            currentIndex = size > 0 ? (int) ((size * Math.random())) : 0;
            Logger2.logInfo("PubPlay getPubPlaySongs size: %s, index: %s", size, currentIndex);
        }
        // The caller receives the live CopyOnWriteArrayList rather than a copy, so later handler
        // updates show through it.
        pubPlaySongsResponse.list = pubPlaySongs;
        return pubPlaySongsResponse;

    }

    /**
     * With force, the list is cleared at once, so a getNextMedia call made before the reply
     * arrives does its own fetch instead of emitting old songs.
     */
    public void refresh(boolean force) {
        if (force) {
            pubPlaySongs.clear();
        }
        // Cancels a refresh still in flight so an older reply cannot land after a newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = pubPlayService.fetchPubPlaySongs(getRequestOffset(), 50)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSongsRefreshed, Logger2::logError);
    }

    /**
     * Unlike handleFetchedSongs, this clears the list first and restarts from index 0; a failed
     * reply leaves both the list and the index untouched.
     */
    private void onSongsRefreshed(PubPlaySongsResponse pubPlaySongsResponse) {
        if (pubPlaySongsResponse.isOK()) {
            pubPlaySongs.clear();

            for (Song song : pubPlaySongsResponse.list) {
                if (song != null && !song.isInCloud()) {
                    pubPlaySongs.add(song);
                }
            }

            keepNonDefaultSongs(pubPlaySongsResponse.list);

            currentIndex = 0;
        }
    }

    // With the flag set, only the first song outside the default pub-play folder is kept
    private void keepNonDefaultSongs(List<Song> songs) {
        // Applies only when the flag is on and the raw reply holds at least two entries. Trimming
        // works on the raw reply, not on the filtered queue. If no entry lies outside the default
        // path, the first reply entry is kept even if it was in the cloud. Example: [a in the
        // default folder, b elsewhere, c elsewhere] leaves just b.
        if (AppConfig2.debugFlag && songs.size() > 1) {
            String defaultPath = MlsService.getDefaultPubPlayPath();
            List<Song> list = new ArrayList<>();
            for (Song song : songs) {
                // Plain prefix match against the default folder path that MlsService reports.
                if (!song.getPath().startsWith(defaultPath)) {
                    list.add(song);
                }
            }

            pubPlaySongs.clear();
            if (!list.isEmpty()) {
                pubPlaySongs.add(list.get(0));
            } else {
                pubPlaySongs.add(songs.get(0));
            }
        }
    }

    /**
     * The fetch branch runs on io and maps the reply to its first song. The other branch emits
     * when subscribed, so it reads currentIndex at that moment, not when getNextMedia was called.
     */
    public Observable<Media> getNextMedia() {
        if (pubPlaySongs.isEmpty()) {
            return pubPlayService.fetchPubPlaySongs(getRequestOffset(), 50)
                    .subscribeOn(Schedulers.io())
                    .map(this::onFetchedMedia);
        }
        return Observable.create(this::emitNextSong);
    }

    private Media onFetchedMedia(PubPlaySongsResponse pubPlaySongsResponse) {
        if (pubPlaySongsResponse.isOK()) {
            pubPlaySongs.clear();

            for (Song song : pubPlaySongsResponse.list) {
                if (song != null && !song.isInCloud()) {
                    pubPlaySongs.add(song);
                }
            }
        }

        keepNonDefaultSongs(pubPlaySongsResponse.list);

        // Index 0 is returned now and currentIndex becomes 1, so the next call continues from the
        // second song.
        currentIndex = 0;

        // A snapshot keeps the emptiness check and the get on the same contents even if another
        // thread clears the shared list meanwhile.
        List<Song> songs = new ArrayList<>(pubPlaySongs);
        if (!songs.isEmpty()) {
            Song song = songs.get(currentIndex);
            // Marks the shared Song object held in the queue itself, not a copy.
            song.isDefaultSong = true;
            currentIndex++;
            return song;
        } else {
            // EmptyMedia gives subscribers a value instead of an empty stream when nothing is
            // playable.
            return new EmptyMedia();
        }
    }

    private void emitNextSong(ObservableEmitter emitter) {
        List<Song> songs = new ArrayList<>(pubPlaySongs);
        int index = currentIndex;
        // Wraps around: with 3 songs and currentIndex 3, index becomes 0, song 0 is emitted and
        // currentIndex becomes 1.
        if (index >= songs.size()) {
            index = 0;
        }

        if (!songs.isEmpty()) {
            Song song = songs.get(index);
            song.isDefaultSong = true;
            currentIndex = index + 1;
            emitter.onNext(song);
        } else {
            emitter.onNext(new EmptyMedia());
        }
    }

    /**
     * Delivers on the Android main thread. The result is true only when the reply is OK and some
     * entry's song_id equals songId; TextUtils.equals also treats two nulls as equal.
     */
    public Observable<Boolean> isSongInCustomPubPlay(String songId) {
        return pubPlayService.fetchCustomPubPlay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> containsSong(songId, response));
    }

    private static Boolean containsSong(String songId, CustomPubPlayResponse response) {
        if (response.isOK()) {
            for (CustomPubPlay customPubPlay : response.list) {
                if (TextUtils.equals(customPubPlay.song_id, songId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any queued song matching the now-playing media starts a non-forced refresh, which replaces
     * the list once an OK reply arrives.
     */
    public void onMediaChanged(Media currentMedia) {
        for (Song song : pubPlaySongs) {
            if (song == null) continue;
            if (song.isSame(currentMedia)) {
                refresh(false);
                break;
            }
        }
    }

    /**
     * Acts only while fewer than 50 songs are queued. It waits 5 seconds and then refreshes
     * without clearing; a timer error also triggers the refresh. The subscription is not stored,
     * so it cannot be cancelled.
     */
    public void scheduleRefresh() {
        if (pubPlaySongs.size() < 50) {
            Observable.timer(5L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long tick) {
                            refresh(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            refresh(false);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable subscription) {
                        }
                    });
        }
    }

    /**
     * Emits the first result of a search with default SongSearchParams, or EmptyMedia when the
     * reply fails or is empty.
     */
    public Observable<Media> fetchSearchedMedia() {
        return songService.searchSongs(new SongSearchParams(), 1, 1)
                .subscribeOn(Schedulers.io())
                .map(PubPlayQueue::extractFirstMedia);
    }

    private static Media extractFirstMedia(SongListResponse songListResponse) {
        if (songListResponse.isOK() && !songListResponse.getList().isEmpty()) {
            return (Media) songListResponse.getList().get(0);
        }
        return new EmptyMedia();
    }

    /**
     * Reads the custom list and rewrites it so that songId ends up as the only entry, then forces
     * a refresh. If songId is absent, every existing entry is removed and songId is added after
     * all removals finish. If it is present, only the other entries are removed. The outer fetch
     * and the removal stages have empty error handlers, so a failure there stops the chain with no
     * add and no refresh.
     */
    public void addCustomSong(String songId) {
        pubPlayService.fetchCustomPubPlay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onCustomFetched((CustomPubPlayResponse) o);
                    }

                    public void onCustomFetched(CustomPubPlayResponse response) {
                        if (response.isOK()) {
                            boolean matched = false;
                            for (CustomPubPlay customPubPlay : response.list) {
                                if (TextUtils.equals(customPubPlay.song_id, songId)) {
                                    matched = true;
                                    break;
                                }
                            }

                            if (!matched) {
                                // flatMap runs the removals concurrently, and onComplete fires
                                // only after every removal reply; three entries mean three remove
                                // calls followed by one add.
                                Observable.fromIterable(response.list)
                                        .flatMap(this::removeCustomPlay)
                                        .subscribe(new Observer() {
                                            @Override
                                            public void onNext(Object o) {
                                                onResult((BaseResponse) o);
                                            }

                                            @Override
                                            public void onComplete() {
                                                // The add is started from onComplete so it cannot
                                                // race ahead of the removals.
                                                pubPlayService.addCustomPubPlay(songId)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Observer() {
                                                            @Override
                                                            public void onNext(Object o) {
                                                                onAdded((BaseResponse) o);
                                                            }

                                                            public void onAdded(BaseResponse response) {
                                                                if (response.isOK()) {
                                                                    // A forced refresh clears the queue right away, so
                                                                    // playback picks up the new custom selection rather
                                                                    // than the old songs.
                                                                    refresh(true);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                Logger2.logFailure(e, "Error adding custom public play");
                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                            }

                                                            @Override
                                                            public void onSubscribe(Disposable subscription) {
                                                            }
                                                        });
                                            }

                                            public void onResult(BaseResponse value) {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onSubscribe(Disposable subscription) {
                                            }
                                        });
                                return;
                            }
                            // songId is already present, so only the other entries are deleted. If
                            // none need deleting, the empty source completes at once and the
                            // refresh still runs.
                            Observable.fromIterable(response.list)
                                    .filter(ps -> isNotSongId(songId, ps))
                                    .flatMap(this::deleteCustomPlay)
                                    .subscribe(new Observer() {
                                        @Override
                                        public void onNext(Object o) {
                                            onResult((BaseResponse) o);
                                        }

                                        @Override
                                        public void onComplete() {
                                            refresh(true);
                                        }

                                        public void onResult(BaseResponse value) {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onSubscribe(Disposable subscription) {
                                        }
                                    });
                        }
                    }

                    // Removes a custom entry by its id, subscribing on io and delivering on the
                    // main thread; deleteCustomPlay below does the same for the second branch.
                    private ObservableSource removeCustomPlay(CustomPubPlay customPubPlay) {
                        return pubPlayService.removeCustomPubPlay(customPubPlay.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }

                    private boolean isNotSongId(String songId, CustomPubPlay ps) {
                        return !TextUtils.equals(ps.song_id, songId);
                    }

                    private ObservableSource deleteCustomPlay(CustomPubPlay ps) {
                        return pubPlayService.removeCustomPubPlay(ps.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                    }
                });
    }

    /**
     * Delays addCustomSong by 5 seconds; the call also runs if the timer signals an error.
     */
    public void scheduleAddCustomSong(String songId) {
        Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long tick) {
                        addCustomSong(songId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        addCustomSong(songId);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                    }
                });
    }
}
