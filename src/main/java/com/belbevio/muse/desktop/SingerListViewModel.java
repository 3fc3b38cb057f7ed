/*
 * Drives the singer list screen with two paged lists: singers and songs. Each load method converts
 * its arguments into a paging config and creates a data source factory whose callback publishes a
 * numeric load state. It also attaches a listener that republishes letters or totals, then
 * replaces the paged LiveData, so observers must fetch getSingers or getSongs again after loading.
 * ensureSingerPage pushes a new keyword into both sources, so both load methods must run before
 * it. Singer list listeners are held by the separate singer repository.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.media.Song;

import java.util.List;

public class SingerListViewModel extends ViewModel {

    /**
     * Package-visible so SingerListViewModelInjector can set them. singerRepo only manages list
     * listeners, while singerApi and searchApi back the two paged sources.
     */
    PlaylistRepository singerRepo;
    SingerRepository singerApi;
    SongRepository searchApi;

    private LiveData<PagedData<Singer>> singersLive;
    private LiveData<PagedData<Song>> songsLive;

    private final MutableLiveData<Integer> singerLoadState = new MutableLiveData<>();
    private final MutableLiveData<Integer> songLoadState = new MutableLiveData<>();
    /**
     * Holds the song total posted by the song source; getPageCount reads it.
     */
    private final MutableLiveData<Integer> songTotal = new MutableLiveData<>();
    /** The letters that may follow the typed initials among the singers and among the songs found. */
    private final MutableLiveData<List<String>> singerLetters = new MutableLiveData<>();
    private final MutableLiveData<List<String>> songLetters = new MutableLiveData<>();


    private SongDataSourceFactory songDataSource;
    private SingerDataSourceFactory singerDataSource;

    private int songPageSize;
    private int songPageNumber;

    private int singerPageSize;
    private int singerPageNumber;

    public void loadSingers(int type, int keyword, int subtype) {
        // Here keyword is the page size and subtype the page number, the reverse of
        // PlaylistViewModel. Only their product reaches the config, but the two getters return the
        // values as stored here.
        this.singerPageSize = keyword;
        this.singerPageNumber = subtype;
        int pageSize = singerPageSize * singerPageNumber;
        // For example, keyword 5 and subtype 2 give 10. If baseSize were 3, pages would hold 30
        // items starting from position 20, with an initial load of 10.
        PagedData.Config config = new PagedData.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize * AppConfig2.PageSizes.baseSize)
                .setStartPosition((AppConfig2.PageSizes.baseSize - 1) * pageSize)
                .setInitialLoadSize(pageSize)
                .build();
        // Load states are 0 here, then 1 on start, 3 on completion and 2 on failure. All use
        // setValue, so callbacks must arrive on the main thread.
        singerLoadState.setValue(0);
        singerDataSource = new SingerDataSourceFactory(
                singerApi,
                type,
                keyword,
                subtype,
                new LoadCallback() {
                    @Override
                    public void onLoadStart() {
                        singerLoadState.setValue(1);
                    }

                    @Override
                    public void onLoadComplete() {
                        singerLoadState.setValue(3);
                    }

                    @Override
                    public void onLoadFailed() {
                        singerLoadState.setValue(2);
                    }
                }
        );
        // Only the letters callback is used; page totals and area matches from the singer source
        // are dropped.
        singerDataSource.setSearchListener(new SingerSearchListener() {
            @Override
            public void onPageChanged(int total) {

            }

            @Override
            public void onAreaTypeMatched(String id, String text) {

            }

            @Override
            public void onCharsLoaded(List<String> letters) {
                singerLetters.postValue(letters);

            }
        });
        singersLive = new LivePagedDataBuilder<>(singerDataSource, config)
                .setCallback(new PagedData.Callback<Singer>() {
            @Override
            public void onPageLoaded() {
                super.onPageLoaded();
            }

            @Override
            public void onItemLoaded(Singer item) {
                super.onItemLoaded(item);
            }
        }).build();
    }

    public void loadSongs(int type, int keyword, int subtype) {
        this.songPageSize = keyword;
        this.songPageNumber = subtype;
        int pageSize = songPageSize * songPageNumber;
        PagedData.Config config = new PagedData.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize * AppConfig2.PageSizes.baseSize)
                .setStartPosition((AppConfig2.PageSizes.baseSize - 1) * pageSize)
                .setInitialLoadSize(pageSize)
                .build();
        songLoadState.setValue(0);
        songDataSource = new SongDataSourceFactory(
                searchApi,
                type,
                keyword,
                subtype,
                false,
                new LoadCallback() {

                    @Override
                    public void onLoadStart() {
                        songLoadState.setValue(1);
                    }

                    @Override
                    public void onLoadComplete() {
                        songLoadState.setValue(3);
                    }

                    @Override
                    public void onLoadFailed() {
                        songLoadState.setValue(2);
                    }
                }
        );
        // Page totals feed getPageCount and loaded keywords feed the song letters; found song ids
        // are ignored.
        songDataSource.setListener(new SongListener() {
            @Override
            public void onPageChanged(int total) {
                songTotal.postValue(total);
            }

            @Override
            public void onSongFound(String songId) {

            }

            @Override
            public void onKeywordsLoaded(List<String> keywords) {
                songLetters.postValue(keywords);

            }
        });

        songsLive = new LivePagedDataBuilder<>(songDataSource, config)
                .setCallback(new PagedData.Callback<Song>() {
                    @Override
                    public void onPageLoaded() {
                        super.onPageLoaded();
                    }

                    @Override
                    public void onItemLoaded(Song item) {
                        super.onItemLoaded(item);
                    }
                }).build();
    }

    public LiveData<PagedData<Singer>> getSingers() {
        return singersLive;
    }

    public LiveData<PagedData<Song>> getSongs() {
        return songsLive;
    }

    public LiveData<Integer> getSingerLoadState() {
        return singerLoadState;
    }

    public LiveData<Integer> getSongLoadState() {
        return songLoadState;
    }

    /**
     * Rounds the float quotient up: a total of 41 at page size 10 gives 5 pages, and 0 gives 0. A
     * new mapped LiveData is returned on each call.
     */
    public LiveData<Integer> getPageCount(float pageSize) {
        return Transformations.map(songTotal, v -> (Integer) (int) Math.ceil(v / pageSize));
    }

    /**
     * Both sources get the same id and position, the singers first; only the song source's result
     * is returned. Throws if either load method has not run.
     */
    public boolean ensureSingerPage(String id, int position, int pageNumber) {
        singerDataSource.updateKeyword(id, position);
        return songDataSource.updateKeyword(id, position, pageNumber);
    }

    public LiveData<List<String>> getSingerLetters() {
        return singerLetters;
    }

    public LiveData<List<String>> getSongLetters() {
        return songLetters;
    }

    /**
     * Page getters return the values saved by the last load call, or 0 before any load.
     */
    public int getSongPageSize() {
        return songPageSize;
    }

    public int getSongPageNumber() {
        return songPageNumber;
    }

    public int getSingerPageSize() {
        return singerPageSize;
    }

    public int getSingerPageNumber() {
        return singerPageNumber;
    }

    /**
     * Listeners go to the injected singerRepo, not to the paged sources.
     */
    public void addSingerListener(AppListListener l) {
        singerRepo.addListener(l);
    }

    public void removeSingerListener(AppListListener l) {
        singerRepo.removeListener(l);
    }

    /**
     * Does nothing before loadSongs; otherwise it asks the song source to refresh.
     */
    public void cancelSongLoad() {
        if(songDataSource != null){
            songDataSource.refresh();
        }
    }
}
