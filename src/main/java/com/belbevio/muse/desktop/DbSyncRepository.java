/*
 * Builds database sync and disk search requests and returns the HTTP service's Observables without
 * subscribing to them, so no request is sent until the caller subscribes. apiService is set after
 * the no-arg constructor by DbSyncRepositoryMembersInjector, so every method needs that injection
 * first.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.DbSyncRequest;
import com.belbevio.muse.desktop.network.http.request.DiskSearchRequest;
import com.belbevio.muse.desktop.network.http.request.GetDbVersionRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.DbSyncInfoResponse;
import com.belbevio.muse.desktop.network.http.response.DbVcCheckResponse;
import com.belbevio.muse.desktop.network.http.response.DiskPathResponse;
import com.belbevio.muse.desktop.network.http.response.GetDbVersionResponse;

import java.util.List;
import io.reactivex.Observable;

public class DbSyncRepository {

    MuseHttpService apiService;

    public DbSyncRepository() {
    }

    /**
     * 获取数据库同步的状态
     */
    public Observable<DbSyncInfoResponse> getDbSyncInfo() {
        return apiService.getDbSyncInfo();
    }

    /**
     * 获取数据库版本
     */
    public Observable<GetDbVersionResponse> getDbVersion() {
        return apiService.getDbVersion(new GetDbVersionRequest());
    }

    /**
     * 开始同步数据库
     */
    public Observable<BaseResponse> startDbSync() {
        // run_type 0 is used for a plain sync, while startDbUpdate uses 1 or 2.
        DbSyncRequest request = new DbSyncRequest();
        request.run_type = 0;
        return apiService.dbSync(request);
    }

    /**
     * 开始更新数据库
     */
    public Observable<BaseResponse> startDbUpdate(boolean is_all, boolean callback) {
        DbSyncRequest request = new DbSyncRequest();
        // For example, is_all true and callback false gives run_type 2, update_db_task 1 and
        // callback 0; is_all false gives run_type 1.
        request.run_type = is_all ? 2 : 1;
        request.update_db_task = 1;
        request.callback = callback ? 1 : 0;
        return apiService.dbSync(request);
    }

    /**
     * 搜索磁盘
     */
    public Observable<BaseResponse> searchDisk(boolean is_all, List<String> path_list) {
        // is_all becomes 1 or 0; the path list is passed on as given.
        return apiService.diskSearch(new DiskSearchRequest(is_all ? 1 : 0, path_list));
    }

    /**
     * 停止数据库同步
     */
    public Observable<BaseResponse> cancelDbSync() {
        // Sends the service's argument-free upgradeDB request.
        return apiService.upgradeDB();
    }

    /**
     * 服务端数据库版本
     */
    public Observable<DbVcCheckResponse> getDbVcCheck() {
        return apiService.checkDbVersion();
    }

    /**
     * 查询磁盘
     */
    public Observable<DiskPathResponse> getDiskPath() {
        return apiService.getDiskPaths();
    }
}
