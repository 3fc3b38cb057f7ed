/*
 * Retrofit interface for the two third-party token endpoints: one obtains auth info with no
 * parameters, the other renews it with a refresh token sent as a query parameter. Each endpoint
 * has a Call form and an RxJava form whose Observable carries the full Response, so callers can
 * read the HTTP status as well as the body.
 */
package com.pelmezo.miaimedia.security;

import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.Call;
import io.reactivex.Observable;
import retrofit2.Response;

public interface MiSecurityService {
    /**
     * Query-parameter names; of these, only REFRESH_TOKEN is referenced in this interface.
     */
    static final String DEVICEID = "device";
    static final String CLIENDID = "client_id";
    static final String SIGN = "sign";
    static final String REFRESH_TOKEN = "refresh_token";


    /**
     * 初始化鉴权信息
     */
    @POST(value = "thirdparty/auth/token")
    Call<MiSecurityResponseInfo> initAuth();

    /**
     * 初始化鉴权信息
     */
    @POST(value = "thirdparty/auth/token")
    Observable<Response<MiSecurityResponseInfo>> initAuthRx();

    /**
     * 刷新鉴权信息
     */
    @POST(value = "thirdparty/refresh/token")
    Call<MiSecurityResponseInfo> refreshToken(@Query(value = REFRESH_TOKEN) String refreshToken);

    /**
     * 刷新鉴权信息
     */
    @POST(value = "thirdparty/refresh/token")
    Observable<Response<MiSecurityResponseInfo>> refreshTokenRx(@Query(value = REFRESH_TOKEN) String refreshToken);
}
