/*
 * Loads songs page by page from the song repository for a grid of columns by rows cells, filtered
 * by the shared search params. The first load either fetches a playlist advert's songs in one
 * request or fetches search page 1. Later pages are fetched forward by page number. Each response
 * is reshaped on an io thread before it reaches the paging callback: songs can be numbered, an
 * advert item put in front, keyword header items inserted into the grid, and the last screen
 * padded. Loading state goes to the LoadStateListener, and counts and keywords go to the
 * SongListener.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.paging.PageKeyedDataSource;

import com.belbevio.muse.desktop.common.bean.PlaylistAdvert;
import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.media.PlaylistAdvertMedia;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.bean.media.UserMv;
import com.belbevio.muse.desktop.network.http.response.GetPlaylistAdvertSongResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;

import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SongPageKeyedDataSource extends PageKeyedDataSource<Integer, Song> {

    private SongRepository api;
    private int fetchSize, pageSize;
    private int listType, columns, rows;
    private SongSearchParams searchParams;
    private boolean indexed;
    private LoadStateListener loadingCallback;
    private SongListener listener;
    private PlaylistAdvert playlistAdvert;
    private boolean playlistAdvertEnabled = false;

    public SongPageKeyedDataSource(SongRepository api, SongSearchParams searchParams, int listType, int columns, int rows, boolean indexed, LoadStateListener callback) {

        this.api = api;
        this.searchParams = searchParams;
        this.listType = listType;

        this.columns = columns;
        this.rows = rows;
        this.indexed = indexed;
        this.loadingCallback = callback;
        // pageSize is the number of cells on one screen and fetchSize the number of songs per
        // request; for example, with columns 4, rows 2 and a base size of 3, pageSize is 8 and
        // fetchSize is 24.
        this.pageSize = columns * rows;

        this.fetchSize = pageSize * AppConfig2.PageSizes.baseSize;
    }

    public void setListener(SongListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Song> callback) {
        // A non-empty advert id takes over the whole load: the advert list comes in one request
        // and no further pages are loaded.
        if (!TextUtils.isEmpty(searchParams.getPlaylistAdvertId())) {
            loadPlaylistAdvert(callback);
            return;
        }

        // Thread order: the request runs on io, updateLoadingState reports loaded or failed on the
        // main thread, processFirstPage reshapes the list on io, and the result reaches the
        // callback on the main thread. showLoading fires on subscribe, on the main thread.
        api.searchSongs(searchParams, 1, fetchSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(this::updateLoadingState)
                .observeOn(Schedulers.io()).map(this::processFirstPage)
                .doOnSubscribe(this::showLoading).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((SongListResponse) o);
                    }

                    public void handleResponse(SongListResponse response) {

                        try {
                            if (response.isOK()) {
                                Integer nextKey = null;
                                // A full-size list means more may follow, so page 2 is offered;
                                // the check counts the reshaped list, including inserted and
                                // padding items.
                                if (response.getList().size() >= fetchSize) {
                                    nextKey = 2;
                                }

                                // Position 0 with the total lets the paging library size the whole
                                // list up front; the previous key is null, so only forward loading
                                // follows.
                                callback.onResult(response.getList(), 0, response.getTotal(), null, nextKey);

                                // Source "10" reports a fixed label in place of the response
                                // language.
                                if (TextUtils.equals(searchParams.getSource(), "10")) {
                                    listener.onSongFound("U盘加歌");
                                } else {
                                    listener.onSongFound(response.getLang());
                                }

                                listener.onPageChanged(response.getTotal());
                                listener.onKeywordsLoaded(response.getChars());

                            } else {
                                // A non-OK response is not passed to the paging callback; only the
                                // failure state is reported.
                                loadingCallback.onFailed();
                            }
                        } catch (Exception e) {
                            Logger2.log(e);
                            loadingCallback.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(e);
                        loadingCallback.onFailed();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    private SongListResponse updateLoadingState(SongListResponse response) {
        if (response.isOK()) {
            // An OK but empty result counts as failed for the loading view; non-OK results are
            // left for the subscriber to report.
            if (response.getList().isEmpty()) {
                loadingCallback.onFailed();
            } else {
                loadingCallback.onLoaded();
            }
        }

        return response;
    }

    private SongListResponse processFirstPage(SongListResponse response) {
        if (response.isOK()) {
            List<Song> list = response.getList();

            // Indexed lists number the first page from 0 in the order field.
            if (indexed) {
                for (int i = 0; i < list.size(); i++) {
                    Song media = list.get(i);
                    if (media != null) {
                        media.order = i;
                    }
                }
            }

            if (shouldShowPlaylistAdvert()) {
                insertPlaylistAdvert(response);
            }

            if (shouldShowSearchHeader()) {
                // The last argument is true when fewer than fetchSize items came back, which adds
                // a trailing header.
                insertHeaders(response, searchParams.getKeyword(), 0, list.size() < fetchSize);
            }

            // Pads only when the list already covers the whole total and the last screen is
            // partial; for example, 21 items with pageSize 8 leave 5 on the last screen, so the
            // list is padded.
            if (list.size() >= response.getTotal() && list.size() % pageSize > 0) {
                list = padList(list, 0);
            }

            response.setList(list);
            // Raises the total to the padded size so the padding cells are counted.
            response.setTotal(Math.max(response.getList().size(), response.getTotal()));
        }

        return response;
    }

    private void showLoading(Disposable disposable) {
        loadingCallback.onLoading();
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Song> callback) {

        // Page keys are request page numbers starting at 1, so key k asks for the k-th block of
        // fetchSize songs.
        api.searchSongs(searchParams, params.key, fetchSize).subscribeOn(Schedulers.io()).map(response -> {
            return processPage(params, response);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((SongListResponse) o);
                    }

                    public void handleResponse(SongListResponse response) {
                        if (response.isOK()) {
                            Integer nextKey = null;
                            if (response.getList().size() >= fetchSize) {
                                nextKey = params.key + 1;
                            }

                            // Non-OK responses and errors never reach the callback, so no further
                            // page is requested after them.
                            callback.onResult(response.getList(), nextKey);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Loading is forward only, since the initial load passes a null previous key.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Song> callback) {
    }

    private SongListResponse processPage(LoadParams<Integer> params, SongListResponse response) {
        if (response.isOK()) {
            List<Song> list = response.getList();

            if (indexed) {
                for (int i = 0; i < list.size(); i++) {
                    Song media = list.get(i);
                    if (media != null) {
                        // Continues numbering across requests: key 3 with fetchSize 24 gives the
                        // first song order 48.
                        int offset = (params.key - 1) * fetchSize + i;
                        media.order = offset;
                    }
                }
            }

            if (shouldShowSearchHeader() && !response.getList().isEmpty()) {
                int recordOffset = (shouldShowPlaylistAdvert() ? 1 : 0) + (params.key - 1) * AppConfig2.PageSizes.baseSize;
                insertHeaders(response, searchParams.getKeyword(), recordOffset, list.size() < fetchSize);
            }

            // Only a short block is padded. The advert item inserted on the first page is counted
            // as one filled cell, and the same offset is passed to padList.
            if (list.size() < fetchSize && (list.size() + (shouldShowPlaylistAdvert() ? 1 : 0)) % pageSize > 0) {
                list = padList(list, shouldShowPlaylistAdvert() ? 1 : 0);
            }

            response.setList(list);
        }

        return response;
    }

    public void setPlaylistAdvert(PlaylistAdvert playlistAdvert) {
        this.playlistAdvert = playlistAdvert;
    }

    public void setPlaylistAdvertEnabled(boolean playlistAdvertEnabled) {
        this.playlistAdvertEnabled = playlistAdvertEnabled;
    }

    private boolean shouldShowSearchHeader() {
        // Headers appear only for a plain keyword search: feature on, not indexed, not favorites,
        // no recent-day filter and search type 0.
        return AppConfig2.searchHeaderEnabled
                && !indexed
                && !searchParams.isFav
                && searchParams.getRecentDay() == -1
                && searchParams.search_type == 0
                && !TextUtils.isEmpty(searchParams.getKeyword());
    }

    // Inserts a keyword header item once per columns * rows items and adds the headers to the total.
    private void insertHeaders(SongListResponse response, String keyword, int recordOffset, boolean shouldAppend) {
        // One header object is inserted at every header slot, so all headers share this instance.
        UserMv media = new UserMv();
        media.name = keyword;

        List<Song> list = response.getList();
        int count = columns * rows;

        // Resetting i to position after an insert makes the loop skip the header and the item it
        // pushed down. Trace with count 4, offset 0 and seven songs a to g: a header goes in at
        // index 3 and again at index 7, giving a b c H d e f H g. Each screen of 4 cells then
        // holds three songs and ends with a header.
        for (int i = 0; i < list.size(); i++) {
            int position = i + 1;
            if ((position + recordOffset) % count == 0) {
                list.add(i, media);
                i = position;
            }
        }

        if (shouldAppend) {
            list.add(media);
        }

        // The total grows by one header per count - 1 songs, rounded up: total 7 with count 4 adds
        // ceil(7 / 3) = 3, giving 10.
        response.setTotal(response.getTotal() + (int) Math.ceil((float) response.getTotal() / (count - 1)));
    }

    private void insertPlaylistAdvert(SongListResponse response) {
        // Without an advert nothing is inserted and the total is unchanged.
        if (this.playlistAdvert == null) return;
        PlaylistAdvertMedia media = new PlaylistAdvertMedia();
        media.playListAdvertId = playlistAdvert.getId();
        media.playListAdvertName = playlistAdvert.getName();
        media.playlistAdvertImage = playlistAdvert.getImagePath();
        // The advert item takes the first cell and is counted in the total.
        response.getList().add(0, media);
        response.setTotal(response.getTotal() + 1);
    }

    private boolean shouldShowPlaylistAdvert() {
        // Needs the app config flag, the per-list switch and an advert object; the factory
        // supplies the last two.
        return AppConfig2.songConfig.ui.playlistAdvert
                && this.playlistAdvertEnabled
                && this.playlistAdvert != null;
    }

    private void loadPlaylistAdvert(LoadInitialCallback<Integer, Song> callback) {
        api.fetchPlaylistAdverts(
                        searchParams.getPlaylistAdvertId(),
                        searchParams.getPlaylistAdvertSortType()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::updateAdvertLoadingState)
                .observeOn(Schedulers.io())
                .map(this::padAdvertList)
                .doOnSubscribe(this::showAdvertLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetPlaylistAdvertSongResponse) o);
                    }

                    public void handleResponse(GetPlaylistAdvertSongResponse response) {

                        try {
                            if (response.isOK()) {
                                // The total equals the list size and both keys are null, so the
                                // advert list is one complete page with no further loads.
                                callback.onResult(response.getList(), 0, response.getList().size(), null, null);
                                listener.onPageChanged(response.getList().size());
                            } else {
                                loadingCallback.onFailed();
                            }
                        } catch (Exception e) {
                            Logger2.log(e);
                            loadingCallback.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(e);
                        loadingCallback.onFailed();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    private GetPlaylistAdvertSongResponse updateAdvertLoadingState(GetPlaylistAdvertSongResponse response) {
        if (response.isOK()) {
            if (response.getList().isEmpty()) {
                loadingCallback.onFailed();
            } else {
                loadingCallback.onLoaded();
            }
        }

        return response;
    }

    private GetPlaylistAdvertSongResponse padAdvertList(GetPlaylistAdvertSongResponse response) {
        if (response.isOK()) {
            List<Song> list = response.getList();
            // Pads to whole requests rather than whole screens when the count is not a multiple of
            // fetchSize.
            if (list.size() % fetchSize > 0) {
                list = padList(list, 0);
            }

            response.setList(list);
        }

        return response;
    }

    private void showAdvertLoading(Disposable disposable) {
        loadingCallback.onLoading();
    }

    private List<Song> padList(List<Song> list, int offset) {
        // listType 0 uses ListPaginator and any other value uses ShufflePaginator, both built for
        // columns by rows. The offset is the number of leading cells already taken, such as the
        // advert.
        if (listType == 0) {
            ListPaginator<Song> paginator = new ListPaginator<>(columns, rows);
            list = paginator.paginate(list, offset);
        } else {
            ShufflePaginator<Song> paginator = new ShufflePaginator<>(columns, rows);
            list = paginator.paginate(list, offset);
        }

        return list;
    }
}
