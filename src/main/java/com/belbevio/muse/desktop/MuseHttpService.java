package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.request.AddCustomPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.BoxGetRequest;
import com.belbevio.muse.desktop.network.http.request.BoxUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.CallRoomServiceRequest;
import com.belbevio.muse.desktop.network.http.request.CancelRoomServiceRequest;
import com.belbevio.muse.desktop.network.http.request.CavcaOrderStatusGetRequest;
import com.belbevio.muse.desktop.network.http.request.CavcaQrcodeGetRequest;
import com.belbevio.muse.desktop.network.http.request.CheckBoxInfoRequest;
import com.belbevio.muse.desktop.network.http.request.CheckMlsDbUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.ConfigSongRemoveRequest;
import com.belbevio.muse.desktop.network.http.request.CreateSongRecordRequest;
import com.belbevio.muse.desktop.network.http.request.DbSyncRequest;
import com.belbevio.muse.desktop.network.http.request.DbVersionRequest;
import com.belbevio.muse.desktop.network.http.request.DeviceRefreshRequest;
import com.belbevio.muse.desktop.network.http.request.DiscoModeReportRequest;
import com.belbevio.muse.desktop.network.http.request.DiskSearchRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateCheckSerialNoRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateQrcodeRequest;
import com.belbevio.muse.desktop.network.http.request.GetActivateStatusRequest;
import com.belbevio.muse.desktop.network.http.request.GetAppStoreListRequest;
import com.belbevio.muse.desktop.network.http.request.GetLicenseRequest;
import com.belbevio.muse.desktop.network.http.request.GetPlaylistAdvertRequest;
import com.belbevio.muse.desktop.network.http.request.GetPlaylistAdvertSongRequest;
import com.belbevio.muse.desktop.network.http.request.GetPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.GetQrcodeRequest;
import com.belbevio.muse.desktop.network.http.request.GetSongCommentsRequest;
import com.belbevio.muse.desktop.network.http.request.GetSongUrlRequest;
import com.belbevio.muse.desktop.network.http.request.GetStoreRequest;
import com.belbevio.muse.desktop.network.http.request.GetSysConfigRequest;
import com.belbevio.muse.desktop.network.http.request.GiftCodeExchangeRequest;
import com.belbevio.muse.desktop.network.http.request.LocalMovieRequest;
import com.belbevio.muse.desktop.network.http.request.LoginRequest;
import com.belbevio.muse.desktop.network.http.request.OpReportRequest;
import com.belbevio.muse.desktop.network.http.request.PayOrderCreateRequest;
import com.belbevio.muse.desktop.network.http.request.PayOrderStatusRequest;
import com.belbevio.muse.desktop.network.http.request.PaysingRechargeOptionRequest;
import com.belbevio.muse.desktop.network.http.request.PlaylistRequest;
import com.belbevio.muse.desktop.network.http.request.RechargeOptionRequest;
import com.belbevio.muse.desktop.network.http.request.RemoveCustomPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.ReportBoxOrdersRequest;
import com.belbevio.muse.desktop.network.http.request.ReportBoxSceneRequest;
import com.belbevio.muse.desktop.network.http.request.ReportCavcaChargeRequest;
import com.belbevio.muse.desktop.network.http.request.ReportFileRequest;
import com.belbevio.muse.desktop.network.http.request.ReportInfoRequest;
import com.belbevio.muse.desktop.network.http.request.ReportSignaturesRequest;
import com.belbevio.muse.desktop.network.http.request.ReportSongScoreRequest;
import com.belbevio.muse.desktop.network.http.request.RoomOpenRequest;
import com.belbevio.muse.desktop.network.http.request.SingerListRequest;
import com.belbevio.muse.desktop.network.http.request.SkinBannerActionRequest;
import com.belbevio.muse.desktop.network.http.request.SkinBannerRequest;
import com.belbevio.muse.desktop.network.http.request.SkinPackageGetRequest;
import com.belbevio.muse.desktop.network.http.request.SongAiSearchRequest;
import com.belbevio.muse.desktop.network.http.request.SongClickRequest;
import com.belbevio.muse.desktop.network.http.request.SongDefaultRequest;
import com.belbevio.muse.desktop.network.http.request.SongDeleteRequest;
import com.belbevio.muse.desktop.network.http.request.SongDownloadCtrlRequest;
import com.belbevio.muse.desktop.network.http.request.SongDownloadListCtrlRequest;
import com.belbevio.muse.desktop.network.http.request.SongDownloadRequest;
import com.belbevio.muse.desktop.network.http.request.SongFavListRequest;
import com.belbevio.muse.desktop.network.http.request.SongGetRequest;
import com.belbevio.muse.desktop.network.http.request.SongListRequest;
import com.belbevio.muse.desktop.network.http.request.SongOpRequest;
import com.belbevio.muse.desktop.network.http.request.TagGroupRequest;
import com.belbevio.muse.desktop.network.http.request.UDiskDisableConfigUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.UdiskAddSongRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateBoxOrdersRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateHostIpRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateSongFavRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateSongRatingRequest;
import com.belbevio.muse.desktop.network.http.request.UpgradeRequest;
import com.belbevio.muse.desktop.network.http.request.UploadTokenRequest;
import com.belbevio.muse.desktop.network.http.request.UserMediaRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastCreateRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastRemoveRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.BoxGetResponse;
import com.belbevio.muse.desktop.network.http.response.BoxUpdateResponse;
import com.belbevio.muse.desktop.network.http.response.CavcaOrderStatusGetResponse;
import com.belbevio.muse.desktop.network.http.response.CavcaQrcodeGetResponse;
import com.belbevio.muse.desktop.network.http.response.CheckMlsDbUpdateResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigSongRemoveResponse;
import com.belbevio.muse.desktop.network.http.response.CreateSongRecordResponse;
import com.belbevio.muse.desktop.network.http.response.CustomPubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.DbSyncInfoResponse;
import com.belbevio.muse.desktop.network.http.response.DbVcCheckResponse;
import com.belbevio.muse.desktop.network.http.response.DiskPathResponse;
import com.belbevio.muse.desktop.network.http.response.GetActivateCheckSerialNoResponse;
import com.belbevio.muse.desktop.network.http.response.GetActivateQrcodeResponse;
import com.belbevio.muse.desktop.network.http.response.GetActivateStatusResponse;
import com.belbevio.muse.desktop.network.http.response.GetAppStoreListResponse;
import com.belbevio.muse.desktop.network.http.response.GetDbVersionResponse;
import com.belbevio.muse.desktop.network.http.response.GetMpckInfoResponse;
import com.belbevio.muse.desktop.network.http.response.GetPlaylistAdvertResponse;
import com.belbevio.muse.desktop.network.http.response.GetPlaylistAdvertSongResponse;
import com.belbevio.muse.desktop.network.http.response.GetQrcodeResponse;
import com.belbevio.muse.desktop.network.http.response.GetSongCommentsResponse;
import com.belbevio.muse.desktop.network.http.response.GetSongUrlResponse;
import com.belbevio.muse.desktop.network.http.response.GetStoreResponse;
import com.belbevio.muse.desktop.network.http.response.LicenseResponse;
import com.belbevio.muse.desktop.network.http.response.LocalMovieResponse;
import com.belbevio.muse.desktop.network.http.response.LoginResponse;
import com.belbevio.muse.desktop.network.http.response.MarqueesResponse;
import com.belbevio.muse.desktop.network.http.response.MiTokenResponse;
import com.belbevio.muse.desktop.network.http.response.PayOrderCreateResponse;
import com.belbevio.muse.desktop.network.http.response.PayOrderStatusResponse;
import com.belbevio.muse.desktop.network.http.response.PaysingRechargeOptionResponse;
import com.belbevio.muse.desktop.network.http.response.PlaylistResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlaySongsResponse;
import com.belbevio.muse.desktop.network.http.response.RechargeOptionResponse;
import com.belbevio.muse.desktop.network.http.response.ReportSongScoreResponse;
import com.belbevio.muse.desktop.network.http.response.RoomStateResponse;
import com.belbevio.muse.desktop.network.http.response.SingerListResponse;
import com.belbevio.muse.desktop.network.http.response.SkinBannerResponse;
import com.belbevio.muse.desktop.network.http.response.SkinPackageGetAllResponse;
import com.belbevio.muse.desktop.network.http.response.SkinPackageGetResponse;
import com.belbevio.muse.desktop.network.http.response.SongDefaultResponse;
import com.belbevio.muse.desktop.network.http.response.SongLangSourceResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.belbevio.muse.desktop.network.http.response.SongRecommendResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.network.http.response.TagGroupResponse;
import com.belbevio.muse.desktop.network.http.response.ThirdCacheResponse;
import com.belbevio.muse.desktop.network.http.response.UDiskDisableConfigGetResponse;
import com.belbevio.muse.desktop.network.http.response.UpgradeResponse;
import com.belbevio.muse.desktop.network.http.response.UptokenResponse;
import com.belbevio.muse.desktop.network.http.response.UserMediaResponse;
import com.belbevio.muse.desktop.network.http.response.VideoBroadcastResponse;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Single entry point for three HTTP back ends. Each is reached through an object generated from an
 * interface that this class also implements: ApiService on the main server
 * (AppConfig2.httpsBaseUrl, mainClient), MlsApi on a switchable host (switchMlsHost, mlsClient),
 * and LocalApi on localhost:9050 (mainClient). Every override delegates to the matching object and
 * adds a request log step, a response step and an error step. Each response step returns the
 * response it was given, so the caller receives the same object. For several list calls that step
 * also rewrites names when TextConfig.getConvertMode() is 2. Main-server and local failures are
 * only logged. MLS failures go through NetworkErrorHandler, and most MLS calls also pass responses
 * through ErrorCodeHandler.
 */
public class MuseHttpService implements ApiService, MlsApi, LocalApi {
    /**
     * Empty until switchMlsHost first builds the MLS API.
     */
    private String mlsHost = "";
    private Context context;
    private CookieJar cookieJar;
    private TrustAllTrustManager sslConfig;
    private HttpLoggingInterceptor logInterceptor;
    /**
     * Used both for the JSON in log lines and as the converter for the main and local APIs. MLS
     * calls use their own instance.
     */
    private final Encryptor converterFactory;
    private OkHttpClient mainClient;
    private ApiService api;
    /**
     * Created lazily by switchMlsHost and kept across host changes.
     */
    private OkHttpClient mlsClient;
    private dbx mlsRetrofit;
    /**
     * Null until switchMlsHost has run once.
     */
    private MlsApi mlsApi;
    private LocalApi localApi;
    private SessionListener sessionListener;
    /**
     * Shared with OkDownload's client. initResolver runs again on every init().
     */
    private DownloadDns dnsResolver;

    public MuseHttpService(Context context, CookieJar cookieJar, TrustAllTrustManager ssl, HttpLoggingInterceptor logInterceptor, Encryptor converterFactory) {
        this.context = context;
        this.cookieJar = cookieJar;
        this.sslConfig = ssl;
        this.logInterceptor = logInterceptor;
        this.converterFactory = converterFactory;
        // Must be created before init(), which calls dnsResolver.initResolver. Moving this line
        // below init() would throw NullPointerException there.
        dnsResolver = new DownloadDns(context);
        // Downloads through OkDownload use their own OkHttpClient, which shares only dnsResolver
        // with this service. None of mainClient's timeouts, cookies, interceptors, hostname
        // verifier or proxy setting apply to downloads. The singleton is process-wide and is
        // replaced each time this constructor runs.
        OkDownload.setSingletonInstance(
                new OkDownload.Builder(context).connectionFactory(
                        new DownloadOkHttp3Connection.Factory()
                                .setBuilder(new OkHttpClient.Builder()
                                        .dns(dnsResolver)
                                )
                ).build()
        );
        init();
    }

    /**
     * Can be called again to rebuild mainClient, the main-server API and the local API, for
     * example after AppConfig2.httpsBaseUrl changes, because the base URL is read only while the
     * client is built. The MLS client and its API are not touched here.
     */
    public void init() {
        Logger2.i("DomainParser MuseHttp: createConnHttpClient, url: %s", AppConfig2.httpsBaseUrl);
        // Must run before initLocalApi. The local API is built on mainClient, which would
        // otherwise still be null on the first call, or the previous client on a repeat call.
        initMainClient(context, converterFactory, cookieJar, sslConfig, logInterceptor);
        initLocalApi(converterFactory);
        dnsResolver.initResolver(context);
    }

    private void initMainClient(Context context, final Encryptor converterFactory, CookieJar cookieJar, TrustAllTrustManager ssl
            , HttpLoggingInterceptor logInterceptor) {
        // Computed once per client and captured by the User-Agent lambda, so the header stays
        // fixed until init() builds a new client. If the certificate can't be read,
        // getSignatureSha1 returns null and that null is what gets passed to Md5Utils.md5.
        String sha1Signature = Md5Utils.md5(getSignatureSha1(context));
        // Interceptor order matters. Application interceptors run in the order they are added, so
        // handleUnauthorized wraps AesContentInterceptor, which wraps the User-Agent step. The
        // logging interceptor is a network interceptor, so it sees each request as it is actually
        // sent, with the User-Agent header already set. It logs every attempt, including the
        // repeat after a 401. The 15-second ping interval applies only to HTTP/2 and web socket
        // connections; plain HTTP/1.1 calls rely on the 30-second timeouts.
        mainClient = new OkHttpClient.Builder()
                .dns(new ParsedDns(context))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .pingInterval(15, TimeUnit.SECONDS)
                .hostnameVerifier(new WhitelistHostnameVerifier())
                .cookieJar(cookieJar)
                .addNetworkInterceptor(logInterceptor)
                .addInterceptor(this::handleUnauthorized)
                .addInterceptor(new AesContentInterceptor())
                .addInterceptor(chain -> addUserAgent(sha1Signature, chain))
                // always connect directly, ignoring any system proxy
                .proxySelector(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    // Nothing to record here: the selector only ever offers NO_PROXY, so there is
                    // no other proxy to fall back to or to mark as failed.
                    @Override
                    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

                    }
                })
                .build();

        api = buildApiRetrofit(converterFactory).O000000o(ApiService.class);
    }

    /**
     * Outermost application interceptor. It sees the final response after AesContentInterceptor
     * and the User-Agent step have run, and its repeated call passes through both of them again.
     * On a 401 it asks sessionListener to log in again and sends the same request once more only
     * if that login reports OK. The second response is returned whatever its code, so a request is
     * repeated at most once. With no listener set, or a re-login that is not OK, the 401 reaches
     * the caller unchanged.
     */
    private Response handleUnauthorized(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // 登录过期，需要重新登录
        if (response != null && response.code() == 401 && sessionListener != null) {
            Logger2.e("登录session过期，需要重新登录");
            // The result of onExpired is taken here, on the thread running this interceptor,
            // before the request is repeated. It is cast to LoginResponse, so the listener must
            // produce that type.
            LoginResponse resp = (LoginResponse) sessionListener.onExpired().O00000o();
            if (resp.isOK()) {
                response = chain.proceed(request);
            }
        }

        return response;
    }

    /**
     * Uses header(), not addHeader(), so any User-Agent already on the request is replaced rather
     * than duplicated. The value is the device model passed through UserAgentUtils.encode, then
     * '|', then the MD5 of the certificate fingerprint.
     */
    private static Response addUserAgent(String sha1Signature, Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request()
                .newBuilder()
                .header("User-Agent",
                        UserAgentUtils.encode(Build.MODEL) + "|" + sha1Signature
                )
                .build()
        );
    }

    /**
     * The main-server API is bound to mainClient and to AppConfig2.httpsBaseUrl as they are at
     * this moment. A later change to the URL takes effect only after init() runs again.
     */
    private dbx buildApiRetrofit(Encryptor enc) {
        return new dbx.a()
                .O000000o(dch.O000000o())
                .O000000o(dci.O000000o(enc))
                .O000000o(mainClient)
                .O000000o(AppConfig2.httpsBaseUrl)
                .O000000o();
    }

    /**
     * Points every MLS call at newHostUrl. The client is created on the first call only and is
     * then shared by all hosts. The API object is rebuilt only when newHostUrl differs from the
     * current instance's URL; the comparison is exact string equality, so a differently spelled
     * form of the same address still forces a rebuild. Repeating a call with the same URL changes
     * nothing. Until the first call, mlsApi is null, so every MLS method must be preceded by a
     * call to this method.
     */
    public void switchMlsHost(String newHostUrl) {
        if (mlsClient == null) {
            // Unlike mainClient, this client has no cookie jar, custom DNS, hostname verifier,
            // proxy selector or interceptors. MLS requests therefore keep the default User-Agent,
            // are never logged on the wire, and get no re-login on 401.
            mlsClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .pingInterval(15, TimeUnit.SECONDS)
                    .build();
        }

        if (mlsRetrofit == null || !TextUtils.equals(mlsRetrofit.O00000Oo().url().toString(), newHostUrl)) {
            Logger2.i("MuseHttp: createMlsHttpClient: %s", newHostUrl);
            // mlsHost is set before the rebuild. If building fails, mlsHost already holds the new
            // URL while mlsApi still points at the old host.
            mlsHost = newHostUrl;
            // MLS calls use a new Encryptor, not the converterFactory passed to the constructor.
            mlsRetrofit = buildMlsRetrofit(new Encryptor(), newHostUrl);
            mlsApi = mlsRetrofit.O000000o(MlsApi.class);
        }
    }

    /**
     * Returns "" until switchMlsHost has built an API object. After that it returns the URL of the
     * most recent rebuild; calls with an unchanged URL leave it as is.
     */
    public String getMlsHost() {
        return mlsHost;
    }

    private dbx buildMlsRetrofit(Encryptor enc, String url) {
        return new dbx.a()
                .O000000o(dch.O000000o())
                .O000000o(dci.O000000o(enc))
                .O000000o(mlsClient)
                .O000000o(url)
                .O000000o();
    }

    private void initLocalApi(Encryptor converterFactory) {
        localApi = buildLocalRetrofit(converterFactory).O000000o(LocalApi.class);
    }

    private dbx buildLocalRetrofit(Encryptor converterFactory) {
        return new dbx.a()
                .O000000o(dch.O000000o())
                .O000000o(dci.O000000o(converterFactory))
                .O000000o(mainClient)
                .O000000o("http://localhost:9050")
                .O000000o();
    }

    /**
     * handleUnauthorized reads this field on every 401, so a listener set at any time takes effect
     * on the next such response. Setting it to null turns re-login off.
     */
    public void setSessionListener(SessionListener sl) {
        this.sessionListener = sl;
    }

    /**
     * Returns the SHA-1 fingerprint of the first signing certificate as uppercase hex pairs joined
     * by colons. Returns null if the package or the SHA1 digest is not found. A SHA-1 digest is 20
     * bytes, so the result has 20 pairs and 19 colons, 59 characters in all, in the form
     * "0A:FF:...".
     */
    private String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first signature entry is used; any further signing certificates have no
            // effect on the result.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert);

            StringBuilder hexString = new StringBuilder();
            for (final byte b : publicKey) {
                // Masking with 0xFF maps a negative byte into 0-255 before conversion: byte -1
                // becomes 255, giving "FF" rather than "FFFFFFFF". Values below 16 give a single
                // digit, so 0x0A gives "A", which the next line pads to "0A".
                final String appendString = Integer.toHexString(0xFF & b).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Removes the colon appended after the last pair. A SHA-1 digest is never empty, so
            // there is always a trailing colon to cut.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public bwa<LoginResponse> login(LoginRequest request) {
        // Login itself travels through mainClient, so a 401 on this call also triggers
        // handleUnauthorized and the session listener.
        return api.login(request)
                .O00000o0((bxb<bwn>) disposable -> logLoginRequest(request, disposable))
                .O00000o(this::logLoginResponse)
                .O000000o(new LoggingErrorHandler("DomainParser MuseHttp login"))
                ;
    }

    private void logLoginRequest(LoginRequest request, bwn disposable) {
        Logger2.i("DomainParser MuseHttp login req: %s", "");
    }

    private LoginResponse logLoginResponse(LoginResponse response) {
        Logger2.i("DomainParser MuseHttp login res: %s", "");
        return response;
    }

    @Override
    public bwa<UpgradeResponse> upgrade(UpgradeRequest request) {
        return api.upgrade(request)
                .O00000o0((bxb<bwn>) disposable -> logUpgradeRequest(request, disposable))
                .O00000o(this::logUpgradeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp upgrade"))
                ;
    }

    private void logUpgradeRequest(UpgradeRequest request, bwn disposable) {
        Logger2.i("MuseHttp upgrade req: %s", "");
    }

    private UpgradeResponse logUpgradeResponse(UpgradeResponse response) {
        Logger2.i("MuseHttp upgrade res: %s", response.getResult());
        return response;
    }

    @Override
    public bwa<GetStoreResponse> getStore(GetStoreRequest request) {
        return api.getStore(request)
                .O00000o0((bxb<bwn>) disposable -> logGetStoreRequest(request, disposable))
                .O00000o(this::logGetStoreResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getStore"))
                ;
    }

    private void logGetStoreRequest(GetStoreRequest request, bwn disposable) {
        Logger2.i("MuseHttp getStore req: %s", "");
    }

    private GetStoreResponse logGetStoreResponse(GetStoreResponse response) {
        Logger2.i("MuseHttp getStore res: %s", "");
        return response;
    }

    @Override
    public bwa<BaseResponse> reportInfo(ReportInfoRequest request) {
        return api.reportInfo(request)
                .O00000o0((bxb<bwn>) disposable -> logReportInfoRequest(request, disposable))
                .O00000o(this::logReportInfoResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportInfo"))
                ;
    }

    private void logReportInfoRequest(ReportInfoRequest request, bwn disposable) {
        Logger2.i("MuseHttp reportInfo req: %s", "");
    }

    private BaseResponse logReportInfoResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportInfo res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<SkinBannerResponse> getSkinBanners(SkinBannerRequest request) {
        return api.getSkinBanners(request)
                .O00000o0((bxb<bwn>) disposable -> logSkinBannerRequest(request, disposable))
                .O00000o(this::logSkinBannerResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getSkinBanners"))
                ;
    }

    private void logSkinBannerRequest(SkinBannerRequest request, bwn disposable) {
        Logger2.i("MuseHttp getSkinBanners req: %s", converterFactory.toJson(request));
    }

    private SkinBannerResponse logSkinBannerResponse(SkinBannerResponse response) {
        Logger2.i("MuseHttp getSkinBanners res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> reportSkinBannerAction(SkinBannerActionRequest request) {
        return api.reportSkinBannerAction(request)
                .O00000o0((bxb<bwn>) disposable -> logSkinBannerActionRequest(request, disposable))
                .O00000o(this::logSkinBannerActionResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportSkinBannerAction"))
                ;
    }

    /**
     * Logs only id and action, not the whole request.
     */
    private static void logSkinBannerActionRequest(SkinBannerActionRequest request, bwn disposable) {
        Logger2.i("MuseHttp reportSkinBannerAction req: %s, %s"
                , request.id
                , request.action
        );
    }

    private BaseResponse logSkinBannerActionResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportSkinBannerAction res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> reportBoxOrders(ReportBoxOrdersRequest request) {
        return api.reportBoxOrders(request)
                .O00000o0((bxb<bwn>) disposable -> logReportBoxOrdersRequest(request, disposable))
                .O00000o(MuseHttpService::logReportBoxOrdersResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportBoxOrders"))
                ;
    }

    /**
     * request.list may be null, in which case the logged count is 0. Only the type and the count
     * are logged, never the entries.
     */
    private static void logReportBoxOrdersRequest(ReportBoxOrdersRequest request, bwn disposable) {
        int listSize = 0;
        if (request.list != null) {
            listSize = request.list.size();
        }
        Logger2.i("MuseHttp reportBoxOrders req: type:%d"
                        + " count:%d"
                , request.type
                , listSize
        );
    }

    private static BaseResponse logReportBoxOrdersResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportBoxOrders res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<UptokenResponse> getUptoken(UploadTokenRequest request) {
        return api.getUptoken(request)
                .O00000o0((bxb<bwn>) disposable -> logUptokenRequest(request, disposable))
                .O00000o(MuseHttpService::logUptokenResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getUptoken"))
                ;
    }

    private void logUptokenRequest(UploadTokenRequest request, bwn disposable) {
        Logger2.i("MuseHttp getUptoken req: %s", converterFactory.toJson(request));
    }

    private static UptokenResponse logUptokenResponse(UptokenResponse response) {
        Logger2.i("MuseHttp getUptoken res: uptoken:%s"
                , response.getUptoken()
        );
        return response;
    }

    @Override
    public bwa<ConfigResponse> getSysConfig(GetSysConfigRequest request) {
        return api.getSysConfig(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logGetSysConfigRequest)
                .O00000o(this::logConfigResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getSysConfig"))
                ;
    }

    private static void logGetSysConfigRequest(bwn disposable) {
        Logger2.i("MuseHttp getSysConfig req");
    }

    private ConfigResponse logConfigResponse(ConfigResponse response) {
        Logger2.i("MuseHttp getSysConfig res: %s", response.getErrcode());
        return response;
    }

    @Override
    public bwa<MiTokenResponse> getMiToken(String usersInfo, String scenensInfo, String dates, String mtvalidtime) {
        // There is no request log step here; only the response and any error are logged.
        return api.getMiToken(usersInfo, scenensInfo, dates, mtvalidtime)
                .O00000o(this::logMiTokenResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getMiToken"))
                ;
    }

    private MiTokenResponse logMiTokenResponse(MiTokenResponse response) {
        Logger2.i("MuseHttp getMiToken res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<GetAppStoreListResponse> getAppStoreList(GetAppStoreListRequest request) {
        return api.getAppStoreList(request)
                .O00000o0((bxb<bwn>) disposable -> logGetAppStoreListRequest(request, disposable))
                .O00000o(this::logGetAppStoreListResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getAppStoreList"))
                ;
    }

    private void logGetAppStoreListRequest(GetAppStoreListRequest request, bwn disposable) {
        Logger2.i("MuseHttp getAppStoreList req %s", converterFactory.toJson(request));
    }

    /**
     * The response is logged before conversion, so the log shows names in their server form. Pkg
     * names are rewritten only for OK responses in mode 2.
     */
    private GetAppStoreListResponse logGetAppStoreListResponse(GetAppStoreListResponse response) {
        Logger2.i("MuseHttp getAppStoreList res: %s", converterFactory.toJson(response));
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for (Pkg pkg : response.getList()) {
                pkg.setName(ErrorMessages.convertFromServer(pkg.getName()));
            }
        }
        return response;
    }

    @Override
    public bwa<LicenseResponse> getLicense(GetLicenseRequest request) {
        return api.getLicense(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logGetLicenseRequest)
                .O00000o(this::logLicenseResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getLicense"))
                ;
    }

    private static void logGetLicenseRequest(bwn disposable) {
        Logger2.i("MuseHttp getLicense req");
    }

    private LicenseResponse logLicenseResponse(LicenseResponse response) {
        Logger2.i("MuseHttp getLicense res: %s", "");
        return response;
    }

    @Override
    public bwa<RechargeOptionResponse> getRechargeOptions(RechargeOptionRequest request) {
        return api.getRechargeOptions(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logRechargeOptionsRequest)
                .O00000o(this::logRechargeOptionResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getRechargeOptions"))
                ;
    }

    private static void logRechargeOptionsRequest(bwn disposable) {
        Logger2.i("MuseHttp getRechargeOptions");
    }

    private RechargeOptionResponse logRechargeOptionResponse(RechargeOptionResponse response) {
        Logger2.i("MuseHttp getRechargeOptions res: %s", "");
        return response;
    }

    @Override
    public bwa<PayOrderCreateResponse> createPayOrder(PayOrderCreateRequest request) {
        return api.createPayOrder(request)
                .O00000o0((bxb<bwn>) disposable -> logPayOrderCreateRequest(request, disposable))
                .O00000o(this::logPayOrderCreateResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp createPayOrder"))
                ;
    }

    private void logPayOrderCreateRequest(PayOrderCreateRequest request, bwn disposable) {
        Logger2.i("MuseHttp createPayOrder %s", "");
    }

    private PayOrderCreateResponse logPayOrderCreateResponse(PayOrderCreateResponse response) {
        Logger2.i("MuseHttp createPayOrder res: %s", "");
        return response;
    }

    @Override
    public bwa<PayOrderStatusResponse> getPayOrderStatus(PayOrderStatusRequest request) {
        return api.getPayOrderStatus(request)
                .O00000o0((bxb<bwn>) disposable -> logPayOrderStatusRequest(request, disposable))
                .O00000o(this::logPayOrderStatusResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getPayOrderStatus"))
                ;
    }

    private void logPayOrderStatusRequest(PayOrderStatusRequest request, bwn disposable) {
        Logger2.i("MuseHttp getPayOrderStatus %s", "");
    }

    private PayOrderStatusResponse logPayOrderStatusResponse(PayOrderStatusResponse response) {
        Logger2.i("MuseHttp getPayOrderStatus res: %s", "");
        return response;
    }

    @Override
    public bwa<BaseResponse> licenseActivate() {
        return api.licenseActivate()
                .O00000o0((bxb<bwn>) MuseHttpService::logLicenseActivateRequest)
                .O00000o(this::logLicenseActivateResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp licenseActivate"))
                ;
    }

    private static void logLicenseActivateRequest(bwn disposable) {
        Logger2.i("MuseHttp licenseActivate");
    }

    private BaseResponse logLicenseActivateResponse(BaseResponse response) {
        Logger2.i("MuseHttp licenseActivate res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<GetActivateQrcodeResponse> getActivateQrcode(GetActivateQrcodeRequest request) {
        return api.getActivateQrcode(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logActivateQrcodeRequest)
                .O00000o(this::logActivateQrcodeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getActivateQrcode"))
                ;
    }

    private static void logActivateQrcodeRequest(bwn disposable) {
        Logger2.i("MuseHttp getActivateQrcode");
    }

    private GetActivateQrcodeResponse logActivateQrcodeResponse(GetActivateQrcodeResponse response) {
        Logger2.i("MuseHttp getActivateQrcode res: %s", "");
        return response;
    }

    @Override
    public bwa<GetActivateStatusResponse> getActivateStatus(GetActivateStatusRequest request) {
        return api.getActivateStatus(request)
                .O00000o0((bxb<bwn>) disposable -> logActivateStatusRequest(request, disposable))
                .O00000o(this::logActivateStatusResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getActivateStatus"))
                ;
    }

    private void logActivateStatusRequest(GetActivateStatusRequest request, bwn disposable) {
        Logger2.i("MuseHttp getActivateStatus %s", converterFactory.toJson(request));
    }

    private GetActivateStatusResponse logActivateStatusResponse(GetActivateStatusResponse response) {
        Logger2.i("MuseHttp getActivateStatus res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<GetActivateCheckSerialNoResponse> checkStoreDeviceSerialNo(GetActivateCheckSerialNoRequest request) {
        return api.checkStoreDeviceSerialNo(request)
                .O00000o0((bxb<bwn>) disposable -> logCheckSerialNoRequest(request, disposable))
                .O00000o(this::logCheckSerialNoResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp checkStoreDeviceSerialNo"))
                ;
    }

    private void logCheckSerialNoRequest(GetActivateCheckSerialNoRequest request, bwn disposable) {
        Logger2.i("MuseHttp checkStoreDeviceSerialNo %s", converterFactory.toJson(request));
    }

    private GetActivateCheckSerialNoResponse logCheckSerialNoResponse(GetActivateCheckSerialNoResponse response) {
        Logger2.i("MuseHttp checkStoreDeviceSerialNo res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<ReportSongScoreResponse> reportSongScore(ReportSongScoreRequest request) {
        return api.reportSongScore(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logReportSongScoreRequest)
                .O00000o(this::logReportSongScoreResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportSongScore"))
                ;
    }

    private static void logReportSongScoreRequest(bwn disposable) {
        Logger2.i("MuseHttp reportSongScore");
    }

    private ReportSongScoreResponse logReportSongScoreResponse(ReportSongScoreResponse response) {
        Logger2.i("MuseHttp reportSongScore res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<CreateSongRecordResponse> createSongRecord(CreateSongRecordRequest request) {
        return api.createSongRecord(request)
                .O00000o0((bxb<bwn>) disposable -> logCreateSongRecordRequest(request, disposable))
                .O00000o(this::logCreateSongRecordResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp createSongRecord"))
                ;
    }

    private void logCreateSongRecordRequest(CreateSongRecordRequest request, bwn disposable) {
        Logger2.i("MuseHttp createSongRecord req: %s", converterFactory.toJson(request));
    }

    private CreateSongRecordResponse logCreateSongRecordResponse(CreateSongRecordResponse response) {
        Logger2.i("MuseHttp createSongRecord res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<GetSongCommentsResponse> getSongComments(GetSongCommentsRequest request) {
        // There is no response step here, so the response is neither logged nor converted.
        return api.getSongComments(request)
                .O00000o0((bxb<bwn>) disposable -> logGetSongCommentsRequest(request, disposable))
                .O000000o(new LoggingErrorHandler("MuseHttp getSongComments"))
                ;
    }

    private void logGetSongCommentsRequest(GetSongCommentsRequest request, bwn disposable) {
        Logger2.i("MuseHttp getSongComments req: %s", converterFactory.toJson(request));
    }

    @Override
    public bwa<BaseResponse> reportOp(OpReportRequest request) {
        return api.reportOp(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logReportOpRequest)
                .O00000o(this::logReportOpResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportOp"))
                ;
    }

    private static void logReportOpRequest(bwn disposable) {
        Logger2.i("MuseHttp reportOp req");
    }

    private BaseResponse logReportOpResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportOp res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> exchangeGiftCode(GiftCodeExchangeRequest request) {
        return api.exchangeGiftCode(request)
                .O00000o0((bxb<bwn>) disposable -> logExchangeGiftCodeRequest(request, disposable))
                .O00000o(this::logExchangeGiftCodeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp exchangeGiftCode"))
                ;
    }

    private void logExchangeGiftCodeRequest(GiftCodeExchangeRequest request, bwn disposable) {
        Logger2.i("MuseHttp exchangeGiftCode %s", converterFactory.toJson(request));
    }

    private BaseResponse logExchangeGiftCodeResponse(BaseResponse response) {
        Logger2.i("MuseHttp exchangeGiftCode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<GetQrcodeResponse> getQrcode(GetQrcodeRequest request) {
        return api.getQrcode(request)
                .O00000o0((bxb<bwn>) disposable -> logGetQrcodeRequest(request, disposable))
                .O00000o(this::logGetQrcodeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getQrcode"))
                ;
    }

    private void logGetQrcodeRequest(GetQrcodeRequest request, bwn disposable) {
        Logger2.i("MuseHttp getQrcode req %s", "");
    }

    private GetQrcodeResponse logGetQrcodeResponse(GetQrcodeResponse response) {
        Logger2.i("MuseHttp getQrcode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<ApiResult<ResponseBody>> getSongRating(String qrCode) {
        // Only failures are logged; the body is passed through unchanged.
        return api.getSongRating(qrCode)
                .O000000o(new LoggingErrorHandler("MuseHttp getSongRating"))
                ;
    }

    @Override
    public bvv<ResponseBody> downloadFile(String url) {
        // The URL is passed as given, but the request still runs on mainClient, with its
        // User-Agent, AES and 401 handling.
        return api.downloadFile(url)
                .O000000o(new LoggingErrorHandler("MuseHttp downloadFile"))
                ;
    }

    @Override
    public bvv<ResponseBody> getByUrl(String url) {
        // Same client and interceptors as downloadFile; only failures are logged.
        return api.getByUrl(url)
                .O000000o(new LoggingErrorHandler("MuseHttp getByUrl"))
                ;
    }

    @Override
    public bvv<ResponseBody> postByUrl(String url, HashMap<String, Object> req) {
        // The request map is logged as JSON; the call still runs through mainClient's
        // interceptors.
        return api.postByUrl(url, req)
                .O00000Oo(payload -> this.logPostByUrlRequest(req, payload))
                .O000000o(new LoggingErrorHandler("MuseHttp postByUrl"))
                ;
    }

    private void logPostByUrlRequest(HashMap req, Payload payload) {
        Logger2.i("MuseHttp postByUrl req: %s", converterFactory.toJson(req));
    }

    @Override
    public bwa<ThirdCacheResponse> getThirdCache() {
        return api.getThirdCache()
                .O00000o0((bxb<bwn>) MuseHttpService::logThirdCacheRequest)
                .O00000o(this::logThirdCacheResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getThirdCache"))
                ;
    }

    private static void logThirdCacheRequest(bwn disposable) {
        Logger2.i("MuseHttp getThirdCache req");
    }

    private ThirdCacheResponse logThirdCacheResponse(ThirdCacheResponse response) {
        Logger2.i("MuseHttp getThirdCache res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<PaysingRechargeOptionResponse> getPaysingRechargeOption(PaysingRechargeOptionRequest request) {
        return api.getPaysingRechargeOption(request)
                .O00000o0((bxb<bwn>) disposable -> logPaysingRechargeOptionRequest(request, disposable))
                .O00000o(this::logPaysingRechargeOptionResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getPaysingRechargeOption"))
                ;
    }

    private void logPaysingRechargeOptionRequest(PaysingRechargeOptionRequest request, bwn disposable) {
        Logger2.i("MuseHttp getPaysingRechargeOption req: %s", converterFactory.toJson(request));
    }

    private PaysingRechargeOptionResponse logPaysingRechargeOptionResponse(PaysingRechargeOptionResponse response) {
        Logger2.i("MuseHttp getPaysingRechargeOption res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> reportBoxScene(ReportBoxSceneRequest request) {
        return api.reportBoxScene(request)
                .O00000o0((bxb<bwn>) disposable -> logReportBoxSceneRequest(request, disposable))
                .O00000o(this::logReportBoxSceneResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportBoxScene"))
                ;
    }

    private void logReportBoxSceneRequest(ReportBoxSceneRequest request, bwn disposable) {
        Logger2.i("MuseHttp reportBoxScene req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logReportBoxSceneResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportBoxScene res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> reportFile(ReportFileRequest request) {
        return api.reportFile(request)
                .O00000o0((bxb<bwn>) disposable -> logReportFileRequest(request, disposable))
                .O00000o(this::logReportFileResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportFile"))
                ;
    }

    private void logReportFileRequest(ReportFileRequest request, bwn disposable) {
        Logger2.i("MuseHttp reportFile req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logReportFileResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportFile res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<CavcaQrcodeGetResponse> getCavcaQrcode(CavcaQrcodeGetRequest request) {
        return api.getCavcaQrcode(request)
                .O00000o0((bxb<bwn>) disposable -> logCavcaQrcodeRequest(request, disposable))
                .O00000o(this::logCavcaQrcodeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getCavcaQrcode"))
                ;
    }

    private void logCavcaQrcodeRequest(CavcaQrcodeGetRequest request, bwn disposable) {
        Logger2.i("MuseHttp getCavcaQrcode req\uff1a%s", converterFactory.toJson(request));
    }

    private CavcaQrcodeGetResponse logCavcaQrcodeResponse(CavcaQrcodeGetResponse response) {
        Logger2.i("MuseHttp getCavcaQrcode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<CavcaOrderStatusGetResponse> getCavcaOrderStatus(CavcaOrderStatusGetRequest request) {
        return api.getCavcaOrderStatus(request)
                .O00000o0((bxb<bwn>) disposable -> logCavcaOrderStatusRequest(request, disposable))
                .O00000o(this::logCavcaOrderStatusResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getCavcaOrderStatus"))
                ;
    }

    private void logCavcaOrderStatusRequest(CavcaOrderStatusGetRequest request, bwn disposable) {
        Logger2.i("MuseHttp getCavcaOrderStatus req\uff1a%s", converterFactory.toJson(request));
    }

    private CavcaOrderStatusGetResponse logCavcaOrderStatusResponse(CavcaOrderStatusGetResponse response) {
        Logger2.i("MuseHttp getCavcaOrderStatus res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> reportDiscoMode(DiscoModeReportRequest request) {
        return api.reportDiscoMode(request)
                .O00000o0((bxb<bwn>) disposable -> logReportDiscoModeRequest(request, disposable))
                .O00000o(this::logReportDiscoModeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportDiscoMode"))
                ;
    }

    private void logReportDiscoModeRequest(DiscoModeReportRequest request, bwn disposable) {
        Logger2.i("MuseHttp reportDiscoMode req\uff1a%s", converterFactory.toJson(request));
    }

    private BaseResponse logReportDiscoModeResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportDiscoMode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> ping() {
        return api.ping()
                .O00000o0((bxb<bwn>) MuseHttpService::logPingRequest)
                .O00000o(this::logPingResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp ping"))
                ;
    }

    private static void logPingRequest(bwn disposable) {
        Logger2.i("MuseHttp ping");
    }

    private BaseResponse logPingResponse(BaseResponse response) {
        Logger2.i("MuseHttp ping res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<CheckMlsDbUpdateResponse> checkMlsDbUpgrade(CheckMlsDbUpdateRequest request) {
        return api.checkMlsDbUpgrade(request)
                .O00000o0((bxb<bwn>) disposable -> logCheckMlsDbUpgradeRequest(request, disposable))
                .O00000o(this::logCheckMlsDbUpgradeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp checkMlsDbUpgrade"))
                ;
    }

    private void logCheckMlsDbUpgradeRequest(CheckMlsDbUpdateRequest request, bwn disposable) {
        Logger2.i("MuseHttp checkMlsDbUpgrade req: %s", converterFactory.toJson(request));
    }

    private CheckMlsDbUpdateResponse logCheckMlsDbUpgradeResponse(CheckMlsDbUpdateResponse response) {
        Logger2.i("MuseHttp checkMlsDbUpgrade res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> reportSigns(ReportSignaturesRequest request) {
        return api.reportSigns(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logReportSignsRequest)
                .O00000o(this::logReportSignsResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportSigns"))
                ;
    }

    private static void logReportSignsRequest(bwn disposable) {
        Logger2.i("MuseHttp reportSigns req");
    }

    private BaseResponse logReportSignsResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportSigns res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<GetMpckInfoResponse> getMpckInfo() {
        return api.getMpckInfo()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetMpckInfoRequest)
                .O00000o(this::logGetMpckInfoResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp getMpckInfo"))
                ;
    }

    private static void logGetMpckInfoRequest(bwn disposable) {
        Logger2.i("MuseHttp getMpckInfo req");
    }

    private GetMpckInfoResponse logGetMpckInfoResponse(GetMpckInfoResponse response) {
        Logger2.i("MuseHttp getMpckInfo res: %s", "");
        return response;
    }

    @Override
    public bwa<BaseResponse> reportCavcaCharge(ReportCavcaChargeRequest request) {
        return api.reportCavcaCharge(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logReportCavcaChargeRequest)
                .O00000o(this::logReportCavcaChargeResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp reportCavcaCharge"))
                ;
    }

    private static void logReportCavcaChargeRequest(bwn disposable) {
        Logger2.i("MuseHttp reportCavcaCharge req");
    }

    private BaseResponse logReportCavcaChargeResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportCavcaCharge res: %s", "");
        return response;
    }

    @Override
    public bwa<BaseResponse> checkBoxInfo(CheckBoxInfoRequest request) {
        return api.checkBoxInfo(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logCheckBoxInfoRequest)
                .O00000o(this::logCheckBoxInfoResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp checkBoxInfo"))
                ;
    }

    private static void logCheckBoxInfoRequest(bwn disposable) {
        Logger2.i("MuseHttp checkBoxInfo req");
    }

    private BaseResponse logCheckBoxInfoResponse(BaseResponse response) {
        Logger2.i("MuseHttp checkBoxInfo res: %s", response.getErrcode());
        return response;
    }

    private static void logMlsHealthCheckRequest(bwn disposable) {
        Logger2.i("MuseHttp mlsHealthCheck");
    }

    @Override
    public bwa<BaseResponse> mlsHealthCheck() {
        // Unlike the other MLS calls, a failed health check is only logged and never posts
        // NetworkErrorEvent.
        return mlsApi.mlsHealthCheck()
                .O00000o0((bxb<bwn>) MuseHttpService::logMlsHealthCheckRequest)
                .O00000o(this::logMlsHealthCheckResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp mlsHealthCheck"));
    }

    private BaseResponse logMlsHealthCheckResponse(BaseResponse response) {
        Logger2.i("MuseHttp mlsHealthCheck res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BoxUpdateResponse> updateBox(BoxUpdateRequest request) {
        // Network failures post NetworkErrorEvent, but ErrorCodeHandler is not attached here, so a
        // 20000009 response posts no ErrorCodeEvent.
        return mlsApi.updateBox(request)
                .O00000o0((bxb<bwn>) disposable -> logUpdateBoxRequest(request, disposable))
                .O00000o(this::logUpdateBoxResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp updateBox"))
                ;
    }

    private static void logUpdateBoxRequest(BoxUpdateRequest request, bwn disposable) {
        // Logs only device_id.
        Logger2.i("MuseHttp updateBox req: device_id:%s", request.device_id);
    }

    private BoxUpdateResponse logUpdateBoxResponse(BoxUpdateResponse response) {
        Logger2.i("MuseHttp updateBox res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BoxGetResponse> getBox(BoxGetRequest request) {
        // Same handling as updateBox: a network error event on failure, no error-code event.
        return mlsApi.getBox(request)
                .O00000o0((bxb<bwn>) disposable -> logGetBoxRequest(request, disposable))
                .O00000o(this::logGetBoxResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getBox"))
                ;
    }

    private static void logGetBoxRequest(BoxGetRequest request, bwn disposable) {
        // Logs only device_id.
        Logger2.i("MuseHttp getBox req: device_id:%s", request.device_id);
    }

    private BoxGetResponse logGetBoxResponse(BoxGetResponse response) {
        Logger2.i("MuseHttp getBox res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<SongResponse> getMedia(SongGetRequest request) {
        return mlsApi.getMedia(request)
                .O00000o0((bxb<bwn>) disposable -> logGetMediaRequest(request, disposable))
                .O00000o(MuseHttpService::logGetMediaResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getMedia"))
                ;
    }

    /**
     * Logs only song_id and tid.
     */
    private static void logGetMediaRequest(SongGetRequest request, bwn disposable) {
        Logger2.i("MuseHttp getMedia req: song_id:%s"
                        + ", tid: %s"
                , request.song_id
                , request.tid
        );
    }

    /**
     * Runs on the response path and mutates the response, so callers receive the converted names.
     * Conversion happens only for an OK response in mode 2. A song whose singers list is null
     * keeps its name conversion, and the singer loop is skipped.
     */
    private static SongResponse logGetMediaResponse(SongResponse response) {
        Logger2.i("MuseHttp getMedia res: %s", response.getErrmsg());
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            Song song = response.getSong();
            song.name = ErrorMessages.convertFromServer(song.name);
            if (song.singers != null) {
                for (Singer singer : song.singers) {
                    singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                }
            }
        }
        return response;
    }

    @Override
    public bwa<SongListResponse> getSongs(SongListRequest request) {
        // in conversion mode 2 the search keyword is converted before it is sent
        if (TextConfig.getConvertMode() == 2) {
            // The caller's request object is changed in place, before the log step runs, so the
            // logged keyword is already converted. A request object passed in twice is converted
            // twice.
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }

        return mlsApi.getSongs(request)
                .O00000o0((bxb<bwn>) disposable -> logGetSongsRequest(request, disposable))
                .O00000o(MuseHttpService::logGetSongsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getSongs"))
                ;
    }

    private void logGetSongsRequest(SongListRequest request, bwn disposable) {
        Logger2.i("MuseHttp getSongs req: %s", converterFactory.toJson(request));
    }

    /**
     * A null list is logged with a count of 0. The conversion loop runs only for OK responses in
     * mode 2. It walks every song and every non-null singer list, so callers receive the converted
     * names.
     */
    private static SongListResponse logGetSongsResponse(SongListResponse response) {
        int listSize = 0;
        if (response.getList() != null) {
            listSize = response.getList().size();
        }
        Logger2.i("MuseHttp getSongs res: %s"
                        + " count:%d"
                        + " total:%d"
                        + " chars count:%d"
                , response.getErrmsg()
                , listSize
                , response.getTotal()
                , response.getChars().size()
        );
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.getList()) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }
        return response;
    }

    @Override
    public bwa<SongListResponse> getAiSongs(SongAiSearchRequest request) {
        return mlsApi.getAiSongs(request)
                .O00000o0((bxb<bwn>) disposable -> logGetAiSongsRequest(request, disposable))
                .O00000o(MuseHttpService::logGetAiSongsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getAiSongs"))
                ;
    }

    private void logGetAiSongsRequest(SongAiSearchRequest request, bwn disposable) {
        Logger2.i("MuseHttp getAiSongs req: %s", converterFactory.toJson(request));
    }

    /**
     * Same counting and name conversion as getSongs, without the chars count in the log line.
     */
    private static SongListResponse logGetAiSongsResponse(SongListResponse response) {
        int listSize = 0;
        if (response.getList() != null) {
            listSize = response.getList().size();
        }
        Logger2.i("MuseHttp getAiSongs res: %s"
                        + " count:%d"
                        + " total:%d"
                , response.getErrmsg()
                , listSize
                , response.getTotal()
        );
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.getList()) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }
        return response;
    }

    @Override
    public bwa<SongLangSourceResponse> getSongLangSources() {
        return mlsApi.getSongLangSources()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetSongLangSourcesRequest)
                .O00000o(this::logGetSongLangSourcesResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getSongLangSources"))
                ;
    }

    private static void logGetSongLangSourcesRequest(bwn disposable) {
        Logger2.i("MuseHttp getSongLangSources req");
    }

    private SongLangSourceResponse logGetSongLangSourcesResponse(SongLangSourceResponse response) {
        Logger2.i("MuseHttp getSongLangSources res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> downloadSong(SongDownloadRequest request) {
        return mlsApi.downloadSong(request)
                .O00000o0((bxb<bwn>) disposable -> logDownloadSongRequest(request, disposable))
                .O00000o(MuseHttpService::logDownloadSongResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp downloadSong"))
                ;
    }

    private void logDownloadSongRequest(SongDownloadRequest request, bwn disposable) {
        Logger2.i("MuseHttp downloadSong req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDownloadSongResponse(BaseResponse response) {
        Logger2.i("MuseHttp downloadSong res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> downloadCtrl(SongDownloadCtrlRequest request) {
        return mlsApi.downloadCtrl(request)
                .O00000o0((bxb<bwn>) disposable -> logDownloadCtrlRequest(request, disposable))
                .O00000o(MuseHttpService::logDownloadCtrlResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp downloadCtrl"))
                ;
    }

    private void logDownloadCtrlRequest(SongDownloadCtrlRequest request, bwn disposable) {
        Logger2.i("MuseHttp downloadCtrl req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDownloadCtrlResponse(BaseResponse response) {
        Logger2.i("MuseHttp downloadCtrl res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> downloadListCtrl(SongDownloadListCtrlRequest request) {
        return mlsApi.downloadListCtrl(request)
                .O00000o0((bxb<bwn>) disposable -> logDownloadListCtrlRequest(request, disposable))
                .O00000o(MuseHttpService::logDownloadListCtrlResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp downloadListCtrl"))
                ;
    }

    private void logDownloadListCtrlRequest(SongDownloadListCtrlRequest request, bwn disposable) {
        Logger2.i("MuseHttp downloadListCtrl req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDownloadListCtrlResponse(BaseResponse response) {
        Logger2.i("MuseHttp downloadListCtrl res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<SongDefaultResponse> getDefaultSongs(SongDefaultRequest request) {
        return mlsApi.getDefaultSongs(request)
                .O00000o0((bxb<bwn>) disposable -> logGetDefaultSongsRequest(request, disposable))
                .O00000o(MuseHttpService::logGetDefaultSongsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getDefaultSongs"))
                ;
    }

    private void logGetDefaultSongsRequest(SongDefaultRequest request, bwn disposable) {
        Logger2.i("MuseHttp getDefaultSongs req: %s", converterFactory.toJson(request));
    }

    /**
     * A null list is replaced with an empty one before logging. The count is then 0, and the
     * conversion loop and callers always get a non-null list.
     */
    private static SongDefaultResponse logGetDefaultSongsResponse(SongDefaultResponse response) {
        if (response.list == null) {
            response.list = new ArrayList<>();
        }
        Logger2.i("MuseHttp getDefaultSongs res: %s"
                        + " count:%d"
                , response.getErrmsg()
                , response.list.size()
        );
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.list) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }
        return response;
    }

    @Override
    public bwa<BaseResponse> updateBoxOrder(UpdateBoxOrdersRequest request) {
        return mlsApi.updateBoxOrder(request)
                .O00000o0((bxb<bwn>) disposable -> logUpdateBoxOrderRequest(request, disposable))
                .O00000o(MuseHttpService::logUpdateBoxOrderResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp updateBoxOrder"))
                ;
    }

    /**
     * A null request.list is logged as a count of 0; only the type and the count are logged.
     */
    private static void logUpdateBoxOrderRequest(UpdateBoxOrdersRequest request, bwn disposable) {
        int listSize = 0;
        if (request.list != null) {
            listSize = request.list.size();
        }
        Logger2.i("MuseHttp updateBoxOrder req: type:%d"
                        + " count:%d"
                , request.type
                , listSize
        );
    }

    private static BaseResponse logUpdateBoxOrderResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateBoxOrder res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<SingerListResponse> getSingers(SingerListRequest request) {
        // Same in-place keyword conversion as getSongs: the caller's request is modified, and the
        // logged keyword is the converted form.
        if (TextConfig.getConvertMode() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }

        return mlsApi.getSingers(request)
                .O00000o0((bxb<bwn>) disposable -> logGetSingersRequest(request, disposable))
                .O00000o(MuseHttpService::logGetSingersResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getSingers"))
                ;
    }

    private void logGetSingersRequest(SingerListRequest request, bwn disposable) {
        Logger2.i("MuseHttp getSingers req: %s", converterFactory.toJson(request));
    }

    /**
     * Only singer names are converted here, and only for OK responses in mode 2. A null list is
     * logged as a count of 0.
     */
    private static SingerListResponse logGetSingersResponse(SingerListResponse response) {
        int listSize = 0;
        if (response.getList() != null) {
            listSize = response.getList().size();
        }
        Logger2.i("MuseHttp getSingers: %s"
                        + " count:%d"
                        + " total:%d"
                , response.getErrmsg()
                , listSize
                , response.getTotal()
        );
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for (Singer singer : response.getList()){
                singer.setName(ErrorMessages.convertFromServer(singer.getName()));
            }
        }

        return response;
    }

    @Override
    public bwa<PlaylistResponse> getPlaylists(PlaylistRequest request) {
        // Same in-place keyword conversion as getSongs.
        if (TextConfig.getConvertMode() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }
        return mlsApi.getPlaylists(request)
                .O00000o0((bxb<bwn>) disposable -> logGetPlaylistsRequest(request, disposable))
                .O00000o(MuseHttpService::logGetPlaylistsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getPlaylists"))
                ;
    }

    private void logGetPlaylistsRequest(PlaylistRequest request, bwn disposable) {
        Logger2.i("MuseHttp getPlaylists req: %s", converterFactory.toJson(request));
    }

    /**
     * Only playlist names are converted, and only for OK responses in mode 2. A null list is
     * logged as a count of 0.
     */
    private static PlaylistResponse logGetPlaylistsResponse(PlaylistResponse response) {
        int listSize = 0;
        if (response.getList() != null) {
            listSize = response.getList().size();
        }
        Logger2.i("MuseHttp getPlaylists res: %s"
                        + " count:%d"
                        + " total:%d"
                , response.getErrmsg()
                , listSize
                , response.getTotal()
        );
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for (Playlist playlist : response.getList()) {
                playlist.setName(ErrorMessages.convertFromServer(playlist.getName()));
            }
        }

        return response;
    }

    @Override
    public bwa<LocalMovieResponse> getLocalMovie(LocalMovieRequest request) {
        return mlsApi.getLocalMovie(request)
                .O00000o0((bxb<bwn>) disposable -> logGetLocalMovieRequest(request, disposable))
                .O00000o(MuseHttpService::logGetLocalMovieResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getLocalMovie"))
                ;
    }

    private static void logGetLocalMovieRequest(LocalMovieRequest request, bwn disposable) {
        // Logs only local_movie_id.
        Logger2.i("MuseHttp getLocalMovie req: local_movie_id:%s", request.local_movie_id);
    }

    private static LocalMovieResponse logGetLocalMovieResponse(LocalMovieResponse response) {
        Logger2.i("MuseHttp getLocalMovie res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<TagGroupResponse> getTagGroups(TagGroupRequest request) {
        return mlsApi.getTagGroups(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logGetTagGroupsRequest)
                .O00000o(MuseHttpService::logGetTagGroupsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getTagGroups"))
                ;
    }

    private static void logGetTagGroupsRequest(bwn disposable) {
        Logger2.i("MuseHttp getTagGroups req");
    }

    private static TagGroupResponse logGetTagGroupsResponse(TagGroupResponse response) {
        Logger2.i("MuseHttp getTagGroups res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<MarqueesResponse> getMarquees() {
        return mlsApi.getMarquees()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetMarqueesRequest)
                .O00000o(this::logGetMarqueesResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getMarquees"))
                ;
    }

    private static void logGetMarqueesRequest(bwn disposable) {
        Logger2.i("MuseHttp getMarquees req");
    }

    private MarqueesResponse logGetMarqueesResponse(MarqueesResponse response) {
        Logger2.i("MuseHttp getMarquees res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> callRoomService(CallRoomServiceRequest request) {
        return mlsApi.callRoomService(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logCallRoomServiceRequest)
                .O00000o(MuseHttpService::logCallRoomServiceResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp callRoomService"))
                ;
    }

    private static void logCallRoomServiceRequest(bwn disposable) {
        Logger2.i("MuseHttp callRoomService req");
    }

    private static BaseResponse logCallRoomServiceResponse(BaseResponse response) {
        Logger2.i("MuseHttp callRoomService res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> cancelRoomService(CancelRoomServiceRequest request) {
        return mlsApi.cancelRoomService(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logCancelRoomServiceRequest)
                .O00000o(MuseHttpService::logCancelRoomServiceResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp cancelRoomService"))
                ;
    }

    private static void logCancelRoomServiceRequest(bwn disposable) {
        Logger2.i("MuseHttp cancelRoomService req");
    }

    private static BaseResponse logCancelRoomServiceResponse(BaseResponse response) {
        Logger2.i("MuseHttp cancelRoomService res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<RoomStateResponse> getRoomState() {
        return mlsApi.getRoomState()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetRoomStateRequest)
                .O00000o(this::logGetRoomStateResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getRoomState"))
                ;
    }

    private static void logGetRoomStateRequest(bwn disposable) {
        Logger2.i("MuseHttp getRoomState req");
    }

    private RoomStateResponse logGetRoomStateResponse(RoomStateResponse response) {
        Logger2.i("MuseHttp getRoomState res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<PubPlayResponse> getPubPlays() {
        return mlsApi.getPubPlays()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetPubPlaysRequest)
                .O00000o(this::logGetPubPlaysResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getPubPlays"))
                ;
    }

    private static void logGetPubPlaysRequest(bwn disposable) {
        Logger2.i("MuseHttp getPubPlays req");
    }

    private PubPlayResponse logGetPubPlaysResponse(PubPlayResponse response) {
        Logger2.i("MuseHttp getPubPlays res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> reportSongOp(SongOpRequest request) {
        return mlsApi.reportSongOp(request)
                .O00000o0((bxb<bwn>) disposable -> logReportSongOpRequest(request, disposable))
                .O00000o(MuseHttpService::logReportSongOpResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp reportSongOp"))
                ;
    }

    private void logReportSongOpRequest(SongOpRequest request, bwn disposable) {
        Logger2.i("MuseHttp reportSongOp req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logReportSongOpResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportSongOp res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<SongListResponse> getClickSongs(SongClickRequest request) {
        // Same in-place keyword conversion as getSongs.
        if (TextConfig.getConvertMode() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }
        return mlsApi.getClickSongs(request)
                .O00000o0((bxb<bwn>) disposable -> logGetClickSongsRequest(request, disposable))
                .O00000o(MuseHttpService::logGetClickSongsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getClickSongs"))
                ;
    }

    private void logGetClickSongsRequest(SongClickRequest request, bwn disposable) {
        Logger2.i("MuseHttp getClickSongs req: %s", converterFactory.toJson(request));
    }

    /**
     * Same counting and name conversion as getSongs.
     */
    private static SongListResponse logGetClickSongsResponse(SongListResponse response) {
        int listSize = 0;
        if (response.getList() != null) {
            listSize = response.getList().size();
        }
        Logger2.i("MuseHttp getClickSongs: %s"
                        + " count:%d"
                        + " total:%d"
                , response.getErrmsg()
                , listSize
                , response.getTotal()
        );
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.getList()) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }

        return response;
    }

    @Override
    public bwa<BaseResponse> removeSongClick() {
        return mlsApi.removeSongClick()
                .O00000o0((bxb<bwn>) MuseHttpService::logRemoveSongClickRequest)
                .O00000o(MuseHttpService::logRemoveSongClickResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp removeSongClick"))
                ;
    }

    private static void logRemoveSongClickRequest(bwn disposable) {
        Logger2.i("MuseHttp removeSongClick");
    }

    private static BaseResponse logRemoveSongClickResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeSongClick res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> updateSongFav(UpdateSongFavRequest request) {
        return mlsApi.updateSongFav(request)
                .O00000o0((bxb<bwn>) disposable -> logUpdateSongFavRequest(request, disposable))
                .O00000o(MuseHttpService::logUpdateSongFavResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp updateSongFav"))
                ;
    }

    private void logUpdateSongFavRequest(UpdateSongFavRequest request, bwn disposable) {
        Logger2.i("MuseHttp updateSongFav req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateSongFavResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateSongFav res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<SongListResponse> getSongFavs(SongFavListRequest request) {
        // Same in-place keyword conversion as getSongs.
        if (TextConfig.getConvertMode() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }
        return mlsApi.getSongFavs(request)
                .O00000o0((bxb<bwn>) disposable -> logGetSongFavsRequest(request, disposable))
                .O00000o(MuseHttpService::logGetSongFavsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getSongFavs"))
                ;
    }

    private void logGetSongFavsRequest(SongFavListRequest request, bwn disposable) {
        Logger2.i("MuseHttp getSongFavs req: %s", converterFactory.toJson(request));
    }

    /**
     * Same counting and name conversion as getSongs.
     */
    private static SongListResponse logGetSongFavsResponse(SongListResponse response) {
        int listSize = 0;
        if (response.getList() != null) {
            listSize = response.getList().size();
        }
        Logger2.i("MuseHttp getSongs getSongFavs: %s"
                        + " count:%d"
                        + " total:%d"
                , response.getErrmsg()
                , listSize
                , response.getTotal()
        );
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.getList()) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }

        return response;
    }

    @Override
    public bwa<BaseResponse> removeSongFile(SongDeleteRequest request) {
        return mlsApi.removeSongFile(request)
                .O00000o0((bxb<bwn>) disposable -> logRemoveSongFileRequest(request, disposable))
                .O00000o(MuseHttpService::logRemoveSongFileResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp removeSongFile"))
                ;
    }

    private void logRemoveSongFileRequest(SongDeleteRequest request, bwn disposable) {
        Logger2.i("MuseHttp removeSongFile req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logRemoveSongFileResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeSongFile res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<DbSyncInfoResponse> getDbSyncInfo() {
        return mlsApi.getDbSyncInfo()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetDbSyncInfoRequest)
                .O00000o(MuseHttpService::logGetDbSyncInfoResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getDbSyncInfo"))
                ;
    }

    private static void logGetDbSyncInfoRequest(bwn disposable) {
        Logger2.i("MuseHttp getDbSyncInfo");
    }

    private static DbSyncInfoResponse logGetDbSyncInfoResponse(DbSyncInfoResponse response) {
        // Logs only dbSyncCount from the response.
        Logger2.i("MuseHttp getDbSyncInfo: count %d", response.dbSyncCount);
        return response;
    }

    @Override
    public bwa<BaseResponse> dbSync(DbSyncRequest request) {
        return mlsApi.dbSync(request)
                .O00000o0((bxb<bwn>) disposable -> logDbSyncRequest(request, disposable))
                .O00000o(MuseHttpService::logDbSyncResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp dbSync"))
                ;
    }

    private void logDbSyncRequest(DbSyncRequest request, bwn disposable) {
        Logger2.i("MuseHttp dbSync: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDbSyncResponse(BaseResponse response) {
        Logger2.i("MuseHttp dbSync res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<GetDbVersionResponse> getDbVersion(DbVersionRequest request) {
        return mlsApi.getDbVersion(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logGetDbVersionRequest)
                .O00000o(MuseHttpService::logGetDbVersionResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getDbVersion"))
                ;
    }

    private static void logGetDbVersionRequest(bwn disposable) {
        Logger2.i("MuseHttp getDbVersion");
    }

    private static GetDbVersionResponse logGetDbVersionResponse(GetDbVersionResponse response) {
        Logger2.i("MuseHttp getDbVersion res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> diskSearch(DiskSearchRequest request) {
        return mlsApi.diskSearch(request)
                .O00000o0((bxb<bwn>) disposable -> logDiskSearchRequest(request, disposable))
                .O00000o(MuseHttpService::logDiskSearchResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp diskSearch"))
                ;
    }

    private void logDiskSearchRequest(DiskSearchRequest request, bwn disposable) {
        Logger2.i("MuseHttp diskSearch %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDiskSearchResponse(BaseResponse response) {
        Logger2.i("MuseHttp diskSearch res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<DiskPathResponse> getDiskPaths() {
        return mlsApi.getDiskPaths()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetDiskPathsRequest)
                .O00000o(this::logGetDiskPathsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getDiskPaths"))
                ;
    }

    private static void logGetDiskPathsRequest(bwn disposable) {
        Logger2.i("MuseHttp getDiskPaths");
    }

    private DiskPathResponse logGetDiskPathsResponse(DiskPathResponse response) {
        Logger2.i("MuseHttp getDiskPaths res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<UserMediaResponse> getUserMedia(UserMediaRequest request) {
        return mlsApi.getUserMedia(request)
                .O00000o0((bxb<bwn>) disposable -> logGetUserMediaRequest(request, disposable))
                .O00000o(this::logGetUserMediaResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getUserMedia"))
                ;
    }

    private static void logGetUserMediaRequest(UserMediaRequest request, bwn disposable) {
        // Logs only user_media_id.
        Logger2.i("MuseHttp getUserMedia userMediaId: %s", request.user_media_id);
    }

    private UserMediaResponse logGetUserMediaResponse(UserMediaResponse response) {
        Logger2.i("MuseHttp getUserMedia res: %s", converterFactory.toJson(response));
        return response;
    }
    
    private static void logUpgradeDBRequest(bwn disposable) {
        Logger2.i("MuseHttp upgradeDB");
    }

    @Override
    public bwa<BaseResponse> upgradeDB() {
        // No ErrorCodeHandler here: a 20000009 response only reaches the log.
        return mlsApi.upgradeDB()
                .O00000o0((bxb<bwn>) MuseHttpService::logUpgradeDBRequest)
                .O00000o(MuseHttpService::logUpgradeDBResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp upgradeDB"))
                ;
    }

    private static BaseResponse logUpgradeDBResponse(BaseResponse response) {
        Logger2.i("MuseHttp upgradeDB res: %s", response.getErrmsg());
        return response;
    }

    private static void logCheckDbVersionRequest(bwn disposable) {
        Logger2.i("MuseHttp checkDbVersion");
    }

    @Override
    public bwa<DbVcCheckResponse> checkDbVersion() {
        return mlsApi.checkDbVersion()
                .O00000o0((bxb<bwn>) MuseHttpService::logCheckDbVersionRequest)
                .O00000o(this::logCheckDbVersionResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp checkDbVersion"))
                ;
    }

    private DbVcCheckResponse logCheckDbVersionResponse(DbVcCheckResponse response) {
        Logger2.i("MuseHttp checkDbVersion res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<ConfigSongRemoveResponse> getSongRemoveConfig() {
        return mlsApi.getSongRemoveConfig()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetSongRemoveConfigRequest)
                .O00000o(this::logGetSongRemoveConfigResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getSongRemoveConfig"))
                ;
    }

    private static void logGetSongRemoveConfigRequest(bwn disposable) {
        Logger2.i("MuseHttp getSongRemoveConfig");
    }

    private ConfigSongRemoveResponse logGetSongRemoveConfigResponse(ConfigSongRemoveResponse response) {
        Logger2.i("MuseHttp getSongRemoveConfig res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> updateSongRemoveConfig(ConfigSongRemoveRequest req) {
        return mlsApi.updateSongRemoveConfig(req)
                .O00000o0((bxb<bwn>) disposable -> logUpdateSongRemoveConfigRequest(req, disposable))
                .O00000o(MuseHttpService::logUpdateSongRemoveConfigResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp updateSongRemoveConfig"))
                ;
    }

    private void logUpdateSongRemoveConfigRequest(ConfigSongRemoveRequest request, bwn disposable) {
        Logger2.i("MuseHttp updateSongRemoveConfig %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateSongRemoveConfigResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateSongRemoveConfig res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> deviceRefresh(DeviceRefreshRequest request) {
        return mlsApi.deviceRefresh(request)
                .O00000o0((bxb<bwn>) disposable -> logDeviceRefreshRequest(request, disposable))
                .O00000o(MuseHttpService::logDeviceRefreshResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp deviceRefresh"))
                ;
    }

    private void logDeviceRefreshRequest(DeviceRefreshRequest request, bwn disposable) {
        Logger2.i("MuseHttp deviceRefresh %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDeviceRefreshResponse(BaseResponse response) {
        Logger2.i("MuseHttp deviceRefresh res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> updateSongRating(UpdateSongRatingRequest request) {
        return mlsApi.updateSongRating(request)
                .O00000o0((bxb<bwn>) disposable -> logUpdateSongRatingRequest(request, disposable))
                .O00000o(MuseHttpService::logUpdateSongRatingResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp updateSongRating"))
                ;
    }

    private void logUpdateSongRatingRequest(UpdateSongRatingRequest request, bwn disposable) {
        Logger2.i("MuseHttp updateSongRating %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateSongRatingResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateSongRating res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<BaseResponse> udiskAddSong(UdiskAddSongRequest request) {
        return mlsApi.udiskAddSong(request)
                .O00000o0((bxb<bwn>) disposable -> logUdiskAddSongRequest(request, disposable))
                .O00000o(MuseHttpService::logUdiskAddSongResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp udiskAddSong"))
                ;
    }

    private void logUdiskAddSongRequest(UdiskAddSongRequest request, bwn disposable) {
        Logger2.i("MuseHttp udiskAddSong %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUdiskAddSongResponse(BaseResponse response) {
        Logger2.i("MuseHttp udiskAddSong res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<SongRecommendResponse> getRecommendSongs() {
        return mlsApi.getRecommendSongs()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetRecommendSongsRequest)
                .O00000o(MuseHttpService::logGetRecommendSongsResponse)
                .O00000Oo(new ErrorCodeHandler())
                .O000000o(new NetworkErrorHandler("MuseHttp getRecommendSongs"))
                ;
    }

    private static void logGetRecommendSongsRequest(bwn disposable) {
        Logger2.i("MuseHttp getRecommendSongs");
    }

    /**
     * A null list becomes empty before logging, so the count is 0 and callers never see a null
     * list. Names are converted only for OK responses in mode 2.
     */
    private static SongRecommendResponse logGetRecommendSongsResponse(SongRecommendResponse response) {
        if (response.list == null) {
            response.list = new ArrayList<>();
        }

        Logger2.i("MuseHttp getRecommendSongs res: %s count:%d", response.getErrmsg(), response.list.size());
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.list) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }
        return response;
    }

    @Override
    public bwa<BaseResponse> addCustomPubPlay(AddCustomPubPlayRequest request) {
        // Only network failures raise an event here; error codes in the response are not
        // inspected.
        return mlsApi.addCustomPubPlay(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logAddCustomPubPlayRequest)
                .O00000o(MuseHttpService::logAddCustomPubPlayResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp addCustomPubPlay"));
    }

    private static void logAddCustomPubPlayRequest(bwn disposable) {
        Logger2.i("MuseHttp addCustomPubPlay");
    }

    private static BaseResponse logAddCustomPubPlayResponse(BaseResponse response) {
        Logger2.i("MuseHttp addCustomPubPlay res: %s", response.getErrmsg());
        return response;
    }
    
    @Override
    public bwa<BaseResponse> removeCustomPubPlay(RemoveCustomPubPlayRequest request) {
        return mlsApi.removeCustomPubPlay(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logRemoveCustomPubPlayRequest)
                .O00000o(MuseHttpService::logRemoveCustomPubPlayResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp removeCustomPubPlay"));
    }

    private static void logRemoveCustomPubPlayRequest(bwn disposable) {
        Logger2.i("MuseHttp removeCustomPubPlay");
    }

    private static BaseResponse logRemoveCustomPubPlayResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeCustomPubPlay res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<CustomPubPlayResponse> getAllCustomPubPlay() {
        // As addCustomPubPlay, error codes are not inspected; the response step still replaces a
        // null list with an empty one.
        return mlsApi.getAllCustomPubPlay()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetAllCustomPubPlayRequest)
                .O00000o(MuseHttpService::logGetAllCustomPubPlayResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getAllCustomPubPlay"));
    }

    private static void logGetAllCustomPubPlayRequest(bwn disposable) {
        Logger2.i("MuseHttp getAllCustomPubPlay");
    }

    /**
     * Same null-to-empty replacement and name conversion as getRecommendSongs.
     */
    private static CustomPubPlayResponse logGetAllCustomPubPlayResponse(CustomPubPlayResponse response) {
        if (response.list == null) {
            response.list = new ArrayList<>();
        }
        Logger2.i("MuseHttp getAllCustomPubPlay res: %s count:%d", response.getErrmsg(), response.list.size());
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.list) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }
        return response;
    }
    
    @Override
    public bwa<PubPlaySongsResponse> getPubPlaySongs(GetPubPlayRequest request) {
        // Error codes are not inspected here; a null list becomes empty in the response step.
        return mlsApi.getPubPlaySongs(request)
                .O00000o0((bxb<bwn>) disposable -> logGetPubPlaySongsRequest(request, disposable))
                .O00000o(MuseHttpService::logGetPubPlaySongsResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getPubPlaySongs"));
    }

    private void logGetPubPlaySongsRequest(GetPubPlayRequest request, bwn disposable) {
        Logger2.i("MuseHttp getPubPlaySongs %s", converterFactory.toJson(request));
    }

    /**
     * Same null-to-empty replacement and name conversion as getRecommendSongs.
     */
    private static PubPlaySongsResponse logGetPubPlaySongsResponse(PubPlaySongsResponse response) {
        if (response.list == null) {
            response.list = new ArrayList<>();
        }

        Logger2.i("MuseHttp getPubPlaySongs res: %s count:%d", response.getErrmsg(), response.list.size());
        if (response.isOK() && TextConfig.getConvertMode() == 2) {
            for(Song song : response.list) {
                song.name = ErrorMessages.convertFromServer(song.name);
                if (song.singers != null) {
                    for (Singer singer : song.singers) {
                        singer.setName(ErrorMessages.convertFromServer(singer.getName()));
                    }
                }
            }
        }
        return response;
    }

    @Override
    public bwa<GetPlaylistAdvertResponse> getPlaylistAdvert(GetPlaylistAdvertRequest request) {
        // Only network failures raise an event; no error-code check.
        return mlsApi.getPlaylistAdvert(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logGetPlaylistAdvertRequest)
                .O00000o(MuseHttpService::logGetPlaylistAdvertResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getPlaylistAdvert"));
    }

    private static void logGetPlaylistAdvertRequest(bwn disposable) {
        Logger2.i("MuseHttp getPlaylistAdvert");
    }

    private static GetPlaylistAdvertResponse logGetPlaylistAdvertResponse(GetPlaylistAdvertResponse response) {
        Logger2.i("MuseHttp getPlaylistAdvert res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<GetPlaylistAdvertSongResponse> getPlaylistAdvertSong(GetPlaylistAdvertSongRequest request) {
        return mlsApi.getPlaylistAdvertSong(request)
                .O00000o0((bxb<bwn>) disposable -> logGetPlaylistAdvertSongRequest(request, disposable))
                .O00000o(MuseHttpService::logGetPlaylistAdvertSongResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getPlaylistAdvertSong"));
    }

    private void logGetPlaylistAdvertSongRequest(GetPlaylistAdvertSongRequest request, bwn disposable) {
        Logger2.i("MuseHttp getPlaylistAdvertSong req: %s", converterFactory.toJson(request));
    }

    private static GetPlaylistAdvertSongResponse logGetPlaylistAdvertSongResponse(GetPlaylistAdvertSongResponse response) {
        Logger2.i("MuseHttp getPlaylistAdvertSong res: %s", response.getErrmsg());
        return response;
    }
    
    @Override
    public bwa<UDiskDisableConfigGetResponse> getUDiskDisableConfig() {
        // Only network failures raise an event; no error-code check.
        return mlsApi.getUDiskDisableConfig()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetUDiskDisableConfigRequest)
                .O00000o(MuseHttpService::logGetUDiskDisableConfigResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getUDiskDisableConfig"));
    }

    private static void logGetUDiskDisableConfigRequest(bwn disposable) {
        Logger2.i("MuseHttp getUDiskDisableConfig req");
    }

    private static UDiskDisableConfigGetResponse logGetUDiskDisableConfigResponse(UDiskDisableConfigGetResponse response) {
        // Logs udisk_disable next to the error message so the setting can be read from the log
        // alone.
        Logger2.i("MuseHttp getUDiskDisableConfig res: %s, udisk_disable: %s"
                , response.getErrmsg()
                , response.udisk_disable
        );
        return response;
    }

    @Override
    public bwa<BaseResponse> updateUDiskDisableConfig(UDiskDisableConfigUpdateRequest request) {
        return mlsApi.updateUDiskDisableConfig(request)
                .O00000o0((bxb<bwn>) disposable -> logUpdateUDiskDisableConfigRequest(request, disposable))
                .O00000o(MuseHttpService::logUpdateUDiskDisableConfigResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp updateUDiskDisableConfig"));
    }

    private void logUpdateUDiskDisableConfigRequest(UDiskDisableConfigUpdateRequest request, bwn disposable) {
        Logger2.i("MuseHttp updateUDiskDisableConfig req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateUDiskDisableConfigResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateUDiskDisableConfig res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public bwa<SkinPackageGetAllResponse> getAllSkinPackage() {
        // Only network failures raise an event; no error-code check.
        return mlsApi.getAllSkinPackage()
                .O00000o0((bxb<bwn>) MuseHttpService::logGetAllSkinPackageRequest)
                .O00000o(this::logGetAllSkinPackageResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getAllSkinPackage"));
    }

    private static void logGetAllSkinPackageRequest(bwn disposable) {
        Logger2.i("MuseHttp getAllSkinPackage");
    }

    private SkinPackageGetAllResponse logGetAllSkinPackageResponse(SkinPackageGetAllResponse response) {
        Logger2.i("MuseHttp getAllSkinPackage res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<SkinPackageGetResponse> getSkinPackage(SkinPackageGetRequest request) {
        return mlsApi.getSkinPackage(request)
                .O00000o0((bxb<bwn>) disposable -> logGetSkinPackageRequest(request, disposable))
                .O00000o(this::logGetSkinPackageResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getSkinPackage"));
    }

    private void logGetSkinPackageRequest(SkinPackageGetRequest request, bwn disposable) {
        Logger2.i("MuseHttp getSkinPackage req: %s", converterFactory.toJson(request));
    }

    private SkinPackageGetResponse logGetSkinPackageResponse(SkinPackageGetResponse response) {
        Logger2.i("MuseHttp getSkinPackage res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<VideoBroadcastResponse> getAllVideoBroadcast(VideoBroadcastRequest request) {
        // Only network failures raise an event; no error-code check.
        return mlsApi.getAllVideoBroadcast(request)
                .O00000o0((bxb<bwn>) disposable -> logGetAllVideoBroadcastRequest(request, disposable))
                .O00000o(this::logGetAllVideoBroadcastResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp getAllVideoBroadcast"));
    }

    private void logGetAllVideoBroadcastRequest(VideoBroadcastRequest request, bwn disposable) {
        Logger2.i("MuseHttp getAllVideoBroadcast req: %s", converterFactory.toJson(request));
    }

    private VideoBroadcastResponse logGetAllVideoBroadcastResponse(VideoBroadcastResponse response) {
        Logger2.i("MuseHttp getAllVideoBroadcast res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> createVideoBroadcast(VideoBroadcastCreateRequest request) {
        return mlsApi.createVideoBroadcast(request)
                .O00000o0((bxb<bwn>) disposable -> logCreateVideoBroadcastRequest(request, disposable))
                .O00000o(this::logCreateVideoBroadcastResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp createVideoBroadcast"));
    }

    private void logCreateVideoBroadcastRequest(VideoBroadcastCreateRequest request, bwn disposable) {
        Logger2.i("MuseHttp createVideoBroadcast req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logCreateVideoBroadcastResponse(BaseResponse response) {
        Logger2.i("MuseHttp createVideoBroadcast res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> removeVideoBroadcast(VideoBroadcastRemoveRequest request) {
        return mlsApi.removeVideoBroadcast(request)
                .O00000o0((bxb<bwn>) disposable -> logRemoveVideoBroadcastRequest(request, disposable))
                .O00000o(this::logRemoveVideoBroadcastResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp removeVideoBroadcast"));
    }

    private void logRemoveVideoBroadcastRequest(VideoBroadcastRemoveRequest request, bwn disposable) {
        Logger2.i("MuseHttp removeVideoBroadcast req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logRemoveVideoBroadcastResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeVideoBroadcast res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> openRoom(RoomOpenRequest request) {
        // Only network failures raise an event; no error-code check.
        return mlsApi.openRoom(request)
                .O00000o0((bxb<bwn>) disposable -> logOpenRoomRequest(request, disposable))
                .O00000o(this::logOpenRoomResponse)
                .O000000o(new NetworkErrorHandler("MuseHttp openRoom"));
    }

    private void logOpenRoomRequest(RoomOpenRequest request, bwn disposable) {
        Logger2.i("MuseHttp openRoom req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logOpenRoomResponse(BaseResponse response) {
        Logger2.i("MuseHttp openRoom res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> updateHostIp(UpdateHostIpRequest request) {
        // Only network failures raise an event; no error-code check. Logged under the DomainParser
        // tag with the domain-related calls.
        return mlsApi.updateHostIp(request)
                .O00000o0((bxb<bwn>) disposable -> logUpdateHostIpRequest(request, disposable))
                .O00000o(this::logUpdateHostIpResponse)
                .O000000o(new NetworkErrorHandler("DomainParser MuseHttp updateHostIp"));
    }

    private void logUpdateHostIpRequest(UpdateHostIpRequest request, bwn disposable) {
        Logger2.i("DomainParser MuseHttp updateHostIp req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logUpdateHostIpResponse(BaseResponse response) {
        Logger2.i("DomainParser MuseHttp updateHostIp res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> notifyDomainCheck() {
        // Only network failures raise an event; no error-code check.
        return mlsApi.notifyDomainCheck()
                .O00000o0((bxb<bwn>) MuseHttpService::logNotifyDomainCheckRequest)
                .O00000o(this::logNotifyDomainCheckResponse)
                .O000000o(new NetworkErrorHandler("DomainParser MuseHttp notifyDomainCheck"));
    }

    private static void logNotifyDomainCheckRequest(bwn disposable) {
        Logger2.i("DomainParser MuseHttp notifyDomainCheck");
    }

    private BaseResponse logNotifyDomainCheckResponse(BaseResponse response) {
        Logger2.i("DomainParser MuseHttp notifyDomainCheck res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<BaseResponse> healthCheck() {
        // Goes to the local server at localhost:9050 through mainClient, not to the MLS host.
        // Failures are only logged.
        return localApi.healthCheck()
                .O00000o0((bxb<bwn>) MuseHttpService::logHealthCheckRequest)
                .O00000o(this::logHealthCheckResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp healthCheck"));
    }

    private static void logHealthCheckRequest(bwn disposable) {
        Logger2.i("MuseHttp healthCheck req");
    }

    private BaseResponse logHealthCheckResponse(BaseResponse response) {
        Logger2.i("MuseHttp healthCheck res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public bwa<GetSongUrlResponse> getSongDownloadUrl(GetSongUrlRequest request) {
        // Goes to the local server at localhost:9050. Failures are only logged.
        return localApi.getSongDownloadUrl(request)
                .O00000o0((bxb<bwn>) MuseHttpService::logGetSongDownloadUrlRequest)
                .O00000o(this::logGetSongDownloadUrlResponse)
                .O000000o(new LoggingErrorHandler("MuseHttp healthCheck"));
    }

    private static void logGetSongDownloadUrlRequest(bwn disposable) {
        Logger2.i("MuseHttp getSongDownloadUrl req");
    }

    private GetSongUrlResponse logGetSongDownloadUrlResponse(GetSongUrlResponse response) {
        Logger2.i("MuseHttp getSongDownloadUrl res: %s", converterFactory.toJson(response));
        return response;
    }

    /**
     * Logs a failure under the tag of the call it belongs to; a null throwable is logged with an
     * empty message. Main-server and local calls use only this handler, so their failures never
     * post NetworkErrorEvent, whatever the cause.
     */
    private class LoggingErrorHandler implements bxb<Throwable> {
        private String tag;

        LoggingErrorHandler(String tag) {
            this.tag = tag;
        }

        @Override
        public void accept(Throwable throwable) {
            handleError(throwable);
        }

        public void handleError(Throwable throwable) {
            String error = "";
            if (throwable != null) {
                error = throwable.getLocalizedMessage();
            }

            Logger2.e("%s error: %s", tag, error);
        }
    }

    // also posts an event when the server could not be reached
    private class NetworkErrorHandler extends LoggingErrorHandler {
        NetworkErrorHandler(String tag) {
            super(tag);
        }

        @Override
        public void handleError(Throwable throwable) {
            super.handleError(throwable);

            // Only timeouts and refused connections post NetworkErrorEvent. Other IOExceptions,
            // such as UnknownHostException or a TLS handshake failure, are only logged. The error
            // is logged first in every case.
            if (throwable instanceof SocketTimeoutException
                    || throwable instanceof ConnectException) {
                org.greenrobot.eventbus.c.O000000o().O00000o0(new NetworkErrorEvent());
            }
        }
    }

    // posts an event for responses carrying error code 20000009
    private class ErrorCodeHandler<T extends BaseResponse> implements bxb<T> {
        @Override
        public void accept(T resp) {
            handleResponse(resp);
        }

        /**
         * Reads only the error code and leaves the response untouched for the rest of the chain.
         * Any code other than exactly 20000009 passes without an event. A separate event is posted
         * for every matching response, so repeated calls post repeatedly.
         */
        public void handleResponse(T resp) {
            int errCode = resp.getErrcode();
            if (errCode == 20000009) {
                org.greenrobot.eventbus.c.O000000o().O00000o0(new ErrorCodeEvent(errCode));
            }
        }
    }
}
