package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.request.DiscoModeReportRequest;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The disco mode of the room (蹦迪模式). While a mode (1 and up) is on, the box plays the
 * public-play songs tagged "disco" that are on its disk, one after the other; move steps through
 * them. Mode 0 turns it off. Switching is reported to the cloud. The disco screen listens with a
 * Listener, the room's playback with a PlaybackListener; both are told of the media to play.
 */
@Singleton
public class MediaProvider {

    public static final String DISCO_TAG = "disco";
    private static final int PAGE_SIZE = 50;

    private final PubPlayService pubPlayService;
    private final MuseHttpService api;
    private final Database database;
    private final List<Song> discoSongs = new CopyOnWriteArrayList<>();
    private Listener listener;
    private PlaybackListener playbackListener;
    private int mode;
    private int position;
    private Song current;

    @Inject
    public MediaProvider(PubPlayService pubPlayService, MuseHttpService api, Database database) {
        this.pubPlayService = pubPlayService;
        this.api = api;
        this.database = database;
    }

    /**
     * Starts switched off and loads the disco songs when the build supports disco.
     */
    public void init() {
        mode = 0;
        current = null;
        position = 0;
        if (isActive()) {
            loadSongs();
        }
    }

    /**
     * Whether this build has disco mode at all.
     */
    public boolean isActive() {
        return !AppConfig2.isDiscoDisabled();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /**
     * Switches to a disco mode; the same mode again changes nothing. Turning on plays the first
     * disco song, turning off stops playback.
     */
    public void setMode(int mode) {
        if (this.mode == mode || !isActive()) {
            return;
        }
        this.mode = mode;
        Logger2.info("MediaProvider disco mode: %s", mode);
        api.reportDiscoMode(new DiscoModeReportRequest(mode))
                .subscribeOn(Schedulers.io())
                .subscribe(r -> Logger2.info("MediaProvider reportDiscoMode: %s", r.getErrmsg()),
                        e -> Logger2.error(e, "MediaProvider reportDiscoMode failed"));
        if (listener != null) {
            listener.onModeSwitch();
        }
        if (mode != 0) {
            position = 0;
            playAt(position);
        } else {
            current = null;
            if (playbackListener != null) {
                playbackListener.onStop();
            }
        }
    }

    /**
     * Steps through the disco songs: 1 the next, -1 the previous, wrapping at either end.
     */
    public void move(int direction) {
        if (!isEnabled() || discoSongs.isEmpty()) {
            return;
        }
        int size = discoSongs.size();
        position = ((position + direction) % size + size) % size;
        playAt(position);
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnabled() {
        return mode != 0;
    }

    /**
     * A disco song is being played.
     */
    public boolean isPlaying() {
        return isEnabled() && current != null;
    }

    /**
     * Songs of an enabled disco mode count as chosen by the room, like ordered songs.
     */
    public boolean isOrdered() {
        return isEnabled();
    }

    /**
     * Takes the song server's download notice for a disco song: the progress, or the error.
     */
    public void applyUpdate(SongDownloadUpdateRequest request) {
        for (Song song : discoSongs) {
            if (song.getMediaId() != null && song.getMediaId().equals(request.media_id)) {
                if (request.progress < 0) {
                    song.setDownloadStatus(Media.DOWNLOAD_FAILED);
                    song.setDownloadErrcode(request.errcode);
                } else {
                    song.setDownloadProgress(request.progress);
                    song.setDownloadStatus(request.progress >= 100 ? Media.DOWNLOAD_NONE : Media.DOWNLOAD_RUNNING);
                }
            }
        }
    }

    private void playAt(int index) {
        if (index < 0 || index >= discoSongs.size()) {
            Logger2.info("MediaProvider no disco song to play");
            current = null;
            return;
        }
        current = discoSongs.get(index);
        if (listener != null) {
            listener.onMedia(current);
        }
        if (playbackListener != null) {
            playbackListener.onPlay(current);
        }
    }

    private void loadSongs() {
        PubPlayType type = database.getPubPlayType();
        int typeId = (type != null ? type : PubPlayType.PUB_PLAY_HOT).getTypeId();
        pubPlayService.fetchPubPlaySongs(typeId, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isOK()) {
                        return;
                    }
                    List<Song> songs = new ArrayList<>();
                    for (Song song : response.list) {
                        if (song != null && !song.isInCloud() && song.tags != null && song.tags.contains(DISCO_TAG)) {
                            songs.add(song);
                        }
                    }
                    discoSongs.clear();
                    discoSongs.addAll(songs);
                    Logger2.info("MediaProvider disco songs: %s", songs.size());
                    // A mode switched on before the songs arrived starts now.
                    if (isEnabled() && current == null) {
                        position = 0;
                        playAt(position);
                    }
                }, e -> Logger2.error(e, "MediaProvider load disco songs failed"));
    }

    /**
     * The disco screen's side.
     */
    public interface Listener {
        void onModeSwitch();

        void onMedia(Media media);
    }

    /**
     * The room playback's side.
     */
    public interface PlaybackListener {
        void onStop();

        void onPlay(Media media);
    }
}
