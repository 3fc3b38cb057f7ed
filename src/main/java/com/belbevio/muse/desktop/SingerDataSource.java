/*
 * Loads singers page by page for the paging library: the first request asks for page 1 and each
 * later one for the next integer, every request sized pageSize. Replies are fetched on an IO
 * thread, reshaped by paginate when the list is not a whole multiple of pageSize, and handed over
 * on the main thread. Only the first page drives loadStateListener and the search listener, which
 * the factory sets right after building the source and before any load starts.
 */
package com.belbevio.muse.desktop;

import androidx.paging.PageKeyedDataSource;

import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.SingerSearchParams;
import com.belbevio.muse.desktop.network.http.response.SingerListResponse;

import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SingerDataSource extends PageKeyedDataSource<Integer, Singer> {
    private SingerRepository repository;
    private SingerSearchListener searchListener;

    /**
     * Shared with the factory that made this source, which edits it in place; each request reads
     * whatever it holds when the request is built.
     */
    private SingerSearchParams searchParams;

    private int pageSize;
    /**
     * 0 picks ListPaginator for reshaping a page, any other value ShufflePaginator.
     */
    private int pageType;
    private int area;
    private int pageLimit;

    private LoadStateListener loadStateListener;


    public SingerDataSource(SingerRepository dataSource, SingerSearchParams searchParams, int pageType, int area, int pageLimit, LoadStateListener loadStateListener) {
        this.repository = dataSource;
        this.searchParams = searchParams;
        this.pageType = pageType;
        this.area = area;
        this.pageLimit = pageLimit;

        this.loadStateListener = loadStateListener;
        // Items per request: area 2 and pageLimit 4 ask for 8 times baseSize singers. Both the
        // full-page test for a next key and the reshaping test use it.
        pageSize = area * pageLimit * AppConfig2.PageSizes.baseSize;
    }

    public void setSearchListener(SingerSearchListener listener) {
        searchListener = listener;
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Singer> callback) {
        // Always asks for pageSize items, whatever size the paging library requested. The second
        // subscribeOn sits below doOnSubscribe, so onRequestStart runs on the main thread, which
        // LiveData.setValue in a listener needs, while the upper one keeps the fetch on IO.
        repository.fetchSingers(searchParams, 1, pageSize)
                .subscribeOn(Schedulers.io())
                .map(this::fillPageTotal) // 填充页面总数
                .doOnSubscribe(this::onRequestStart) // 开始加载
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object t) {
                        handleInitialPage((SingerListResponse) t);
                    }

                    public void handleInitialPage(SingerListResponse data) {
                        try {
                            if (data.isOK()) {

                                // An OK reply with no singers counts as failed for the load state,
                                // yet is still handed to the paged list below.
                                if (data.getList().isEmpty()) {
                                    loadStateListener.onFailed();
                                } else {
                                    loadStateListener.onLoaded();
                                }

                                // A full page hints at more: 24 singers with pageSize 24 give next
                                // key 2, 23 give null and paging stops.
                                Integer adjacentPageKey = data.getList().size() == pageSize ? Integer.valueOf(2) : null;
                                // fillPageTotal has already raised the total to at least the list
                                // size, which this overload requires for position 0.
                                callback.onResult(data.getList(), 0, data.getTotal(), null, adjacentPageKey);

                                searchListener.onAreaTypeMatched(data.getArea(), data.getType());
                                searchListener.onPageChanged(data.getTotal());
                                searchListener.onCharsLoaded(data.getChars());
                            } else {
                                loadStateListener.onFailed();
                            }

                        } catch (Exception e) {
                            // Any exception here, including one from a listener after the result
                            // was handed over, is logged and sets the state to failed.
                            Logger2.e(e);
                            loadStateListener.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.e(e);
                        loadStateListener.onFailed();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Runs on the IO thread before the first page reaches the main thread; a non-OK body passes
     * through unchanged. With pageSize 24, 30 singers leave a remainder of 6 and go through
     * paginate; an empty list leaves 0 and stays as is.
     */
    private SingerListResponse fillPageTotal(SingerListResponse body) {
        if (body.isOK()) {
            List<Singer> singers = body.getList();
            if (singers.size() % pageSize > 0) {
                // 如果当前数据不能满页，则重新分页
                singers = paginate(singers);
            }
            body.setList(singers);
            // A total of 20 with 24 singers listed becomes 24.
            body.setTotal(Math.max(body.getList().size(), body.getTotal()));
        }

        return body;
    }

    private void onRequestStart(Disposable disposable) {
        loadStateListener.onLoading();
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, Singer> callback) {
        // No loading state is set here. On an error or a non-OK reply the callback is not called;
        // an error is only logged.
        repository.fetchSingers(searchParams, params.key, pageSize)
                .subscribeOn(Schedulers.io())
                .map(this::trimToPageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object t) {
                        handleNextPage((SingerListResponse) t);
                    }

                    public void handleNextPage(SingerListResponse data) {
                        if (data.isOK()) {
                            // After a full page 3 comes page 4; a short page ends the list.
                            Integer adjacentPageKey = data.getList().size() == pageSize ? Integer.valueOf(params.key + 1) : null;
                            callback.onResult(data.getList(), adjacentPageKey);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.e(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    // 如果当前数据不能满页，则重新分页
    private SingerListResponse trimToPageSize(SingerListResponse body) {
        // Unlike fillPageTotal, this checks neither isOK nor the total.
        List<Singer> data = body.getList();
        if (data.size() % pageSize > 0) {
            data = paginate(data);
        }

        body.setList(data);
        return body;
    }

    private List<Singer> paginate(List<Singer> data) {
        if (pageType == 0) {
            return new ListPaginator<Singer>(area, pageLimit).paginate(data);
        }
        return new ShufflePaginator<Singer>(area, pageLimit).paginate(data);
    }

    /**
     * The first page hands over null as its previous key, so the paging library never asks for
     * earlier pages.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Singer> callback) {
    }
}
