/*
 * Holds a recommended-song list, publishes it through LiveData, refreshes it from the song
 * repository, and can order each song on a 500 ms timer. loadRecommendations and setSongs replace
 * songs, but scheduleOrder works from a snapshot, so later list changes do not affect a running
 * sequence. Starting a new sequence disposes the previous one, and onCleared disposes the last.
 * The two services arrive through package fields set by SongRecommendFieldSetter.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.response.SongRecommendResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * 猜你想唱 推荐歌曲
 */
public class SongRecommendViewModel extends ViewModel {

    SongRepository recommendService;

    SettingsStore orderService;


    // 猜你想唱开关
    private boolean recommendOn;

    //推荐列表
    private List<Song> songs = new ArrayList<>();

    private BoolLiveData<List<Song>> songsLiveData = new BoolLiveData<>();

    private Disposable orderDisposable;

    // Copy of the list being ordered by the running sequence
    private volatile List<Song> orderSongs = new ArrayList<>();

    public SongRecommendViewModel() {

    }


    public void setRecommendOn(boolean recommendOn) {
        this.recommendOn = recommendOn;
    }

    public boolean isRecommendOn() {
        return recommendOn;
    }

    public void setSongs(List<Song> songs) {
        this.songsLiveData.postValue(songs);
        this.songs = songs;
    }

    public void loadRecommendations() {
        // A fetch happens only while recommendOn is false.
        if (recommendOn) {
            return;
        }

        // The current list is posted first so observers have data before the response; a failed
        // fetch is swallowed and leaves songs unchanged.
        songsLiveData.postValue(songs);

        recommendService.fetchRecommendSongs()
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        this.handleResponse((SongRecommendResponse) response);

                    }

                    public void handleResponse(SongRecommendResponse response) {
                        // Both the field and the LiveData take the response list, so the next
                        // scheduleOrder orders these songs.
                        songs = response.list;
                        songsLiveData.postValue(response.list);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public LiveData<List<Song>> getSongsLiveData() {
        return songsLiveData;
    }

    public void scheduleOrder() {

        // Lists of zero or one song are not ordered. Example: with three songs, count is 3; ticks
        // at 500, 1000 and 1500 ms order indexes 0, 1 and 2, and the tick at 2000 ms disposes the
        // timer.
        if (songs.size() > 1) {
            List<Song> snapshot = new ArrayList<>(songs);
            int count = snapshot.size();
            AtomicInteger index = new AtomicInteger();

            // Cancels any sequence still running before orderSongs is replaced, so two timers
            // never read the new snapshot at once.
            if (orderDisposable != null && !orderDisposable.isDisposed()) {
                orderDisposable.dispose();
            }
            orderSongs = snapshot;

            orderDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> orderNext(index, count, aLong), SongRecommendViewModel::logOrderError);
            // order one song every 500 ms until every song has been ordered
        }
    }


    /**
     * Called on each interval tick, on RxJava's computation scheduler by default; the index moves
     * on only after the song's event has been posted.
     */
    private void orderNext(AtomicInteger index, int count, Long aLong) {

        // count and orderSongs were both fixed at scheduling time.
        if (index.get() == count) {
            orderDisposable.dispose();
        } else {

            Song song = orderSongs.get(index.get());

            OpData opData = orderService.buildOpData(song);
            // Each order is tagged with a fixed source label before it is tracked.
            opData.setSrc("\u731c\u4f60\u60f3\u5531");
            OperationTracker.getInstance().track("click_item", "order_song", opData);
            // The order itself is only an EventBus post of a SongOrderEvent carrying the song and
            // its cloud flag.
            org.greenrobot.eventbus.EventBus.getDefault().post(new SongOrderEvent.Builder().setSong(song).setInCloud(song.isInCloud()).build());

            index.getAndIncrement();
        }

    }


    private static void logOrderError(Throwable e) {
        Logger2.error(e, "Recommend songs order error");

    }

    public void trackClick(String act, String itemType) {
        OpData opData = new OpData();
        // The dialog state is 1 when the switch is on and 2 when it is off.
        opData.setDialogSt(recommendOn ? 1 : 2);

        OperationTracker.getInstance().track(act, itemType, opData);
    }

    @Override
    protected void onCleared() {
        // Stops any ordering still in progress once the view model is cleared.
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        super.onCleared();
    }
}
