/*
 * Makes a new SingerDataSource each time the paging library asks, all sharing one search-parameter
 * object that the setters here edit in place. A change takes effect when the current source is
 * invalidated: the paging library then calls create again and the new source reads the updated
 * parameters. Keyword, area and type changes are ignored until a source has been published through
 * sourceLiveData.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.SingerSearchParams;

public class SingerDataSourceFactory extends DataSource.Factory<Integer, Singer> {
    private SingerRepository repository;
    private SingerSearchListener searchListener;

    private int pageSize;
    private int rowCount;
    private int pageLimit;

    private MutableLiveData<SingerDataSource> sourceLiveData;

    private SingerDataSource singerSource;

    private SingerSearchParams searchParams;

    private LoadStateListener loadStateListener;

    public SingerDataSourceFactory(SingerRepository repository, int pageSize, int rowCount, int pageLimit, LoadStateListener loadStateListener) {
        this.repository = repository;
        this.pageSize = pageSize;
        this.rowCount = rowCount;
        this.pageLimit = pageLimit;

        sourceLiveData = new MutableLiveData<>();
        this.loadStateListener = loadStateListener;
        searchParams = new SingerSearchParams();
    }

    public void setSearchListener(SingerSearchListener listener) {
        searchListener = listener;
    }

    @Override
    public DataSource<Integer, Singer> create() {
        // The factory's pageSize, rowCount and pageLimit go in positionally as the source's
        // pageType, area and pageLimit.
        singerSource = new SingerDataSource(repository, searchParams, pageSize, rowCount, pageLimit, loadStateListener);
        singerSource.setSearchListener(searchListener);
        // postValue publishes later on the main thread, so right after the first create getValue
        // can still be null and the checks below still refuse.
        sourceLiveData.postValue(singerSource);
        return singerSource;
    }

    public boolean updateKeyword(String keyword, int chars) {
        if (sourceLiveData.getValue() == null) {
            return false;
        } else {
            String actualKeyword = searchParams.getKeyword();
            int actualChars = searchParams.getKeywordType();

            // The same keyword and chars give false and no reload.
            if (!TextUtils.equals(keyword, actualKeyword) || chars != actualChars) {
                searchParams.setKeyword(keyword);
                searchParams.setKeywordType(chars);
                singerSource.invalidate();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Stores the area without reloading; it applies with the next invalidation, such as the one
     * setType makes.
     */
    public void setArea(String area) {
        if (sourceLiveData.getValue() != null) {
            searchParams.setArea(area);
        }
    }

    public void setType(String gender) {
        if (sourceLiveData.getValue() != null) {
            searchParams.setType(gender);
            sourceLiveData.getValue().invalidate();
        }
    }

    /**
     * Stored as 1 or 0, with no reload and no source check.
     */
    public void setGcw(boolean gcw) {
        searchParams.setGcw(gcw ? 1 : 0);
    }
}
