/*
 * A Retrofit endpoint that sends GET /rooms/controlunit with the room_mac query parameter. It
 * emits the whole HTTP Response, so callers can read the status code as well as the MiotDeviceInfo
 * body.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.http;

import retrofit2.Response;
import retrofit2.http.GET;
import io.reactivex.Observable;
import retrofit2.http.Query;
import com.pelmezo.miaimedia.security.miotlocalserver.model.MiotDeviceInfo;

public interface MiotLocalService {

	//获取网关信息。
	@GET(value = "/rooms/controlunit")
	Observable<Response<MiotDeviceInfo>> getDeviceInfo(@Query(value = "room_mac") String macStr);

}
