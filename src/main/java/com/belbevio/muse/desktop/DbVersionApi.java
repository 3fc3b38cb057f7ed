package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.CheckMlsDbUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.DbSyncRequest;
import com.belbevio.muse.desktop.network.http.request.GetDbVersionRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.DbVcCheckResponse;
import com.belbevio.muse.desktop.network.http.response.GetDbVersionResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The song database version calls: the song server's version and version check, its upgrade,
 * the cloud's check for a newer database, and the report of the songs to sync.
 */
public class DbVersionApi {

    private final MuseHttpService apiService;

    public DbVersionApi(MuseHttpService apiService) {
        this.apiService = apiService;
    }

    public Observable<GetDbVersionResponse> getDbVersion() {
        return apiService.getDbVersion(new GetDbVersionRequest());
    }

    public Observable<DbVcCheckResponse> checkDbVc() {
        return apiService.checkDbVersion();
    }

    /** Asks the cloud whether a newer song database exists; the answer is logged. */
    public void checkDbVersion() {
        apiService.checkMlsDbUpgrade(new CheckMlsDbUpdateRequest())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger2.i("DbVersionApi checkDbVersion: %s", response.getErrmsg()),
                        e -> Logger2.w(e, "DbVersionApi checkDbVersion failed"));
    }

    /** Tells the song server to upgrade its database; the answer is logged. */
    public void upgradeDbVersion() {
        apiService.upgradeDB()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger2.i("DbVersionApi upgradeDbVersion: %s", response.getErrmsg()),
                        e -> Logger2.w(e, "DbVersionApi upgradeDbVersion failed"));
    }

    /**
     * Hands the song server the media to sync: an update (run_type 1) when needUpdateToSync,
     * otherwise a plain sync (run_type 0).
     */
    public Observable<BaseResponse> reportDbVersion(boolean needUpdateToSync, List<String> syncMediaIds) {
        DbSyncRequest request = new DbSyncRequest();
        request.run_type = needUpdateToSync ? 1 : 0;
        request.update_db_task = needUpdateToSync ? 1 : 0;
        request.media_ids = syncMediaIds != null ? new ArrayList<>(syncMediaIds) : new ArrayList<>();
        return apiService.dbSync(request);
    }
}
