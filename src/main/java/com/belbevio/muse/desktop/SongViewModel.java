package com.belbevio.muse.desktop;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.PlaylistAdvert;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the paged song list plus the singer, playlist and search state behind it. Repositories and
 * httpServer are injected after construction. opData and songDataSource exist only after
 * loadSongs, so the setters that use them need it to have run.
 */
public class SongViewModel extends ViewModel {

    SongRepository singerRepository;

    PlaylistRepository playlistRepository;

    DnsHttpServer httpServer;

    private LiveData<PagedList<Song>> songs;
    private SongDataSourceFactory songDataSource;

    private boolean advertShown;
    private boolean loading;
    private Singer singer;
    private String singerId;
    private Playlist playlist;
    private String playlistName;
    private String playlistImageUrl;
    private SparseIntArray sortOrders = new SparseIntArray();
    private boolean singerFilter;
    private boolean shuffle;
    private final MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();
    private final MutableLiveData<Integer> loadState = new MutableLiveData<>();
    private final MutableLiveData<List<String>> searchKeywords = new MutableLiveData<>();
    private final MutableLiveData<PlayStatus> playStatus = new MutableLiveData<>();
    private final MutableLiveData<List<FilterItem>> filters = new MutableLiveData<>();
    private int currentTab;
    private SongListener listener;

    private boolean localOnly;
    private String sortKey = "";

    private int pageLimit;
    private int pageSize;

    private boolean refreshing;

    private OpData opData;

    {
        // Sort type 0 maps to 0 and type 1 to 7. For any other type, sortBy gets 0, the default of
        // SparseIntArray.
        sortOrders.put(0, 0);
        sortOrders.put(1, 7);

        // Defaults from SizeSetH. setPageLimit and setPageSize change them only for the next
        // loadSongs.
        pageLimit = AppConfig2.PageSizes.SizeSetH.size;
        pageSize = AppConfig2.PageSizes.SizeSetH.multiplier;
        listener = new SongListener() {
            @Override
            public void onPageChanged(int pageIndex) {
                SongViewModel.this.pageIndex.postValue(pageIndex);
            }

            @Override
            public void onSongFound(String name) {
                // Reads the current list for the current singerFilter and scrolls to the first
                // item with that name, or to 0 when none matches. Nothing is posted while the list
                // is still null.
                List<ItemInfo> itemInfoList = singerRepository.observeSongs(singerFilter).getValue();
                if (itemInfoList != null) {

                    int pos = 0;

                    for (int i = 0; i < itemInfoList.size(); i++) {
                        ItemInfo info = itemInfoList.get(i);
                        if (TextUtils.equals(info.name, name)) {
                            pos = i;
                            break;
                        }
                    }

                    SongViewModel.this.scrollPosition.postValue(pos);
                }
            }

            @Override
            public void onKeywordsLoaded(List<String> keywords) {
                searchKeywords.postValue(keywords);
            }
        };
    }

    /**
     * Must run on the main thread, because it calls setValue. It must also run before any method
     * that touches songDataSource or opData. It discards earlier singer and playlist ids.
     */
    public void loadSongs(int area) {
        opData = new OpData();

        // Items per page, e.g. pageLimit 2 and pageSize 6 give 12. With baseSize 3 the first load
        // then asks for 36 and prefetch is 24.
        int type = pageLimit * pageSize;

        PagedList.Config pngCfg = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(type * AppConfig2.PageSizes.baseSize)
                .setPrefetchDistance(type * (AppConfig2.PageSizes.baseSize - 1))
                .setPageSize(type)
                .build();

        // Load states: 0 is set here as a reset, then 1 loading, 2 loaded, 3 failed.
        loadState.setValue(0);
        // The factory receives pageLimit before pageSize.
        songDataSource = new SongDataSourceFactory(singerRepository, area, pageLimit, pageSize, false, new LoadStateListener() {
            @Override
            public void onLoading() {
                loadState.setValue(1);
            }

            @Override
            public void onFailed() {
                loadState.setValue(3);
            }

            @Override
            public void onLoaded() {
                loadState.setValue(2);
            }
        });
        songDataSource.setListener(listener);

        songs = new LivePagedListBuilder<>(songDataSource, pngCfg)
                .setBoundaryCallback(new PagedList.BoundaryCallback<Song>() {
                    @Override
                    public void onZeroItemsLoaded() {
                        super.onZeroItemsLoaded();
                    }

                    @Override
                    public void onItemAtEndLoaded(Song song) {
                        super.onItemAtEndLoaded(song);
                    }
                }).build();
    }

    public void addHttpListener(MlsListener listener) {
        httpServer.addListener(listener);
    }

    public void removeHttpListener(MlsListener listener) {
        httpServer.removeListener(listener);
    }

    public void addAppListener(AppListListener listener) {
        playlistRepository.addListener(listener);
    }

    public void removeAppListener(AppListListener listener) {
        playlistRepository.removeListener(listener);
    }

    public void setLoading() {
        loading = true;
    }

    public void clearLoading() {
        loading = false;
    }

    public void setRefreshing() {
        refreshing = true;
    }

    public void clearRefreshing() {
        refreshing = false;
    }

    public void playFirst() {
        songDataSource.setPlaylistRankType(1);
    }

    public void playNext() {
        songDataSource.setPlaylistRankType(2);
    }

    public void playShuffled() {
        songDataSource.setPlaylistRankType(4);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setAdvertShown(boolean shown) {
        advertShown = shown;
    }

    public boolean isAdvertShown() {
        return advertShown;
    }

    public void setSingerFilter(boolean loaded) {
        singerFilter = loaded;
    }

    public boolean isSingerFilter() {
        return singerFilter;
    }

    /**
     * Looks up the list for the flag's value at call time. Changing singerFilter later does not
     * update a LiveData already returned.
     */
    public LiveData<List<ItemInfo>> getSingerItems() {
        return singerRepository.observeSongs(singerFilter);
    }

    public LiveData<PagedList<Song>> getSongs() {
        return songs;
    }

    public LiveData<Integer> getLoadState() {
        return loadState;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }

    public void enableLocalOnly() {
        localOnly = true;
        songDataSource.setPlaylistAdvertEnabled(true);
    }

    public void disableLocalOnly() {
        localOnly = false;
        songDataSource.setPlaylistAdvertEnabled(false);
    }

    public MutableLiveData<List<String>> getSearchKeywords() {
        return searchKeywords;
    }

    private static Integer toPageCount(float pageSize, Integer value) {
        return (int) Math.ceil(value / pageSize);
    }

    public LiveData<Integer> getPageCount(float pageSize) {
        return Transformations.map(pageIndex, index -> toPageCount(pageSize, index));
    }

    /**
     * singer must not be null. reset is passed on to the factory unchanged.
     */
    public void setSinger(Singer singer, boolean reset) {
        this.singer = singer;
        this.singerId = singer.getId();

        songDataSource.applySinger(singer, reset);

        opData.setSingerId(singerId);
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
        songDataSource.setSingerId(singerId);

        opData.setSingerId(singerId);
    }

    /**
     * A null playlist keeps the previous name, image, id and opData entry.
     */
    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;

        if (playlist != null) {
            playlistImageUrl = playlist.getImageUrl();
            playlistName = playlist.getName();

            songDataSource.setPlaylistId(playlist.getId());

            opData.setPlaylistId(playlist.getId());
        }
    }

    public void setPlaylistId(String playlistId) {
        songDataSource.setPlaylistId(playlistId);

        opData.setPlaylistId(playlistId);
    }

    public void setAdvert(PlaylistAdvert playlistAdvert) {
        songDataSource.setPlaylistAdvert(playlistAdvert);
    }

    /**
     * The keyword is stored in the playlist id field of opData, so buildOpData reports it as the
     * playlist id.
     */
    public void searchSongs(String keyword, int searchType) {
        opData.setPlaylistId(keyword);
        songDataSource.setPlaylistAdvertId(keyword, searchType);
    }

    public boolean searchSongsInRange(String keyword, int action, int range) {
        return songDataSource.updateKeyword(keyword, action, range);
    }

    public void selectSong(int selected) {
        List<ItemInfo> itemInfoList = singerRepository.observeSongs(singerFilter).getValue();
        if (itemInfoList == null || itemInfoList.isEmpty()) return;

        // selected must be a valid index into the current list. The item with this label switches
        // the source to "10"; every other item's name is used as the language.
        if (TextUtils.equals(itemInfoList.get(selected).name, "U盘加歌")) {
            songDataSource.setSource("10");
        } else {
            songDataSource.setLang(itemInfoList.get(selected).name);
        }
    }

    /**
     * Turning shuffle on also resets sorting to type 0. Turning it off leaves the sort as it is.
     */
    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
        if (shuffle) sortBy(0);
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void sortBy(int type) {
        songDataSource.setRecentDay(sortOrders.get(type));
    }

    public void setSorted(boolean recent) {
        songDataSource.setFav(recent);
    }

    public boolean isSorted() {
        return songDataSource.isFav();
    }

    public void setPageIndex(int searchType) {
        songDataSource.setSearchType(searchType);
    }

    public boolean isFiltered() {
        return songDataSource.isNoFilter();
    }

    /**
     * Takes effect at the next loadSongs.
     */
    public void setPageLimit(int count) {
        pageLimit = count;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void resetScrollPosition() {
        scrollPosition.postValue(0);
    }

    public LiveData<Integer> getScrollPosition() {
        return scrollPosition;
    }

    /**
     * Does nothing before loadSongs has created a factory. The field is read once into a local.
     */
    public void releaseSongDataSource() {
        SongDataSourceFactory factory = songDataSource;
        if (factory != null) {
            factory.refresh();
        }
    }

    /**
     * Returns a new object carrying only the two ids, so callers can change it without touching
     * this model's opData.
     */
    public OpData buildOpData() {
        OpData data = new OpData();
        data.setSingerId(opData.getSingerId());
        data.setPlaylistId(opData.getPlaylistId());
        return data;
    }

    // ---- The song list pages name these their own way.

    public void addListener(MlsListener listener) {
        addHttpListener(listener);
    }

    public void removeListener(MlsListener listener) {
        removeHttpListener(listener);
    }

    public void addListener(AppListListener listener) {
        addAppListener(listener);
    }

    public void removeListener(AppListListener listener) {
        removeAppListener(listener);
    }

    /**
     * Songs side by side on one row.
     */
    public int getColumnCount() {
        return pageSize;
    }

    /**
     * Rows on one screen of the list.
     */
    public int getRowCount() {
        return pageLimit;
    }

    public LiveData<Integer> getStateLiveData() {
        return getLoadState();
    }

    /**
     * The letters the current search can go on with.
     */
    public LiveData<List<String>> getListLiveData() {
        return searchKeywords;
    }

    public LiveData<Integer> publishTotal(float pageSize) {
        return getPageCount(pageSize);
    }

    public OpData getBaseOpData() {
        return buildOpData();
    }

    public boolean isLocal() {
        return isLocalOnly();
    }

    /**
     * A click on a song plays it at once.
     */
    public boolean isClickMode() {
        return isShuffle();
    }

    /**
     * The local list was loaded and has no song.
     */
    public boolean isLocalEmpty() {
        Integer state = loadState.getValue();
        return localOnly && state != null && state == 3;
    }

    /**
     * Whether the local list offers adding songs from a U-disk.
     */
    public boolean isUdiskEnabled() {
        List<ItemInfo> items = singerRepository.observeSongs(singerFilter).getValue();
        if (items == null) {
            return false;
        }
        for (ItemInfo item : items) {
            if (TextUtils.equals(item.name, UDISK_ITEM)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The area tabs of the local list: 0 the songs on the box, 1 the U-disk's songs.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        if (songDataSource != null) {
            songDataSource.setSource(tab == 1 ? "10" : "");
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Selects a sort option (see getFilterLiveData) without loading again.
     */
    public void setSelectedTab(int index) {
        sortKey = String.valueOf(index);
    }

    /**
     * The sort options of the list: hottest, newest and, on a local list with a U-disk, the
     * U-disk's songs.
     */
    public LiveData<List<FilterItem>> getFilterLiveData() {
        List<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(com.huiaichang.sdm.desktoq.R.string.song_sort_hot, "0"));
        items.add(new FilterItem(com.huiaichang.sdm.desktoq.R.string.song_sort_new, "1"));
        if (localOnly && isUdiskEnabled()) {
            items.add(new FilterItem(com.huiaichang.sdm.desktoq.R.string.setting_udisk_add_song, "udisk"));
        }
        filters.setValue(items);
        return filters;
    }

    /**
     * Applies the sort option at position; false when it is the one in use (nothing reloads).
     */
    public boolean applyFilter(String optionKey, String filterKey, int position) {
        if (TextUtils.equals(filterKey, sortKey)) {
            return false;
        }
        sortKey = filterKey;
        List<FilterItem> items = filters.getValue();
        FilterItem item = items != null && position >= 0 && position < items.size() ? items.get(position) : null;
        if (item != null && "udisk".equals(item.key)) {
            songDataSource.setSource("10");
        } else {
            sortBy(position);
        }
        return true;
    }

    /**
     * A local list shows what is on the box, which changes under it.
     */
    public boolean needsRefresh() {
        return localOnly;
    }

    /**
     * Loads the list again from its first page.
     */
    public void refresh() {
        releaseSongDataSource();
    }

    public boolean shouldShowAdvert() {
        return advertShown;
    }

    public void clearAdvertState() {
        advertShown = false;
    }

    /**
     * Shows the songs of the playlist advert with this id; vipFlag says how the advert sorts
     * them.
     */
    public void setAdvert(String advertId, int vipFlag) {
        songDataSource.setPlaylistAdvertId(advertId, vipFlag);
    }

    /**
     * The song playing now, for the lists to mark its row.
     */
    public LiveData<PlayStatus> getPlayLiveData() {
        return playStatus;
    }

    public void setPlayStatus(PlayStatus status) {
        playStatus.postValue(status);
    }

    private static final String UDISK_ITEM = "U\u76d8\u52a0\u6b4c";

    // ---- The main page (TraditionMainFragment) reads its tabs, skins and logo through these.

    /** Set by AppComponent together with the repositories. */
    com.belbevio.muse.desktop.feature.template.TemplateManager templateManager;
    /** Set by AppComponent together with the repositories. */
    StoreMaterialManager materialManager;
    /** Set by AppComponent together with the repositories. */
    com.belbevio.muse.desktop.db.Database database;
    /** Set by AppComponent together with the repositories. */
    com.belbevio.muse.desktop.ui.video.VideoController videoController;

    private boolean hallModeActive;
    private boolean mainPageShown;
    private DataCallback mediaCallback;

    /** The tabs of the main page: the templates of the skin package in use, read when subscribed. */
    public io.reactivex.Observable<List<com.belbevio.muse.desktop.feature.template.bean.TemplateBean>> loadTabBeans() {
        return io.reactivex.Observable.fromCallable(templateManager::getTemplates);
    }

    /** The server's skin packages, with this box's state of each. */
    public io.reactivex.Observable<List<com.belbevio.muse.desktop.db.entity.SkinPackage>> loadSkinPackages() {
        return templateManager.getSkinPackages();
    }

    /** Loads the skin of sp; the callback is told on a worker thread how it went. */
    public void applySkin(com.belbevio.muse.desktop.db.entity.SkinPackage sp,
            com.belbevio.muse.desktop.feature.template.TemplateManager.SkinCallback callback) {
        templateManager.applySkin(sp, callback);
    }

    /** The file of the store's main-page logo, "" when the store has none. */
    public String getLogoPath() {
        return materialManager.getMainLogoPath();
    }

    /** The logo file again each time the store's materials bring a new one. */
    public LiveData<String> getLogoPathLiveData() {
        return materialManager.getMainLogoLiveData();
    }

    public void reportEvent(String event, String name) {
        OperationTracker.getInstance().track(event, name);
    }

    /** A button of the main page was clicked: tracked as "click_button". */
    public void reportClick(String buttonName) {
        reportEvent("click_button", buttonName);
    }

    /** Whether the hall media took over the screen (left again when a song is played). */
    public boolean isHallModeActive() {
        return hallModeActive;
    }

    public void setHallModeActive(boolean active) {
        hallModeActive = active;
    }

    /**
     * The hall mode chosen in the score-mode setting: 1 scores with the pro panel (proMode), 0
     * with the total score.
     */
    public int getHallMode() {
        return database.getScoreMode();
    }

    /** Whether the disco lights are on over the video. */
    public boolean isDiscoModeOn() {
        return videoController.getVideoView().isDiscoVisible();
    }

    /** The atmosphere light: 0 while no light configuration is saved, else 1. */
    public int getLightMode() {
        com.belbevio.muse.desktop.common.bean.PlayCtrl lightCtrl = database.getLightCtrl();
        return lightCtrl == null || lightCtrl.isEmpty() ? 0 : 1;
    }

    /** The main page tells whether it is the page on screen. */
    public void setMainPageShown(boolean shown) {
        mainPageShown = shown;
    }

    /** Who is told about the hall media: the main page. */
    public void setMediaCallback(DataCallback callback) {
        mediaCallback = callback;
    }
}
