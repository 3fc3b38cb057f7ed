package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.SongComment;
import com.belbevio.muse.desktop.network.http.request.GetSongCommentsRequest;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the comments of the song being sung from the cloud API. Only the latest request counts:
 * a new load drops the answer of the one before. The callback runs on the main thread.
 */
public class SongCommentLoader {
    private final MuseHttpService api;
    private Disposable loading;

    public SongCommentLoader(MuseHttpService api) {
        this.api = api;
    }

    public void load(String songId, Callback callback) {
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }
        loading = api.getSongComments(new GetSongCommentsRequest(songId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOK() && response.list != null && !response.list.isEmpty()) {
                        callback.onSuccess(songId, response.list);
                    } else {
                        callback.onFail(response.isOK() ? "no comments" : response.getErrmsg());
                    }
                }, error -> {
                    Logger2.e(error, "SongCommentLoader load %s error", songId);
                    callback.onFail(String.valueOf(error.getMessage()));
                });
    }

    public interface Callback {
        /**
         * songId's comments, at least one.
         */
        void onSuccess(String songId, List<SongComment> comments);

        void onFail(String message);
    }
}
