/*
 * Routes recognized voice command URIs to registered playback and navigation actions through one
 * shared manager. handleUri resolves a URI into an answer and runs the action registered under the
 * answer's action name. The text listener shows that action's hint, and a timer later hides it.
 * init must register the actions and start must mark the manager running; a URI that arrives
 * earlier is parked and replayed once the manager is running and both listeners are set.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AiCallManager {

    private static AiCallManager instance;

    public static AiCallManager getInstance() {
        AiCallManager call = instance;
        if (call == null) {
            instance = new AiCallManager();
        }

        return instance;
    }

    private AnswerListener answerListener;
    private TextListener textListener;
    private HashMap<String, AiAction> actions;
    private Disposable hideDisposable;
    private boolean running;
    private Context context;
    /**
     * Last URI received while not running. Only one is kept, so a newer one replaces an older one,
     * and an empty string means none is waiting.
     */
    private String pendingUri;
    private boolean serviceEnabled;

    private AiCallManager() {
        actions = new HashMap<>();
        running = false;
        serviceEnabled = true;
    }

    public void init(Context context) {
        this.context = context;
        registerActions();
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
        flushPendingUri();
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
        flushPendingUri();
    }

    public void start() {
        Logger2.log("AiCallManager start");
        // Set before flushing so the replayed URI takes the dispatch path instead of being parked
        // again.
        running = true;
        flushPendingUri();
    }

    public void stop() {
        Logger2.log("AiCallManager stop");
        running = false;
        // Drops any URI parked so far; URIs that arrive after stop are parked again by handleUri.
        pendingUri = "";
    }

    public void enableService() {
        Logger2.log("AiCallManager enable service");
        serviceEnabled = true;
    }

    public void disableService() {
        Logger2.log("AiCallManager disable service");
        serviceEnabled = false;
    }

    public AiuiAnswer handleUri(String aiuiUri) {
        Logger2.log("AiCallManager onUriCall: %s", aiuiUri);
        if (!serviceEnabled) {
            Logger2.warn("AiCallManager service disable!");
            return new AiuiAnswer();
        }

        if (!running) {
            // Not running: the URI is parked for replay and its resolved answer is still returned
            // to the caller, but no action runs and no listener is called.
            pendingUri = aiuiUri;
            return AiuiResolver.resolve(aiuiUri);
        }

        AiuiAnswer answer = AiuiResolver.resolve(aiuiUri);
        if (answer.isEmpty()) {
            Logger2.log("AiCallManager recog none action.");
            return answer;
        }

        dispatchAnswer(answer);
        return answer;
    }

    private void registerActions() {
        registerAction(new NextAction());
        registerAction(new PrevAction());
        registerAction(new StopAction());
        registerAction(new PauseAction());
        registerAction(new PlayAction());
        registerAction(new QuietAction());
        registerAction(new RecoveryAction());
        registerAction(new ReplayAction());
        registerAction(new OriginalAction());
        registerAction(new AccompanyAction());
        registerAction(new VolumeUpAction());
        registerAction(new VolumeDownAction());
        registerAction(new SetVolumeAction());
        registerAction(new TuneUpAction());
        registerAction(new TuneDownAction());
        registerAction(new ResetTuneAction());
        registerAction(new HomeAction());
        registerAction(new NextPageAction());
        registerAction(new PrevPageAction());
        registerAction(new BackAction());
        registerAction(new SelectItemAction());
        registerAction(new SearchAction());
        registerAction(new OpenRecentAction());
        registerAction(new OpenFavoriteAction());
        registerAction(new OpenRankAction());
        registerAction(new OpenSangAction());
        registerAction(new OpenOrderedAction());
        registerAction(new OrderSongAction());
    }

    private void registerAction(AiAction action) {
        actions.put(action.getName(), action);
    }

    private void dispatchAnswer(AiuiAnswer aai) {
        Logger2.log("AiCallManager onAnswer: %s", aai.getAction());
        // Answers whose action name is not registered are dropped silently, without onAnswered.
        AiAction action = actions.get(aai.getAction());
        if (action != null) {

            if (action.allowsFollowUp()) {
                String hint = action.getHint(context, aai);
                showText(hint);
                // Priority is the hide delay in seconds: order_song gets -1, so its hint stays
                // until something replaces it; every other action gets 3.
                int priority = getPriority(aai.getAction());
                scheduleHide(priority);
            }

            action.execute(aai, answerListener);
            if (answerListener != null) {
                answerListener.onAnswered();
            }
        }
    }

    private void showText(String text) {
        if (textListener != null) {
            textListener.onText(text);
        }
    }

    // Hides the text after the given number of seconds; a negative value keeps it shown.
    private void scheduleHide(int priority) {
        if (textListener == null) return;

        // Cancelling the previous timer keeps an older hint's delay from hiding a newer hint
        // early.
        if (hideDisposable != null) {
            if (!hideDisposable.isDisposed()) {
                hideDisposable.dispose();
            }
        }

        // Checked after cancelling, so a negative delay also clears the pending hide of the
        // previous text.
        if (priority < 0) return;

        hideDisposable = Observable.timer(priority, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideDialog, AiCallManager::logHideError);
    }

    private void hideDialog(Long ignore) {
        textListener.hide();
    }

    private static void logHideError(Throwable throwable) {
        Logger2.error(throwable, "Acme hideDialogDelay error.");
    }

    private int getPriority(String action) {
        if (TextUtils.isEmpty(action)) {
            return 3;
        }
        switch (action) {
            case "order_song":
                return -1;
        }
        return 3;
    }

    private void flushPendingUri() {
        // Replays only when a URI is parked and both listeners exist. The field is cleared first,
        // so if the manager is still not running, handleUri parks the same URI again instead of
        // losing it.
        if (!TextUtils.isEmpty(pendingUri)
                && answerListener != null
                && textListener != null) {
            String uri = pendingUri;
            pendingUri = "";
            handleUri(uri);
        }
    }
}
