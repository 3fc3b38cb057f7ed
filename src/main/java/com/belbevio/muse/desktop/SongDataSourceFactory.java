/*
 * Builds the paged song data sources for one song list and holds the search filters they read.
 * Every created source gets the same SongSearchParams object, so the setters here change filters
 * in place and then invalidate the current source. The paging library then calls create again, and
 * the new source loads with the updated filters. Advert settings given here are stored for later
 * sources and also pushed to the current one.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.belbevio.muse.desktop.common.bean.PlaylistAdvert;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.media.Song;

public class SongDataSourceFactory extends DataSource.Factory<Integer, Song> {

    private int listType;
    private SongSearchParams searchParams;
    /**
     * Set with postValue, so the value appears later on the main thread. Until then the setters
     * see null and skip invalidation, and their changes take effect on the next create.
     */
    private MutableLiveData<SongPageKeyedDataSource> dataSourceLiveData;
    private int columns, rows;
    private SongRepository api;
    private boolean indexed;
    private LoadStateListener loadingCallback;
    private SongListener listener;
    private SongPageKeyedDataSource dataSource;
    private PlaylistAdvert playlistAdvert;
    private boolean playlistAdvertEnabled = false;

    public SongDataSourceFactory(SongRepository api, int listType, int columns, int rows, boolean indexed, LoadStateListener callback) {
        this.listType = listType;
        this.columns = columns;
        this.rows = rows;
        this.api = api;
        this.dataSourceLiveData = new MutableLiveData<>();
        this.indexed = indexed;
        this.loadingCallback = callback;
        searchParams = new SongSearchParams();
    }

    public void setListener(SongListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource<Integer, Song> create() {

        // Passes the shared params object itself, so later setter changes are visible to this
        // source.
        SongPageKeyedDataSource keyedDataSource = new SongPageKeyedDataSource(api, searchParams, listType, columns, rows, indexed, loadingCallback);
        keyedDataSource.setListener(listener);
        dataSource = keyedDataSource;
        // Advert settings made before this source existed are applied here.
        dataSource.setPlaylistAdvertEnabled(playlistAdvertEnabled);
        dataSource.setPlaylistAdvert(playlistAdvert);
        dataSourceLiveData.postValue(keyedDataSource);
        return keyedDataSource;
    }

    public void applySinger(Singer singer, boolean clearState) {

        // A null singer keeps the current singer id.
        if (singer != null) {
            searchParams.setSingerId(singer.getId());
        }

        // Resets every other filter to its unfiltered value, with recentDay -1 being the
        // no-recent-filter value the data source checks, then reloads. Without clearState nothing
        // reloads, and the new singer applies on the next invalidation.
        if (clearState) {
            searchParams.isFav = false;
            searchParams.setPlaylistId("");
            searchParams.setPlaylistRankType(0);
            searchParams.setKeyword("");
            searchParams.setAlbumId("");
            searchParams.setLang("");
            searchParams.setRecentDay(-1);
            searchParams.setSortType(0);

            refresh();
        }
    }

    public void setSingerId(String singerId) {
        // Unlike most setters here, this and setPlaylistRankType do not invalidate; the change
        // shows up on the next refresh.
        if(!TextUtils.isEmpty(singerId)){
            searchParams.setSingerId(singerId);
        }
    }

    public void setPlaylistRankType(int type) {
        searchParams.setPlaylistRankType(type);
    }

    public void setPlaylistId(String playlistId) {
        if (!TextUtils.isEmpty(playlistId)) {
            searchParams.setPlaylistId(playlistId);

            if (dataSourceLiveData.getValue() != null) {
                dataSourceLiveData.getValue().invalidate();
            }
        }
    }

    public boolean updateKeyword(String keyword, int keywordType, int nameLen) {
        // With no source yet, the keyword is not stored at all and false is returned.
        if (dataSourceLiveData.getValue() != null) {
            String oldKeyword = searchParams.getKeyword();
            int oldType = searchParams.getKeywordType();
            int oldNameLen = searchParams.getNameLen();

            // Returns true and reloads only if keyword, keyword type or name length changed;
            // repeating the same search is a no-op.
            if (!TextUtils.equals(keyword, oldKeyword)
                    || keywordType != oldType
                    || nameLen != oldNameLen) {
                searchParams.setKeyword(keyword);
                searchParams.setKeywordType(keywordType);
                searchParams.setNameLen(nameLen);
                dataSource.invalidate();

                return true;
            }
        }
        return false;
    }

    public void setLang(String lang) {
        // Language and source are exclusive filters: setting one clears the other.
        searchParams.setLang(lang);
        searchParams.setSource("");

        if (dataSourceLiveData.getValue() != null) {
            dataSourceLiveData.getValue().invalidate();
        }
    }

    public void setSource(String source) {
        searchParams.setSource(source);
        searchParams.setLang("");

        if (dataSourceLiveData.getValue() != null) {
            dataSourceLiveData.getValue().invalidate();
        }
    }

    public void setRecentDay(int recentDay) {
        searchParams.setRecentDay(recentDay);

        if (dataSourceLiveData.getValue() != null) {
            dataSourceLiveData.getValue().invalidate();
        }
    }

    public void setFav(boolean fav) {
        searchParams.isFav = fav;

        if (dataSourceLiveData.getValue() != null) {
            dataSourceLiveData.getValue().invalidate();
        }
    }

    public boolean isFav() {
        return searchParams.isFav;
    }

    public void setSearchType(int searchType) {
        searchParams.search_type = searchType;

        if (dataSourceLiveData.getValue() != null) {
            dataSourceLiveData.getValue().invalidate();
        }
    }

    public boolean isNoFilter() {
        return searchParams.getLang().isEmpty()
                && searchParams.search_type == 1
                && searchParams.getKeyword().isEmpty();
    }

    public void refresh() {
        if (dataSourceLiveData.getValue() != null) {
            dataSourceLiveData.getValue().invalidate();
        }
    }

    public void setPlaylistAdvert(PlaylistAdvert playlistAdvert) {
        // Only stored and passed to the current source; pages already loaded keep their old advert
        // until a refresh.
        this.playlistAdvert = playlistAdvert;
        if (dataSource != null) {
            dataSource.setPlaylistAdvert(playlistAdvert);
        }
    }

    public void setPlaylistAdvertEnabled(boolean playlistAdvertEnabled) {
        this.playlistAdvertEnabled = playlistAdvertEnabled;
        if (dataSource != null) {
            dataSource.setPlaylistAdvertEnabled(playlistAdvertEnabled);
        }
    }

    public void setPlaylistAdvertId(String playlistAdvertId, int playlistAdvertSortType) {
        // A non-empty advert id switches the next initial load from the search to the advert song
        // list.
        searchParams.setPlaylistAdvertId(playlistAdvertId);
        searchParams.setPlaylistAdvertSortType(playlistAdvertSortType);
        refresh();
    }
}
