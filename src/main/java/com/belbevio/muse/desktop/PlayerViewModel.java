/*
 * Backs the player screen: song search, loading, adding and deleting the user's custom pub plays
 * through the cloud service, switching the pub play type, and requesting downloads. Search and
 * custom play results reach observers through LiveData, while add and delete return Observables
 * that the caller must subscribe to. After a type change, or after an add or delete that succeeds,
 * the pub play queue is refreshed. The song given to setCurrentSong is shared state read by the
 * add, membership and download methods.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.media.CustomPubPlay;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.CustomPubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlayerViewModel extends ViewModel {

    /**
     * These fields are package-visible so PlayerViewModelInjector can assign them after
     * construction; they are null until then.
     */
    PubPlayService cloudApi;
    SongRepository searchApi;
    Database database;
    SongRecordStore songRepo;
    PubPlayQueue playState;
    PlaybackController playbackController;

    private BoolLiveData<List<Song>> songsLive = new BoolLiveData<>();
    private BoolLiveData<List<CustomPubPlay>> customPlaysLive = new BoolLiveData<>();

    /**
     * Holds the last list received by loadCustomPlays and is read by isInCustomPlays; it stays
     * empty until a load succeeds.
     */
    private List<CustomPubPlay> customPlays = new ArrayList<>();
    private Song currentSong;

    public PubPlayType getPlayQueue() {
        return database.getPubPlayType();
    }

    public void setPlayQueue(PubPlayType type) {
        database.setPubPlayType(type.getTypeId());
        playState.refresh(true);
        // The emptiness check runs after the refresh; if no ordered media are left, playback
        // starts from the first item.
        if(songRepo.getOrderedMedias().isEmpty()){
            playbackController.playFirst();
        }
    }

    public LiveData<List<Song>> getSongs() {
        return songsLive;
    }

    public void search(String keyword) {
        SongSearchParams params = new SongSearchParams();
        // Keywords made only of letters get type 1 and anything else gets type 0: "abc" gives 1,
        // while "ab1" or "a b" gives 0. A null keyword throws here.
        params.setKeywordType(keyword.matches("^[A-Za-z]+$") ? 1 : 0);
        params.setKeyword(keyword);
        searchApi.searchSongs(params, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SongListResponse>() {
                    @Override
                    public void onNext(SongListResponse response) {
                        // Only OK responses are posted; a failed response or an error leaves the
                        // previous list in place.
                        if (response.isOK()) {
                            songsLive.postValue(response.getList());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                    }
                });
    }

    public LiveData<List<CustomPubPlay>> getCustomPlays() {
        return customPlaysLive;
    }

    public void loadCustomPlays() {
        cloudApi.fetchCustomPubPlay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomPubPlayResponse>() {
                    @Override
                    public void onNext(CustomPubPlayResponse response) {
                        if (response.isOK()) {
                            // The observable list and the cached field receive the same list, so
                            // isInCustomPlays sees what observers see.
                            customPlaysLive.postValue(response.list);
                            customPlays = response.list;
                        }

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                    }
                });
    }

    /**
     * Nothing is sent until the caller subscribes; each response passes through
     * onCustomPlayDeleted before it reaches the caller.
     */
    public Observable<BaseResponse> deleteCustomPlay(CustomPubPlay item) {
        return cloudApi
                .removeCustomPubPlay(item.id)
                .map(v -> onCustomPlayDeleted(item, v));
    }

    private BaseResponse onCustomPlayDeleted(CustomPubPlay item, BaseResponse response) {
        if (response.isOK()) {
            playState.refresh(true);
            // Playback restarts only when the refreshed ordered list is empty and the song now
            // playing is the one just deleted; TextUtils.equals also treats two null ids as equal.
            boolean needRefreshPlayer = songRepo.getOrderedMedias().isEmpty();
            if (needRefreshPlayer
                    && playbackController.getCurrentMedia() != null
                    && TextUtils.equals(playbackController.getCurrentMedia().getMediaId(), item.song_id)) {
                playbackController.playFirst();
            }

        }

        return response;
    }

    public void setCurrentSong(Song item) {
        this.currentSong = item;
    }

    /**
     * Needs setCurrentSong first. It compares the current song's id with the cached list, so it
     * returns false until loadCustomPlays has succeeded.
     */
    public boolean isInCustomPlays() {
        for (CustomPubPlay item : customPlays) {
            if (TextUtils.equals(item.song_id, currentSong.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the song set by setCurrentSong; as with deletion, the request runs only when the caller
     * subscribes.
     */
    public Observable<BaseResponse> addCustomPlay() {
        return cloudApi
                .addCustomPubPlay(currentSong.id)
                .map(v -> onCustomPlayAdded(v));
    }

    private BaseResponse onCustomPlayAdded(BaseResponse response) {
        if (response.isOK()) {
            playState.refresh(true);

        }

        return response;
    }

    public void downloadCurrentSong() {
        // A song not marked as in the cloud is skipped, and no request is made.
        if (!currentSong.isInCloud()) {
            return;
        }
        songRepo.requestDownload(currentSong, false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> consume(v));

    }

    /**
     * Receives the download response and does nothing with it.
     */
    private static void consume(BaseResponse response) {

    }
}
