package com.belbevio.muse.desktop.network.domain;

import retrofit2.http.POST;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.network.http.response.HostsGetResponse;

/**
 * Retrofit-style API; the response carries the host config and the song URL config.
 */
public interface DomainParserService {

    /**
     * 获取domain hosts 列表
     * @return muse http json
     */
    @POST("/mad-api/v2/muse/conf/get")
    Observable<HostsGetResponse> getHosts();
}
