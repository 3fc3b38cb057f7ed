/*
 * Drives the playlist screen with two paged lists: playlists, and the songs of a chosen playlist.
 * Each load method turns its page arguments into a paging config and builds a data source factory
 * whose load callback publishes a numeric load state. It then wraps the factory in a new paged
 * LiveData, so observers must fetch getPlaylists or getSongs again after each load. A listener on
 * the song source feeds the total that getPageCount turns into a page count. setCurrentPlaylist
 * and getPlaylistDetail reach into the data sources, so the matching load method must run first.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.media.Song;

import java.util.List;

public class PlaylistViewModel extends ViewModel {

    PlaylistRepository2 playlistApi;
    SongRepository searchApi;

    private LiveData<PagedData<Playlist>> playlistsLive;
    private LiveData<PagedData<Song>> songsLive;
    private PlaylistDataSourceFactory playlistDataSource;
    private SongDataSourceFactory songDataSource;
    private Playlist currentPlaylist;

    private int playlistPageSize;
    private int playlistPageNumber;

    private int songPageSize;
    private int songPageNumber;

    private MutableLiveData<Integer> playlistTotal = new MutableLiveData<>();
    private MutableLiveData<Integer> playlistLoadState = new MutableLiveData<>();
    private MutableLiveData<Integer> songLoadState = new MutableLiveData<>();

    public void loadPlaylists(int type, int keyword, int subtype) {
        // Subtype becomes the page size and keyword the page number; their product sizes every
        // page.
        this.playlistPageSize = subtype;
        this.playlistPageNumber = keyword;

        int pageSize = playlistPageSize * playlistPageNumber;
        // With subtype 4 and keyword 3 the product is 12. If baseSize were 3, pages would hold 36
        // items, loading would start at position 24, and the first load would fetch 12.
        PagedData.Config config = new PagedData.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize * AppConfig2.PageSizes.baseSize)
                .setStartPosition((AppConfig2.PageSizes.baseSize - 1) * pageSize)
                .setInitialLoadSize(pageSize)
                .build();
        // Resets the state to 0 synchronously; setValue must be called on the main thread.
        playlistLoadState.setValue(0);
        playlistDataSource = new PlaylistDataSourceFactory(playlistApi,
                type,
                keyword,
                subtype,
                new LoadCallback() {
                    @Override
                    public void onLoadStart() {
                        // Playlist states are 1 when a load starts, 2 after each item and 3 after
                        // each page; completion and failure post nothing.
                        playlistLoadState.postValue(1);
                    }

                    @Override
                    public void onLoadComplete() {
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                }
        );
        playlistDataSource.setType(2);
        playlistsLive = new LivePagedDataBuilder<>(playlistDataSource, config)
                .setCallback(new PagedData.Callback<Playlist>() {
            @Override
            public void onPageLoaded() {
                super.onPageLoaded();
                playlistLoadState.postValue(3);
            }

            @Override
            public void onItemLoaded(Playlist item) {
                super.onItemLoaded(item);
                playlistLoadState.postValue(2);
            }
        }).build();
    }

    public void loadSongs(int type, int keyword, int subtype) {
        this.songPageSize = subtype;
        this.songPageNumber = keyword;

        int pageSize = songPageNumber * songPageSize;
        PagedData.Config config = new PagedData.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize * AppConfig2.PageSizes.baseSize)
                .setStartPosition((AppConfig2.PageSizes.baseSize - 1) * pageSize)
                .setInitialLoadSize(pageSize)
                .build();
        songLoadState.setValue(0);
        songDataSource = new SongDataSourceFactory(searchApi,
                type,
                keyword,
                subtype,
                true,
                new LoadCallback() {
                    @Override
                    public void onLoadStart() {
                        // Song states differ: 1 on start, 3 on completion and 2 on failure. All
                        // are set with setValue, so the source must call back on the main thread.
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
        // The listener field is initialized at construction, so it is non-null here even though it
        // is declared further down the class.
        songDataSource.setListener(playlistTotalListener);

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

    public LiveData<PagedData<Playlist>> getPlaylists() {
        return playlistsLive;
    }

    /**
     * A null playlist clears the selection without touching the song source; a non-null one needs
     * loadSongs to have run first.
     */
    public void setCurrentPlaylist(Playlist item) {
        currentPlaylist = item;
        if(currentPlaylist != null){
            songDataSource.setPlaylistId(currentPlaylist.getId());
        }
    }

    public String getCurrentPlaylistId() {
        return currentPlaylist == null ? "" : currentPlaylist.getId();
    }

    public LiveData<PagedData<Song>> getSongs() {
        return songsLive;
    }


    public LiveData<Integer> getSongLoadState() {
        return songLoadState;
    }


    private SongListener playlistTotalListener = new SongListener() {
        @Override
        public void onPageChanged(int total) {
            playlistTotal.postValue(total);
        }

        @Override
        public void onSongFound(String songId) {

        }

        @Override
        public void onKeywordsLoaded(List<String> keywords) {

        }
    };

    /**
     * Maps each posted total with float division and rounds up, so 45 songs at page size 20 give 3
     * pages. Each call returns a new mapped LiveData.
     */
    public LiveData<Integer> getPageCount(float pageSize) {
        return Transformations.map(playlistTotal, v -> (Integer) (int) Math.ceil(v / pageSize));
    }

    public LiveData<Playlist> getPlaylistDetail() {
        // Requires loadPlaylists to have run first, since the data source is created there.
        return playlistDataSource.getPlaylists();
    }

    /**
     * These getters return the values stored by the last load call, or 0 before any load.
     */
    public int getPlaylistPageSize() {
        return playlistPageSize;
    }

    public int getPlaylistPageNumber() {
        return playlistPageNumber;
    }

    public int getSongPageSize() {
        return songPageSize;
    }

    public int getSongPageNumber() {
        return songPageNumber;
    }

    public LiveData<Integer> getPlaylistLoadState() {
        return playlistLoadState;
    }
}
