package com.pelmezo.miaimedia.security.miotlocalserver.http;

import com.belbevio.muse.desktop.ApiResponse;
import com.belbevio.muse.desktop.GET;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.Query;
import com.pelmezo.miaimedia.security.miotlocalserver.model.MiotDeviceInfo;

/**
 * Each call sends GET /rooms/controlunit?room_mac=<macStr> to the base URL set in MiotHttpManager.
 */
public interface MiotLocalService {

	//获取网关信息。
	@GET(value = "/rooms/controlunit")
	Observable<ApiResponse<MiotDeviceInfo>> getDeviceInfo(@Query(value = "room_mac") String macStr);

}
