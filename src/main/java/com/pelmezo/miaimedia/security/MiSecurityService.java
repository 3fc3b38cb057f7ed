package com.pelmezo.miaimedia.security;

import com.belbevio.muse.desktop.ApiParam;
import com.belbevio.muse.desktop.ApiPath;
import com.belbevio.muse.desktop.Call;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.Response;

/**
 * Each endpoint has a Call form and an Observable form on the same path. Use one form per call
 * site so the request is not sent twice.
 */
public interface MiSecurityService {
    /**
     * These are parameter names sent to the server. Only REFRESH_TOKEN is used by the methods
     * shown here.
     */
    static final String DEVICEID = "device";
    static final String CLIENDID = "client_id";
    static final String SIGN = "sign";
    static final String REFRESH_TOKEN = "refresh_token";


    /**
     * 初始化鉴权信息
     */
    @ApiPath(value = "thirdparty/auth/token")
    Call<MiSecurityResponseInfo> initAuth();

    /**
     * 初始化鉴权信息
     */
    @ApiPath(value = "thirdparty/auth/token")
    Observable<Response<MiSecurityResponseInfo>> initAuthRx();

    /**
     * 刷新鉴权信息
     */
    @ApiPath(value = "thirdparty/refresh/token")
    Call<MiSecurityResponseInfo> refreshToken(@ApiParam(value = REFRESH_TOKEN) String refreshToken);

    /**
     * 刷新鉴权信息
     */
    @ApiPath(value = "thirdparty/refresh/token")
    Observable<Response<MiSecurityResponseInfo>> refreshTokenRx(@ApiParam(value = REFRESH_TOKEN) String refreshToken);
}
