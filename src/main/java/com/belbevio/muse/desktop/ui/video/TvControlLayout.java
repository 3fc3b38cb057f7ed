/*
 * Button bar for video playback. The constructor inflates seven buttons and wires each to a
 * VideoControlListener callback, with every button except back throttled to one click per 300 ms.
 * show() makes the bar visible and starts a 10-second timer that hides it again; throttled clicks
 * other than order-list restart that timer, and hide() cancels it. Visibility changes go to an
 * optional VisibilityChangeListener, and throttled clicks with a listener set are reported to
 * OperationTracker under a per-button name.
 */
package com.belbevio.muse.desktop.ui.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.AppConfig2;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.OperationTracker;
import com.belbevio.muse.desktop.ViewClickObservable;
import com.belbevio.muse.desktop.ClickEvent;
import com.belbevio.muse.desktop.common.view.button.OttTvTextImageButton;
import com.belbevio.muse.desktop.ui.video.layout.main.VideoControlListener;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

public class TvControlLayout extends ConstraintLayout {

    /**
     * Handle for the pending auto-hide timer. scheduleAutoHide replaces it and cancelAutoHide
     * disposes it, so at most one timer is live at a time.
     */
    private Disposable hideDisposable;

    /**
     * Called on visibility changes made by show(), hide() and the auto-hide timer alike.
     */
    public interface VisibilityChangeListener {
        void onShow();

        void onHide();
    }

    private OttTvTextImageButton backButton;
    private OttTvTextImageButton orderListButton;
    private OttTvTextImageButton accompButton;
    private OttTvTextImageButton switchSongButton;
    private OttTvTextImageButton pauseButton;
    private OttTvTextImageButton replayButton;
    private OttTvTextImageButton volumeButton;

    private VisibilityChangeListener visibilityListener;

    private VideoControlListener controlListener;

    /**
     * Kept between calls, so an id the switch does not list reuses the previous name.
     */
    private String clickedButtonName;

    public TvControlLayout(Context context) {
        this(context, null);
    }

    public TvControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors reach initViews, so the button fields are set before any public
     * method can run.
     */
    public TvControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // The styled attributes are obtained and recycled without any value being read. Inflating
        // with attachToRoot true makes the layout's views children of this bar, which findViewById
        // below needs.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OttCtrlLayout);
        LayoutInflater.from(getContext()).inflate(R.layout.ott_tv_ctrl_layout, this, true);
        ta.recycle();

        backButton = findViewById(R.id.btn_back);
        orderListButton = findViewById(R.id.btn_order_list);
        accompButton = findViewById(R.id.btn_accomp);
        switchSongButton = findViewById(R.id.btn_switch_song);
        pauseButton = findViewById(R.id.btn_pause);
        replayButton = findViewById(R.id.btn_replay);
        volumeButton = findViewById(R.id.btn_volume);
        // With paySing set, the back and order-list buttons are hidden, but their click handlers
        // are still attached below.
        if (AppConfig2.songConfig.paySing) {
            // 付费点歌后直接消失
            backButton.setVisibility(View.GONE);
            orderListButton.setVisibility(View.GONE);
        }
        // Back is the only button without throttling, timer restart or tracking; it just forwards
        // onBack.
        backButton.setOnClickListener(this::onBackClick);

        // throttleFirst passes the first click and drops any others in the next 300 ms, so a fast
        // double press triggers one action.
        ViewClickObservable.clicks(orderListButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ClickEvent clickEvent) {
                        // Calls onOrderListClick and then onBack, in that order, and does not
                        // restart the auto-hide timer.
                        if (controlListener != null) {
                            controlListener.onOrderListClick();
                            controlListener.onBack();
                            reportButtonClick(orderListButton);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        ViewClickObservable.clicks(accompButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ClickEvent clickEvent) {
                        // The timer restarts even with no controlListener set, so the bar stays up
                        // for 10 seconds after each press.
                        scheduleAutoHide();
                        if (controlListener != null) {
                            controlListener.onAccompClick();
                            reportButtonClick(accompButton);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        ViewClickObservable.clicks(switchSongButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ClickEvent clickEvent) {
                        scheduleAutoHide();
                        if (controlListener != null) {
                            controlListener.onSwitchSongClick();
                            reportButtonClick(switchSongButton);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        ViewClickObservable.clicks(pauseButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ClickEvent clickEvent) {
                        scheduleAutoHide();
                        if (controlListener != null) {
                            controlListener.onPauseClick();
                            reportButtonClick(pauseButton);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        ViewClickObservable.clicks(replayButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ClickEvent clickEvent) {
                        scheduleAutoHide();
                        if (controlListener != null) {
                            controlListener.onReplayClick();
                            reportButtonClick(replayButton);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        ViewClickObservable.clicks(volumeButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ClickEvent clickEvent) {
                        scheduleAutoHide();
                        if (controlListener != null) {
                            controlListener.onVolumeClick();
                            reportButtonClick(volumeButton);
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
     * Unthrottled, so every back press reaches onBack.
     */
    private void onBackClick(View v) {
        if (controlListener != null) {
            controlListener.onBack();
        }
    }

    public void setListener(VideoControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setVisibleChangeListener(VisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * The order is visible, then onShow, then the timer. Calling show() again while visible calls
     * onShow again and restarts the 10-second countdown.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onShow();
        }
        scheduleAutoHide();
    }

    /**
     * The timer is cancelled after hiding so a pending tick cannot fire later. onHide runs even if
     * the bar was already hidden.
     */
    public void hide() {
        setVisibility(View.GONE);
        if (visibilityListener != null) {
            visibilityListener.onHide();
        }
        cancelAutoHide();
    }

    /**
     * Only visibility changes; the volume click subscription stays in place.
     */
    public void hideVolumeButton() {
        volumeButton.setVisibility(GONE);
    }

    /**
     * The pause button gets the play icon and label, and setPauseState reverses this. No state is
     * kept here, so callers must keep the icon in step with playback.
     */
    public void setPlayState() {
        pauseButton.setImage(R.drawable.ott_tv_ic_play);
        pauseButton.setText(R.string.ctrl_button_play);
    }

    public void setPauseState() {
        pauseButton.setImage(R.drawable.ott_tv_ic_pause);
        pauseButton.setText(R.string.ctrl_button_pause);
    }

    /**
     * setAccompState and setOriginState swap the accomp button's icon and label; clicking that
     * button does not swap them.
     */
    public void setAccompState() {
        accompButton.setImage(R.drawable.ott_tv_ic_music_accomp);
        accompButton.setText(R.string.ctrl_button_music_accomp);
    }

    public void setOriginState() {
        accompButton.setImage(R.drawable.ott_tv_ic_music_origin);
        accompButton.setText(R.string.ctrl_button_music_origin);
    }

    public void requestBackFocus() {
        backButton.requestFocus();
    }

    /**
     * Cancelling first means repeated calls never leave two timers. The timer emits once after 10
     * seconds, and observeOn runs onAutoHide on the main thread, where views may be changed.
     * Errors go to Logger2.error.
     */
    private void scheduleAutoHide() {
        cancelAutoHide();
        hideDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutoHide, Logger2::error);
    }

    /**
     * Hides and notifies only while still visible, so a tick after an outside hide does not call
     * onHide a second time.
     */
    private void onAutoHide(Long tick) {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            if (visibilityListener != null) {
                visibilityListener.onHide();
            }
        }
    }

    /**
     * hideDisposable is null before the first schedule and skipped once disposed, so this can be
     * called any number of times.
     */
    private void cancelAutoHide() {
        if (hideDisposable != null && !hideDisposable.isDisposed()) {
            hideDisposable.dispose();
        }
    }

    /**
     * Maps the clicked view's id to a fixed name and tracks it under click_button_fullscreen; for
     * example, replayButton gives button_replay. The back button is never passed here.
     */
    private void reportButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_list:
                clickedButtonName = "button_order_list";
                break;
            case R.id.btn_replay:
                clickedButtonName = "button_replay";
                break;
            case R.id.btn_accomp:
                clickedButtonName = "button_origin_accomp";
                break;
            case R.id.btn_switch_song:
                clickedButtonName = "button_next_song";
                break;
            case R.id.btn_volume:
                clickedButtonName = "button_volume";
                break;
            case R.id.btn_pause:
                clickedButtonName = "button_pause_start";
                break;
            // An unmatched id keeps the previous clickedButtonName, which is null before any
            // match, and that value is still tracked.
            default:
                break;
        }
        OperationTracker.getInstance().track("click_button_fullscreen", clickedButtonName);
    }

}
