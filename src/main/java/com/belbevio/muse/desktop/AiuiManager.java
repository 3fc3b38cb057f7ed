/*
 * Bridges the AIUI speech SDK to the app: it holds one AIUIAgent at a time, opens and closes audio
 * sessions, feeds recorded audio, speaks text and turns SDK events into app actions. init must run
 * first, because its setup callback stores the context, builds the agent and registers the
 * AiAction handlers by name; until then agent is null and outgoing messages are skipped. onEvent
 * receives every SDK callback; results and wake-ups become AiuiAnswer objects that onAnswer routes
 * to a handler after a cooldown and a microphone check. A stop-record event while started triggers
 * a restart plus timed retries until recording resumes.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AiuiManager {
    /**
     * Minimum gap between accepted answers, 2 * 1000 + 400 = 2400 ms, checked by
     * isWakeCooldownOver.
     */
    private static final long INTERVAL_WAKE = 1000 * 2 + 400;

    /**
     * Lazily created by getInstance; every caller shares this one manager and its agent.
     */
    private static AiuiManager instance;

    /**
     * Action name to handler; onAnswer looks answers up here, so an action with no entry is
     * ignored.
     */
    private final HashMap<String, AiAction> handlers = new HashMap<>();
    private final HashMap<Integer, String> errorMessages = new HashMap<>();
    /**
     * Error codes that are not reported to the UI while AppConfig2.cloudEnabled is false.
     */
    private final Set<Integer> ignoredErrorCodes = new HashSet<>();

    private AIUIAgent agent;
    private Context context;
    private JsonParser recorder;
    private Disposable restartTask;
    private Disposable hideDialogTask;
    private TextListener textListener;

    private String appId;
    private String xfKey;
    private String productType;
    private boolean isOnline = false;
    private boolean started = false;
    /**
     * Last state reported by an EVENT_STATE event; sendMessage compares it against 3, the value
     * logged as STATE_WORKING.
     */
    private int agentState = 1;

    private long lastWakeTime = 0;
    private boolean recording = false;
    private int retryCount = 0;
    private File gpioFile;

    private AiuiManager() {
        // Routes every SDK callback into onEvent; the same listener is passed to each agent that
        // ensureAgent creates.
        aiuiListener = event -> AiuiManager.this.onEvent(event);
        initErrorMessages();
    }

    public static AiuiManager getInstance() {
        if (instance == null) instance = new AiuiManager();
        return instance;
    }

    /**
     * Fields needed by ensureAgent (xfKey) and getSerialNumber (appId) are stored immediately,
     * while context, recorder and the agent are only set inside the AiuiSetup callback, so
     * ic.onFinish marks the point where the manager becomes usable.
     */
    public void init(Context context, String id, String productType, String xfKey, boolean isOnline, InitCallback ic) {
        Logger2.info("AiuiManager init");
        Logger2.info("AiuiManager init id: %s", id);
        this.appId = id;
        this.productType = productType;
        this.xfKey = xfKey;
        this.isOnline = isOnline;

        new AiuiSetup(context, productType, xfKey).initialize(() -> {
            this.context = context;
            recorder = new JsonParser();
            ensureAgent(false);
            AiuiIntentParser.getInstance().init();
            registerHandlers();
            if (ic != null) ic.onFinish();
        });
    }

    // 统一接口监听器
    private AnswerListener uiCallback;
    private AIUIListener aiuiListener;

    public void setUiCallback(AnswerListener callback) {
        this.uiCallback = callback;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }


    // AIUI 语音服务 start -> write -> stop
    public void start() {
        Logger2.info("AiuiManager start");
        if (!started) {
            // The online and offline branches send the same parameters under different message
            // codes; started is set even if sendMessage skips the message because no agent exists.
            String paramss = "data_type=audio,sample_rate=16000" + ",dwa=wpgs";
            if (isOnline)
                sendMessage(new AIUIMessage(2, 0, 0, paramss, null));
            else
                sendMessage(new AIUIMessage(22, 0, 0, paramss, null));

            started = true;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        Logger2.info("AiuiManager stop");
        if (started) {
            // started is cleared first, so a STOP_RECORD event arriving after an explicit stop
            // does not trigger a restart or retries.
            started = false;
            if (isOnline)
                sendMessage(new AIUIMessage(3, 0, 0, "data_type=audio,sample_rate=16000", null));
            else
                sendMessage(new AIUIMessage(23, 0, 0, "data_type=audio,sample_rate=16000", null));
        }
    }

    public void writeAudio(byte[] aiData) {
        // Sends straight to the agent rather than through sendMessage, so audio chunks are not
        // preceded by the extra code 7 message.
        if (started && agent != null) {
            AIUIMessage wt = new AIUIMessage(2, 0, 0, "data_type=audio,sample_rate=16000", aiData);
            agent.sendMessage(wt);
        }
    }

    // 停止后重建AIUI实例并重新开始
    public void restart() {
        Logger2.info("AiuiManager restart");
        // Order matters: the old session is closed, a fresh agent replaces the old one, and start
        // then opens a session on the new agent.
        stop();
        ensureAgent(true);
        start();
    }

    // 语音播报文本
    public void speak(String arg) {
        // Null and empty text are skipped; the text is sent as UTF-8 bytes.
        if (TextUtils.isEmpty(arg)) return;
        try {
            byte[] args = arg.getBytes(StandardCharsets.UTF_8);
            AIUIMessage ttsMsg = new AIUIMessage(
                    27,                           // 命令码：TTS
                    1,
                    0,
                    "vcn=xiaoyan,speed=50,pitch=50,volume=50",  // 发音人参数
                    args                          // 要播报的文本
            );
            // If agent is still null the resulting exception is caught below and only logged.
            agent.sendMessage(ttsMsg);
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    /**
     * With restart true a new agent is always created, replacing and destroying the old one.
     * Otherwise one is created only when none exists yet.
     */
    private void ensureAgent(boolean restart) {
        if (agent == null || restart) {
            if (agent != null) agent.destroy();
            // 设置SN（唯一标识）
            AIUIAgent.setSystemInfo("sn", getSerialNumber());
            // 根据参数创建一个实例
            agent = AIUIAgent.createAgent(context, AiuiConfigBuilder.createConfig(context, xfKey), aiuiListener);
        }
        // Reached only when createAgent returned null; later calls that go through sendMessage
        // then skip silently.
        if (agent == null) Logger2.error("AiuiManager agent init fail!");
    }

    // 处理事件的具体实现
    private void registerHandlers() {
        // Each handler is keyed by its getName value, so onAnswer can dispatch by answer action.
        registerHandler(new ClickClockAction());
        registerHandler(new PrevAction());
        registerHandler(new NextAction());
        registerHandler(new PauseAction());
        registerHandler(new PlayAction());
        registerHandler(new QuietAction());
        registerHandler(new RecoveryAction());
        registerHandler(new ReplayAction());
        registerHandler(new OriginalAction());
        registerHandler(new AuthorAction());
        registerHandler(new VolumeUpAction());
        registerHandler(new VolumeDownAction());
        registerHandler(new SetVolumeAction());
        registerHandler(new EqAction());
        registerHandler(new ShowBrowserAction());
        registerHandler(new HideBrowserAction());
        registerHandler(new ShowThisAction());
        registerHandler(new HideThisAction());
        registerHandler(new PrevPageAction());
        registerHandler(new NextPageAction());
        registerHandler(new SelectItemAction());
        registerHandler(new ItemOptionAction());
        registerHandler(new OpenRecentAction());
        registerHandler(new OpenListAction());
        registerHandler(new OpenPanelAction());
        registerHandler(new OpenSangAction());
        registerHandler(new OpenOrderedAction());
    }

    // 处理事件的具体实现
    private void registerHandler(AiAction handler) {
        // A second handler with the same name replaces the first.
        handlers.put(handler.getName(), handler);
    }


    // 一切的开始在这个监听
    private void onEvent(AIUIEvent event) {
        switch (event.eventType) {
            case 1: {
                Logger2.info("AiuiManager EVENT_RESULT");
                AiuiAnswer answer = AiuiAnswerParser.parseEvent(event, recorder);
                // Empty parses are logged and dropped instead of reaching onAnswer.
                if (!answer.isEmpty()) onAnswer(answer);
                else Logger2.info("AiuiManager recognize result empty.");
                break;
            }
            case 2: {
                Logger2.error("AiuiManager EVENT_ERROR: %s, %s", event.arg1, event.info);
                // Nothing is reported without a UI callback, and code -1 is never reported.
                if (uiCallback == null || event.arg1 == -1) break;

                // Codes missing from errorMessages are labelled as other errors, e.g. code 12345
                // yields the message with "其他错误(12345)".
                String name = errorMessages.containsKey(event.arg1) ? errorMessages.get(event.arg1) : "其他错误";
                // Network and timeout codes such as 10114 or 20002 are suppressed only while cloud
                // use is off; with cloud on they are reported like any other code.
                if (!AppConfig2.cloudEnabled && ignoredErrorCodes.contains(event.arg1)) break;

                uiCallback.onError("语音异常：" + name + "(" + event.arg1 + ")");
                break;
            }
            case 3: {
                Logger2.debug("AiuiManager EVENT_STATE: %s", event.arg1);
                agentState = event.arg1;
                if (agentState == 1) {
                    Logger2.info("AiuiManager event state STATE_IDLE");
                } else if (agentState == 2) {
                    Logger2.info("AiuiManager event state STATE_READY");
                } else if (agentState == 3) {
                    Logger2.info("AiuiManager event state STATE_WORKING");
                }
                break;
            }
            case 4: {
                Logger2.info("AiuiManager WakeUp");


                AiuiAnswer answer = AiuiAnswerParser.parseInfo(event.info, recorder);
                // Wake info that parses to nothing is ignored.
                if (answer.isEmpty()) break;

                // With cloud off, an order_song wake only notifies the UI; other answers run when
                // offline or when cloud is off, so an online answer with cloud on is left to other
                // handling.
                if ("order_song".equals(answer.getAction()) && !AppConfig2.cloudEnabled) {
                    onOrderSongWake();
                } else {
                    if (answer.isOffline() || !AppConfig2.cloudEnabled) onAnswer(answer);
                }

                break;
            }
            case 6: {
                switch (event.arg1) {
                    case 0: {
                        Logger2.info("AiuiManager 找到vad_bos");
                        break;
                    }
                    case 2: {
                        Logger2.info("AiuiManager 找到vad_eos");
                        break;
                    }
                    default: {
                        Logger2.debug("AiuiManager vad %s", event.arg2);
                        break;
                    }
                }
                break;
            }
            case 11: {
                Logger2.info("AiuiManager START_RECORD");
                // A fresh recording resets the retry count and cancels any pending retry, ending
                // the restart loop.
                recording = true;
                retryCount = 0;
                disposeRetry();
                break;
            }
            case 12: {
                Logger2.info("AiuiManager STOP_RECORD");
                recording = false;

                // Only an unexpected stop while a session should be active triggers recovery; the
                // restart is immediate and scheduleRetry adds a delayed check.
                if (started) {
                    restart();
                    scheduleRetry();
                }
                break;
            }
            default:
                break;
        }
    }

    public void sendMessage(AIUIMessage message) {
        if (agent != null) {
            // When the last reported state is not 3, message code 7 is sent ahead of the actual
            // message.
            if (agentState != 3)
                agent.sendMessage(new AIUIMessage(7, 0, 0, "", null));

            agent.sendMessage(message);
        }
    }

    // 延迟重启，重试次数越多间隔越长
    private void scheduleRetry() {
        Logger2.info("AiuiManager delayCheckRecorder");
        disposeRetry();
        // Delay grows linearly: retryCount 0 gives 5 s, 1 gives 15 s, 10 gives 105 s.
        int delay = 5 + retryCount * 10;
        // After the timer with retryCount 10 has been scheduled the count is 11, so the next call
        // logs and returns without a timer, capping the chain at eleven delayed attempts.
        if (retryCount > 10) {
            Logger2.info("AiuiManager max retry abort...");
            return;
        }
        retryCount++;

        // The timer fires on the main thread, so the restart runs on the same thread as the other
        // callers.
        restartTask = Observable.timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRetryTick, this::onRetryError);
    }

    // 重试计时结束
    private void onRetryTick(Long aLong) {
        restartIfNeeded();
    }

    // 重试计时异常
    private void onRetryError(Throwable throwable) {
        Logger2.error(throwable, "scheduleRestart error.");
        // A timer failure is treated like a tick, so the restart loop is not broken by an error.
        restartIfNeeded();
    }

    // 取消重试计时
    private void disposeRetry() {
        if (restartTask != null && !restartTask.isDisposed()) restartTask.dispose();
    }

    /**
     * Restarts only while started and no recording is active, then schedules the next attempt.
     * This repeats until START_RECORD sets recording, stop() clears started, or the retry cap is
     * reached.
     */
    private void restartIfNeeded() {
        if (!recording && started) {
            restart();
            scheduleRetry();
        }
    }

    private void notifyText(String text) {
        if (textListener != null) textListener.onText(text);
    }

    /**
     * e is a delay in seconds; any pending hide is cancelled first, and a negative value leaves
     * the dialog shown with no timer.
     */
    private void scheduleHideDialog(int e) {
        if (textListener == null) return;

        if (hideDialogTask != null && !hideDialogTask.isDisposed()) hideDialogTask.dispose();
        if (e < 0) return;

        // Only the newest dialog timer survives, so a fresh hint restarts the countdown.
        hideDialogTask = Observable.timer(e, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHideDialogTick, AiuiManager::onHideDialogError);
    }

    private void onHideDialogTick(Long ignore) {
        textListener.hide();
    }

    private static void onHideDialogError(Throwable throwable) {
        Logger2.error(throwable, "hideDialogDelay error.");
    }

    /**
     * order_song maps to -1, which keeps the hint dialog open; every other or empty action hides
     * it after 3 seconds.
     */
    private int resolveFlag(String type) {
        if (TextUtils.isEmpty(type)) return 3;

        switch (type) {
            case "order_song":
                return -1;

            default:
                return 3;
        }
    }

    private boolean isWakeCooldownOver() {
        return System.currentTimeMillis() - lastWakeTime > INTERVAL_WAKE;
    }


    /**
     * Applies only to the sdm and sdm_pro product types; every other type reports the microphone
     * as enabled.
     */
    private boolean isSdmMicDisabled() {
        boolean isSdm = "sdm".equals(productType) || "sdm_pro".equals(productType);
        if (!isSdm) return false;

        String value = DeviceInfo.getMicSwitch();
        // An explicit switch value wins: "1" means enabled, "0" means disabled.
        if ("1".equals(value)) return false;
        if ("0".equals(value)) return true;

        // Any other switch value falls back to the GPIO data file, read on each call; the File
        // object is created once and reused, and content "1" there means disabled.
        if (gpioFile == null) {
            gpioFile = new File("/sys/class/gpio_sw/PH4/data");
        }
        return "1".equals(FileUtils2.readText(gpioFile));
    }

    private void onAnswer(AiuiAnswer answer) {
        Logger2.info("AiuiManager onAnswer: %s", answer.getAction());

        AiAction handler = handlers.get(answer.getAction());
        // Unknown actions return before the cooldown check, so they neither count as a wake nor
        // reset the timer.
        if (handler == null) return;

        if (!isWakeCooldownOver()) {
            Logger2.info("AiuiManager wake too frequent, abort...");
            return;
        }

        if (isSdmMicDisabled()) {
            Logger2.info("AiuiManager sdm mic disable, abort...");
            return;
        }

        // The timestamp is set only after both checks pass, so rejected answers do not extend the
        // cooldown.
        lastWakeTime = System.currentTimeMillis();
        // Only handlers that allow a follow-up show a hint text and schedule its hiding.
        if (handler.allowsFollowUp()) {
            notifyText(handler.getHint(context, answer));
            scheduleHideDialog(resolveFlag(answer.getAction()));
        }

        handler.execute(answer, uiCallback);
        // onAnswered fires after the handler has run, and only when a UI callback is set.
        if (uiCallback != null) uiCallback.onAnswered();
    }

    private void onOrderSongWake() {
        if (uiCallback != null) uiCallback.onOrderSongWake();
    }

    //serial
    private String getSerialNumber() {
        // An empty appId is replaced by a random UUID and stored, so later agent rebuilds keep the
        // same serial.
        if (TextUtils.isEmpty(appId)) {
            appId = UUID.randomUUID().toString();
        }
        return appId;
    }

    public interface InitCallback {
        void onFinish();
    }


    /**
     * Fills the code-to-message table used by the EVENT_ERROR branch and the codes that are
     * suppressed while cloud use is off.
     */
    private void initErrorMessages() {
        errorMessages.put(10103, "场景配置错误");
        errorMessages.put(10105, "没有权限");
        errorMessages.put(10106, "参数名称错误");
        errorMessages.put(10107, "参数取值错误");
        errorMessages.put(10109, "上传帧数超过限制");
        errorMessages.put(10110, "AIUI云端引擎授权不足");
        errorMessages.put(10114, "超时");
        errorMessages.put(10116, "云端无对应的scene场景参数");
        errorMessages.put(10120, "结果等待超时");
        errorMessages.put(10145, "后处理开启，地址未配置");
        errorMessages.put(10146, "后处理请求超时");
        errorMessages.put(10147, "请求后处理服务出错");
        errorMessages.put(10148, "语义结果超时");
        errorMessages.put(10201, "日流控超限");
        errorMessages.put(10202, "套接字连接异常");
        errorMessages.put(10204, "网络数据包发送异常");
        errorMessages.put(10205, "网络数据包接收异常");
        errorMessages.put(10301, "解析消息体失败");
        errorMessages.put(10407, "APPID和Key不匹配");
        errorMessages.put(10408, "AIUI装机量授权不足");
        errorMessages.put(10700, "引擎错误");
        errorMessages.put(11004, "服务请求上线错误");
        errorMessages.put(11200, "功能没有授权");
        errorMessages.put(11201, "日流控超限");
        errorMessages.put(11202, "qps限制");
        errorMessages.put(11203, "uid被禁用");
        errorMessages.put(11210, "资源appid和应用appid不匹配");
        errorMessages.put(11214, "客户端生成unique_id异常");
        errorMessages.put(11216, "AIUI授权不足，联系商务");
        errorMessages.put(11217, "授权已用完；1.联系商务调整；2.重新初始化");
        errorMessages.put(16005, "MSC内部错误");
        errorMessages.put(20001, "无有效的网络连接");
        errorMessages.put(20002, "网络连接超时");
        errorMessages.put(20003, "网络连接发生异常");
        errorMessages.put(20004, "无有效的结果");
        errorMessages.put(20005, "无匹配结果");
        errorMessages.put(20006, "录音失败");
        errorMessages.put(21001, "没有安装服务组件");
        errorMessages.put(21020, "与服务的绑定已消亡");
        errorMessages.put(21022, "AIUI未处于工作状态");
        errorMessages.put(22001, "本地引擎未初始化");
        errorMessages.put(22002, "vad资源未找到");
        errorMessages.put(23102, "离线语法配置错误");
        errorMessages.put(23107, "离线识别资源无效");
        errorMessages.put(23108, "未找到构建的离线语法");
        errorMessages.put(23109, "识别语法错误");
        errorMessages.put(24000, "TTS参数错误");
        errorMessages.put(24001, "TTS参数值错误");
        errorMessages.put(24005, "TTS无效资源");
        errorMessages.put(24006, "TTS无效发音人");
        errorMessages.put(25202, "离线功能未授权");
        errorMessages.put(20999, "未知错误");

        ignoredErrorCodes.add(10114);
        ignoredErrorCodes.add(10120);
        ignoredErrorCodes.add(20001);
        ignoredErrorCodes.add(20002);
        ignoredErrorCodes.add(20003);
    }
}
