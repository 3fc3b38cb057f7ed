/*
 * Owns a WebSocketClient and a table of command handlers. Each incoming text frame is read once to
 * find its cmd value, passed to the handler registered for that command, and then sent raw to
 * every listener. The constructor builds the JSON parser and the listener list first, then the
 * client, then the OkHttp setup, and finally the handlers; each handler gets the parser and the
 * same listener list. Because the list is shared, listeners added later also reach the handlers.
 * Client events are passed on to every listener, and connect and disconnect both call the client's
 * reconnect.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.SoundLightConf;
import com.belbevio.muse.desktop.network.websocket.message.BaseMessage;
import com.belbevio.muse.desktop.network.websocket.message.BindPlaceSucceedMessage;
import com.belbevio.muse.desktop.network.websocket.message.CavcaSignedMessage;
import com.belbevio.muse.desktop.network.websocket.message.CloseAcMessage;
import com.belbevio.muse.desktop.network.websocket.message.CloseLightMessage;
import com.belbevio.muse.desktop.network.websocket.message.CmdUploadSongRecord;
import com.belbevio.muse.desktop.network.websocket.message.DecrMicVolumeMessage;
import com.belbevio.muse.desktop.network.websocket.message.DecrMixedVolumeMessage;
import com.belbevio.muse.desktop.network.websocket.message.DecrMusicVolumeMessage;
import com.belbevio.muse.desktop.network.websocket.message.DecrToneMessage;
import com.belbevio.muse.desktop.network.websocket.message.IncrMicVolumeMessage;
import com.belbevio.muse.desktop.network.websocket.message.IncrMixedVolumeMessage;
import com.belbevio.muse.desktop.network.websocket.message.IncrMusicVolumeMessage;
import com.belbevio.muse.desktop.network.websocket.message.IncrToneMessage;
import com.belbevio.muse.desktop.network.websocket.message.MsgAddMedia;
import com.belbevio.muse.desktop.network.websocket.message.MsgCavcaPayed;
import com.belbevio.muse.desktop.network.websocket.message.MsgDelMedia;
import com.belbevio.muse.desktop.network.websocket.message.MsgExpression;
import com.belbevio.muse.desktop.network.websocket.message.MsgReportFile;
import com.belbevio.muse.desktop.network.websocket.message.MsgSongTitled;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchDiscoMode;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchLight;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchSound;
import com.belbevio.muse.desktop.network.websocket.message.MsgTopMedia;
import com.belbevio.muse.desktop.network.websocket.message.MsgUpdatePlayCtrlConf;
import com.belbevio.muse.desktop.network.websocket.message.OpenAcMessage;
import com.belbevio.muse.desktop.network.websocket.message.OpenLightMessage;
import com.belbevio.muse.desktop.network.websocket.message.OttActiveSuccessMessage;
import com.belbevio.muse.desktop.network.websocket.message.PayCompleteMessage;
import com.belbevio.muse.desktop.network.websocket.message.RebootMessage;
import com.belbevio.muse.desktop.network.websocket.message.ReplayMessage;
import com.belbevio.muse.desktop.network.websocket.message.ReportBoxShotMessage;
import com.belbevio.muse.desktop.network.websocket.message.ReportCrashLogMessage;
import com.belbevio.muse.desktop.network.websocket.message.ReportLogMessage;
import com.belbevio.muse.desktop.network.websocket.message.ReportStatusMessage;
import com.belbevio.muse.desktop.network.websocket.message.ReportTvShotMessage;
import com.belbevio.muse.desktop.network.websocket.message.ScreenMoveDownMessage;
import com.belbevio.muse.desktop.network.websocket.message.ScreenMoveLeftMessage;
import com.belbevio.muse.desktop.network.websocket.message.ScreenMoveRightMessage;
import com.belbevio.muse.desktop.network.websocket.message.ScreenMoveUpMessage;
import com.belbevio.muse.desktop.network.websocket.message.ScreenResetMessage;
import com.belbevio.muse.desktop.network.websocket.message.ScreenZoomInMessage;
import com.belbevio.muse.desktop.network.websocket.message.ScreenZoomOutMessage;
import com.belbevio.muse.desktop.network.websocket.message.StdToneMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchAutoLightMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchFullscreenMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchMediaMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchPlayStatusMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchScreenStatusMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchSilenceStatusMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchSongScoreMessage;
import com.belbevio.muse.desktop.network.websocket.message.SwitchVoiceMessage;
import com.belbevio.muse.desktop.network.websocket.message.UpdateSkinMessage;
import com.belbevio.muse.desktop.network.websocket.message.UpgradeMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * WebSocket 管理器
 */
public class WebSocketManager implements WebSocketClient.WebSocketCallback {

    /**
     * Maps the text of each handler's command type to that handler. A second handler with the same
     * key replaces the first.
     */
    private final Map<String, BaseMessage> messageHandlers = new HashMap<>();
    /**
     * Shared by reference with every handler. Adding or removing a listener from inside a callback
     * while one of the loops below is running throws ConcurrentModificationException.
     */
    private final List<WebSocketListener2> listeners;

    private Context context;
    private CookieJar cookieJar;
    private TrustAllTrustManager trustManager;
    private HttpLoggingInterceptor loggingInterceptor;

    private WebSocketClient webSocketClient;
    private JsonParser jsonParser;
    private OkHttpClient httpClient;

    /**
     * WebSocketManager calls only onConnectionChanged, onRawMessage, onFailure and onError itself.
     */
    public interface WebSocketListener2 {
        void onConnected();
        void onConfigUpdated(PlayCtrl playCtrl, PlayCtrl guestCtrl, DoorLight doorLight, SoundLightConf soundLightConf);
        void onMediaAdded(MsgAddMedia.AddMedia message);
        void onCavcaPayed(MsgCavcaPayed.CavcaPayed message);
        void onMediaDeleted(MsgDelMedia.DelMedia message);
        void onExpression(MsgExpression.Expression message);
        void onSongTitled(MsgSongTitled.SongTitleInfo info);
        void onDiscoModeSwitched(MsgSwitchDiscoMode.SwitchDiscoMode message);
        void onLightSwitched(MsgSwitchLight.SwitchLight message);
        void onSoundSwitched(MsgSwitchSound.SwitchSound message);
        void onMediaTopped(MsgTopMedia.TopMedia message);
        void onRawMessage(String text);
        void onFailure(String message, int typeWs, boolean longS);
        void onPairEvent(String s, String s1);
        void onError(boolean active);
        void onDisconnected();
        void onMessage(String message);
        void onConnectionChanged(boolean connected);
        void onPlayStarted();
        void onPlayPaused();
        void onPlayStopped();
        void onVolumeChanged();
        void onNextTrack();
        void onPreviousTrack();
        void onSeekStarted();
        void onSeekFinished();
        void onRepeatChanged();
        void onShuffleChanged();
        void onMuteChanged();
        void onLightOn();
        void onLightOff();
        void onDoorOpened();
        void onDoorClosed();
        void onScreenShown();
        void onScreenHidden();
        void onKeyPressed();
        void onKeyReleased();
        void onRoomEntered();
        void onRoomLeft();
        void onSubtitleToggled();
        void onLyricsToggled();
        void onBindPlaceSucceed();
        void onQueueUpdated();
        void onTrackRated();
        void onEffectApplied();
        void onEffectRemoved();
        void onSessionStarted();
        void onSessionEnded();
        void onAuthRefreshed();
        void onConnectionRetry();
        void onHeartbeat();
        void onTimeSynced();
        void onUpdateAvailable();
        void onCavcaSigned();
        void onSongRecordConfigUpdate(String recordId);
        void onUpdateInstalled();
        void onDeviceReboot();
        void onDeviceReady();
        void onDeviceError();
    }

    /**
     * The order of steps matters. The listener list must exist before the handlers are built,
     * because each handler keeps the list. The client must exist before createConnector, which
     * calls configure on it and would throw NullPointerException if it were null.
     */
    public WebSocketManager(Context context, CookieJar cookieJar,
                            TrustAllTrustManager trustAllTrustManager,
                            HttpLoggingInterceptor loggingInterceptor) {
        this.context = context;
        this.cookieJar = cookieJar;
        this.trustManager = trustAllTrustManager;
        this.loggingInterceptor = loggingInterceptor;
        
        jsonParser = new JsonParser();
        listeners = new ArrayList<>();

        // 创建 WebSocketClient，传入 JsonParser 实例以复用
        webSocketClient = new WebSocketClient(true, jsonParser, this);
        
        // Only sets up the HTTP client and request; the socket is opened later through connect().
        createConnector();
        
        // 初始化消息处理器
        registerHandler(new UpgradeMessage(jsonParser, listeners));
        registerHandler(new UpdateSkinMessage(jsonParser, listeners));
        registerHandler(new RebootMessage(jsonParser, listeners));
        registerHandler(new MsgAddMedia(jsonParser, listeners));
        registerHandler(new MsgDelMedia(jsonParser, listeners));
        registerHandler(new MsgTopMedia(jsonParser, listeners));
        registerHandler(new ReplayMessage(jsonParser, listeners));
        registerHandler(new SwitchMediaMessage(jsonParser, listeners));
        registerHandler(new SwitchVoiceMessage(jsonParser, listeners));
        registerHandler(new SwitchSilenceStatusMessage(jsonParser, listeners));
        registerHandler(new SwitchPlayStatusMessage(jsonParser, listeners));
        registerHandler(new IncrMusicVolumeMessage(jsonParser, listeners));
        registerHandler(new DecrMusicVolumeMessage(jsonParser, listeners));
        registerHandler(new IncrMicVolumeMessage(jsonParser, listeners));
        registerHandler(new DecrMicVolumeMessage(jsonParser, listeners));
        registerHandler(new IncrMixedVolumeMessage(jsonParser, listeners));
        registerHandler(new DecrMixedVolumeMessage(jsonParser, listeners));
        registerHandler(new MsgSwitchLight(jsonParser, listeners));
        registerHandler(new MsgSwitchSound(jsonParser, listeners));
        registerHandler(new OpenAcMessage(jsonParser, listeners));
        registerHandler(new CloseAcMessage(jsonParser, listeners));
        registerHandler(new IncrToneMessage(jsonParser, listeners));
        registerHandler(new DecrToneMessage(jsonParser, listeners));
        registerHandler(new StdToneMessage(jsonParser, listeners));
        registerHandler(new SwitchScreenStatusMessage(jsonParser, listeners));
        registerHandler(new OpenLightMessage(jsonParser, listeners));
        registerHandler(new CloseLightMessage(jsonParser, listeners));
        registerHandler(new SwitchAutoLightMessage(jsonParser, listeners));
        registerHandler(new MsgUpdatePlayCtrlConf(jsonParser, listeners));
        registerHandler(new MsgExpression(jsonParser, listeners));
        registerHandler(new MsgSwitchDiscoMode(jsonParser, listeners));
        registerHandler(new ReportBoxShotMessage(jsonParser, listeners));
        registerHandler(new ReportTvShotMessage(jsonParser, listeners));
        registerHandler(new ReportStatusMessage(jsonParser, listeners));
        registerHandler(new MsgReportFile(jsonParser, listeners));
        registerHandler(new ReportLogMessage(jsonParser, listeners));
        registerHandler(new ReportCrashLogMessage(jsonParser, listeners));
        registerHandler(new BindPlaceSucceedMessage(jsonParser, listeners));
        registerHandler(new ScreenZoomInMessage(jsonParser, listeners));
        registerHandler(new ScreenZoomOutMessage(jsonParser, listeners));
        registerHandler(new ScreenMoveLeftMessage(jsonParser, listeners));
        registerHandler(new ScreenMoveRightMessage(jsonParser, listeners));
        registerHandler(new ScreenMoveUpMessage(jsonParser, listeners));
        registerHandler(new ScreenMoveDownMessage(jsonParser, listeners));
        registerHandler(new ScreenResetMessage(jsonParser, listeners));
        registerHandler(new SwitchFullscreenMessage(jsonParser, listeners));
        registerHandler(new OttActiveSuccessMessage(jsonParser, listeners));
        registerHandler(new PayCompleteMessage(jsonParser, listeners));
        registerHandler(new MsgSongTitled(jsonParser, listeners));
        registerHandler(new CmdUploadSongRecord(jsonParser, listeners));
        registerHandler(new SwitchSongScoreMessage(jsonParser, listeners));
        registerHandler(new CavcaSignedMessage(jsonParser, listeners));
        registerHandler(new MsgCavcaPayed(jsonParser, listeners));
    }

    private void registerHandler(BaseMessage handler) {
        messageHandlers.put(handler.getCmdType().toString(), handler);
    }

    /**
     * Builds a new OkHttp client on every call, including a new WssDnsResolver that reads the
     * current domain parse result. Connect, read and write time out after 30 s. OkHttp sends pings
     * at AppConfig2.pingInterval seconds and fails the socket when a pong does not arrive.
     */
    public void createConnector() {
        Logger2.info("DomainParser MuseWebSocket createConnector, url: %s",
                AppConfig2.wssBaseUrl);

        // The cookie jar and logging interceptor are the instances given to the constructor, so
        // each rebuilt client shares them. Failed connection attempts are retried by OkHttp.
        httpClient = new OkHttpClient.Builder()
                .dns(new WssDnsResolver(context))
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .pingInterval(AppConfig2.pingInterval, TimeUnit.SECONDS)
                .hostnameVerifier(new WhitelistHostnameVerifier())
                .cookieJar(cookieJar)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .build();

        // AppConfig2.wssBaseUrl is read at the moment of this call, so a changed URL takes effect
        // only on the next createConnector.
        Request request = new Request.Builder()
                .url(AppConfig2.wssBaseUrl)
                .build();

        // Replaces whatever client and request the WebSocketClient held before; connections made
        // after this use the new pair.
        webSocketClient.configure(httpClient, request);
    }

    public void disconnect() {
        webSocketClient.reconnect();
    }

    /**
     * Opens the socket, or reports the open one again (see WebSocketClient.reconnect). Does the
     * same as disconnect(), the name the older callers use.
     */
    public void connect() {
        webSocketClient.reconnect();
    }

    /**
     * Ignores null and any listener already in the list by equals. Because the handlers share this
     * list, a listener added after construction also gets their events.
     */
    public void addListener(WebSocketListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A null listener, or one not in the list, leaves the list unchanged.
     */
    public void removeListener(WebSocketListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns the client's state code unchanged.
     */
    public int getConnectionState() {
        return webSocketClient.getState();
    }

    // ==================== WebSocketCallback 实现 ====================

    @Override
    public void onConnected() {
        // Sent as onConnectionChanged(true), never as the listener's onConnected.
        for (WebSocketListener2 listener : listeners) {
            listener.onConnectionChanged(true);
        }
    }

    @Override
    public void onReconnected() {
        // Gives the same signal as onConnected, so listeners cannot tell a first connect from a
        // reconnect.
        for (WebSocketListener2 listener : listeners) {
            listener.onConnectionChanged(true);
        }
    }

    @Override
    public void onMessage2(String text) {
        // The handler runs before the raw text is passed on. Parse errors are caught inside
        // parseMessage, so onRawMessage still runs; for example, a frame with an unknown cmd
        // reaches listeners only through onRawMessage.
        parseMessage(text);
        for (WebSocketListener2 listener : listeners) {
            listener.onRawMessage(text);
        }
    }

    @Override
    public void onFailure2(String Throwable, int typeWs, boolean isLong) {
        // Forwards all three arguments unchanged to each listener.
        for (WebSocketListener2 listener : listeners) {
            listener.onFailure(Throwable, typeWs, isLong);
        }
    }

    @Override
    public void onDisconnected(boolean error) {
        // The client's disconnect goes to each listener's onError with the same flag; the
        // listeners' onDisconnected is not called.
        for (WebSocketListener2 listener : listeners) {
            listener.onError(error);
        }
    }

    /**
     * The text is parsed twice: once into BaseMessage.Data just to read cmd, and again inside the
     * handler, which gets the original string to decode its own type. Any exception, including one
     * a handler throws or a NullPointerException if parsing yields null, is logged and dropped.
     * This keeps one bad frame from breaking the callback.
     */
    private void parseMessage(String text) {
        try {
            BaseMessage.Data data = jsonParser.fromJson(text, BaseMessage.Data.class);
            // A cmd with no registered handler, including a null cmd, finds nothing, and the frame
            // is handled only as raw text.
            BaseMessage handler = messageHandlers.get(data.getCmd());
            if (handler != null) {
                handler.handle(text);
            }
        } catch (Exception e) {
            Logger2.error("WS parseMessage error: %s", e.getLocalizedMessage());
        }
    }
}
