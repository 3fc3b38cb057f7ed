/*
 * Controls the app's voice assistant, choosing between two back ends by the global
 * AppConfig2.AiConfig and the stored settings: iFly through AiuiManager, and Mi through
 * MiTokenProvider and MiAiManager. It also drives the shared AiCallManager channel that turns uri
 * commands into answers. AiManagerFactory builds it and then sets miAiHelper, aiSettingsHolder and
 * aiOptions, so init must run only after that, because it reads the first two. init reads the
 * stored switch and type, starts the chosen back end, enables or disables the call channel and
 * finally sets initialized; enable and disable do nothing before then. Listeners from the screen
 * are routed to the configured back end and to AiCallManager.
 */
package com.belbevio.muse.desktop.feature.ai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.belbevio.muse.desktop.AiActionListener;
import com.belbevio.muse.desktop.AiAudioDataListener;
import com.belbevio.muse.desktop.AiAudioListener;
import com.belbevio.muse.desktop.AiCallManager;
import com.belbevio.muse.desktop.AiCallbackManager;
import com.belbevio.muse.desktop.AiDialogListener;
import com.belbevio.muse.desktop.AiEventCallback;
import com.belbevio.muse.desktop.AiOptions;
import com.belbevio.muse.desktop.AiReleaseListener;
import com.belbevio.muse.desktop.AiTtsManager;
import com.belbevio.muse.desktop.AiuiManager;
import com.belbevio.muse.desktop.AnswerListener;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppStatus;
import com.belbevio.muse.desktop.AudioRecorder;
import com.belbevio.muse.desktop.DeviceInfo;
import com.belbevio.muse.desktop.DeviceRepository;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MiAiCallback;
import com.belbevio.muse.desktop.MiAiManager;
import com.belbevio.muse.desktop.PlayerManager;
import com.belbevio.muse.desktop.TextListener;
import com.belbevio.muse.desktop.TtsCallback;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.ifly.bean.AiuiAnswer;

import java.util.concurrent.TimeUnit;

public class AiManager {
  /**
   * Base delay in milliseconds; resolveUri uses ten times this value, 2000 ms, as the minimum gap
   * between accepted uri calls.
   */
  private final static long DEFAULT_AI_CALL_DELAY = 200;
  private Context appContext;
  /**
   * Mirrors the stored AI switch: read from settings in init and written, together with the stored
   * value, by enable and disable.
   */
  private boolean aiEnabled = true;
  private Database settingsStore;
  /**
   * Set from settings in init; setAiType also persists a new value, while applyAiType changes only
   * this field and the managers.
   */
  private int aiType;
  private int level;
  private int mode;
  private boolean running;
  private boolean initialized = false;
  /**
   * Assigned by AiManagerFactory after construction; init dereferences it on the Mi path, as do
   * checkToken and updateToken.
   */
  MiTokenProvider miAiHelper;
  /**
   * Resolved only on the iFly path of init, where it supplies the device id.
   */
  Lazy<DeviceRepository> aiSettingsHolder;
  AiOptions aiOptions;
  /**
   * Static, so it is shared by every instance and by AiBroadcastReceiver; it holds the time of the
   * last uri call that resolveUri accepted.
   */
  private static long lastUriCallTime;
  /**
   * The receiver currently registered with appContext; registerReceiver replaces it and
   * unregisterReceiver unregisters it.
   */
  private AiBroadcastReceiver aiBroadcastReceiver;

  public AiManager(Application appContext, Database settingsStore) {
    this.appContext = appContext;
    this.settingsStore = settingsStore;
    // The TTS manager is set up at construction, before init, which later passes it the stored
    // type.
    AiTtsManager.getInstance().init(this.appContext, "sdm");
  }

  public void init(Activity activity) {
      this.aiEnabled = settingsStore.isAiCtrl();
      aiType = settingsStore.getAiType();
      // The stored type is written to the global config before the provider checks and the log
      // line below read that config.
      AppConfig2.AiConfig.aiMode = aiType;
      AiTtsManager.getInstance().setAiType(aiType);

      Logger2.info("AiManager romAiType: %s, userAiType: %s, isMiAi: %s, isIfly: %s",
        AppConfig2.AiConfig.aiProvider,
        AppConfig2.AiConfig.aiMode, AppConfig2.AiConfig.isMiAi(), AppConfig2.AiConfig.isIFlyAi());
      Logger2.info("AiManager init isEnable: %s, userAiType: %s", aiEnabled, AppConfig2.AiConfig.aiMode);

    // With provider "disable" no back end is started, and because the check below also tests
    // isDisabledBySystem, the call channel is enabled whatever aiEnabled holds.
    if (AiManager.isDisabledBySystem()) {
      //disable ai
    } else if (AppConfig2.AiConfig.isIFlyAi()) {
      Logger2.info("AiManager init iFly");
      // Legacy devices pass the serial number as hardware id; every other device passes an empty
      // string.
      String hardwareId = AppConfig2.isLegacyDevice() ? DeviceInfo.getSerialNumber() : "";
      boolean isH313Family = PlayerManager.isH313Family();
      // restoreAiState is handed to AiuiManager as a callback, so iFly is started from that
      // callback rather than directly here.
      AiuiManager.getInstance().init(this.appContext,
        this.aiSettingsHolder.get().getDeviceId(),
        "sdm", hardwareId, isH313Family, this::restoreAiState);
      scheduleCallDelay();
    } else if (AppConfig2.AiConfig.isMiAi()) {
      Logger2.info("AiManager init miAi");
      // The Mi back end is initialised with the activity and started at once, but only when the
      // stored switch is on.
      this.miAiHelper.init(activity, aiType);
      if (aiEnabled) {
        start();
      }
      scheduleCallDelay();
    }

    // Worked cases: aiEnabled false with provider other than "disable" calls disableAiCall;
    // aiEnabled false with provider "disable" calls enableAiCall; aiEnabled true always calls
    // enableAiCall.
    if (!aiEnabled && !isDisabledBySystem()) {
      disableAiCall();
    } else {
      enableAiCall();
    }

    // Set only after the back end and the call channel are set up; enable, disable and attach all
    // check it.
    initialized = true;
  }

  /**
   * Reads aiEnabled when the callback runs, not when init passed it, so a later disable is
   * honoured.
   */
  private void restoreAiState() {
    if (aiEnabled) {
      start();
    } else {
      AiTtsManager.getInstance().disable();
    }
  }

  /**
   * The listener always goes to AiCallManager as well, so commands from uri calls and from the
   * back end reach the same listener.
   */
  public void addCallback(AnswerListener callback) {
    if (AppConfig2.AiConfig.isIFlyAi()) {
      AiuiManager.getInstance().setUiCallback(callback);
    } else if (AppConfig2.AiConfig.isMiAi()) {
      MiAiManager.getInstance().setAnswerListener(callback);
    }

    AiCallManager.getInstance().setAnswerListener(callback);
  }

  public void addCallback(TextListener textListener) {
    if (AppConfig2.AiConfig.isIFlyAi()) {
      AiuiManager.getInstance().setTextListener(textListener);
    } else if (AppConfig2.AiConfig.isMiAi()) {
      MiAiManager.getInstance().setTextListener(textListener);
    }

    AiCallManager.getInstance().setTextListener(textListener);
  }

  /**
   * Only the Mi provider registers TTS callbacks here; with iFly this overload does nothing.
   */
  public void addCallback(TtsCallback callback) {
    if (AppConfig2.AiConfig.isMiAi()) {
      AiTtsManager.getInstance().addCallback(callback);
      MiAiManager.getInstance().addCallback(callback);
    }
  }

    public void addCallback(AiEventCallback callback) {
        // The callback is kept for Mi, when scoring is disabled, or for iFly on H313-family
        // players; in every other case it is dropped without notice.
        if (AppConfig2.AiConfig.isMiAi() || AppConfig2.ScoreConfig.isScoreDisabled() || (AppConfig2.AiConfig.isIFlyAi() && PlayerManager.isH313Family())) {
            AiCallbackManager.getInstance().addCallback(callback);
        }
    }

  public void addCallback(MiAiCallback callback) {
    if (AppConfig2.AiConfig.isMiAi()) {
      MiAiManager.getInstance().addCallback(callback);
    }
  }

  public void speak(String text) {
    Logger2.info("AiManager speak: %s", text);
    if (AppConfig2.AiConfig.isMiAi()) {
      MiAiManager.getInstance().speak(text);
    } else if (AppConfig2.AiConfig.isIFlyAi()) {
      AiuiManager.getInstance().speak(text);
    }
  }

  /**
   * The iFly path ignores volume and speaks at its own level.
   */
  public void speak(String text, int volume) {
    Logger2.info("AiManager speak: %s, volume: %s", text, volume);
    if (AppConfig2.AiConfig.isMiAi()) {
        MiAiManager.getInstance().speak(text, volume);
    } else if (AppConfig2.AiConfig.isIFlyAi()) {
      AiuiManager.getInstance().speak(text);
    }
  }

  public void stopTTS() {
    Logger2.info("AiManager stopTTS");
    // The shared TTS manager is stopped for every provider; Mi also stops its own TTS.
    AiTtsManager.getInstance().stop();
    if (AppConfig2.AiConfig.isMiAi()) {
      MiAiManager.getInstance().stopTts();
    }
  }

  /**
   * Only the system-disable setting is checked here, not aiEnabled; init, restoreAiState and
   * enable check the switch before calling.
   */
  public void start() {
    if (isDisabledBySystem()) {
      Logger2.warn("AiManager start ai is disable by system!");
    } else {
      Logger2.info("AiManager start");
      running = true;
      if (AppConfig2.AiConfig.isIFlyAi()) {
        AiuiManager.getInstance().start();
        AiTtsManager.getInstance().enable();
      } else if (AppConfig2.AiConfig.isMiAi()) {
        MiAiManager.getInstance().start();
          // With Mi, the shared TTS manager is enabled only on legacy devices.
          if(AppConfig2.isLegacyDevice()) {
              AiTtsManager.getInstance().enable();
          }
      }
    }
  }

  public void stop() {
    // Cleared before any provider check, so running is false even when no back end was started.
    running = false;
    if (AppConfig2.AiConfig.isIFlyAi()) {
      AiuiManager.getInstance().stop();
      AiTtsManager.getInstance().disable();
    } else if (AppConfig2.AiConfig.isMiAi()) {
      MiAiManager.getInstance().stop();
    }
  }

  public boolean isRunning() {
    return running;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public boolean isEnabled() {
    return aiEnabled;
  }

  public boolean isInitialized() {
    return initialized;
  }

  /**
   * Order: switch and stored setting first, then the call channel, then the back end. Before init
   * nothing changes, not even the stored setting.
   */
  public void enable() {
    if (initialized) {
      aiEnabled = true;
      settingsStore.setAiCtrl(true);
      enableAiCall();
      start();
    }
  }

  public void disable() {
    if (initialized) {
      aiEnabled = false;
      settingsStore.setAiCtrl(false);
      disableAiCall();
      stop();
    }
  }

  public void checkToken() {
    if (AppConfig2.AiConfig.isMiAi()) {
      Logger2.info("AiManager checkToken");
      // A token is requested only when the helper is not ready; with any other provider the method
      // does nothing.
      if (!miAiHelper.isReady()) {
        miAiHelper.requestToken();
      } else {
        Logger2.info("AiManager mi is already init");
      }
    }
  }

  public void updateToken() {
    if (AppConfig2.AiConfig.isMiAi()) {
      Logger2.info("AiManager updateToken");
      miAiHelper.refresh(true);
    }
  }

    /**
     * Throttle on wall-clock time. Example: an accepted call at 10000 ms sets lastUriCallTime to
     * 10000; a call at 11500 differs by 1500, less than 2000, and returns null without moving the
     * timestamp; a call at 12000 is accepted.
     */
    public static AiuiAnswer resolveUri(String uri) {
        Logger2.info("AiManager onUriCall: %s", uri);
        long currentCallTime = System.currentTimeMillis();
        if (currentCallTime - lastUriCallTime < DEFAULT_AI_CALL_DELAY * 10) {
            return null;
        }

        lastUriCallTime = currentCallTime;
        return AiCallManager.getInstance().handleUri(uri);
    }

    /**
     * Persists the type and applies it to both managers, unlike applyAiType; neither updates
     * AppConfig2.AiConfig.aiMode.
     */
    public void setAiType(int type) {
        aiType = type;
        settingsStore.setAiType(type);
        AiTtsManager.getInstance().setAiType(type);
        MiAiManager.getInstance().setAiType(type);
    }

    public void applyAiType(int type) {
        // A locked type in settings makes this a no-op, and the new type is never stored.
        if (!settingsStore.isAiTypeLocked()) {
            aiType = type;
            AiTtsManager.getInstance().setAiType(type);
            MiAiManager.getInstance().setAiType(type);
        }
    }

  public int getAiType() {
    return aiType;
  }

  private void scheduleCallDelay() {
    // Observable.timer emits once after five seconds on RxJava's computation scheduler; the prompt
    // plays only if the app is not paused at that moment, and errors are ignored.
    Observable.timer(5L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(Long t) {
        if (!AppStatus.isAppPaused) {
          AiTtsManager.getInstance().playDelayedPrompt();
        }
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }

    /**
     * The receiver is registered at runtime only from Android 8.0, where implicit broadcasts
     * generally no longer reach receivers declared in the manifest.
     */
    private void startAiCall() {
        Logger2.info("AiManager startAiCall");
        AiCallManager.getInstance().init(appContext);
        AiCallManager.getInstance().start();
        if (isOreoOrLater()) {
            registerReceiver();
        }
    }

    public void stopAiCall() {
        Logger2.info("AiManager stopAiCall");
        AiCallManager.getInstance().stop();
        if (isOreoOrLater()) {
            unregisterReceiver();
        }
    }

    public void enableAiCall() {
        Logger2.info("AiManager enableAiCall");
        // The service is enabled before the call channel is started.
        AiCallManager.getInstance().enableService();
        AiManager.this.startAiCall();
    }

    public void disableAiCall() {
        Logger2.info("AiManager disableAiCall");
        AiCallManager.getInstance().disableService();
        AiManager.this.stopAiCall();
    }

    /**
     * Reads the stored type directly, which can differ from aiType after applyAiType.
     */
    public int getAiUserType() {
        return settingsStore.getAiType();
    }

    public void setAiUserType(int type) {
        settingsStore.setAiType(type);
    }

    private void registerReceiver() {
        Logger2.info("AiManager registerReceiver");
        // Any earlier receiver is unregistered first, so repeated enableAiCall calls replace the
        // registration rather than add a second one.
        unregisterReceiver();
        aiBroadcastReceiver = new AiBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belbevio.huiaichang.AI_ACTION");
        appContext.registerReceiver(aiBroadcastReceiver, filter);
    }

    private void unregisterReceiver() {
        Logger2.info("AiManager unregisterReceiver");
        if (aiBroadcastReceiver == null) {
            return;
        }
        // unregisterReceiver throws when the receiver is not registered; the exception is
        // swallowed, so calling stopAiCall twice does not propagate an error.
        try {
            appContext.unregisterReceiver(aiBroadcastReceiver);
        } catch (Exception ignore) {
        }
    }

    private boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isDisabledBySystem() {
        return "disable".equals(AppConfig2.AiConfig.aiProvider);
    }

    public static boolean isXfMi() {
        return "xf_mi".equals(AppConfig2.AiConfig.aiProvider);
    }

    public static void disableAllAiSettings() {
        // Only the four switches in the global song config change; a running assistant is not
        // stopped here.
        Logger2.info("AiManager disableAllAiSetting");
        AppConfig2.songConfig.ai.iFly = false;
        AppConfig2.songConfig.ai.miAi = false;
        AppConfig2.songConfig.ai.aiSwitcher = false;
        AppConfig2.songConfig.ai.homepageButton = false;
    }

    public static boolean isAiSupported() {
        return AppConfig2.isFeatureC();
    }

    private AiReleaseListener releaseListener;

    /** Starts the assistant for the screen unless init already ran. */
    public void attach(Activity activity) {
        // Init runs only while initialized is false, so attaching again after a completed init
        // does nothing.
        if (!initialized) {
            init(activity);
        }
    }

    /** The screen's commands: every recognized command of every assistant goes to listener. */
    public void setActionListener(AiActionListener listener) {
        addCallback(new ActionBridge(listener));
    }

    /** The screen's voice dialog: shown with each hint text, hidden when its delay is over. */
    public void setDialogListener(AiDialogListener listener) {
        addCallback(new TextListener() {
            @Override
            public void onText(String text) {
                listener.onShow(text);
            }

            @Override
            public void hide() {
                // hide tells the listener onHide first and then onFinish.
                listener.onHide();
                listener.onFinish();
            }
        });
    }

    /** Told while the assistant speaks, so the screen can turn the microphones down. */
    public void setAudioListener(AiAudioListener listener) {
        // The callback is registered with both TTS managers whatever the provider, unlike
        // addCallback(TtsCallback), which does so only for Mi.
        TtsCallback callback = new TtsCallback() {
            @Override
            public void onTtsStart(String text) {
                listener.onAudioStart();
            }

            @Override
            public void onTtsFinish(String text) {
                listener.onAudioFinish();
            }
        };
        AiTtsManager.getInstance().addCallback(callback);
        MiAiManager.getInstance().addCallback(callback);
    }

    /** Receives the microphone audio that the recorder reads. */
    public void setAudioDataListener(AiAudioDataListener listener) {
        AudioRecorder.getInstance().setAudioDataListener(listener);
    }

    public void setReleaseListener(AiReleaseListener listener) {
        this.releaseListener = listener;
    }

    /** The screen lets the assistant go: its release listener is told. */
    public void release() {
        Logger2.info("AiManager release");
        // Without a release listener this only logs; no back end is stopped here.
        if (releaseListener != null) {
            releaseListener.onRelease();
        }
    }

    /** Whether the configured assistant can speak a text now. */
    public static boolean isSpeakReady() {
        // Mi is checked before iFly; any other provider, including "disable", gives false.
        if (AppConfig2.AiConfig.isMiAi()) {
            return MiAiManager.getInstance().isRunning();
        }
        if (AppConfig2.AiConfig.isIFlyAi()) {
            return AiuiManager.getInstance().isStarted();
        }
        return false;
    }

    /** Hands the commands that the assistants recognize on to the screen's AiActionListener. */
    private static class ActionBridge implements AnswerListener {
        private final AiActionListener listener;

        ActionBridge(AiActionListener listener) {
            this.listener = listener;
        }

        @Override public void play() { listener.onPlay(); }
        @Override public void pause() { listener.onPause(); }
        @Override public void prev() { listener.onPrevSong(); }
        @Override public void next() { listener.onNextSong(); }
        @Override public void replay() { listener.onReplay(); }
        @Override public void original() { listener.onOriginal(); }
        @Override public void accompany() { listener.onAccompaniment(); }
        @Override public void quiet() { listener.onQuiet(); }
        @Override public void recovery() { listener.onRecovery(); }
        @Override public void volumeUp() { listener.onVolumeUp(); }
        @Override public void volumeDown() { listener.onVolumeDown(); }
        @Override public void setVolume(int volume) { listener.onSetVolume(volume); }
        @Override public void maxVolume() { listener.onMaxVolume(); }
        @Override public void toneUp() { listener.onToneUp(); }
        @Override public void toneDown() { listener.onToneDown(); }
        @Override public void resetTone() { listener.onResetTone(); }
        @Override public void prevPage() { listener.onPrevPage(); }
        @Override public void nextPage() { listener.onNextPage(); }
        @Override public void selectItem(int index) { listener.onSelectItem(index); }
        @Override public void closePage() { listener.onClosePage(); }
        @Override public void home() { listener.onHome(); }
        @Override public void back() { listener.onBack(); }
        @Override public void search() { listener.onSearch(); }
        @Override public void openRecent() { listener.onOpenRecent(); }
        @Override public void openSang() { listener.onOpenSang(); }
        @Override public void openOrdered() { listener.onOpenOrdered(); }
        @Override public void openFavorite() { listener.onOpenFav(); }
        @Override public void openRank() { listener.onOpenRank(); }
        @Override public void openLocal() { listener.onOpenLocal(); }
        @Override public void showAudioCtrl() { listener.onShowAudioCtrl(); }
        @Override public void enterFullScreen() { listener.enterFullScreen(); }
        @Override public void exitFullScreen() { listener.exitFullScreen(); }
        @Override public void onTopLastSong() { listener.onTopLastSong(); }
        @Override public void onWhereIsMe() { listener.onWhereIsMe(); }
        @Override public void onOrderSongWake() { listener.onOrderSongWake(); }
        /**
         * Both the wake and the listening event end in the same onOrderSongWake call.
         */
        @Override public void orderSongListening() { listener.onOrderSongWake(); }
        @Override public void addMedia(com.belbevio.muse.common.bean.ai.AiSong song) { listener.onAddMedia(song); }
        @Override public void onError(String message) { listener.onAiuiEventError(message); }

        /** The command already ran through its own call: nothing more to tell the screen. */
        @Override public void onAnswered() { }
    }
}
