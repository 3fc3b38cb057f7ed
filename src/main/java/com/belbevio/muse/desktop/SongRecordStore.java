package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.entity.OrderMedia;
import com.belbevio.muse.desktop.network.http.request.LocalMovieRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateBoxOrdersRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.LocalMovieResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.network.http.response.UserMediaResponse;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The room's ordered list, the song server's downloads of it and the sung list, plus the song
 * recordings made on this box.
 * <p>
 * An ordered media with a local file goes straight into the ordered list. One still in the cloud
 * is handed to the song server for download; it joins the ordered list at once when
 * play-while-download is on, else when its download completes. The song server reports progress
 * through updateDownload. A media that was sung leaves the ordered list for the head of the sang
 * list (removeMedia); deleteMediaId drops it without singing and cancels its download. The ordered
 * list is kept in the local order table through SongRepository, so reloadAll brings it back after
 * a restart. Listeners hear every change on the main thread.
 */
@Singleton
public class SongRecordStore {

    private static final int MAX_SANG = 100;
    private static final int MAX_RECORDS = 20;
    /** UpdateBoxOrdersRequest type that replaces the server's list (as ReportService sends). */
    private static final int ORDERS_REPLACE = 1;

    private final SongRepository songRepository;
    private final MuseHttpService api;
    private final List<Media> ordered = new CopyOnWriteArrayList<>();
    private final List<Media> sang = new CopyOnWriteArrayList<>();
    private final List<Media> downloads = new CopyOnWriteArrayList<>();
    private final List<MediaListener> listeners = new CopyOnWriteArrayList<>();
    private final List<SongRecord> records = new ArrayList<>();
    private volatile boolean autoSync;
    private volatile boolean playWhileDownload = AppConfig2.songConfig.player.playWhileDownload;

    @Inject
    public SongRecordStore(SongRepository songRepository, MuseHttpService api) {
        this.songRepository = songRepository;
        this.api = api;
    }

    public void addListener(MediaListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // ---- the lists

    public List<Media> getOrderedMedias() {
        return new ArrayList<>(ordered);
    }

    public List<Media> getSangMedias() {
        return new ArrayList<>(sang);
    }

    /**
     * The ordered medias the box put in itself (public play), not a user.
     */
    public List<Media> getPubMedias() {
        List<Media> list = new ArrayList<>();
        for (Media media : ordered) {
            if (!media.isUserOrdered()) {
                list.add(media);
            }
        }
        return list;
    }

    /**
     * The ordered medias that can be played from their file now.
     */
    public List<Media> getLocalMedias() {
        List<Media> list = new ArrayList<>();
        for (Media media : ordered) {
            if (!media.isInCloud()) {
                list.add(media);
            }
        }
        return list;
    }

    public boolean isEmpty() {
        return ordered.isEmpty();
    }

    public boolean hasDownloads() {
        return !downloads.isEmpty();
    }

    /**
     * A download is running on the song server.
     */
    public boolean isBusy() {
        return !TextUtils.isEmpty(getCurrentTaskId());
    }

    /**
     * The media id of the running download, "" when none runs.
     */
    public String getCurrentTaskId() {
        for (Media media : downloads) {
            if (media.getDownloadStatus() == Media.DOWNLOAD_RUNNING) {
                return media.getMediaId();
            }
        }
        return "";
    }

    // ---- ordering

    /**
     * Orders a media. A media in the cloud needs cloudEnabled (the box may fetch from the cloud);
     * without it nothing happens and false is returned. A media already ordered is moved to the
     * top when top is set. top also puts a new media first.
     */
    public boolean addIfAllowed(Media media, boolean top, boolean cloudEnabled) {
        if (media == null) {
            return false;
        }
        if (media.isInCloud() && !cloudEnabled) {
            Logger2.info("SongRecordStore refused cloud media: %s", media.getMediaId());
            return false;
        }
        media.orderDate = System.currentTimeMillis();
        Media listed = find(ordered, media.getMediaId());
        if (listed != null) {
            if (top && ordered.remove(listed)) {
                ordered.add(0, listed);
                notifyReset();
            }
            return true;
        }
        List<Media> one = Collections.singletonList(media);
        if (media.isInCloud()) {
            requestDownload(media, top, false)
                    .subscribeOn(Schedulers.io())
                    .subscribe(r -> { }, e -> onDownloadError(media, e));
            if (!playWhileDownload) {
                // Joins the ordered list when its download completes.
                notify(l -> l.onOrdered(one));
                return true;
            }
        }
        addOrdered(media, top);
        notify(l -> l.onOrdered(one));
        return true;
    }

    /**
     * The media was sung: it leaves the ordered list and heads the sang list.
     */
    public void removeMedia(Media media) {
        if (media == null) {
            return;
        }
        Media listed = find(ordered, media.getMediaId());
        if (listed != null) {
            ordered.remove(listed);
            persistRemove(listed);
        } else {
            listed = media;
        }
        Media download = find(downloads, listed.getMediaId());
        if (download != null) {
            downloads.remove(download);
        }
        Media old = find(sang, listed.getMediaId());
        if (old != null) {
            sang.remove(old);
        }
        sang.add(0, listed);
        while (sang.size() > MAX_SANG) {
            sang.remove(sang.size() - 1);
        }
        List<Media> one = Collections.singletonList(listed);
        notify(l -> l.onRemoved(one));
        notify(l -> l.onSangAdded(one));
        syncIfAuto();
    }

    /**
     * Drops a media from the ordered list and the downloads without singing it. A download of it
     * is cancelled on the song server, which also removes it from the order table.
     */
    public void deleteMediaId(String id) {
        Media listed = find(ordered, id);
        Media download = find(downloads, id);
        if (listed != null) {
            ordered.remove(listed);
        }
        if (download != null) {
            downloads.remove(download);
            songRepository.cancelDownload(download)
                    .subscribeOn(Schedulers.io())
                    .subscribe(r -> Logger2.info("SongRecordStore cancel %s: %s", id, r.getErrmsg()),
                            e -> Logger2.error(e, "SongRecordStore cancel %s failed", id));
        } else if (listed != null) {
            persistRemove(listed);
        }
        Media removed = listed != null ? listed : download;
        if (removed != null) {
            List<Media> one = Collections.singletonList(removed);
            notify(l -> l.onRemoved(one));
            syncIfAuto();
        }
    }

    /**
     * Empties the ordered list and the order table.
     */
    public void clearAll() {
        for (Media media : ordered) {
            Media download = find(downloads, media.getMediaId());
            if (download != null) {
                downloads.remove(download);
            }
        }
        ordered.clear();
        songRepository.clearOrdersAsync().subscribe(() -> { }, e -> Logger2.error(e, "SongRecordStore clear failed"));
        notifyReset();
        syncIfAuto();
    }

    /**
     * Rebuilds the ordered list from the order table. Medias still in memory keep their state;
     * the others come back as songs.
     */
    public void reloadAll() {
        Observable.fromCallable(songRepository::getOrderMedias)
                .subscribeOn(Schedulers.io())
                .subscribe(this::applyOrderTable, e -> Logger2.error(e, "SongRecordStore reload failed"));
    }

    public void updateMediaField(String id, String filename) {
        Media media = find(ordered, id);
        if (media == null) {
            media = find(downloads, id);
        }
        if (media != null) {
            media.setFilename(filename);
            notifyUpdated(media);
        }
    }

    // ---- cloud order list

    public boolean isAutoSync() {
        return autoSync;
    }

    /**
     * While on, every change of the ordered list is sent to the server (requestSyncAll).
     */
    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    /**
     * Replaces the server's copy of the box's ordered list with this one.
     */
    public Observable<BaseResponse> requestSyncAll() {
        return updateServerOrders(new ArrayList<>(ordered));
    }

    /**
     * Empties the server's copy; on success the local list is emptied too.
     */
    public Observable<BaseResponse> requestClearAll() {
        return updateServerOrders(new ArrayList<>()).map(r -> {
            if (r.isOK()) {
                clearAll();
            }
            return r;
        });
    }

    // ---- downloads

    public void setPlayWhileDownload(boolean playWhileDownload) {
        this.playWhileDownload = playWhileDownload;
    }

    /**
     * Hands a media to the song server for download; top puts it first in the server's queue,
     * play has the server start it as soon as it is complete.
     */
    public Observable<BaseResponse> requestDownload(Media media, boolean top, boolean play) {
        if (find(downloads, media.getMediaId()) == null) {
            downloads.add(media);
        }
        media.setDownloadStatus(Media.DOWNLOAD_RUNNING);
        media.setDownloadErrcode(0);
        notifyUpdated(media);
        return songRepository.downloadMedia(media, top, play).map(r -> onDownloadAnswer(media, r));
    }

    /**
     * Has the song server carry on with a download that stopped (paused or failed).
     */
    public Observable<BaseResponse> syncMedia(Media media) {
        if (find(downloads, media.getMediaId()) == null) {
            downloads.add(media);
        }
        media.setDownloadStatus(Media.DOWNLOAD_RUNNING);
        notifyUpdated(media);
        return songRepository.startDownload(media).map(r -> onDownloadAnswer(media, r));
    }

    public void pauseAll() {
        List<Media> list = new ArrayList<>(downloads);
        if (list.isEmpty()) {
            return;
        }
        for (Media media : list) {
            media.setDownloadStatus(Media.DOWNLOAD_PAUSED);
        }
        songRepository.stopDownloads(list)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> Logger2.info("SongRecordStore pauseAll: %s", r.getErrmsg()),
                        e -> Logger2.error(e, "SongRecordStore pauseAll failed"));
        notify(l -> l.onUpdated(list));
    }

    /** The downloads handed to the song server that are not finished, oldest first. */
    public List<Media> getDownloadMedias() {
        return new ArrayList<>(downloads);
    }

    /**
     * pauseAll with the song server's answer: every download is marked paused at once, and the
     * returned request (run by the caller) stops them on the server.
     */
    public Observable<BaseResponse> requestPauseAll() {
        List<Media> list = new ArrayList<>(downloads);
        for (Media media : list) {
            media.setDownloadStatus(Media.DOWNLOAD_PAUSED);
        }
        if (!list.isEmpty()) {
            notify(l -> l.onUpdated(list));
        }
        return songRepository.stopDownloads(list);
    }

    /**
     * resumeAll with the song server's answer: every download that is not running is marked
     * running at once, and the returned request (run by the caller) starts them on the server.
     */
    public Observable<BaseResponse> requestResumeAll() {
        List<Media> list = new ArrayList<>();
        for (Media media : downloads) {
            if (media.getDownloadStatus() != Media.DOWNLOAD_RUNNING) {
                media.setDownloadStatus(Media.DOWNLOAD_RUNNING);
                media.setDownloadErrcode(0);
                list.add(media);
            }
        }
        if (!list.isEmpty()) {
            notify(l -> l.onUpdated(list));
        }
        return songRepository.startDownloads(list);
    }

    /**
     * deleteMediaId with the song server's answer: the media leaves the ordered list and the
     * downloads at once, and the returned request (run by the caller) cancels its download.
     */
    public Observable<BaseResponse> requestDelete(Media media) {
        String id = media.getMediaId();
        Media download = find(downloads, id);
        boolean listed = find(ordered, id) != null;
        if (download != null) {
            // Taken out first, so deleteMediaId does not send a cancel of its own.
            downloads.remove(download);
        }
        deleteMediaId(id);
        if (!listed && download != null) {
            List<Media> one = Collections.singletonList(download);
            notify(l -> l.onRemoved(one));
            syncIfAuto();
        }
        return songRepository.cancelDownload(download != null ? download : media);
    }

    /**
     * Restarts every download that is not running.
     */
    public void resumeAll() {
        List<Media> list = new ArrayList<>();
        for (Media media : downloads) {
            if (media.getDownloadStatus() != Media.DOWNLOAD_RUNNING) {
                media.setDownloadStatus(Media.DOWNLOAD_RUNNING);
                media.setDownloadErrcode(0);
                list.add(media);
            }
        }
        if (list.isEmpty()) {
            return;
        }
        songRepository.startDownloads(list)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> Logger2.info("SongRecordStore resumeAll: %s", r.getErrmsg()),
                        e -> Logger2.error(e, "SongRecordStore resumeAll failed"));
        notify(l -> l.onUpdated(list));
    }

    /**
     * Forgets the downloads that failed, so they leave the download list.
     */
    public void clearPending() {
        List<Media> failed = new ArrayList<>();
        for (Media media : downloads) {
            if (media.getDownloadStatus() == Media.DOWNLOAD_FAILED) {
                failed.add(media);
            }
        }
        downloads.removeAll(failed);
        if (!failed.isEmpty()) {
            notify(l -> l.onUpdated(failed));
        }
    }

    /**
     * The song server's notice for one media: progress 0 to 100, or -1 with an error code.
     */
    public void updateDownload(SongDownloadUpdateRequest request) {
        Media media = find(downloads, request.media_id);
        if (media == null) {
            media = find(ordered, request.media_id);
        }
        if (media == null) {
            return;
        }
        if (request.progress < 0) {
            media.setDownloadStatus(Media.DOWNLOAD_FAILED);
            media.setDownloadErrcode(request.errcode);
            notifyUpdated(media);
        } else if (request.progress >= 100) {
            media.setDownloadProgress(100);
            media.setDownloadStatus(Media.DOWNLOAD_NONE);
            downloads.remove(media);
            if (find(ordered, media.getMediaId()) == null) {
                addOrdered(media, false);
            }
            // The file is now on the song server: read its path before telling the players.
            requestMediaInfo(media)
                    .subscribeOn(Schedulers.io())
                    .subscribe(m -> notify(l -> l.onMediaChanged(m)),
                            e -> Logger2.error(e, "SongRecordStore media info failed"));
        } else {
            media.setDownloadStatus(Media.DOWNLOAD_RUNNING);
            media.setDownloadProgress(request.progress);
            notifyUpdated(media);
        }
    }

    // ---- media info

    /**
     * The media with its file and download fields as the song server has them now. Only songs are
     * asked for; other medias come back unchanged.
     */
    public Observable<Media> requestMediaInfo(Media media) {
        if (!media.isSong()) {
            return Observable.just(media);
        }
        return songRepository.getSong(media.getMediaId()).map(r -> {
            if (r.isOK() && r.getSong() != null) {
                applyInfo(media, r.getSong());
            }
            return media;
        });
    }

    /**
     * Reads the song from the song server into the media. A song still in the cloud is handed
     * over for download when the cloud may be used.
     */
    public Observable<SongResponse> requestSongInfo(Media media, boolean top, boolean cloudEnabled) {
        return songRepository.getSong(media.getMediaId()).map(r -> {
            if (r.isOK() && r.getSong() != null) {
                applyInfo(media, r.getSong());
                notifyUpdated(media);
                if (media.isInCloud() && cloudEnabled) {
                    startDownload(media, top);
                }
            }
            return r;
        });
    }

    /**
     * Asks for a user's media (a recording or user MV); one still in the cloud is handed over for
     * download when force is set and the cloud may be used.
     */
    public Observable<UserMediaResponse> requestUserMedia(Media media, boolean force, boolean cloudEnabled) {
        return songRepository.fetchUserMedia(media.getMediaId()).map(r -> {
            if (r.isOK() && force && media.isInCloud() && cloudEnabled) {
                startDownload(media, false);
            }
            return r;
        });
    }

    /**
     * Asks the song server for a local movie; one still in the cloud is handed over for download
     * (first in the queue when top is set) when the cloud may be used.
     */
    public Observable<LocalMovieResponse> requestLocalMovie(Media media, boolean top, boolean cloudEnabled) {
        LocalMovieRequest request = new LocalMovieRequest();
        request.local_movie_id = media.getMediaId();
        return api.getLocalMovie(request).map(r -> {
            if (r.isOK() && media.isInCloud() && cloudEnabled) {
                startDownload(media, top);
            }
            return r;
        });
    }

    // ---- song recordings

    /**
     * Keeps a recording; the same take (media id and start time) replaces the one kept before.
     * The newest MAX_RECORDS are kept.
     */
    public void save(SongRecord record) {
        if (record == null) {
            return;
        }
        synchronized (records) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).matches(record)) {
                    records.remove(i);
                    break;
                }
            }
            records.add(record);
            while (records.size() > MAX_RECORDS) {
                records.remove(0);
            }
        }
    }

    /**
     * Keeps the new recordings and forgets the dropped ones.
     */
    public void save(List<SongRecord> added, List<SongRecord> dropped) {
        if (dropped != null) {
            synchronized (records) {
                for (SongRecord gone : dropped) {
                    for (int i = records.size() - 1; i >= 0; i--) {
                        if (records.get(i).matches(gone)) {
                            records.remove(i);
                        }
                    }
                }
            }
        }
        if (added != null) {
            for (SongRecord record : added) {
                save(record);
            }
        }
    }

    // ---- helpers

    private void addOrdered(Media media, boolean top) {
        if (top) {
            ordered.add(0, media);
        } else {
            ordered.add(media);
        }
        songRepository.addToOrder(media).subscribe(() -> { }, e -> Logger2.error(e, "SongRecordStore save order failed"));
        List<Media> one = Collections.singletonList(media);
        notify(l -> l.onAdded(one));
        syncIfAuto();
    }

    private void persistRemove(Media media) {
        songRepository.removeFromOrder(media).subscribe(() -> { }, e -> Logger2.error(e, "SongRecordStore remove order failed"));
    }

    private void startDownload(Media media, boolean top) {
        requestDownload(media, top, false)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, e -> onDownloadError(media, e));
    }

    private BaseResponse onDownloadAnswer(Media media, BaseResponse response) {
        if (!response.isOK()) {
            media.setDownloadStatus(Media.DOWNLOAD_FAILED);
            media.setDownloadErrcode(response.getErrcode());
            notifyUpdated(media);
        }
        return response;
    }

    private void onDownloadError(Media media, Throwable e) {
        Logger2.error(e, "SongRecordStore download %s failed", media.getMediaId());
        media.setDownloadStatus(Media.DOWNLOAD_FAILED);
        notifyUpdated(media);
    }

    private Observable<BaseResponse> updateServerOrders(List<Media> list) {
        UpdateBoxOrdersRequest request = new UpdateBoxOrdersRequest();
        request.setType(ORDERS_REPLACE);
        request.setList(list);
        return api.updateBoxOrder(request);
    }

    private void syncIfAuto() {
        if (autoSync) {
            requestSyncAll()
                    .subscribeOn(Schedulers.io())
                    .subscribe(r -> { }, e -> Logger2.error(e, "SongRecordStore sync failed"));
        }
    }

    private void applyOrderTable(List<OrderMedia> rows) {
        List<Media> list = new ArrayList<>();
        for (OrderMedia row : rows) {
            Media media = find(ordered, row.id);
            list.add(media != null ? media : toSong(row));
        }
        ordered.clear();
        ordered.addAll(list);
        notifyReset();
    }

    private static Song toSong(OrderMedia row) {
        Song song = new Song();
        song.id = row.id;
        song.name = row.name;
        song.singers = row.singers;
        song.setPath(row.path);
        song.accomp = row.accomp;
        song.origin = row.origin;
        song.volume = row.volume;
        song.codec = row.codec;
        song.tags = row.tags;
        song.order_type = row.order_type;
        song.setDownloadErrcode(row.downloadErrcode);
        return song;
    }

    private static void applyInfo(Media media, Media info) {
        if (!TextUtils.isEmpty(info.getPath())) {
            media.setPath(info.getPath());
        }
        if (!TextUtils.isEmpty(info.getFilename())) {
            media.setFilename(info.getFilename());
        }
        if (!TextUtils.isEmpty(info.getDownloadUrl())) {
            media.setDownloadUrl(info.getDownloadUrl());
        }
    }

    private static Media find(List<Media> list, String id) {
        for (Media media : list) {
            if (TextUtils.equals(media.getMediaId(), id)) {
                return media;
            }
        }
        return null;
    }

    private void notifyUpdated(Media media) {
        List<Media> one = Collections.singletonList(media);
        notify(l -> l.onUpdated(one));
    }

    private void notifyReset() {
        List<Media> all = new ArrayList<>(ordered);
        notify(l -> l.onReset(all));
    }

    private void notify(ListenerCall call) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            for (MediaListener listener : listeners) {
                call.on(listener);
            }
        });
    }

    private interface ListenerCall {
        void on(MediaListener listener);
    }
}
