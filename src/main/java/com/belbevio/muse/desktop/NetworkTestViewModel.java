/*
 * Runs nine network diagnostics in a fixed order and publishes each item's progress and an overall
 * verdict as LiveData. startTest builds one RxJava chain of flatMap stages. Each stage marks its
 * item TESTING, runs its check on a single-thread executor or through an asynchronous callback,
 * holds the result 500 ms, then records OK or FAIL on the main thread. Every stage runs whatever
 * the previous result was, and finalizeResult turns the first failing item, taken in a fixed
 * priority, into a NetworkTestState. The last two stages share one downloader, one timer field and
 * one cache directory: each requests a download URL for up to three song ids and watches download
 * progress within a 15 second window.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.network.domain.DomainParseResult;
import com.belbevio.muse.desktop.network.domain.DomainParserController;
import com.belbevio.muse.desktop.network.http.request.GetSongUrlRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.GetSongUrlResponse;
import com.belbevio.muse.desktop.ui.ott.setting.network.networktest.NetworkTestItemStatus;
import com.belbevio.muse.desktop.ui.ott.setting.network.networktest.NetworkTestState;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置 - 网络诊断
 **/
public class NetworkTestViewModel extends ViewModel {
    /**
     * Used to read the device IP address in doIpCheck and to locate the cache directory.
     */
    private final Application application;
    /**
     * Directory under the app cache dir that holds test downloads. Each song goes to
     * cachePath/<songId>, and the whole directory is deleted before every song attempt and when a
     * repository step ends.
     */
    private final String cachePath;
    /**
     * Shared by both repository steps; cancelAll on it is how downloads from an earlier step or
     * run are stopped.
     */
    private final Downloader downloader = new Downloader();

    /**
     * Must be non-null before startTest: the WebSocket step reads its state and, when it is not
     * connected, registers websocketListener and calls connect.
     */
    WebSocketManager websocketClient;

    /**
     * Must be non-null before startTest: the network, server and CDN pings and both repository URL
     * requests all go through it.
     */
    MuseHttpService apiService;

    /**
     * One status per diagnostic item. Each moves from WAITING to TESTING to OK or FAIL, and
     * finalizeResult reads all of them to pick testResult.
     */
    private final BoolLiveData<NetworkTestItemStatus> ipStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> networkStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> dnsStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> serverStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> webSocketStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> cdnStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> aiStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> thunderStatus = new BoolLiveData<>();
    private final BoolLiveData<NetworkTestItemStatus> origjoyStatus = new BoolLiveData<>();
    /**
     * Overall state: TESTING while the chain runs, then one verdict. The download listeners check
     * it so that progress counts only during a run.
     */
    private final BoolLiveData<NetworkTestState> testResult = new BoolLiveData<>();

    /**
     * The running diagnostic chain. Disposing it also disposes the emitter of whichever step is
     * active.
     */
    private Disposable testSubscription;
    /**
     * Created lazily in startTest and reused by later runs. It has a single thread, so the bodies
     * of the check steps never overlap. onCleared shuts it down.
     */
    private Executor executor;
    /**
     * The 15 second repository timeout. Both repository steps use this one field, so starting
     * either timer cancels whatever timer is running.
     */
    private Disposable timerSubscription;

    public LiveData<NetworkTestState> getTestResult() {
        return testResult;
    }

    public LiveData<NetworkTestItemStatus> getNetworkStatus() {
        return networkStatus;
    }

    public LiveData<NetworkTestItemStatus> getIpStatus() {
        return ipStatus;
    }

    public LiveData<NetworkTestItemStatus> getDnsStatus() {
        return dnsStatus;
    }

    public LiveData<NetworkTestItemStatus> getServerStatus() {
        return serverStatus;
    }

    public LiveData<NetworkTestItemStatus> getWebSocketStatus() {
        return webSocketStatus;
    }

    public LiveData<NetworkTestItemStatus> getCdnStatus() {
        return cdnStatus;
    }

    public LiveData<NetworkTestItemStatus> getAiStatus() {
        return aiStatus;
    }

    public LiveData<NetworkTestItemStatus> getThunderStatus() {
        return thunderStatus;
    }

    public LiveData<NetworkTestItemStatus> getOrigjoyStatus() {
        return origjoyStatus;
    }

    public LiveData<String> getThunderSpeed() {
        return thunderSpeed;
    }

    public LiveData<String> getOrigjoySpeed() {
        return origjoySpeed;
    }

    /**
     * Tried in order until one yields usable progress; once the third attempt fails, the step
     * reports false.
     */
    private final static String[] thunderSongIds = new String[]{"7301015", "7544963", "8001278"};
    /**
     * Position in thunderSongIds. It is reset to 0 when the step starts and advanced by
     * nextThunderSong.
     */
    private int thunderIndex = 0;
    /**
     * True when the latest URL request returned an OK response with a non-empty URL. A later
     * failed request sets it back to false, and finalizeResult uses it to tell a URL failure from
     * a download failure.
     */
    private boolean thunderUrlFound = false;
    /**
     * Set once a progress callback reports a positive mediaId during a run; its value becomes the
     * step's result.
     */
    private boolean thunderDownloaded = false;
    /**
     * Last non-zero speed string reported by the downloader. Readings of "0 B/s" are skipped, so
     * the UI keeps the previous value instead of dropping to zero.
     */
    private final BoolLiveData<String> thunderSpeed = new BoolLiveData<>();

    /**
     * Same roles as the thunder fields, for the origjoy repository step.
     */
    private final static String[] origjoySongIds = new String[]{"7122199", "7561606", "8688344"};
    private int origjoyIndex = 0;
    private boolean origjoyUrlFound = false;
    private boolean origjoyDownloaded = false;
    private final BoolLiveData<String> origjoySpeed = new BoolLiveData<>();

    /**
     * Built on the first AI check that needs it, with 15 second connect, read and write timeouts,
     * then reused across runs.
     */
    private OkHttpClient httpClient;
    /**
     * Emitter of a WebSocket step that is waiting for a connection result; websocketListener
     * completes it. It is not cleared afterwards, and RxJava drops events sent to an emitter that
     * has already completed.
     */
    private ObservableEmitter<Boolean> websocketEmitter;

    /**
     * Turns connection callbacks into the WebSocket step's result. A connection change reports its
     * connected flag, a failure reports false, and both complete the step.
     */
    private final WebSocketListenerAdapter websocketListener = new WebSocketListenerAdapter() {
        @Override
        public void onConnectionChanged(boolean isConnected) {
            Logger2.info("NetworkTest ---- TestWebSocket: %s", isConnected ? "OK!" : "No Connection!");
            // Null until some check has had to wait for a connection.
            if (websocketEmitter != null) {
                websocketEmitter.onNext(isConnected);
                websocketEmitter.onComplete();
            }
        }

        @Override
        public void onFailure(String arg1, int arg2, boolean arg3) {
            Logger2.info("NetworkTest ---- TestWebSocket: No Connection!");
            if (websocketEmitter != null) {
                websocketEmitter.onNext(false);
                websocketEmitter.onComplete();
            }
        }
    };

    /**
     * Only stores the application and derives cachePath; nothing runs until startTest.
     */
    public NetworkTestViewModel(Application application) {
        this.application = application;
        this.cachePath = application.getCacheDir() + "/test-song";
    }

    /**
     * Stops a run in progress. Disposing the chain disposes the active step's emitter, so late
     * callbacks are dropped. stopDownloads then cancels the downloads and the repository timer,
     * which live outside the chain.
     */
    public void cancelTest() {
        if (testSubscription != null && !testSubscription.isDisposed()) {
            testSubscription.dispose();
        }
        stopDownloads();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelTest();
        if (websocketClient != null) {
            websocketClient.removeListener(websocketListener);
        }
        // executor is only ever created by newSingleThreadExecutor, so the cast holds.
        if (executor != null) {
            ((ExecutorService) executor).shutdown();
        }
    }

    /**
     * Must be called on the main thread, because startTesting runs inside subscribe on the calling
     * thread and uses setValue. Any earlier run is cancelled first, so only one chain, one
     * download and one timer exist at a time.
     */
    public void startTest() {
        cancelTest();

        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        // Each flatMap stage ignores its Boolean input, so a FAIL never skips the later items.
        // Only an exception thrown inside a step ends the chain early, in onTestError.
        // doOnSubscribe fires during subscribe, before the main-thread scheduler delivers the
        // first item, so every item shows WAITING before the first one turns TESTING.
        // finalizeResult receives only the last stage's value and reads the status fields instead.
        testSubscription = Observable.just(true)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::ipCheckStep)
                .flatMap(this::networkPingStep)
                .flatMap(this::dnsCheckStep)
                .flatMap(this::serverPingStep)
                .flatMap(this::websocketCheckStep)
                .flatMap(this::cdnPingStep)
                .flatMap(this::aiCheckStep)
                .flatMap(this::thunderRepoStep)
                .flatMap(this::origjoyRepoStep)
                .doOnSubscribe(this::startTesting)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finalizeResult, this::onTestError);
    }

    /**
     * This is the pattern all nine stages follow. subscribeOn runs the check body on the executor
     * thread. doOnSubscribe sits below subscribeOn, so it fires on the subscribing main thread and
     * sets TESTING there. delay holds the result 500 ms so each state stays visible. observeOn
     * returns to the main thread, where LiveData.setValue must be called.
     */
    private ObservableSource<Boolean> ipCheckStep(Boolean nextState) {
        return createIpCheck()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markIpTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordIpResult);
    }

    /**
     * Runs when the stage is subscribed, on the main thread.
     */
    private void markIpTesting(Disposable disposable) {
        ipStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    /**
     * Publishes the outcome and passes it through unchanged as the stage's value.
     */
    private Boolean recordIpResult(Boolean success) {
        ipStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same stage pattern as ipCheckStep. The ping itself runs on the io scheduler, so the executor
     * thread only starts it.
     */
    private ObservableSource<Boolean> networkPingStep(Boolean nextState) {
        return createNetworkPing()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markNetworkTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordNetworkResult);
    }

    private void markNetworkTesting(Disposable disposable) {
        networkStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordNetworkResult(Boolean success) {
        networkStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same stage pattern; the system resolver lookup blocks the executor thread until it returns.
     */
    private ObservableSource<Boolean> dnsCheckStep(Boolean nextState) {
        return createDnsCheck()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markDnsTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordDnsResult);
    }

    private void markDnsTesting(Disposable disposable) {
        dnsStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordDnsResult(Boolean success) {
        dnsStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same stage pattern as networkPingStep.
     */
    private ObservableSource<Boolean> serverPingStep(Boolean nextState) {
        return createServerPing()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markServerTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordServerResult);
    }

    private void markServerTesting(Disposable disposable) {
        serverStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordServerResult(Boolean success) {
        serverStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same stage pattern. The result may come later from websocketListener, on whichever thread
     * the manager invokes it.
     */
    private ObservableSource<Boolean> websocketCheckStep(Boolean nextState) {
        return createWebSocketCheck()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markWebSocketTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordWebSocketResult);
    }

    private void markWebSocketTesting(Disposable disposable) {
        webSocketStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordWebSocketResult(Boolean success) {
        webSocketStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same stage pattern as networkPingStep.
     */
    private ObservableSource<Boolean> cdnPingStep(Boolean nextState) {
        return createCdnPing()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markCdnTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordCdnResult);
    }

    private void markCdnTesting(Disposable disposable) {
        cdnStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordCdnResult(Boolean success) {
        cdnStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same stage pattern; the HTTP request runs on OkHttp's own dispatcher threads.
     */
    private ObservableSource<Boolean> aiCheckStep(Boolean nextState) {
        return createAiCheck()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markAiTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordAiResult);
    }

    private void markAiTesting(Disposable disposable) {
        aiStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordAiResult(Boolean success) {
        aiStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same stage pattern. The result comes from a URL response, a download callback or the 15
     * second timer, so the stage ends at the latest about 15 seconds after its last song attempt
     * starts.
     */
    private ObservableSource<Boolean> thunderRepoStep(Boolean nextState) {
        return createThunderRepo()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markThunderTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordThunderResult);
    }

    private void markThunderTesting(Disposable disposable) {
        thunderStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordThunderResult(Boolean success) {
        thunderStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Same as thunderRepoStep, for the origjoy song ids.
     */
    private ObservableSource<Boolean> origjoyRepoStep(Boolean nextState) {
        return createOrigjoyRepo()
                .subscribeOn(Schedulers.from(executor))
                .doOnSubscribe(this::markOrigjoyTesting)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::recordOrigjoyResult);
    }

    private void markOrigjoyTesting(Disposable disposable) {
        origjoyStatus.setValue(NetworkTestItemStatus.TESTING);
    }

    private Boolean recordOrigjoyResult(Boolean success) {
        origjoyStatus.setValue(success ? NetworkTestItemStatus.OK : NetworkTestItemStatus.FAIL);
        return success;
    }

    /**
     * Resets every item and the overall state when the chain is subscribed, clearing statuses left
     * over from an earlier run.
     */
    private void startTesting(Disposable disposable) {
        Logger2.info("NetworkTest ---- Start");

        testResult.setValue(NetworkTestState.TESTING);
        ipStatus.setValue(NetworkTestItemStatus.WAITING);
        networkStatus.setValue(NetworkTestItemStatus.WAITING);
        dnsStatus.setValue(NetworkTestItemStatus.WAITING);
        serverStatus.setValue(NetworkTestItemStatus.WAITING);
        webSocketStatus.setValue(NetworkTestItemStatus.WAITING);
        cdnStatus.setValue(NetworkTestItemStatus.WAITING);
        aiStatus.setValue(NetworkTestItemStatus.WAITING);
        thunderStatus.setValue(NetworkTestItemStatus.WAITING);
        origjoyStatus.setValue(NetworkTestItemStatus.WAITING);
    }

    /**
     * Checks the items in a fixed priority, and the first FAIL decides. IP, network and DNS map to
     * FAIL_NETWORK; server, WebSocket and CDN map to FAIL_SERVER; thunder, origjoy and AI follow
     * in that order. For example, DNS FAIL together with server FAIL gives FAIL_NETWORK, and AI
     * FAIL together with origjoy FAIL gives an origjoy repository state.
     */
    private void finalizeResult(Boolean result) {
        if (NetworkTestItemStatus.FAIL.equals(ipStatus.getValue())) {
            testResult.setValue(NetworkTestState.FAIL_NETWORK);
        } else if (NetworkTestItemStatus.FAIL.equals(networkStatus.getValue())) {
            testResult.setValue(NetworkTestState.FAIL_NETWORK);
        } else if (NetworkTestItemStatus.FAIL.equals(dnsStatus.getValue())) {
            testResult.setValue(NetworkTestState.FAIL_NETWORK);
        } else if (NetworkTestItemStatus.FAIL.equals(serverStatus.getValue())) {
            testResult.setValue(NetworkTestState.FAIL_SERVER);
        } else if (NetworkTestItemStatus.FAIL.equals(webSocketStatus.getValue())) {
            testResult.setValue(NetworkTestState.FAIL_SERVER);
        } else if (NetworkTestItemStatus.FAIL.equals(cdnStatus.getValue())) {
            testResult.setValue(NetworkTestState.FAIL_SERVER);
        } else if (NetworkTestItemStatus.FAIL.equals(thunderStatus.getValue())) {
            // The URL flag reflects only the last song attempt. Example: song 0 gets a URL but its
            // download errors, then songs 1 and 2 get no URL. The flag ends false and the verdict
            // is FAIL_REPOSITORY_URL.
            if (!thunderUrlFound) {
                testResult.setValue(NetworkTestState.FAIL_REPOSITORY_URL);
            } else {
                testResult.setValue(NetworkTestState.FAIL_REPOSITORY_DOWNLOAD_THUNDER);
            }
        } else if (NetworkTestItemStatus.FAIL.equals(origjoyStatus.getValue())) {
            // Same rule as thunder: the last origjoy attempt's URL flag chooses between the URL
            // and download verdicts.
            if (!origjoyUrlFound) {
                testResult.setValue(NetworkTestState.FAIL_REPOSITORY_URL);
            } else {
                testResult.setValue(NetworkTestState.FAIL_REPOSITORY_DOWNLOAD_ORIGJOY);
            }
        } else if (NetworkTestItemStatus.FAIL.equals(aiStatus.getValue())) {
            testResult.setValue(NetworkTestState.FAIL_AI);
        } else {
            testResult.setValue(NetworkTestState.OK);
        }
    }

    /**
     * Any exception that escapes a step lands here. Item statuses are left untouched, so the step
     * that threw may still show TESTING.
     */
    private void onTestError(Throwable throwable) {
        testResult.setValue(NetworkTestState.FAIL_NETWORK);
    }

    /* Observable Builders */

    private Observable<Boolean> createIpCheck() {
        // Deferred: the body runs only when the stage subscribes, on the executor thread.
        return Observable.create(this::doIpCheck);
    }

    /**
     * Treats any non-empty IP string as having a network; a null or empty string counts as
     * failure.
     */
    private void doIpCheck(ObservableEmitter<Boolean> emitter) {
        String ip = HostUtils.getIpAddress(application);
        boolean hasNet = !TextUtils.isEmpty(ip);
        Logger2.info("NetworkTest ---- TestIp: %s", hasNet ? "OK! " + ip : "No IP!");
        emitter.onNext(hasNet);
        emitter.onComplete();
    }

    private Observable<Boolean> createNetworkPing() {
        return Observable.create(this::doNetworkPing);
    }

    /**
     * Converts the ping's callbacks into one Boolean: any item counts as success and any error as
     * failure. The step's value comes only from onNext or onError; onComplete adds nothing.
     */
    private void doNetworkPing(ObservableEmitter<Boolean> emitter) {
        apiService.ping()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so the item is cast to BaseResponse;
                        // its contents are not checked.
                        onPingSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger2.info("NetworkTest ---- TestNetwork: try ping network start!");
                    }

                    public void onPingSuccess(BaseResponse baseResponse) {
                        Logger2.info("NetworkTest ---- TestNetwork: try ping network OK!");
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger2.info("NetworkTest ---- TestNetwork: try ping network UnReachable!");
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Observable<Boolean> createDnsCheck() {
        // doDnsCheck is static because it reads only global config and the DomainParserController
        // singleton.
        return Observable.create(NetworkTestViewModel::doDnsCheck);
    }

    /**
     * Passes at once when the domain parser is enabled and its connection result succeeded.
     * Otherwise it resolves the host of httpsBaseUrl with the system resolver.
     */
    private static void doDnsCheck(ObservableEmitter<Boolean> emitter) {
        DomainParseResult result = DomainParserController.getInstance().getConnDomainResult();
        if (AppConfig2.domainParserEnabled && result.isSuccess) {
            Logger2.info("NetworkTest ---- TestDNS: OK! from DomainParser, domain: %s", AppConfig2.httpsBaseUrl);
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            InetAddress[] inetAddresses;
            String[] address = null;
            try {
                Uri baseUrl = Uri.parse(AppConfig2.httpsBaseUrl);
                inetAddresses = InetAddress.getAllByName(baseUrl.getHost());
                // Example: two resolved addresses give a two-element string array, logged with
                // Arrays.toString, and the step emits true.
                if (inetAddresses != null && inetAddresses.length > 0) {
                    address = new String[inetAddresses.length];
                    for (int i = 0; i < inetAddresses.length; i++) {
                        address[i] = inetAddresses[i].getHostAddress();
                    }
                }
                Logger2.info("NetworkTest ---- TestDNS: %s", address != null ? "OK! " + Arrays.toString(address) : "Resolve DNS Failed!");
                emitter.onNext(address != null);
                emitter.onComplete();
            } catch (UnknownHostException e) {
                Logger2.info("NetworkTest ---- TestDNS: Resolve DNS Failed! %s", e.getLocalizedMessage());
                emitter.onNext(false);
                emitter.onComplete();
            }
        }
    }

    private Observable<Boolean> createServerPing() {
        return Observable.create(this::doServerPing);
    }

    /**
     * Same ping call and conversion as doNetworkPing; only the log text differs.
     */
    private void doServerPing(ObservableEmitter<Boolean> emitter) {
        apiService.ping()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onPingSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger2.info("NetworkTest ---- TestServer: try ping conn start!");
                    }

                    public void onPingSuccess(BaseResponse baseResponse) {
                        Logger2.info("NetworkTest ---- TestServer: try ping conn OK!");
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger2.info("NetworkTest ---- TestServer: try ping conn UnReachable!");
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Observable<Boolean> createWebSocketCheck() {
        return Observable.create(this::doWebSocketCheck);
    }

    /**
     * Passes at once if the socket is already connected. Otherwise it hands the emitter to
     * websocketListener and starts a connection, and the step stays open until the listener
     * reports.
     */
    private void doWebSocketCheck(ObservableEmitter<Boolean> emitter) {
        // state 1 means the socket is already connected
        boolean isConnected = websocketClient.getConnectionState() == 1;
        if (isConnected) {
            Logger2.info("NetworkTest ---- TestWebSocket: OK!");
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            // Stored before connect so that a callback fired during connect already finds the
            // emitter.
            websocketEmitter = emitter;
            // Removed first so that a repeat run does not add the listener a second time.
            websocketClient.removeListener(websocketListener);
            websocketClient.addListener(websocketListener);
            websocketClient.connect();
        }
    }

    private Observable<Boolean> createCdnPing() {
        return Observable.create(this::doCdnPing);
    }

    /**
     * Same ping call and conversion as doNetworkPing; only the log text differs.
     */
    private void doCdnPing(ObservableEmitter<Boolean> emitter) {
        apiService.ping()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onPingSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger2.info("NetworkTest ---- TestCDN: try ping cdn start!");
                    }

                    public void onPingSuccess(BaseResponse baseResponse) {
                        Logger2.info("NetworkTest ---- TestCDN: try ping cdn OK!");
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger2.info("NetworkTest ---- TestCDN: try ping cdn UnReachable!");
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Observable<Boolean> createAiCheck() {
        return Observable.create(this::doAiCheck);
    }

    /**
     * Passes without any request when neither AI option in songConfig is enabled. Otherwise it
     * sends a GET to one of two fixed endpoints, chosen by isMiAi. Any HTTP response, whatever its
     * status code, counts as reachable; only a transport failure counts as failure.
     */
    private void doAiCheck(ObservableEmitter<Boolean> emitter) {
        boolean checkAI = AppConfig2.songConfig.ai.iFly || AppConfig2.songConfig.ai.miAi;
        if (!checkAI) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            try {
                String pingUrl;

                // Built once and kept, so later runs reuse its connection pool and timeouts.
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
                if (AppConfig2.AiConfig.isMiAi()) {
                    pingUrl = "https://account.ai.xiaomi.com";
                } else {
                    pingUrl = "http://aiui-ipv6.openspeech.cn";
                }
                Logger2.info("NetworkTest ---- TestAI: try ping ai: %s UnReachable!", pingUrl);
                // pingUrl is assigned in two branches, so it is not effectively final; the
                // callback needs this copy for its log lines.
                String finalPingUrl = pingUrl;
                Request httpRequest = new Request.Builder().url(pingUrl).build();

                // enqueue returns immediately, freeing the executor thread; the step's value comes
                // from OkHttp's callback.
                Call call = httpClient.newCall(httpRequest);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger2.info("NetworkTest ---- TestAI: try ping ai: %s UnReachable!", finalPingUrl);
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        Logger2.info("NetworkTest ---- TestAI: try ping ai: %s OK!", finalPingUrl);
                        // Closes the response to release its connection; the body is never read.
                        response.close();
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            } catch (Exception exception) {
                Logger2.info("NetworkTest ---- TestServer: try ping ai: error %s", exception.getMessage());
                emitter.onNext(false);
                emitter.onComplete();
            }
        }
    }

    private Observable<Boolean> createThunderRepo() {
        return Observable.create(this::doThunderRepoSetup);
    }

    /**
     * Resets the per-run flags, stops anything still running, and starts with the first song id.
     * The step then completes through finishThunderRepo or the timer.
     */
    private void doThunderRepoSetup(ObservableEmitter<Boolean> emitter) {
        thunderIndex = 0;
        thunderUrlFound = false;
        thunderDownloaded = false;
        // Clears any download and timer left from an earlier cancelled run.
        stopDownloads();
        fetchThunderSong(emitter, thunderIndex);
    }

    private Observable<Boolean> createOrigjoyRepo() {
        return Observable.create(this::doOrigjoyRepoSetup);
    }

    private void doOrigjoyRepoSetup(ObservableEmitter<Boolean> emitter) {
        origjoyIndex = 0;
        origjoyUrlFound = false;
        origjoyDownloaded = false;
        // Also stops the thunder step's download and timer, which share the downloader and
        // timerSubscription with this step.
        stopDownloads();
        fetchOrigjoySong(emitter, origjoyIndex);
    }

    /**
     * Cancels every download on the shared downloader and the repository timer.
     */
    private void stopDownloads() {
        downloader.cancelAll();
        disposeTimer();
    }

    /**
     * Does nothing when no timer exists or the timer has already ended.
     */
    private void disposeTimer() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    /**
     * Replaces any running timer with a new 15 second one. It is called on each song attempt, so
     * every attempt gets a full window. If the timer fires, the step ends with whatever
     * thunderDownloaded holds at that moment.
     */
    private void startThunderTimer(ObservableEmitter<Boolean> emitter) {
        disposeTimer();
        timerSubscription = Observable.timer(15000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(delay -> {
            onThunderTimeout(emitter, delay);
        }, throwable -> {
            onThunderTimerError(emitter, throwable);
        });
    }

    /**
     * Ends the step after the window: cancels downloads, deletes the cached files and emits
     * thunderDownloaded. If the emitter has already completed or been disposed, RxJava drops the
     * emission.
     */
    private void onThunderTimeout(ObservableEmitter<Boolean> emitter, Long delay) {
        Logger2.info("NetworkTest ---- TestRepository thunder: %s", thunderDownloaded ? "OK!" : "Not Available!");
        downloader.cancelAll();
        FileUtils2.deleteDir(new File(cachePath));
        emitter.onNext(thunderDownloaded);
        emitter.onComplete();
    }

    /**
     * Same cleanup and result as a timeout, so a timer error still ends the step.
     */
    private void onThunderTimerError(ObservableEmitter<Boolean> emitter, Throwable throwable) {
        Logger2.info("NetworkTest ---- TestRepository thunder: Timer Error!");
        downloader.cancelAll();
        FileUtils2.deleteDir(new File(cachePath));
        emitter.onNext(thunderDownloaded);
        emitter.onComplete();
    }

    /**
     * Same as startThunderTimer, reporting origjoyDownloaded when it fires.
     */
    private void startOrigjoyTimer(ObservableEmitter<Boolean> emitter) {
        disposeTimer();
        timerSubscription = Observable.timer(15000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(delay -> {
            onOrigjoyTimeout(emitter, delay);
        }, throwable -> {
            onOrigjoyTimerError(emitter, throwable);
        });
    }

    /**
     * Same as onThunderTimeout, for the origjoy step.
     */
    private void onOrigjoyTimeout(ObservableEmitter<Boolean> emitter, Long delay) {
        Logger2.info("NetworkTest ---- TestRepository origjoy: %s", origjoyDownloaded ? "OK!" : "Not Available!");
        downloader.cancelAll();
        FileUtils2.deleteDir(new File(cachePath));
        emitter.onNext(origjoyDownloaded);
        emitter.onComplete();
    }

    /**
     * Same cleanup and result as onOrigjoyTimeout.
     */
    private void onOrigjoyTimerError(ObservableEmitter<Boolean> emitter, Throwable throwable) {
        Logger2.info("NetworkTest ---- TestRepository origjoy: Timer Error!");
        downloader.cancelAll();
        FileUtils2.deleteDir(new File(cachePath));
        emitter.onNext(origjoyDownloaded);
        emitter.onComplete();
    }

    /**
     * Requests a download URL for the song at songIndex. A usable URL starts a download whose
     * progress decides the result; anything else moves on through nextThunderSong.
     */
    private void fetchThunderSong(ObservableEmitter<Boolean> emitter, int songIndex) {
        String songId = thunderSongIds[songIndex];
        GetSongUrlRequest request = new GetSongUrlRequest(songId);

        apiService.getSongDownloadUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onSongUrlResponse((GetSongUrlResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on subscription, before the request is sent, so each attempt starts
                        // with an empty directory and a fresh 15 second window.
                        FileUtils2.deleteDir(new File(cachePath));
                        startThunderTimer(emitter);
                    }

                    public void onSongUrlResponse(GetSongUrlResponse getSongUrlResponse) {
                        Logger2.info("NetworkTest --- TestRepository thunder: %s getSongDownloadUrl %s", songId, getSongUrlResponse.url);
                        // A response counts only if isOK is true and the URL is non-empty;
                        // otherwise this song id is skipped.
                        if (getSongUrlResponse.isOK() && !TextUtils.isEmpty(getSongUrlResponse.url)) {
                            thunderUrlFound = true;

                            // Each song is written to its own file under cachePath, named by the
                            // song id.
                            downloader.download(getSongUrlResponse.url, new File(cachePath + "/" + songId), songId, 1000, new DownloadListener() {
                                @Override
                                public void onStart(long mediaId, long totalLength) {
                                    Logger2.info("NetworkTest --- TestRepository thunder: %s onStart", songId);
                                }

                                @Override
                                public void onProgress(long mediaId, long progress, String speed) {
                                    Logger2.info("NetworkTest --- TestRepository thunder: %s onProgress %s %s %s", songId, mediaId, progress, speed);
                                    // Progress counts only while the overall state is TESTING, so
                                    // callbacks that arrive after a verdict or a cancel are
                                    // ignored.
                                    if (testResult.getValue() != null && NetworkTestState.TESTING.equals(testResult.getValue())) {
                                        if (mediaId > 0) {
                                            thunderDownloaded = true;
                                            // Finishes early when mediaId * 20 exceeds progress.
                                            // Example: mediaId 100 with progress 1500 gives 2000 >
                                            // 1500 and ends the step. Progress 2500 does not,
                                            // which leaves the step to a later callback or the
                                            // timer.
                                            if (mediaId * 20 > progress) {
                                                finishThunderRepo(emitter);
                                            }
                                        }
                                        // Skips zero readings so the published speed keeps its
                                        // last non-zero value.
                                        if (!TextUtils.equals("0 B/s", speed)) {
                                            thunderSpeed.setValue(speed);
                                        }
                                    }
                                }

                                @Override
                                public void onCompleted(String path) {
                                    Logger2.info("NetworkTest --- TestRepository thunder: %s onCompleted", songId);
                                }

                                @Override
                                public void onCancel() {
                                    Logger2.info("NetworkTest --- TestRepository thunder: %s onCancel", songId);
                                }

                                @Override
                                public void onError(String error) {
                                    Logger2.info("NetworkTest --- TestRepository thunder: %s onError %s", songId, error);
                                    // A download error moves on to the next song id.
                                    nextThunderSong(emitter);
                                }
                            });
                        } else {
                            Logger2.info("NetworkTest --- TestRepository thunder: %s getSongDownloadUrl fail %s", songId, getSongUrlResponse.getErrmsg());
                            thunderUrlFound = false;
                            nextThunderSong(emitter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.info("NetworkTest --- TestRepository thunder: %s getSongDownloadUrl error %s", songId, e.getLocalizedMessage());
                        // A request error is handled like an unusable URL: the flag is cleared and
                        // the next id is tried.
                        thunderUrlFound = false;
                        nextThunderSong(emitter);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Advances through the three ids. When the index goes from 2 to 3, no id is left and the step
     * ends with false.
     */
    private void nextThunderSong(ObservableEmitter<Boolean> emitter) {
        thunderIndex++;
        if (thunderIndex < thunderSongIds.length) {
            fetchThunderSong(emitter, thunderIndex);
        } else {
            thunderDownloaded = false;
            finishThunderRepo(emitter);
        }
    }

    /**
     * Common exit for early progress and for running out of ids. The timer is disposed first so it
     * cannot emit as well. RxJava disposes an emitter once it completes, so the isDisposed check
     * makes later progress callbacks, or a cancelled run, skip both the cleanup and the emission.
     */
    private void finishThunderRepo(ObservableEmitter<Boolean> emitter) {
        disposeTimer();
        if (!emitter.isDisposed()) {
            Logger2.info("NetworkTest ---- TestRepository thunder: url: %s download: %s",
                    thunderUrlFound, thunderDownloaded ? "OK!" : "Not Available!");
            // Stops the download once the result is known and removes its files.
            downloader.cancelAll();
            FileUtils2.deleteDir(new File(cachePath));
            emitter.onNext(thunderDownloaded);
            emitter.onComplete();
        }
    }

    /**
     * Same flow as fetchThunderSong, using origjoySongIds, the origjoy flags and origjoySpeed.
     */
    private void fetchOrigjoySong(ObservableEmitter<Boolean> emitter, int songIndex) {
        String songId = origjoySongIds[songIndex];
        GetSongUrlRequest request = new GetSongUrlRequest(songId);

        apiService.getSongDownloadUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onSongUrlResponse((GetSongUrlResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // As in the thunder step: each attempt clears the cache and restarts the
                        // 15 second window.
                        FileUtils2.deleteDir(new File(cachePath));
                        startOrigjoyTimer(emitter);
                    }

                    public void onSongUrlResponse(GetSongUrlResponse getSongUrlResponse) {
                        Logger2.info("NetworkTest --- TestRepository origjoy: %s getSongDownloadUrl %s", songId, getSongUrlResponse.url);
                        // Requires isOK and a non-empty URL; otherwise this song id is skipped.
                        if (getSongUrlResponse.isOK() && !TextUtils.isEmpty(getSongUrlResponse.url)) {
                            origjoyUrlFound = true;

                            downloader.download(getSongUrlResponse.url, new File(cachePath + "/" + songId), songId, 1000, new DownloadListener() {
                                @Override
                                public void onStart(long mediaId, long totalLength) {
                                    Logger2.info("NetworkTest --- TestRepository origjoy: %s onStart", songId);
                                }

                                @Override
                                public void onProgress(long mediaId, long progress, String speed) {
                                    Logger2.info("NetworkTest --- TestRepository origjoy: %s onProgress %s %s %s", songId, mediaId, progress, speed);
                                    // Ignores progress once the run is no longer TESTING.
                                    if (testResult.getValue() != null && NetworkTestState.TESTING.equals(testResult.getValue())) {
                                        if (mediaId > 0) {
                                            origjoyDownloaded = true;
                                            // Same early-finish test as the thunder step: mediaId
                                            // * 20 must exceed progress.
                                            if (mediaId * 20 > progress) {
                                                finishOrigjoyRepo(emitter);
                                            }
                                        }
                                        // Skips zero readings so origjoySpeed keeps its last
                                        // non-zero value.
                                        if (!TextUtils.equals("0 B/s", speed)) {
                                            origjoySpeed.setValue(speed);
                                        }
                                    }
                                }

                                @Override
                                public void onCompleted(String path) {
                                    Logger2.info("NetworkTest --- TestRepository origjoy: %s onCompleted", songId);
                                }

                                @Override
                                public void onCancel() {
                                    Logger2.info("NetworkTest --- TestRepository origjoy: %s onCancel", songId);
                                }

                                @Override
                                public void onError(String error) {
                                    Logger2.info("NetworkTest --- TestRepository origjoy: %s onError %s", songId, error);
                                    // Clears origjoyDownloaded before moving on, so a progress
                                    // reading from the failed song does not count.
                                    origjoyDownloaded = false;
                                    nextOrigjoySong(emitter);
                                }
                            });
                        } else {
                            Logger2.info("NetworkTest --- TestRepository origjoy: %s getSongDownloadUrl fail %s", songId, getSongUrlResponse.getErrmsg());
                            origjoyUrlFound = false;
                            nextOrigjoySong(emitter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.info("NetworkTest --- TestRepository origjoy: %s getSongDownloadUrl error %s", songId, e.getLocalizedMessage());
                        // A request error is handled like an unusable URL.
                        origjoyUrlFound = false;
                        nextOrigjoySong(emitter);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Advances through the three origjoy ids; after the third, the step ends with false.
     */
    private void nextOrigjoySong(ObservableEmitter<Boolean> emitter) {
        origjoyIndex++;
        if (origjoyIndex < origjoySongIds.length) {
            fetchOrigjoySong(emitter, origjoyIndex);
        } else {
            origjoyDownloaded = false;
            finishOrigjoyRepo(emitter);
        }
    }

    /**
     * Common exit for the origjoy step. The timer is disposed first, and the isDisposed check
     * makes repeat calls after completion or cancel do nothing.
     */
    private void finishOrigjoyRepo(ObservableEmitter<Boolean> emitter) {
        disposeTimer();
        if (!emitter.isDisposed()) {
            Logger2.info("NetworkTest ---- TestRepository origjoy: url: %s download: %s",
                    origjoyUrlFound, origjoyDownloaded ? "OK!" : "Not Available!");
            // Stops the download once the result is known and removes its files.
            downloader.cancelAll();
            FileUtils2.deleteDir(new File(cachePath));
            emitter.onNext(origjoyDownloaded);
            emitter.onComplete();
        }
    }

}
