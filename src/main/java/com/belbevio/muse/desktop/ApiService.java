/*
 * Declares the box's calls to its cloud server as Retrofit methods, each turned into an HTTP
 * request whose JSON reply becomes the declared response type. Every Observable or Single here is
 * cold: nothing is sent until something subscribes, and every new subscription sends the request
 * again, so a caller that retries or subscribes twice makes two calls. A reply outside 2xx reaches
 * the subscriber as an HttpException through onError. getSongRating is the exception: it wraps
 * every outcome, error or not, in a Result. The bodiless GETs and the URL calls return either a
 * parsed bean or the raw ResponseBody, as each signature shows.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.CavcaOrderStatusGetRequest;
import com.belbevio.muse.desktop.network.http.request.CavcaQrcodeGetRequest;
import com.belbevio.muse.desktop.network.http.request.CheckBoxInfoRequest;
import com.belbevio.muse.desktop.network.http.request.CheckMlsDbUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.CreateSongRecordRequest;
import com.belbevio.muse.desktop.network.http.request.DiscoModeReportRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateCheckSerialNoRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateQrcodeRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateStatusRequest;
import com.belbevio.muse.desktop.network.http.request.GetAppStoreListRequest;
import com.belbevio.muse.desktop.network.http.request.GetLicenseRequest;
import com.belbevio.muse.desktop.network.http.request.GetQrcodeRequest;
import com.belbevio.muse.desktop.network.http.request.GetSongCommentsRequest;
import com.belbevio.muse.desktop.network.http.request.GetStoreRequest;
import com.belbevio.muse.desktop.network.http.request.GetSysConfigRequest;
import com.belbevio.muse.desktop.network.http.request.GiftCodeExchangeRequest;
import com.belbevio.muse.desktop.network.http.request.LoginRequest;
import com.belbevio.muse.desktop.network.http.request.OpReportRequest;
import com.belbevio.muse.desktop.network.http.request.PayOrderCreateRequest;
import com.belbevio.muse.desktop.network.http.request.PayOrderStatusRequest;
import com.belbevio.muse.desktop.network.http.request.PaysingRechargeOptionRequest;
import com.belbevio.muse.desktop.network.http.request.RechargeOptionRequest;
import com.belbevio.muse.desktop.network.http.request.ReportBoxOrdersRequest;
import com.belbevio.muse.desktop.network.http.request.ReportBoxSceneRequest;
import com.belbevio.muse.desktop.network.http.request.ReportCavcaChargeRequest;
import com.belbevio.muse.desktop.network.http.request.ReportFileRequest;
import com.belbevio.muse.desktop.network.http.request.ReportInfoRequest;
import com.belbevio.muse.desktop.network.http.request.ReportSignaturesRequest;
import com.belbevio.muse.desktop.network.http.request.ReportSongScoreRequest;
import com.belbevio.muse.desktop.network.http.request.SkinBannerActionRequest;
import com.belbevio.muse.desktop.network.http.request.SkinBannerRequest;
import com.belbevio.muse.desktop.network.http.request.UpgradeRequest;
import com.belbevio.muse.desktop.network.http.request.UploadTokenRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.CavcaOrderStatusGetResponse;
import com.belbevio.muse.desktop.network.http.response.CavcaQrcodeGetResponse;
import com.belbevio.muse.desktop.network.http.response.CheckMlsDbUpdateResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigResponse;
import com.belbevio.muse.desktop.network.http.response.CreateSongRecordResponse;
import com.belbevio.muse.desktop.network.http.response.GetActivateCheckSerialNoResponse;
import com.belbevio.muse.desktop.network.http.response.GetActivateQrcodeResponse;
import com.belbevio.muse.desktop.network.http.response.GetActivateStatusResponse;
import com.belbevio.muse.desktop.network.http.response.GetAppStoreListResponse;
import com.belbevio.muse.desktop.network.http.response.GetMpckInfoResponse;
import com.belbevio.muse.desktop.network.http.response.GetQrcodeResponse;
import com.belbevio.muse.desktop.network.http.response.GetSongCommentsResponse;
import com.belbevio.muse.desktop.network.http.response.GetStoreResponse;
import com.belbevio.muse.desktop.network.http.response.LicenseResponse;
import com.belbevio.muse.desktop.network.http.response.LoginResponse;
import com.belbevio.muse.desktop.network.http.response.MiTokenResponse;
import com.belbevio.muse.desktop.network.http.response.PayOrderCreateResponse;
import com.belbevio.muse.desktop.network.http.response.PayOrderStatusResponse;
import com.belbevio.muse.desktop.network.http.response.PaysingRechargeOptionResponse;
import com.belbevio.muse.desktop.network.http.response.RechargeOptionResponse;
import com.belbevio.muse.desktop.network.http.response.ReportSongScoreResponse;
import com.belbevio.muse.desktop.network.http.response.SkinBannerResponse;
import com.belbevio.muse.desktop.network.http.response.ThirdCacheResponse;
import com.belbevio.muse.desktop.network.http.response.UpgradeResponse;
import com.belbevio.muse.desktop.network.http.response.UptokenResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The main (cloud) server's API, at AppConfig2.httpsBaseUrl. MuseHttpService builds the Retrofit
 * object for it and also implements it, adding logging around each call. Requests and responses
 * are JSON (GsonConverterFactory over the app's JsonParser): a request bean is the POST body. The
 * three URL calls take a full URL, which Retrofit uses as given, still on the main client.
 */
public interface ApiService {
    /**
     * Every path here starts with a slash, so Retrofit resolves it against the root of the base
     * URL's host and drops any path the base URL carries. A base URL whose path is /x/ still sends
     * this call to /mad-api/v1/box/login on that host. Calls are POST with a JSON request bean
     * unless marked otherwise below.
     */
    @POST("/mad-api/v1/box/login")
    Observable<LoginResponse> login(@Body LoginRequest request);

    @POST("/mad-api/v1/box-upgrade/get")
    Observable<UpgradeResponse> upgrade(@Body UpgradeRequest request);

    @POST("/mad-api/v1/store/get")
    Observable<GetStoreResponse> getStore(@Body GetStoreRequest request);

    @POST("/mad-api/v1/box-info/report")
    Observable<BaseResponse> reportInfo(@Body ReportInfoRequest request);

    @POST("/mad-api/v1/skin-banner/list")
    Observable<SkinBannerResponse> getSkinBanners(@Body SkinBannerRequest request);

    @POST("/mad-api/v1/skin-banner/action/report")
    Observable<BaseResponse> reportSkinBannerAction(@Body SkinBannerActionRequest request);

    @POST("/mad-api/v1/box-order/report")
    Observable<BaseResponse> reportBoxOrders(@Body ReportBoxOrdersRequest request);

    @POST("/mad-api/v1/upload-token/get")
    Observable<UptokenResponse> getUptoken(@Body UploadTokenRequest request);

    @POST("/mad-api/v1/sys-config/get")
    Observable<ConfigResponse> getSysConfig(@Body GetSysConfigRequest request);

    @POST("/mad-api/v1/mi-token/get")
    @FormUrlEncoded
    Observable<MiTokenResponse> getMiToken(@Field("usersInfo") String usersInfo,
                                           @Field("scenensInfo") String scenensInfo,
                                           @Field("dates") String dates,
                                           @Field("mtvalidtime") String mtvalidtime);

    @POST("/mad-api/v1/app-store/list")
    Observable<GetAppStoreListResponse> getAppStoreList(@Body GetAppStoreListRequest request);

    @POST("/mad-api/v1/license/get")
    Observable<LicenseResponse> getLicense(@Body GetLicenseRequest request);

    @POST("/mad-api/v1/recharge-option/list")
    Observable<RechargeOptionResponse> getRechargeOptions(@Body RechargeOptionRequest request);

    @POST("/mad-api/v1/pay-order/create")
    Observable<PayOrderCreateResponse> createPayOrder(@Body PayOrderCreateRequest request);

    @POST("/mad-api/v1/pay-order/status/get")
    Observable<PayOrderStatusResponse> getPayOrderStatus(@Body PayOrderStatusRequest request);

    /**
     * Sends a POST with an empty body; it is the only POST here that takes no request bean.
     */
    @POST("/mad-api/v1/license/activate")
    Observable<BaseResponse> licenseActivate();

    @POST("/mad-api/v1/activate/qrcode/get")
    Observable<GetActivateQrcodeResponse> getActivateQrcode(@Body GetActivateQrcodeRequest request);

    @POST("/mad-api/v1/activate/status/get")
    Observable<GetActivateStatusResponse> getActivateStatus(@Body GetActivateStatusRequest request);

    @POST("/mad-api/v1/activate/serial-no/check")
    Observable<GetActivateCheckSerialNoResponse> checkStoreDeviceSerialNo(@Body GetActivateCheckSerialNoRequest request);

    @POST("/mad-api/v1/song-score/report")
    Observable<ReportSongScoreResponse> reportSongScore(@Body ReportSongScoreRequest request);

    @POST("/mad-api/v1/song-record/create")
    Observable<CreateSongRecordResponse> createSongRecord(@Body CreateSongRecordRequest request);

    @POST("/mad-api/v1/song-comment/list")
    Observable<GetSongCommentsResponse> getSongComments(@Body GetSongCommentsRequest request);

    @POST("/mad-api/v1/op/report")
    Observable<BaseResponse> reportOp(@Body OpReportRequest request);

    @POST("/mad-api/v1/gift-code/exchange")
    Observable<BaseResponse> exchangeGiftCode(@Body GiftCodeExchangeRequest request);

    @POST("/mad-api/v1/qrcode/get")
    Observable<GetQrcodeResponse> getQrcode(@Body GetQrcodeRequest request);

    /**
     * A GET whose qr_code argument Retrofit URL-encodes into the query string. The reply is not
     * converted from JSON. Result carries either the Response, whatever its status code, or the
     * I/O error, so failures arrive through onNext rather than onError. The caller must check
     * isError() and the response code, and must close the body.
     */
    @GET("/mad-api/v1/song-rating/get")
    Observable<Result<ResponseBody>> getSongRating(@Query("qr_code") String qrCode);

    @GET
    @Streaming
    Single<ResponseBody> downloadFile(@Url String url);

    /**
     * Fetches any URL through the same client and returns the body unparsed. A relative string is
     * resolved against the base URL. The caller closes the body.
     */
    @GET
    Single<ResponseBody> getByUrl(@Url String url);

    /**
     * The map goes through the converter as the body, so with Gson it is sent as a JSON object of
     * its keys and values. The reply stays unparsed.
     */
    @POST
    Single<ResponseBody> postByUrl(@Url String url, @Body HashMap<String, Object> req);

    /**
     * A GET with no parameters; its JSON reply is converted to ThirdCacheResponse.
     */
    @GET("/mad-api/v1/third-cache/get")
    Observable<ThirdCacheResponse> getThirdCache();

    @POST("/mad-api/v1/paysing/recharge-option/get")
    Observable<PaysingRechargeOptionResponse> getPaysingRechargeOption(@Body PaysingRechargeOptionRequest request);

    @POST("/mad-api/v1/box-scene/report")
    Observable<BaseResponse> reportBoxScene(@Body ReportBoxSceneRequest request);

    @POST("/mad-api/v1/file/report")
    Observable<BaseResponse> reportFile(@Body ReportFileRequest request);

    @POST("/mad-api/v1/cavca/qrcode/get")
    Observable<CavcaQrcodeGetResponse> getCavcaQrcode(@Body CavcaQrcodeGetRequest request);

    @POST("/mad-api/v1/cavca/order-status/get")
    Observable<CavcaOrderStatusGetResponse> getCavcaOrderStatus(@Body CavcaOrderStatusGetRequest request);

    @POST("/mad-api/v1/disco-mode/report")
    Observable<BaseResponse> reportDiscoMode(@Body DiscoModeReportRequest request);

    /**
     * A bodiless GET whose BaseResponse shows whether the server answers; an unreachable server
     * ends the Observable with an error instead.
     */
    @GET("/mad-api/v1/ping")
    Observable<BaseResponse> ping();

    @POST("/mad-api/v1/mls-db/upgrade/check")
    Observable<CheckMlsDbUpdateResponse> checkMlsDbUpgrade(@Body CheckMlsDbUpdateRequest request);

    @POST("/mad-api/v1/signature/report")
    Observable<BaseResponse> reportSigns(@Body ReportSignaturesRequest request);

    /**
     * Like getThirdCache, a GET with no parameters.
     */
    @GET("/mad-api/v1/mpck-info/get")
    Observable<GetMpckInfoResponse> getMpckInfo();

    @POST("/mad-api/v1/cavca/charge/report")
    Observable<BaseResponse> reportCavcaCharge(@Body ReportCavcaChargeRequest request);

    @POST("/mad-api/v1/box-info/check")
    Observable<BaseResponse> checkBoxInfo(@Body CheckBoxInfoRequest request);
}
