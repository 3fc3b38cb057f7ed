/*
 * Routes each call of the app's HTTP interfaces to one of three Retrofit proxies, and wraps the
 * returned Observable or Single with subscription logging, a response step that passes its value
 * on, and an error hook. The constructor installs a global OkDownload instance that shares the DNS
 * resolver. init() then builds the main OkHttp client, whose interceptors attach a User-Agent
 * built from the device model and the signing certificate, and which retries once after a session
 * re-login on HTTP 401. The MLS proxy is created lazily by switchMlsHost, so that method must run
 * before any MLS call. Log JSON always comes from the constructor's parser, and AppConfig2's
 * language type is read both when some requests are built and when their responses arrive.
 */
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
import com.belbevio.muse.desktop.common.bean.media.CustomPubPlay;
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
import com.belbevio.muse.desktop.network.http.request.GetDbVersionRequest;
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
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Single entry point for three HTTP back ends. Each is reached through an object generated from an
 * interface that this class also implements: ApiService on the main server
 * (AppConfig2.httpsBaseUrl, mainClient), MlsApi on a switchable host (switchMlsHost, mlsClient),
 * and LocalApi on localhost:9050 (mainClient). Every override delegates to the matching object and
 * adds a request log step, a response step and an error step. Each response step returns the
 * response it was given, so the caller receives the same object. For several list calls that step
 * also rewrites names when AppConfig2.getLanguageType() is 2. Main-server and local failures are
 * only logged. MLS failures go through NetworkErrorHandler, and most MLS calls also pass responses
 * through ErrorCodeHandler.
 */
public class MuseHttpService implements ApiService, MlsApi, LocalApi {
    /**
     * Holds the URL argument of the last switchMlsHost call that rebuilt the MLS Retrofit. It
     * stays an empty string until then, and it is only read back through getMlsHost, never used to
     * build requests.
     */
    private String mlsHost = "";
    /**
     * Kept so that a later init() can rebuild the main client. It also supplies the package
     * signature for the User-Agent and feeds the DNS objects.
     */
    private Context context;
    /**
     * Held only so that init() can hand it to the main client again whenever the client is
     * rebuilt.
     */
    private CookieJar cookieJar;
    private TrustAllTrustManager sslConfig;
    /**
     * Added as a network interceptor of the main client only, so MLS traffic never passes through
     * it.
     */
    private HttpLoggingInterceptor logInterceptor;
    /**
     * Used for the main and local Retrofit converters and for every toJson call in the log
     * helpers. MLS log lines also use it, even though the MLS converter has its own parser.
     */
    private final JsonParser converterFactory;
    /**
     * Shared by the main and local Retrofit objects, so both get the same interceptors, DNS,
     * timeouts and direct connection. It is replaced on every init().
     */
    private OkHttpClient mainClient;
    /**
     * Proxy for the main server, bound to whatever AppConfig2.httpsBaseUrl was when init() last
     * ran.
     */
    private ApiService api;
    /**
     * Built once, on the first switchMlsHost call, and kept across host changes. Unlike mainClient
     * it has no cookie jar, no interceptors, no custom DNS and no proxy selector.
     */
    private OkHttpClient mlsClient;
    /**
     * Its base URL also serves as the record of the current MLS host when switchMlsHost decides
     * whether to rebuild.
     */
    private Retrofit mlsRetrofit;
    /**
     * Null until switchMlsHost has run, so every MLS method depends on that call happening first.
     */
    private MlsApi mlsApi;
    private LocalApi localApi;
    /**
     * Optional. While it is null, a 401 from a main-client request is returned as it is instead of
     * starting a re-login.
     */
    private SessionListener sessionListener;
    /**
     * The same instance goes into the OkDownload connection builder and is initialised in init(),
     * so downloads resolve host names through it.
     */
    private DownloadDns dnsResolver;

    /**
     * All fields that init() reads are assigned before it runs. The OkDownload singleton is
     * installed here, once per construction, while init() can be called again later without
     * touching it.
     */
    public MuseHttpService(Context context, CookieJar cookieJar, TrustAllTrustManager ssl, HttpLoggingInterceptor logInterceptor, JsonParser converterFactory) {
        this.context = context;
        this.cookieJar = cookieJar;
        this.sslConfig = ssl;
        this.logInterceptor = logInterceptor;
        this.converterFactory = converterFactory;
        dnsResolver = new DownloadDns(context);
        // Sets the global OkDownload instance. Its OkHttp builder only sets the DNS, so downloads
        // do not share mainClient's interceptors, timeouts, cookies or proxy setting.
        OkDownload.setSingletonInstance(
                new OkDownload.Builder(context).connectionFactory(
                        new DownloadOkHttp3Connection.Factory()
                                .setBuilder(new OkHttpClient.Builder()
                                        .dns(dnsResolver)
                                )
                ).build()
        );
        // Runs last, after every field it reads has been assigned.
        init();
    }

    /**
     * Rebuilds mainClient, api and localApi from AppConfig2.httpsBaseUrl as it is at this moment,
     * so a changed base URL only takes effect after another call. The MLS client and proxy are
     * left as they are.
     */
    public void init() {
        Logger2.i("DomainParser MuseHttp: createConnHttpClient, url: %s", AppConfig2.httpsBaseUrl);
        // The main client has to exist before initLocalApi runs, because the local Retrofit reads
        // the mainClient field rather than taking it as an argument.
        initMainClient(context, converterFactory, cookieJar, sslConfig, logInterceptor);
        initLocalApi(converterFactory);
        // Runs after both clients are built. The OkDownload client has held this resolver since
        // the constructor.
        dnsResolver.initResolver(context);
    }

    /**
     * Builds the main OkHttp client with 30-second connect, read and write timeouts and a
     * 15-second ping interval, then creates the ApiService proxy on top of it.
     */
    private void initMainClient(Context context, final JsonParser converterFactory, CookieJar cookieJar, TrustAllTrustManager ssl
            , HttpLoggingInterceptor logInterceptor) {
        // Computed once per client build: the MD5 of the colon-separated SHA-1 certificate string.
        // The User-Agent interceptor below captures it, so every request carries the same value.
        String sha1Signature = Md5Utils.md5(getSignatureSha1(context));
        // Application interceptors run in the order they are added: handleUnauthorized, then
        // AesContentInterceptor, then the User-Agent step. The logging interceptor is a network
        // interceptor, so it sees the request as finally sent, User-Agent and cookies included.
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
                        // localApi shares this client, so calls to localhost:9050 get this one
                        // direct route as well.
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    // Left empty. A failure on the direct route reaches the caller as the call's
                    // IOException.
                    @Override
                    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

                    }
                })
                .build();

        // The Retrofit is built after mainClient is assigned, because buildApiRetrofit reads that
        // field.
        api = buildApiRetrofit(converterFactory).create(ApiService.class);
    }

    /**
     * Wraps the whole rest of the chain. A re-login that succeeds is followed by exactly one
     * resend of the same request, and this interceptor never checks the resent response again.
     */
    private Response handleUnauthorized(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Sent as received here. The body and header changes of the later interceptors are applied
        // further down the chain.
        Response response = chain.proceed(request);

        // 登录过期，需要重新登录
        if (response != null && response.code() == 401 && sessionListener != null) {
            // Reached only when the status is 401 and a session listener is set. Every other
            // status, and a 401 with no listener, goes straight to the return.
            Logger2.e("登录session过期，需要重新登录");
            // blockingFirst waits on this OkHttp worker thread until the listener's re-login
            // stream emits. That first item must be a LoginResponse for the cast to hold, and an
            // error from the stream is thrown here instead of being returned.
            LoginResponse resp = (LoginResponse) sessionListener.onExpired().blockingFirst();
            // A failed re-login keeps the 401 response, which the RxJava adapter then reports to
            // the caller as an HttpException.
            if (resp.isOK()) {
                // The 401 response has to be closed before proceeding again. OkHttp refuses a new
                // request on the chain while the previous response is still open.
                response.close();
                // Cookies are added by OkHttp after the application interceptors, so the resent
                // request carries whatever the cookie jar holds after the re-login. It passes
                // through the content and User-Agent interceptors again.
                response = chain.proceed(request);
            }
        }

        // Either the first response or the resent one; the caller cannot tell which.
        return response;
    }

    /**
     * header() replaces any existing User-Agent, and OkHttp only adds its default one when none is
     * set, so this value wins. It reads, for example, as the encoded model, then "|", then the
     * signature hash.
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
     * Reads mainClient and AppConfig2.httpsBaseUrl at call time. The RxJava2 adapter lets
     * ApiService methods return Observable and Single.
     */
    private Retrofit buildApiRetrofit(JsonParser enc) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(enc))
                .client(mainClient)
                .baseUrl(AppConfig2.httpsBaseUrl)
                .build();
    }

    /**
     * Safe to call repeatedly with the same URL: the client is created once, and the Retrofit and
     * MlsApi pair is rebuilt only when the URL changes. Observables already obtained from an MLS
     * method keep the host of the MlsApi they came from, even if they are subscribed after a
     * switch.
     */
    public void switchMlsHost(String newHostUrl) {
        // Created on the first call only. Later host switches reuse it, so its connection pool
        // survives them.
        if (mlsClient == null) {
            mlsClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .pingInterval(15, TimeUnit.SECONDS)
                    .build();
        }

        // The comparison is against the URL as Retrofit stored it, which HttpUrl normalises, for
        // example with a trailing slash after a bare host. An argument in another form therefore
        // counts as a change and triggers a rebuild.
        if (mlsRetrofit == null || !TextUtils.equals(mlsRetrofit.baseUrl().url().toString(), newHostUrl)) {
            Logger2.i("MuseHttp: createMlsHttpClient: %s", newHostUrl);
            // Stores the argument as given, not in Retrofit's normalised form.
            mlsHost = newHostUrl;
            // MLS calls use a new JsonParser, not the converterFactory passed to the constructor.
            mlsRetrofit = buildMlsRetrofit(new JsonParser(), newHostUrl);
            // Replaces the proxy that every MLS method reads when it is called.
            mlsApi = mlsRetrofit.create(MlsApi.class);
        }
    }

    /**
     * Returns an empty string before any switch; after that, the argument of the last switch that
     * rebuilt the proxy.
     */
    public String getMlsHost() {
        return mlsHost;
    }

    /**
     * Uses the mlsClient field, which is why switchMlsHost creates that client first. Retrofit
     * throws IllegalArgumentException for a URL it cannot parse or whose path does not end in a
     * slash.
     */
    private Retrofit buildMlsRetrofit(JsonParser enc, String url) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(enc))
                .client(mlsClient)
                .baseUrl(url)
                .build();
    }

    /**
     * Rebuilt on every init(). The base URL is fixed, but the client it is built on may have been
     * replaced.
     */
    private void initLocalApi(JsonParser converterFactory) {
        localApi = buildLocalRetrofit(converterFactory).create(LocalApi.class);
    }

    /**
     * Plain HTTP on localhost:9050 through mainClient, so the cookie jar, the 401 re-login, the
     * content interceptor and the User-Agent step all apply to local calls too.
     */
    private Retrofit buildLocalRetrofit(JsonParser converterFactory) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(converterFactory))
                .client(mainClient)
                .baseUrl("http://localhost:9050")
                .build();
    }

    /**
     * The interceptor reads this field on every 401, so it can be set or replaced after
     * construction without rebuilding any client. Passing null turns the re-login off.
     */
    public void setSessionListener(SessionListener sl) {
        this.sessionListener = sl;
    }

    /**
     * Formats the SHA-1 of the first signing certificate as upper-case hex pairs joined by colons.
     * It returns null when the package or the digest algorithm cannot be found.
     */
    private String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first certificate in the array is hashed.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert);

            StringBuilder hexString = new StringBuilder();
            for (final byte b : publicKey) {
                // Masking with 0xFF turns a signed byte into 0 to 255. Byte -1 becomes "FF", and
                // byte 10 becomes "A", which the next check pads to "0A".
                final String appendString = Integer.toHexString(0xFF & b).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                // Every pair is followed by a colon, including the last one.
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops that final colon. SHA-1 always yields 20 bytes, so the result is 20 pairs in
            // 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when one of the two caught exceptions occurred.
        return null;
    }

    /**
     * The Observable is cold: nothing is sent until subscription, and the request log runs at that
     * moment. doOnError only watches, so after logging the error still reaches the subscriber.
     */
    @Override
    public Observable<LoginResponse> login(LoginRequest request) {
        return api.login(request)
                .doOnSubscribe(disposable -> logLoginRequest(request, disposable))
                .map(this::logLoginResponse)
                .doOnError(new LoggingErrorHandler("DomainParser MuseHttp login"))
                ;
    }

    /**
     * Writes the tag with an empty placeholder. Neither the request nor the subscription handle is
     * read.
     */
    private void logLoginRequest(LoginRequest request, Disposable disposable) {
        Logger2.i("DomainParser MuseHttp login req: %s", "");
    }

    /**
     * Returns its argument, so the map step leaves the value the subscriber sees unchanged. No
     * field of the login result is logged.
     */
    private LoginResponse logLoginResponse(LoginResponse response) {
        Logger2.i("DomainParser MuseHttp login res: %s", "");
        return response;
    }

    @Override
    public Observable<UpgradeResponse> upgrade(UpgradeRequest request) {
        // Same wrapping as login; only the response step reads a field.
        return api.upgrade(request)
                .doOnSubscribe(disposable -> logUpgradeRequest(request, disposable))
                .map(this::logUpgradeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp upgrade"))
                ;
    }

    private void logUpgradeRequest(UpgradeRequest request, Disposable disposable) {
        Logger2.i("MuseHttp upgrade req: %s", "");
    }

    private UpgradeResponse logUpgradeResponse(UpgradeResponse response) {
        // Logs getResult() alone; the rest of the upgrade response stays out of the log.
        Logger2.i("MuseHttp upgrade res: %s", response.getResult());
        return response;
    }

    @Override
    public Observable<GetStoreResponse> getStore(GetStoreRequest request) {
        // Main-server lookup. Both log helpers write only the tag with an empty value.
        return api.getStore(request)
                .doOnSubscribe(disposable -> logGetStoreRequest(request, disposable))
                .map(this::logGetStoreResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getStore"))
                ;
    }

    private void logGetStoreRequest(GetStoreRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getStore req: %s", "");
    }

    private GetStoreResponse logGetStoreResponse(GetStoreResponse response) {
        Logger2.i("MuseHttp getStore res: %s", "");
        return response;
    }

    @Override
    public Observable<BaseResponse> reportInfo(ReportInfoRequest request) {
        // The request is not logged, but the full BaseResponse is, as JSON from converterFactory.
        return api.reportInfo(request)
                .doOnSubscribe(disposable -> logReportInfoRequest(request, disposable))
                .map(this::logReportInfoResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportInfo"))
                ;
    }

    private void logReportInfoRequest(ReportInfoRequest request, Disposable disposable) {
        Logger2.i("MuseHttp reportInfo req: %s", "");
    }

    private BaseResponse logReportInfoResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportInfo res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<SkinBannerResponse> getSkinBanners(SkinBannerRequest request) {
        // Unlike most main-server calls, both the banner request and the response are serialised
        // in full.
        return api.getSkinBanners(request)
                .doOnSubscribe(disposable -> logSkinBannerRequest(request, disposable))
                .map(this::logSkinBannerResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getSkinBanners"))
                ;
    }

    private void logSkinBannerRequest(SkinBannerRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getSkinBanners req: %s", converterFactory.toJson(request));
    }

    private SkinBannerResponse logSkinBannerResponse(SkinBannerResponse response) {
        Logger2.i("MuseHttp getSkinBanners res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> reportSkinBannerAction(SkinBannerActionRequest request) {
        // The request log picks out two public fields instead of serialising the whole object.
        return api.reportSkinBannerAction(request)
                .doOnSubscribe(disposable -> logSkinBannerActionRequest(request, disposable))
                .map(this::logSkinBannerActionResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportSkinBannerAction"))
                ;
    }

    /**
     * Static, because it reads only the request's id and action fields and needs no instance
     * state.
     */
    private static void logSkinBannerActionRequest(SkinBannerActionRequest request, Disposable disposable) {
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
    public Observable<BaseResponse> reportBoxOrders(ReportBoxOrdersRequest request) {
        // The response step is a static method reference, since it uses no instance fields.
        return api.reportBoxOrders(request)
                .doOnSubscribe(disposable -> logReportBoxOrdersRequest(request, disposable))
                .map(MuseHttpService::logReportBoxOrdersResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportBoxOrders"))
                ;
    }

    /**
     * Logs the order type and the number of items, never the items themselves. A null list counts
     * as zero, so the line is always written.
     */
    private static void logReportBoxOrdersRequest(ReportBoxOrdersRequest request, Disposable disposable) {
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
        // Only the error message is logged, whether or not the call succeeded.
        Logger2.i("MuseHttp reportBoxOrders res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<UptokenResponse> getUptoken(UploadTokenRequest request) {
        // The request is logged in full as JSON, the response by its token field alone.
        return api.getUptoken(request)
                .doOnSubscribe(disposable -> logUptokenRequest(request, disposable))
                .map(MuseHttpService::logUptokenResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getUptoken"))
                ;
    }

    private void logUptokenRequest(UploadTokenRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getUptoken req: %s", converterFactory.toJson(request));
    }

    private static UptokenResponse logUptokenResponse(UptokenResponse response) {
        Logger2.i("MuseHttp getUptoken res: uptoken:%s"
                , response.getUptoken()
        );
        return response;
    }

    @Override
    public Observable<ConfigResponse> getSysConfig(GetSysConfigRequest request) {
        // The log step takes only the subscription handle, so a method reference fits without a
        // lambda and the request is never logged.
        return api.getSysConfig(request)
                .doOnSubscribe(MuseHttpService::logGetSysConfigRequest)
                .map(this::logConfigResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getSysConfig"))
                ;
    }

    private static void logGetSysConfigRequest(Disposable disposable) {
        Logger2.i("MuseHttp getSysConfig req");
    }

    private ConfigResponse logConfigResponse(ConfigResponse response) {
        // Only the error code of the configuration response is logged.
        Logger2.i("MuseHttp getSysConfig res: %s", response.getErrcode());
        return response;
    }

    @Override
    public Observable<MiTokenResponse> getMiToken(String usersInfo, String scenensInfo, String dates, String mtvalidtime) {
        // The four strings go straight to the proxy. There is no subscription log, so only the
        // response and errors show up.
        return api.getMiToken(usersInfo, scenensInfo, dates, mtvalidtime)
                .map(this::logMiTokenResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getMiToken"))
                ;
    }

    private MiTokenResponse logMiTokenResponse(MiTokenResponse response) {
        Logger2.i("MuseHttp getMiToken res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<GetAppStoreListResponse> getAppStoreList(GetAppStoreListRequest request) {
        // On success the package names may be rewritten in the response step before the subscriber
        // sees them.
        return api.getAppStoreList(request)
                .doOnSubscribe(disposable -> logGetAppStoreListRequest(request, disposable))
                .map(this::logGetAppStoreListResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getAppStoreList"))
                ;
    }

    private void logGetAppStoreListRequest(GetAppStoreListRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getAppStoreList req %s", converterFactory.toJson(request));
    }

    private GetAppStoreListResponse logGetAppStoreListResponse(GetAppStoreListResponse response) {
        // The log is written before the conversion, so it shows the names as the server sent them.
        Logger2.i("MuseHttp getAppStoreList res: %s", converterFactory.toJson(response));
        // On an OK response with language type 2, every package name is replaced in place by
        // ErrorMessages.convertFromServer. The caller gets the same objects, already changed.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
            for (Pkg pkg : response.getList()) {
                pkg.setName(ErrorMessages.convertFromServer(pkg.getName()));
            }
        }
        return response;
    }

    @Override
    public Observable<LicenseResponse> getLicense(GetLicenseRequest request) {
        // License contents never reach the log: the tag is written on subscribe and an empty value
        // on response.
        return api.getLicense(request)
                .doOnSubscribe(MuseHttpService::logGetLicenseRequest)
                .map(this::logLicenseResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getLicense"))
                ;
    }

    private static void logGetLicenseRequest(Disposable disposable) {
        Logger2.i("MuseHttp getLicense req");
    }

    private LicenseResponse logLicenseResponse(LicenseResponse response) {
        Logger2.i("MuseHttp getLicense res: %s", "");
        return response;
    }

    @Override
    public Observable<RechargeOptionResponse> getRechargeOptions(RechargeOptionRequest request) {
        // Neither the recharge request nor its options are logged.
        return api.getRechargeOptions(request)
                .doOnSubscribe(MuseHttpService::logRechargeOptionsRequest)
                .map(this::logRechargeOptionResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getRechargeOptions"))
                ;
    }

    private static void logRechargeOptionsRequest(Disposable disposable) {
        Logger2.i("MuseHttp getRechargeOptions");
    }

    private RechargeOptionResponse logRechargeOptionResponse(RechargeOptionResponse response) {
        Logger2.i("MuseHttp getRechargeOptions res: %s", "");
        return response;
    }

    @Override
    public Observable<PayOrderCreateResponse> createPayOrder(PayOrderCreateRequest request) {
        // Both helpers write empty values, so the order request and the created order never appear
        // in the log.
        return api.createPayOrder(request)
                .doOnSubscribe(disposable -> logPayOrderCreateRequest(request, disposable))
                .map(this::logPayOrderCreateResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp createPayOrder"))
                ;
    }

    private void logPayOrderCreateRequest(PayOrderCreateRequest request, Disposable disposable) {
        Logger2.i("MuseHttp createPayOrder %s", "");
    }

    private PayOrderCreateResponse logPayOrderCreateResponse(PayOrderCreateResponse response) {
        Logger2.i("MuseHttp createPayOrder res: %s", "");
        return response;
    }

    @Override
    public Observable<PayOrderStatusResponse> getPayOrderStatus(PayOrderStatusRequest request) {
        // Same empty logging as createPayOrder, so each status check leaves only tag lines.
        return api.getPayOrderStatus(request)
                .doOnSubscribe(disposable -> logPayOrderStatusRequest(request, disposable))
                .map(this::logPayOrderStatusResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getPayOrderStatus"))
                ;
    }

    private void logPayOrderStatusRequest(PayOrderStatusRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getPayOrderStatus %s", "");
    }

    private PayOrderStatusResponse logPayOrderStatusResponse(PayOrderStatusResponse response) {
        Logger2.i("MuseHttp getPayOrderStatus res: %s", "");
        return response;
    }

    @Override
    public Observable<BaseResponse> licenseActivate() {
        // Takes no argument; the activation result is logged as full JSON.
        return api.licenseActivate()
                .doOnSubscribe(MuseHttpService::logLicenseActivateRequest)
                .map(this::logLicenseActivateResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp licenseActivate"))
                ;
    }

    private static void logLicenseActivateRequest(Disposable disposable) {
        Logger2.i("MuseHttp licenseActivate");
    }

    private BaseResponse logLicenseActivateResponse(BaseResponse response) {
        Logger2.i("MuseHttp licenseActivate res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<GetActivateQrcodeResponse> getActivateQrcode(GetActivateQrcodeRequest request) {
        // The request argument is never given to the log step, and the QR response is logged
        // empty.
        return api.getActivateQrcode(request)
                .doOnSubscribe(MuseHttpService::logActivateQrcodeRequest)
                .map(this::logActivateQrcodeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getActivateQrcode"))
                ;
    }

    private static void logActivateQrcodeRequest(Disposable disposable) {
        Logger2.i("MuseHttp getActivateQrcode");
    }

    private GetActivateQrcodeResponse logActivateQrcodeResponse(GetActivateQrcodeResponse response) {
        Logger2.i("MuseHttp getActivateQrcode res: %s", "");
        return response;
    }

    @Override
    public Observable<GetActivateStatusResponse> getActivateStatus(GetActivateStatusRequest request) {
        // Both the status request and the response are serialised in the log.
        return api.getActivateStatus(request)
                .doOnSubscribe(disposable -> logActivateStatusRequest(request, disposable))
                .map(this::logActivateStatusResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getActivateStatus"))
                ;
    }

    private void logActivateStatusRequest(GetActivateStatusRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getActivateStatus %s", converterFactory.toJson(request));
    }

    private GetActivateStatusResponse logActivateStatusResponse(GetActivateStatusResponse response) {
        Logger2.i("MuseHttp getActivateStatus res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<GetActivateCheckSerialNoResponse> checkStoreDeviceSerialNo(GetActivateCheckSerialNoRequest request) {
        // Request and response both logged as JSON.
        return api.checkStoreDeviceSerialNo(request)
                .doOnSubscribe(disposable -> logCheckSerialNoRequest(request, disposable))
                .map(this::logCheckSerialNoResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp checkStoreDeviceSerialNo"))
                ;
    }

    private void logCheckSerialNoRequest(GetActivateCheckSerialNoRequest request, Disposable disposable) {
        Logger2.i("MuseHttp checkStoreDeviceSerialNo %s", converterFactory.toJson(request));
    }

    private GetActivateCheckSerialNoResponse logCheckSerialNoResponse(GetActivateCheckSerialNoResponse response) {
        Logger2.i("MuseHttp checkStoreDeviceSerialNo res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<ReportSongScoreResponse> reportSongScore(ReportSongScoreRequest request) {
        // The score request is not logged; the response is logged in full.
        return api.reportSongScore(request)
                .doOnSubscribe(MuseHttpService::logReportSongScoreRequest)
                .map(this::logReportSongScoreResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportSongScore"))
                ;
    }

    private static void logReportSongScoreRequest(Disposable disposable) {
        Logger2.i("MuseHttp reportSongScore");
    }

    private ReportSongScoreResponse logReportSongScoreResponse(ReportSongScoreResponse response) {
        Logger2.i("MuseHttp reportSongScore res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<CreateSongRecordResponse> createSongRecord(CreateSongRecordRequest request) {
        // Request and response both logged in full.
        return api.createSongRecord(request)
                .doOnSubscribe(disposable -> logCreateSongRecordRequest(request, disposable))
                .map(this::logCreateSongRecordResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp createSongRecord"))
                ;
    }

    private void logCreateSongRecordRequest(CreateSongRecordRequest request, Disposable disposable) {
        Logger2.i("MuseHttp createSongRecord req: %s", converterFactory.toJson(request));
    }

    private CreateSongRecordResponse logCreateSongRecordResponse(CreateSongRecordResponse response) {
        Logger2.i("MuseHttp createSongRecord res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<GetSongCommentsResponse> getSongComments(GetSongCommentsRequest request) {
        // There is no map step: the response reaches the subscriber without a log line, and only
        // the subscription and errors are logged.
        return api.getSongComments(request)
                .doOnSubscribe(disposable -> logGetSongCommentsRequest(request, disposable))
                .doOnError(new LoggingErrorHandler("MuseHttp getSongComments"))
                ;
    }

    private void logGetSongCommentsRequest(GetSongCommentsRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getSongComments req: %s", converterFactory.toJson(request));
    }

    @Override
    public Observable<BaseResponse> reportOp(OpReportRequest request) {
        // Only the tag is logged on subscribe; the operation request is not serialised.
        return api.reportOp(request)
                .doOnSubscribe(MuseHttpService::logReportOpRequest)
                .map(this::logReportOpResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportOp"))
                ;
    }

    private static void logReportOpRequest(Disposable disposable) {
        Logger2.i("MuseHttp reportOp req");
    }

    private BaseResponse logReportOpResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportOp res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> exchangeGiftCode(GiftCodeExchangeRequest request) {
        // The request is logged in full as JSON, along with the response.
        return api.exchangeGiftCode(request)
                .doOnSubscribe(disposable -> logExchangeGiftCodeRequest(request, disposable))
                .map(this::logExchangeGiftCodeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp exchangeGiftCode"))
                ;
    }

    private void logExchangeGiftCodeRequest(GiftCodeExchangeRequest request, Disposable disposable) {
        Logger2.i("MuseHttp exchangeGiftCode %s", converterFactory.toJson(request));
    }

    private BaseResponse logExchangeGiftCodeResponse(BaseResponse response) {
        Logger2.i("MuseHttp exchangeGiftCode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<GetQrcodeResponse> getQrcode(GetQrcodeRequest request) {
        // The request is logged as empty; the response is serialised in full.
        return api.getQrcode(request)
                .doOnSubscribe(disposable -> logGetQrcodeRequest(request, disposable))
                .map(this::logGetQrcodeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getQrcode"))
                ;
    }

    private void logGetQrcodeRequest(GetQrcodeRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getQrcode req %s", "");
    }

    private GetQrcodeResponse logGetQrcodeResponse(GetQrcodeResponse response) {
        Logger2.i("MuseHttp getQrcode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<Result<ResponseBody>> getSongRating(String qrCode) {
        // Retrofit's Result wrapper carries HTTP and network failures as values, so errors usually
        // arrive through onNext, not doOnError. The caller must check isError() and the response
        // status.
        return api.getSongRating(qrCode)
                .doOnError(new LoggingErrorHandler("MuseHttp getSongRating"))
                ;
    }

    @Override
    public Single<ResponseBody> downloadFile(String url) {
        // A Single with no subscription or success log. The body is handed over unread, so the
        // subscriber must consume and close it.
        return api.downloadFile(url)
                .doOnError(new LoggingErrorHandler("MuseHttp downloadFile"))
                ;
    }

    @Override
    public Single<ResponseBody> getByUrl(String url) {
        // Same as downloadFile: only errors are logged, and the subscriber owns the body and must
        // close it.
        return api.getByUrl(url)
                .doOnError(new LoggingErrorHandler("MuseHttp getByUrl"))
                ;
    }

    @Override
    public Single<ResponseBody> postByUrl(String url, HashMap<String, Object> req) {
        // The map is serialised on subscription; the returned body is not logged and must be
        // closed by the subscriber.
        return api.postByUrl(url, req)
                .doOnSubscribe(payload -> this.logPostByUrlRequest(req, payload))
                .doOnError(new LoggingErrorHandler("MuseHttp postByUrl"))
                ;
    }

    private void logPostByUrlRequest(HashMap req, Disposable payload) {
        Logger2.i("MuseHttp postByUrl req: %s", converterFactory.toJson(req));
    }

    @Override
    public Observable<ThirdCacheResponse> getThirdCache() {
        // Takes no request. The response is logged as full JSON.
        return api.getThirdCache()
                .doOnSubscribe(MuseHttpService::logThirdCacheRequest)
                .map(this::logThirdCacheResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getThirdCache"))
                ;
    }

    private static void logThirdCacheRequest(Disposable disposable) {
        Logger2.i("MuseHttp getThirdCache req");
    }

    private ThirdCacheResponse logThirdCacheResponse(ThirdCacheResponse response) {
        Logger2.i("MuseHttp getThirdCache res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<PaysingRechargeOptionResponse> getPaysingRechargeOption(PaysingRechargeOptionRequest request) {
        // Request and response both serialised.
        return api.getPaysingRechargeOption(request)
                .doOnSubscribe(disposable -> logPaysingRechargeOptionRequest(request, disposable))
                .map(this::logPaysingRechargeOptionResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getPaysingRechargeOption"))
                ;
    }

    private void logPaysingRechargeOptionRequest(PaysingRechargeOptionRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getPaysingRechargeOption req: %s", converterFactory.toJson(request));
    }

    private PaysingRechargeOptionResponse logPaysingRechargeOptionResponse(PaysingRechargeOptionResponse response) {
        Logger2.i("MuseHttp getPaysingRechargeOption res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> reportBoxScene(ReportBoxSceneRequest request) {
        // Request and response both serialised.
        return api.reportBoxScene(request)
                .doOnSubscribe(disposable -> logReportBoxSceneRequest(request, disposable))
                .map(this::logReportBoxSceneResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportBoxScene"))
                ;
    }

    private void logReportBoxSceneRequest(ReportBoxSceneRequest request, Disposable disposable) {
        Logger2.i("MuseHttp reportBoxScene req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logReportBoxSceneResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportBoxScene res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> reportFile(ReportFileRequest request) {
        // Request and response both serialised.
        return api.reportFile(request)
                .doOnSubscribe(disposable -> logReportFileRequest(request, disposable))
                .map(this::logReportFileResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportFile"))
                ;
    }

    private void logReportFileRequest(ReportFileRequest request, Disposable disposable) {
        Logger2.i("MuseHttp reportFile req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logReportFileResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportFile res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<CavcaQrcodeGetResponse> getCavcaQrcode(CavcaQrcodeGetRequest request) {
        // Request and response both serialised in the log.
        return api.getCavcaQrcode(request)
                .doOnSubscribe(disposable -> logCavcaQrcodeRequest(request, disposable))
                .map(this::logCavcaQrcodeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getCavcaQrcode"))
                ;
    }

    private void logCavcaQrcodeRequest(CavcaQrcodeGetRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getCavcaQrcode req\uff1a%s", converterFactory.toJson(request));
    }

    private CavcaQrcodeGetResponse logCavcaQrcodeResponse(CavcaQrcodeGetResponse response) {
        Logger2.i("MuseHttp getCavcaQrcode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<CavcaOrderStatusGetResponse> getCavcaOrderStatus(CavcaOrderStatusGetRequest request) {
        // Request and response both serialised in the log.
        return api.getCavcaOrderStatus(request)
                .doOnSubscribe(disposable -> logCavcaOrderStatusRequest(request, disposable))
                .map(this::logCavcaOrderStatusResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getCavcaOrderStatus"))
                ;
    }

    private void logCavcaOrderStatusRequest(CavcaOrderStatusGetRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getCavcaOrderStatus req\uff1a%s", converterFactory.toJson(request));
    }

    private CavcaOrderStatusGetResponse logCavcaOrderStatusResponse(CavcaOrderStatusGetResponse response) {
        Logger2.i("MuseHttp getCavcaOrderStatus res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> reportDiscoMode(DiscoModeReportRequest request) {
        // Request and response both serialised in the log.
        return api.reportDiscoMode(request)
                .doOnSubscribe(disposable -> logReportDiscoModeRequest(request, disposable))
                .map(this::logReportDiscoModeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportDiscoMode"))
                ;
    }

    private void logReportDiscoModeRequest(DiscoModeReportRequest request, Disposable disposable) {
        Logger2.i("MuseHttp reportDiscoMode req\uff1a%s", converterFactory.toJson(request));
    }

    private BaseResponse logReportDiscoModeResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportDiscoMode res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> ping() {
        // Goes to the main server. A failure is only logged here, so a caller checking
        // reachability has to handle the error it receives.
        return api.ping()
                .doOnSubscribe(MuseHttpService::logPingRequest)
                .map(this::logPingResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp ping"))
                ;
    }

    private static void logPingRequest(Disposable disposable) {
        Logger2.i("MuseHttp ping");
    }

    private BaseResponse logPingResponse(BaseResponse response) {
        Logger2.i("MuseHttp ping res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<CheckMlsDbUpdateResponse> checkMlsDbUpgrade(CheckMlsDbUpdateRequest request) {
        // This goes through api to the main server, not the MLS host. It therefore uses mainClient
        // with its interceptors and does not need switchMlsHost.
        return api.checkMlsDbUpgrade(request)
                .doOnSubscribe(disposable -> logCheckMlsDbUpgradeRequest(request, disposable))
                .map(this::logCheckMlsDbUpgradeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp checkMlsDbUpgrade"))
                ;
    }

    private void logCheckMlsDbUpgradeRequest(CheckMlsDbUpdateRequest request, Disposable disposable) {
        Logger2.i("MuseHttp checkMlsDbUpgrade req: %s", converterFactory.toJson(request));
    }

    private CheckMlsDbUpdateResponse logCheckMlsDbUpgradeResponse(CheckMlsDbUpdateResponse response) {
        Logger2.i("MuseHttp checkMlsDbUpgrade res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> reportSigns(ReportSignaturesRequest request) {
        // Only the tag is logged on subscribe; the signatures in the request are not written out.
        return api.reportSigns(request)
                .doOnSubscribe(MuseHttpService::logReportSignsRequest)
                .map(this::logReportSignsResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportSigns"))
                ;
    }

    private static void logReportSignsRequest(Disposable disposable) {
        Logger2.i("MuseHttp reportSigns req");
    }

    private BaseResponse logReportSignsResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportSigns res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<GetMpckInfoResponse> getMpckInfo() {
        // The response contents are not logged.
        return api.getMpckInfo()
                .doOnSubscribe(MuseHttpService::logGetMpckInfoRequest)
                .map(this::logGetMpckInfoResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp getMpckInfo"))
                ;
    }

    private static void logGetMpckInfoRequest(Disposable disposable) {
        Logger2.i("MuseHttp getMpckInfo req");
    }

    private GetMpckInfoResponse logGetMpckInfoResponse(GetMpckInfoResponse response) {
        Logger2.i("MuseHttp getMpckInfo res: %s", "");
        return response;
    }

    @Override
    public Observable<BaseResponse> reportCavcaCharge(ReportCavcaChargeRequest request) {
        // The charge request is not logged, and the response is logged empty.
        return api.reportCavcaCharge(request)
                .doOnSubscribe(MuseHttpService::logReportCavcaChargeRequest)
                .map(this::logReportCavcaChargeResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp reportCavcaCharge"))
                ;
    }

    private static void logReportCavcaChargeRequest(Disposable disposable) {
        Logger2.i("MuseHttp reportCavcaCharge req");
    }

    private BaseResponse logReportCavcaChargeResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportCavcaCharge res: %s", "");
        return response;
    }

    @Override
    public Observable<BaseResponse> checkBoxInfo(CheckBoxInfoRequest request) {
        // Only the tag and the response's error code are logged.
        return api.checkBoxInfo(request)
                .doOnSubscribe(MuseHttpService::logCheckBoxInfoRequest)
                .map(this::logCheckBoxInfoResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp checkBoxInfo"))
                ;
    }

    private static void logCheckBoxInfoRequest(Disposable disposable) {
        Logger2.i("MuseHttp checkBoxInfo req");
    }

    private BaseResponse logCheckBoxInfoResponse(BaseResponse response) {
        Logger2.i("MuseHttp checkBoxInfo res: %s", response.getErrcode());
        return response;
    }

    /**
     * Log step for mlsHealthCheck; it ignores the subscription handle.
     */
    private static void logMlsHealthCheckRequest(Disposable disposable) {
        Logger2.i("MuseHttp mlsHealthCheck");
    }

    @Override
    public Observable<BaseResponse> mlsHealthCheck() {
        // Uses LoggingErrorHandler, not NetworkErrorHandler, so a timeout or refused connection is
        // only logged and posts no NetworkErrorEvent. There is no ErrorCodeHandler step either.
        return mlsApi.mlsHealthCheck()
                .doOnSubscribe(MuseHttpService::logMlsHealthCheckRequest)
                .map(this::logMlsHealthCheckResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp mlsHealthCheck"));
    }

    private BaseResponse logMlsHealthCheckResponse(BaseResponse response) {
        // The MLS response is serialised with converterFactory, not with the parser inside the MLS
        // converter.
        Logger2.i("MuseHttp mlsHealthCheck res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BoxUpdateResponse> updateBox(BoxUpdateRequest request) {
        // A timeout or refused connection posts a NetworkErrorEvent. There is no ErrorCodeHandler,
        // so any error code is left to the caller.
        return mlsApi.updateBox(request)
                .doOnSubscribe(disposable -> logUpdateBoxRequest(request, disposable))
                .map(this::logUpdateBoxResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp updateBox"))
                ;
    }

    private static void logUpdateBoxRequest(BoxUpdateRequest request, Disposable disposable) {
        // Logs device_id only.
        Logger2.i("MuseHttp updateBox req: device_id:%s", request.device_id);
    }

    private BoxUpdateResponse logUpdateBoxResponse(BoxUpdateResponse response) {
        Logger2.i("MuseHttp updateBox res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BoxGetResponse> getBox(BoxGetRequest request) {
        // Same error handling as updateBox, with no ErrorCodeHandler step.
        return mlsApi.getBox(request)
                .doOnSubscribe(disposable -> logGetBoxRequest(request, disposable))
                .map(this::logGetBoxResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getBox"))
                ;
    }

    private static void logGetBoxRequest(BoxGetRequest request, Disposable disposable) {
        // Logs device_id only.
        Logger2.i("MuseHttp getBox req: device_id:%s", request.device_id);
    }

    private BoxGetResponse logGetBoxResponse(BoxGetResponse response) {
        Logger2.i("MuseHttp getBox res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<SongResponse> getMedia(SongGetRequest request) {
        // Order matters: the map step converts names before ErrorCodeHandler reads the code. That
        // handler only watches, so the subscriber gets the response whatever its code.
        return mlsApi.getMedia(request)
                .doOnSubscribe(disposable -> logGetMediaRequest(request, disposable))
                .map(MuseHttpService::logGetMediaResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getMedia"))
                ;
    }

    private static void logGetMediaRequest(SongGetRequest request, Disposable disposable) {
        // Logs the song id and tid, not the whole request.
        Logger2.i("MuseHttp getMedia req: song_id:%s"
                        + ", tid: %s"
                , request.song_id
                , request.tid
        );
    }

    private static SongResponse logGetMediaResponse(SongResponse response) {
        // The log line comes first, so it shows only the error message and no names.
        Logger2.i("MuseHttp getMedia res: %s", response.getErrmsg());
        // On an OK response with language type 2, converts the song's name and each singer's name
        // in place. A song without singers keeps just its name converted.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<SongListResponse> getSongs(SongListRequest request) {
        // in conversion mode 2 the search keyword is converted before it is sent
        if (AppConfig2.getLanguageType() == 2) {
            // Changes the caller's request object as soon as the method is called, before any
            // subscription. Passing the same request again converts its keyword a second time.
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }

        // Language type is read again when the response arrives, apart from the check made above.
        return mlsApi.getSongs(request)
                .doOnSubscribe(disposable -> logGetSongsRequest(request, disposable))
                .map(MuseHttpService::logGetSongsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getSongs"))
                ;
    }

    /**
     * Runs at subscription, after the conversion, so the log shows the converted keyword.
     */
    private void logGetSongsRequest(SongListRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getSongs req: %s", converterFactory.toJson(request));
    }

    private static SongListResponse logGetSongsResponse(SongListResponse response) {
        // A null list counts as zero in the log. For a page of 20 songs out of 350 the line reads
        // count:20 total:350.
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
        // Only an OK response under language type 2 has its song and singer names converted; a
        // failed one keeps the names as received.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<SongListResponse> getAiSongs(SongAiSearchRequest request) {
        // Unlike getSongs, the request is sent without converting any keyword, though the returned
        // names are still converted.
        return mlsApi.getAiSongs(request)
                .doOnSubscribe(disposable -> logGetAiSongsRequest(request, disposable))
                .map(MuseHttpService::logGetAiSongsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getAiSongs"))
                ;
    }

    private void logGetAiSongsRequest(SongAiSearchRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getAiSongs req: %s", converterFactory.toJson(request));
    }

    private static SongListResponse logGetAiSongsResponse(SongListResponse response) {
        // Same counting as getSongs, but the chars list is not logged.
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
        // Converts song and singer names in place under the same conditions as getSongs.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<SongLangSourceResponse> getSongLangSources() {
        // The language sources are logged in full and not name-converted.
        return mlsApi.getSongLangSources()
                .doOnSubscribe(MuseHttpService::logGetSongLangSourcesRequest)
                .map(this::logGetSongLangSourcesResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getSongLangSources"))
                ;
    }

    private static void logGetSongLangSourcesRequest(Disposable disposable) {
        Logger2.i("MuseHttp getSongLangSources req");
    }

    private SongLangSourceResponse logGetSongLangSourcesResponse(SongLangSourceResponse response) {
        Logger2.i("MuseHttp getSongLangSources res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> downloadSong(SongDownloadRequest request) {
        // The result is logged by its message and then passed to ErrorCodeHandler before the
        // subscriber sees it.
        return mlsApi.downloadSong(request)
                .doOnSubscribe(disposable -> logDownloadSongRequest(request, disposable))
                .map(MuseHttpService::logDownloadSongResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp downloadSong"))
                ;
    }

    private void logDownloadSongRequest(SongDownloadRequest request, Disposable disposable) {
        Logger2.i("MuseHttp downloadSong req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDownloadSongResponse(BaseResponse response) {
        Logger2.i("MuseHttp downloadSong res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> downloadCtrl(SongDownloadCtrlRequest request) {
        // Request logged as JSON, response by message; the code check follows the log.
        return mlsApi.downloadCtrl(request)
                .doOnSubscribe(disposable -> logDownloadCtrlRequest(request, disposable))
                .map(MuseHttpService::logDownloadCtrlResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp downloadCtrl"))
                ;
    }

    private void logDownloadCtrlRequest(SongDownloadCtrlRequest request, Disposable disposable) {
        Logger2.i("MuseHttp downloadCtrl req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDownloadCtrlResponse(BaseResponse response) {
        Logger2.i("MuseHttp downloadCtrl res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> downloadListCtrl(SongDownloadListCtrlRequest request) {
        // Same shape as downloadCtrl, for a list of downloads.
        return mlsApi.downloadListCtrl(request)
                .doOnSubscribe(disposable -> logDownloadListCtrlRequest(request, disposable))
                .map(MuseHttpService::logDownloadListCtrlResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp downloadListCtrl"))
                ;
    }

    private void logDownloadListCtrlRequest(SongDownloadListCtrlRequest request, Disposable disposable) {
        Logger2.i("MuseHttp downloadListCtrl req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDownloadListCtrlResponse(BaseResponse response) {
        Logger2.i("MuseHttp downloadListCtrl res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<SongDefaultResponse> getDefaultSongs(SongDefaultRequest request) {
        // The response step guarantees a non-null list before the code check and the subscriber.
        return mlsApi.getDefaultSongs(request)
                .doOnSubscribe(disposable -> logGetDefaultSongsRequest(request, disposable))
                .map(MuseHttpService::logGetDefaultSongsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getDefaultSongs"))
                ;
    }

    private void logGetDefaultSongsRequest(SongDefaultRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getDefaultSongs req: %s", converterFactory.toJson(request));
    }

    private static SongDefaultResponse logGetDefaultSongsResponse(SongDefaultResponse response) {
        // Replaces a null list with an empty ArrayList first, so the log size, the conversion loop
        // and the caller can all rely on a list being there.
        if (response.list == null) {
            response.list = new ArrayList<>();
        }
        Logger2.i("MuseHttp getDefaultSongs res: %s"
                        + " count:%d"
                , response.getErrmsg()
                , response.list.size()
        );
        // Each song and its singers are converted in place on an OK response with language type 2.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<BaseResponse> updateBoxOrder(UpdateBoxOrdersRequest request) {
        // MLS counterpart of reportBoxOrders, with the same request logging and with
        // NetworkErrorHandler on failure.
        return mlsApi.updateBoxOrder(request)
                .doOnSubscribe(disposable -> logUpdateBoxOrderRequest(request, disposable))
                .map(MuseHttpService::logUpdateBoxOrderResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp updateBoxOrder"))
                ;
    }

    private static void logUpdateBoxOrderRequest(UpdateBoxOrdersRequest request, Disposable disposable) {
        // Logs type and item count only; a null list counts as zero.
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
    public Observable<SingerListResponse> getSingers(SingerListRequest request) {
        // Changes the caller's request at call time, the same way getSongs does.
        if (AppConfig2.getLanguageType() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }

        return mlsApi.getSingers(request)
                .doOnSubscribe(disposable -> logGetSingersRequest(request, disposable))
                .map(MuseHttpService::logGetSingersResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getSingers"))
                ;
    }

    private void logGetSingersRequest(SingerListRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getSingers req: %s", converterFactory.toJson(request));
    }

    private static SingerListResponse logGetSingersResponse(SingerListResponse response) {
        // Counts a null list as zero in the log.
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
        // Only singer names are converted; there are no nested song records here.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
            for (Singer singer : response.getList()){
                singer.setName(ErrorMessages.convertFromServer(singer.getName()));
            }
        }

        return response;
    }

    @Override
    public Observable<PlaylistResponse> getPlaylists(PlaylistRequest request) {
        // The keyword on the caller's request is converted at call time.
        if (AppConfig2.getLanguageType() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }
        return mlsApi.getPlaylists(request)
                .doOnSubscribe(disposable -> logGetPlaylistsRequest(request, disposable))
                .map(MuseHttpService::logGetPlaylistsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getPlaylists"))
                ;
    }

    private void logGetPlaylistsRequest(PlaylistRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getPlaylists req: %s", converterFactory.toJson(request));
    }

    private static PlaylistResponse logGetPlaylistsResponse(PlaylistResponse response) {
        // Counts a null list as zero in the log.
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
        // Only the playlist names are converted, in place.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
            for (Playlist playlist : response.getList()) {
                playlist.setName(ErrorMessages.convertFromServer(playlist.getName()));
            }
        }

        return response;
    }

    @Override
    public Observable<LocalMovieResponse> getLocalMovie(LocalMovieRequest request) {
        // Not name-converted. Only the movie id and the message are logged.
        return mlsApi.getLocalMovie(request)
                .doOnSubscribe(disposable -> logGetLocalMovieRequest(request, disposable))
                .map(MuseHttpService::logGetLocalMovieResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getLocalMovie"))
                ;
    }

    private static void logGetLocalMovieRequest(LocalMovieRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getLocalMovie req: local_movie_id:%s", request.local_movie_id);
    }

    private static LocalMovieResponse logGetLocalMovieResponse(LocalMovieResponse response) {
        Logger2.i("MuseHttp getLocalMovie res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<TagGroupResponse> getTagGroups(TagGroupRequest request) {
        // Tag names are not converted under language type 2, unlike the song, singer and playlist
        // lists.
        return mlsApi.getTagGroups(request)
                .doOnSubscribe(MuseHttpService::logGetTagGroupsRequest)
                .map(MuseHttpService::logGetTagGroupsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getTagGroups"))
                ;
    }

    private static void logGetTagGroupsRequest(Disposable disposable) {
        Logger2.i("MuseHttp getTagGroups req");
    }

    private static TagGroupResponse logGetTagGroupsResponse(TagGroupResponse response) {
        Logger2.i("MuseHttp getTagGroups res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<MarqueesResponse> getMarquees() {
        // Takes no request; the marquee response is logged in full.
        return mlsApi.getMarquees()
                .doOnSubscribe(MuseHttpService::logGetMarqueesRequest)
                .map(this::logGetMarqueesResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getMarquees"))
                ;
    }

    private static void logGetMarqueesRequest(Disposable disposable) {
        Logger2.i("MuseHttp getMarquees req");
    }

    private MarqueesResponse logGetMarqueesResponse(MarqueesResponse response) {
        Logger2.i("MuseHttp getMarquees res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> callRoomService(CallRoomServiceRequest request) {
        // The request is not logged, only the message of the response.
        return mlsApi.callRoomService(request)
                .doOnSubscribe(MuseHttpService::logCallRoomServiceRequest)
                .map(MuseHttpService::logCallRoomServiceResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp callRoomService"))
                ;
    }

    private static void logCallRoomServiceRequest(Disposable disposable) {
        Logger2.i("MuseHttp callRoomService req");
    }

    private static BaseResponse logCallRoomServiceResponse(BaseResponse response) {
        Logger2.i("MuseHttp callRoomService res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> cancelRoomService(CancelRoomServiceRequest request) {
        // Same logging as callRoomService.
        return mlsApi.cancelRoomService(request)
                .doOnSubscribe(MuseHttpService::logCancelRoomServiceRequest)
                .map(MuseHttpService::logCancelRoomServiceResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp cancelRoomService"))
                ;
    }

    private static void logCancelRoomServiceRequest(Disposable disposable) {
        Logger2.i("MuseHttp cancelRoomService req");
    }

    private static BaseResponse logCancelRoomServiceResponse(BaseResponse response) {
        Logger2.i("MuseHttp cancelRoomService res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<RoomStateResponse> getRoomState() {
        // The room state is logged in full before the code check.
        return mlsApi.getRoomState()
                .doOnSubscribe(MuseHttpService::logGetRoomStateRequest)
                .map(this::logGetRoomStateResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getRoomState"))
                ;
    }

    private static void logGetRoomStateRequest(Disposable disposable) {
        Logger2.i("MuseHttp getRoomState req");
    }

    private RoomStateResponse logGetRoomStateResponse(RoomStateResponse response) {
        Logger2.i("MuseHttp getRoomState res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<PubPlayResponse> getPubPlays() {
        // Logged in full, without the name conversion that getPubPlaySongs applies.
        return mlsApi.getPubPlays()
                .doOnSubscribe(MuseHttpService::logGetPubPlaysRequest)
                .map(this::logGetPubPlaysResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getPubPlays"))
                ;
    }

    private static void logGetPubPlaysRequest(Disposable disposable) {
        Logger2.i("MuseHttp getPubPlays req");
    }

    private PubPlayResponse logGetPubPlaysResponse(PubPlayResponse response) {
        Logger2.i("MuseHttp getPubPlays res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> reportSongOp(SongOpRequest request) {
        // The request is logged as JSON, the response by its message.
        return mlsApi.reportSongOp(request)
                .doOnSubscribe(disposable -> logReportSongOpRequest(request, disposable))
                .map(MuseHttpService::logReportSongOpResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp reportSongOp"))
                ;
    }

    private void logReportSongOpRequest(SongOpRequest request, Disposable disposable) {
        Logger2.i("MuseHttp reportSongOp req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logReportSongOpResponse(BaseResponse response) {
        Logger2.i("MuseHttp reportSongOp res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<SongListResponse> getClickSongs(SongClickRequest request) {
        // The keyword on the caller's request is converted at call time.
        if (AppConfig2.getLanguageType() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }
        return mlsApi.getClickSongs(request)
                .doOnSubscribe(disposable -> logGetClickSongsRequest(request, disposable))
                .map(MuseHttpService::logGetClickSongsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getClickSongs"))
                ;
    }

    private void logGetClickSongsRequest(SongClickRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getClickSongs req: %s", converterFactory.toJson(request));
    }

    private static SongListResponse logGetClickSongsResponse(SongListResponse response) {
        // Counts a null list as zero in the log.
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
        // Converts song and singer names in place under the same conditions as getSongs.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<BaseResponse> removeSongClick() {
        // Takes no argument; only the tag and the response message are logged.
        return mlsApi.removeSongClick()
                .doOnSubscribe(MuseHttpService::logRemoveSongClickRequest)
                .map(MuseHttpService::logRemoveSongClickResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp removeSongClick"))
                ;
    }

    private static void logRemoveSongClickRequest(Disposable disposable) {
        Logger2.i("MuseHttp removeSongClick");
    }

    private static BaseResponse logRemoveSongClickResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeSongClick res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> updateSongFav(UpdateSongFavRequest request) {
        // The favourite update is logged as JSON, the result by its message.
        return mlsApi.updateSongFav(request)
                .doOnSubscribe(disposable -> logUpdateSongFavRequest(request, disposable))
                .map(MuseHttpService::logUpdateSongFavResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp updateSongFav"))
                ;
    }

    private void logUpdateSongFavRequest(UpdateSongFavRequest request, Disposable disposable) {
        Logger2.i("MuseHttp updateSongFav req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateSongFavResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateSongFav res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<SongListResponse> getSongFavs(SongFavListRequest request) {
        // Converts the keyword on the caller's request object at call time.
        if (AppConfig2.getLanguageType() == 2) {
            request.setKeyword(ErrorMessages.convertToServer(request.getKeyword()));
        }
        return mlsApi.getSongFavs(request)
                .doOnSubscribe(disposable -> logGetSongFavsRequest(request, disposable))
                .map(MuseHttpService::logGetSongFavsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getSongFavs"))
                ;
    }

    private void logGetSongFavsRequest(SongFavListRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getSongFavs req: %s", converterFactory.toJson(request));
    }

    private static SongListResponse logGetSongFavsResponse(SongListResponse response) {
        // Counts a null list as zero in the log.
        int listSize = 0;
        if (response.getList() != null) {
            listSize = response.getList().size();
        }
        // The tag contains "getSongs getSongFavs", so searching the log for getSongs also finds
        // these lines.
        Logger2.i("MuseHttp getSongs getSongFavs: %s"
                        + " count:%d"
                        + " total:%d"
                , response.getErrmsg()
                , listSize
                , response.getTotal()
        );
        // Converts song and singer names in place under the same conditions as getSongs.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<BaseResponse> removeSongFile(SongDeleteRequest request) {
        // The delete request is logged as JSON, the result by its message.
        return mlsApi.removeSongFile(request)
                .doOnSubscribe(disposable -> logRemoveSongFileRequest(request, disposable))
                .map(MuseHttpService::logRemoveSongFileResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp removeSongFile"))
                ;
    }

    private void logRemoveSongFileRequest(SongDeleteRequest request, Disposable disposable) {
        Logger2.i("MuseHttp removeSongFile req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logRemoveSongFileResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeSongFile res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<DbSyncInfoResponse> getDbSyncInfo() {
        // Takes no request.
        return mlsApi.getDbSyncInfo()
                .doOnSubscribe(MuseHttpService::logGetDbSyncInfoRequest)
                .map(MuseHttpService::logGetDbSyncInfoResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getDbSyncInfo"))
                ;
    }

    private static void logGetDbSyncInfoRequest(Disposable disposable) {
        Logger2.i("MuseHttp getDbSyncInfo");
    }

    private static DbSyncInfoResponse logGetDbSyncInfoResponse(DbSyncInfoResponse response) {
        // Logs dbSyncCount only; the error message is left out.
        Logger2.i("MuseHttp getDbSyncInfo: count %d", response.dbSyncCount);
        return response;
    }

    @Override
    public Observable<BaseResponse> dbSync(DbSyncRequest request) {
        // The sync request is logged as JSON, the result by its message.
        return mlsApi.dbSync(request)
                .doOnSubscribe(disposable -> logDbSyncRequest(request, disposable))
                .map(MuseHttpService::logDbSyncResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp dbSync"))
                ;
    }

    private void logDbSyncRequest(DbSyncRequest request, Disposable disposable) {
        Logger2.i("MuseHttp dbSync: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDbSyncResponse(BaseResponse response) {
        Logger2.i("MuseHttp dbSync res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<GetDbVersionResponse> getDbVersion(GetDbVersionRequest request) {
        // The request goes to the proxy, but the log step never sees it.
        return mlsApi.getDbVersion(request)
                .doOnSubscribe(MuseHttpService::logGetDbVersionRequest)
                .map(MuseHttpService::logGetDbVersionResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getDbVersion"))
                ;
    }

    private static void logGetDbVersionRequest(Disposable disposable) {
        Logger2.i("MuseHttp getDbVersion");
    }

    private static GetDbVersionResponse logGetDbVersionResponse(GetDbVersionResponse response) {
        Logger2.i("MuseHttp getDbVersion res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> diskSearch(DiskSearchRequest request) {
        // The search request is logged as JSON, the result by its message.
        return mlsApi.diskSearch(request)
                .doOnSubscribe(disposable -> logDiskSearchRequest(request, disposable))
                .map(MuseHttpService::logDiskSearchResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp diskSearch"))
                ;
    }

    private void logDiskSearchRequest(DiskSearchRequest request, Disposable disposable) {
        Logger2.i("MuseHttp diskSearch %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDiskSearchResponse(BaseResponse response) {
        Logger2.i("MuseHttp diskSearch res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<DiskPathResponse> getDiskPaths() {
        // The disk paths are logged in full.
        return mlsApi.getDiskPaths()
                .doOnSubscribe(MuseHttpService::logGetDiskPathsRequest)
                .map(this::logGetDiskPathsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getDiskPaths"))
                ;
    }

    private static void logGetDiskPathsRequest(Disposable disposable) {
        Logger2.i("MuseHttp getDiskPaths");
    }

    private DiskPathResponse logGetDiskPathsResponse(DiskPathResponse response) {
        Logger2.i("MuseHttp getDiskPaths res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<UserMediaResponse> getUserMedia(UserMediaRequest request) {
        return mlsApi.getUserMedia(request)
                .doOnSubscribe(disposable -> logGetUserMediaRequest(request, disposable))
                .map(this::logGetUserMediaResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getUserMedia"))
                ;
    }

    private static void logGetUserMediaRequest(UserMediaRequest request, Disposable disposable) {
        // Writes only user_media_id, not the rest of the request.
        Logger2.i("MuseHttp getUserMedia userMediaId: %s", request.user_media_id);
    }

    private UserMediaResponse logGetUserMediaResponse(UserMediaResponse response) {
        Logger2.i("MuseHttp getUserMedia res: %s", converterFactory.toJson(response));
        return response;
    }
    
    /**
     * Log step for upgradeDB; it ignores the subscription handle.
     */
    private static void logUpgradeDBRequest(Disposable disposable) {
        Logger2.i("MuseHttp upgradeDB");
    }

    @Override
    public Observable<BaseResponse> upgradeDB() {
        // Has no ErrorCodeHandler step, so an error code in the response reaches the caller
        // without an ErrorCodeEvent.
        return mlsApi.upgradeDB()
                .doOnSubscribe(MuseHttpService::logUpgradeDBRequest)
                .map(MuseHttpService::logUpgradeDBResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp upgradeDB"))
                ;
    }

    private static BaseResponse logUpgradeDBResponse(BaseResponse response) {
        Logger2.i("MuseHttp upgradeDB res: %s", response.getErrmsg());
        return response;
    }

    /**
     * Log step for checkDbVersion.
     */
    private static void logCheckDbVersionRequest(Disposable disposable) {
        Logger2.i("MuseHttp checkDbVersion");
    }

    @Override
    public Observable<DbVcCheckResponse> checkDbVersion() {
        // Logged in full, then checked by ErrorCodeHandler.
        return mlsApi.checkDbVersion()
                .doOnSubscribe(MuseHttpService::logCheckDbVersionRequest)
                .map(this::logCheckDbVersionResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp checkDbVersion"))
                ;
    }

    private DbVcCheckResponse logCheckDbVersionResponse(DbVcCheckResponse response) {
        Logger2.i("MuseHttp checkDbVersion res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<ConfigSongRemoveResponse> getSongRemoveConfig() {
        // The removal configuration is logged in full.
        return mlsApi.getSongRemoveConfig()
                .doOnSubscribe(MuseHttpService::logGetSongRemoveConfigRequest)
                .map(this::logGetSongRemoveConfigResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getSongRemoveConfig"))
                ;
    }

    private static void logGetSongRemoveConfigRequest(Disposable disposable) {
        Logger2.i("MuseHttp getSongRemoveConfig");
    }

    private ConfigSongRemoveResponse logGetSongRemoveConfigResponse(ConfigSongRemoveResponse response) {
        Logger2.i("MuseHttp getSongRemoveConfig res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> updateSongRemoveConfig(ConfigSongRemoveRequest req) {
        // The new configuration is logged as JSON before sending.
        return mlsApi.updateSongRemoveConfig(req)
                .doOnSubscribe(disposable -> logUpdateSongRemoveConfigRequest(req, disposable))
                .map(MuseHttpService::logUpdateSongRemoveConfigResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp updateSongRemoveConfig"))
                ;
    }

    private void logUpdateSongRemoveConfigRequest(ConfigSongRemoveRequest request, Disposable disposable) {
        Logger2.i("MuseHttp updateSongRemoveConfig %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateSongRemoveConfigResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateSongRemoveConfig res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> deviceRefresh(DeviceRefreshRequest request) {
        // The refresh request is logged as JSON, the result by its message.
        return mlsApi.deviceRefresh(request)
                .doOnSubscribe(disposable -> logDeviceRefreshRequest(request, disposable))
                .map(MuseHttpService::logDeviceRefreshResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp deviceRefresh"))
                ;
    }

    private void logDeviceRefreshRequest(DeviceRefreshRequest request, Disposable disposable) {
        Logger2.i("MuseHttp deviceRefresh %s", converterFactory.toJson(request));
    }

    private static BaseResponse logDeviceRefreshResponse(BaseResponse response) {
        Logger2.i("MuseHttp deviceRefresh res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> updateSongRating(UpdateSongRatingRequest request) {
        // The rating request is logged as JSON, the result by its message.
        return mlsApi.updateSongRating(request)
                .doOnSubscribe(disposable -> logUpdateSongRatingRequest(request, disposable))
                .map(MuseHttpService::logUpdateSongRatingResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp updateSongRating"))
                ;
    }

    private void logUpdateSongRatingRequest(UpdateSongRatingRequest request, Disposable disposable) {
        Logger2.i("MuseHttp updateSongRating %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateSongRatingResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateSongRating res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<BaseResponse> udiskAddSong(UdiskAddSongRequest request) {
        // The request is logged as JSON, the result by its message.
        return mlsApi.udiskAddSong(request)
                .doOnSubscribe(disposable -> logUdiskAddSongRequest(request, disposable))
                .map(MuseHttpService::logUdiskAddSongResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp udiskAddSong"))
                ;
    }

    private void logUdiskAddSongRequest(UdiskAddSongRequest request, Disposable disposable) {
        Logger2.i("MuseHttp udiskAddSong %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUdiskAddSongResponse(BaseResponse response) {
        Logger2.i("MuseHttp udiskAddSong res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<SongRecommendResponse> getRecommendSongs() {
        // The list is made non-null and names are converted before the code check.
        return mlsApi.getRecommendSongs()
                .doOnSubscribe(MuseHttpService::logGetRecommendSongsRequest)
                .map(MuseHttpService::logGetRecommendSongsResponse)
                .doOnNext(new ErrorCodeHandler())
                .doOnError(new NetworkErrorHandler("MuseHttp getRecommendSongs"))
                ;
    }

    private static void logGetRecommendSongsRequest(Disposable disposable) {
        Logger2.i("MuseHttp getRecommendSongs");
    }

    private static SongRecommendResponse logGetRecommendSongsResponse(SongRecommendResponse response) {
        // Replaces a null list with an empty ArrayList before logging and conversion.
        if (response.list == null) {
            response.list = new ArrayList<>();
        }

        Logger2.i("MuseHttp getRecommendSongs res: %s count:%d", response.getErrmsg(), response.list.size());
        // Converts song and singer names in place under the same conditions as getSongs.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<BaseResponse> addCustomPubPlay(AddCustomPubPlayRequest request) {
        // This call and every MLS call after it in the class have no ErrorCodeHandler step.
        // Timeouts and refused connections still post a NetworkErrorEvent. The request is not
        // logged.
        return mlsApi.addCustomPubPlay(request)
                .doOnSubscribe(MuseHttpService::logAddCustomPubPlayRequest)
                .map(MuseHttpService::logAddCustomPubPlayResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp addCustomPubPlay"));
    }

    private static void logAddCustomPubPlayRequest(Disposable disposable) {
        Logger2.i("MuseHttp addCustomPubPlay");
    }

    private static BaseResponse logAddCustomPubPlayResponse(BaseResponse response) {
        Logger2.i("MuseHttp addCustomPubPlay res: %s", response.getErrmsg());
        return response;
    }
    
    @Override
    public Observable<BaseResponse> removeCustomPubPlay(RemoveCustomPubPlayRequest request) {
        // The request is not logged; the result is logged by its message.
        return mlsApi.removeCustomPubPlay(request)
                .doOnSubscribe(MuseHttpService::logRemoveCustomPubPlayRequest)
                .map(MuseHttpService::logRemoveCustomPubPlayResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp removeCustomPubPlay"));
    }

    private static void logRemoveCustomPubPlayRequest(Disposable disposable) {
        Logger2.i("MuseHttp removeCustomPubPlay");
    }

    private static BaseResponse logRemoveCustomPubPlayResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeCustomPubPlay res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<CustomPubPlayResponse> getAllCustomPubPlay() {
        // The list is made non-null and its entries are name-converted before the subscriber sees
        // them.
        return mlsApi.getAllCustomPubPlay()
                .doOnSubscribe(MuseHttpService::logGetAllCustomPubPlayRequest)
                .map(MuseHttpService::logGetAllCustomPubPlayResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getAllCustomPubPlay"));
    }

    private static void logGetAllCustomPubPlayRequest(Disposable disposable) {
        Logger2.i("MuseHttp getAllCustomPubPlay");
    }

    private static CustomPubPlayResponse logGetAllCustomPubPlayResponse(CustomPubPlayResponse response) {
        // Replaces a null list with an empty ArrayList, so the log and the loop always have a
        // list.
        if (response.list == null) {
            response.list = new ArrayList<>();
        }
        Logger2.i("MuseHttp getAllCustomPubPlay res: %s count:%d", response.getErrmsg(), response.list.size());
        // Each CustomPubPlay entry gets the same name and singer conversion as a song.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
            for(CustomPubPlay song : response.list) {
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
    public Observable<PubPlaySongsResponse> getPubPlaySongs(GetPubPlayRequest request) {
        // The request is logged as JSON. The response list is made non-null and converted.
        return mlsApi.getPubPlaySongs(request)
                .doOnSubscribe(disposable -> logGetPubPlaySongsRequest(request, disposable))
                .map(MuseHttpService::logGetPubPlaySongsResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getPubPlaySongs"));
    }

    private void logGetPubPlaySongsRequest(GetPubPlayRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getPubPlaySongs %s", converterFactory.toJson(request));
    }

    private static PubPlaySongsResponse logGetPubPlaySongsResponse(PubPlaySongsResponse response) {
        // Replaces a null list with an empty ArrayList before logging and conversion.
        if (response.list == null) {
            response.list = new ArrayList<>();
        }

        Logger2.i("MuseHttp getPubPlaySongs res: %s count:%d", response.getErrmsg(), response.list.size());
        // Converts song and singer names in place on an OK response with language type 2.
        if (response.isOK() && AppConfig2.getLanguageType() == 2) {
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
    public Observable<GetPlaylistAdvertResponse> getPlaylistAdvert(GetPlaylistAdvertRequest request) {
        // The request is not logged, and the response is not name-converted.
        return mlsApi.getPlaylistAdvert(request)
                .doOnSubscribe(MuseHttpService::logGetPlaylistAdvertRequest)
                .map(MuseHttpService::logGetPlaylistAdvertResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getPlaylistAdvert"));
    }

    private static void logGetPlaylistAdvertRequest(Disposable disposable) {
        Logger2.i("MuseHttp getPlaylistAdvert");
    }

    private static GetPlaylistAdvertResponse logGetPlaylistAdvertResponse(GetPlaylistAdvertResponse response) {
        Logger2.i("MuseHttp getPlaylistAdvert res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<GetPlaylistAdvertSongResponse> getPlaylistAdvertSong(GetPlaylistAdvertSongRequest request) {
        // The request is logged as JSON; the response by its message only.
        return mlsApi.getPlaylistAdvertSong(request)
                .doOnSubscribe(disposable -> logGetPlaylistAdvertSongRequest(request, disposable))
                .map(MuseHttpService::logGetPlaylistAdvertSongResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getPlaylistAdvertSong"));
    }

    private void logGetPlaylistAdvertSongRequest(GetPlaylistAdvertSongRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getPlaylistAdvertSong req: %s", converterFactory.toJson(request));
    }

    private static GetPlaylistAdvertSongResponse logGetPlaylistAdvertSongResponse(GetPlaylistAdvertSongResponse response) {
        Logger2.i("MuseHttp getPlaylistAdvertSong res: %s", response.getErrmsg());
        return response;
    }
    
    @Override
    public Observable<UDiskDisableConfigGetResponse> getUDiskDisableConfig() {
        // Takes no request.
        return mlsApi.getUDiskDisableConfig()
                .doOnSubscribe(MuseHttpService::logGetUDiskDisableConfigRequest)
                .map(MuseHttpService::logGetUDiskDisableConfigResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getUDiskDisableConfig"));
    }

    private static void logGetUDiskDisableConfigRequest(Disposable disposable) {
        Logger2.i("MuseHttp getUDiskDisableConfig req");
    }

    private static UDiskDisableConfigGetResponse logGetUDiskDisableConfigResponse(UDiskDisableConfigGetResponse response) {
        // Logs the udisk_disable flag along with the message.
        Logger2.i("MuseHttp getUDiskDisableConfig res: %s, udisk_disable: %s"
                , response.getErrmsg()
                , response.udisk_disable
        );
        return response;
    }

    @Override
    public Observable<BaseResponse> updateUDiskDisableConfig(UDiskDisableConfigUpdateRequest request) {
        // The new setting is logged as JSON, the result by its message.
        return mlsApi.updateUDiskDisableConfig(request)
                .doOnSubscribe(disposable -> logUpdateUDiskDisableConfigRequest(request, disposable))
                .map(MuseHttpService::logUpdateUDiskDisableConfigResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp updateUDiskDisableConfig"));
    }

    private void logUpdateUDiskDisableConfigRequest(UDiskDisableConfigUpdateRequest request, Disposable disposable) {
        Logger2.i("MuseHttp updateUDiskDisableConfig req: %s", converterFactory.toJson(request));
    }

    private static BaseResponse logUpdateUDiskDisableConfigResponse(BaseResponse response) {
        Logger2.i("MuseHttp updateUDiskDisableConfig res: %s", response.getErrmsg());
        return response;
    }

    @Override
    public Observable<SkinPackageGetAllResponse> getAllSkinPackage() {
        // The whole package list is logged as JSON.
        return mlsApi.getAllSkinPackage()
                .doOnSubscribe(MuseHttpService::logGetAllSkinPackageRequest)
                .map(this::logGetAllSkinPackageResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getAllSkinPackage"));
    }

    private static void logGetAllSkinPackageRequest(Disposable disposable) {
        Logger2.i("MuseHttp getAllSkinPackage");
    }

    private SkinPackageGetAllResponse logGetAllSkinPackageResponse(SkinPackageGetAllResponse response) {
        Logger2.i("MuseHttp getAllSkinPackage res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<SkinPackageGetResponse> getSkinPackage(SkinPackageGetRequest request) {
        // Request and response both logged in full.
        return mlsApi.getSkinPackage(request)
                .doOnSubscribe(disposable -> logGetSkinPackageRequest(request, disposable))
                .map(this::logGetSkinPackageResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getSkinPackage"));
    }

    private void logGetSkinPackageRequest(SkinPackageGetRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getSkinPackage req: %s", converterFactory.toJson(request));
    }

    private SkinPackageGetResponse logGetSkinPackageResponse(SkinPackageGetResponse response) {
        Logger2.i("MuseHttp getSkinPackage res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<VideoBroadcastResponse> getAllVideoBroadcast(VideoBroadcastRequest request) {
        // Request and response both logged in full.
        return mlsApi.getAllVideoBroadcast(request)
                .doOnSubscribe(disposable -> logGetAllVideoBroadcastRequest(request, disposable))
                .map(this::logGetAllVideoBroadcastResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp getAllVideoBroadcast"));
    }

    private void logGetAllVideoBroadcastRequest(VideoBroadcastRequest request, Disposable disposable) {
        Logger2.i("MuseHttp getAllVideoBroadcast req: %s", converterFactory.toJson(request));
    }

    private VideoBroadcastResponse logGetAllVideoBroadcastResponse(VideoBroadcastResponse response) {
        Logger2.i("MuseHttp getAllVideoBroadcast res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> createVideoBroadcast(VideoBroadcastCreateRequest request) {
        // Request and response both logged in full.
        return mlsApi.createVideoBroadcast(request)
                .doOnSubscribe(disposable -> logCreateVideoBroadcastRequest(request, disposable))
                .map(this::logCreateVideoBroadcastResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp createVideoBroadcast"));
    }

    private void logCreateVideoBroadcastRequest(VideoBroadcastCreateRequest request, Disposable disposable) {
        Logger2.i("MuseHttp createVideoBroadcast req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logCreateVideoBroadcastResponse(BaseResponse response) {
        Logger2.i("MuseHttp createVideoBroadcast res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> removeVideoBroadcast(VideoBroadcastRemoveRequest request) {
        // Request and response both logged in full.
        return mlsApi.removeVideoBroadcast(request)
                .doOnSubscribe(disposable -> logRemoveVideoBroadcastRequest(request, disposable))
                .map(this::logRemoveVideoBroadcastResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp removeVideoBroadcast"));
    }

    private void logRemoveVideoBroadcastRequest(VideoBroadcastRemoveRequest request, Disposable disposable) {
        Logger2.i("MuseHttp removeVideoBroadcast req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logRemoveVideoBroadcastResponse(BaseResponse response) {
        Logger2.i("MuseHttp removeVideoBroadcast res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> openRoom(RoomOpenRequest request) {
        // Request and response both logged in full.
        return mlsApi.openRoom(request)
                .doOnSubscribe(disposable -> logOpenRoomRequest(request, disposable))
                .map(this::logOpenRoomResponse)
                .doOnError(new NetworkErrorHandler("MuseHttp openRoom"));
    }

    private void logOpenRoomRequest(RoomOpenRequest request, Disposable disposable) {
        Logger2.i("MuseHttp openRoom req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logOpenRoomResponse(BaseResponse response) {
        Logger2.i("MuseHttp openRoom res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> updateHostIp(UpdateHostIpRequest request) {
        // Sent to the MLS host, so switchMlsHost must have run. Its log lines carry the
        // DomainParser prefix also used by init and login.
        return mlsApi.updateHostIp(request)
                .doOnSubscribe(disposable -> logUpdateHostIpRequest(request, disposable))
                .map(this::logUpdateHostIpResponse)
                .doOnError(new NetworkErrorHandler("DomainParser MuseHttp updateHostIp"));
    }

    private void logUpdateHostIpRequest(UpdateHostIpRequest request, Disposable disposable) {
        Logger2.i("DomainParser MuseHttp updateHostIp req: %s", converterFactory.toJson(request));
    }

    private BaseResponse logUpdateHostIpResponse(BaseResponse response) {
        Logger2.i("DomainParser MuseHttp updateHostIp res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> notifyDomainCheck() {
        // Takes no argument. It uses the same DomainParser log prefix as updateHostIp.
        return mlsApi.notifyDomainCheck()
                .doOnSubscribe(MuseHttpService::logNotifyDomainCheckRequest)
                .map(this::logNotifyDomainCheckResponse)
                .doOnError(new NetworkErrorHandler("DomainParser MuseHttp notifyDomainCheck"));
    }

    private static void logNotifyDomainCheckRequest(Disposable disposable) {
        Logger2.i("DomainParser MuseHttp notifyDomainCheck");
    }

    private BaseResponse logNotifyDomainCheckResponse(BaseResponse response) {
        Logger2.i("DomainParser MuseHttp notifyDomainCheck res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<BaseResponse> healthCheck() {
        // Goes to the local server at localhost:9050 through mainClient. Errors are only logged,
        // so a local server that is not listening posts no NetworkErrorEvent.
        return localApi.healthCheck()
                .doOnSubscribe(MuseHttpService::logHealthCheckRequest)
                .map(this::logHealthCheckResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp healthCheck"));
    }

    private static void logHealthCheckRequest(Disposable disposable) {
        Logger2.i("MuseHttp healthCheck req");
    }

    private BaseResponse logHealthCheckResponse(BaseResponse response) {
        Logger2.i("MuseHttp healthCheck res: %s", converterFactory.toJson(response));
        return response;
    }

    @Override
    public Observable<GetSongUrlResponse> getSongDownloadUrl(GetSongUrlRequest request) {
        // Local-server call: the request is not logged, and the response is logged in full.
        return localApi.getSongDownloadUrl(request)
                .doOnSubscribe(MuseHttpService::logGetSongDownloadUrlRequest)
                .map(this::logGetSongDownloadUrlResponse)
                .doOnError(new LoggingErrorHandler("MuseHttp healthCheck"));
    }

    private static void logGetSongDownloadUrlRequest(Disposable disposable) {
        Logger2.i("MuseHttp getSongDownloadUrl req");
    }

    private GetSongUrlResponse logGetSongDownloadUrlResponse(GetSongUrlResponse response) {
        Logger2.i("MuseHttp getSongDownloadUrl res: %s", converterFactory.toJson(response));
        return response;
    }

    /**
     * Error step shared by every call. It logs the tag and the throwable's localized message at
     * error level, and never changes or stops the error. As an inner class, each instance holds a
     * reference to the service.
     */
    private class LoggingErrorHandler implements Consumer<Throwable> {
        /**
         * The call name written before "error:".
         */
        private String tag;

        LoggingErrorHandler(String tag) {
            this.tag = tag;
        }

        @Override
        public void accept(Throwable throwable) {
            handleError(throwable);
        }

        /**
         * Public so that NetworkErrorHandler can extend it; accept only forwards here. A null
         * throwable logs an empty message.
         */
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
            // Logs first, then checks the type. Only SocketTimeoutException, ConnectException and
            // their subclasses post the event. An UnknownHostException, or an HttpException for a
            // non-2xx status, is logged but posts nothing.
            super.handleError(throwable);

            if (throwable instanceof SocketTimeoutException
                    || throwable instanceof ConnectException) {
                // Posted on the default EventBus from whatever thread delivered the error; each
                // subscriber's thread mode decides where it runs.
                org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkErrorEvent());
            }
        }
    }

    // posts an event for responses carrying error code 20000009
    private class ErrorCodeHandler<T extends BaseResponse> implements Consumer<T> {
        @Override
        public void accept(T resp) {
            handleResponse(resp);
        }

        /**
         * Checks only the error code, not isOK(). Any other code passes silently, and the response
         * is never changed.
         */
        public void handleResponse(T resp) {
            // RxJava 2 never emits null, so resp is always set here.
            int errCode = resp.getErrcode();
            if (errCode == 20000009) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorCodeEvent(errCode));
            }
        }
    }
}
