/*
 * A banner that shows a song name and a formatted table-number hint, then hides itself after 8
 * seconds. show fills the texts, sets the background, makes the view visible and restarts an
 * RxJava timer. When the timer fires or fails, the OnHideListener is called and then hide runs.
 * hide cancels the timer, hides the view and clears the background.
 */
package com.belbevio.muse.desktop.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.Logger2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

public class TableBroadcastView extends ConstraintLayout {

    private View layoutRoot;
    private TextView songNameText;
    private TextView tableNoText;

    private OnHideListener onHideListener;
    /**
     * The pending auto-hide; disposing it cancels the timeout, so a manual hide never fires the
     * listener later.
     */
    private Disposable hideTimer;

    public TableBroadcastView(Context context) {
        this(context, null);
    }

    public TableBroadcastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TableBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.table_broadcast_view, this, true);
        layoutRoot = findViewById(R.id.layout_root);
        songNameText = findViewById(R.id.text_song_name);
        tableNoText = findViewById(R.id.text_table_no);
    }


    public void show(String songName, String tableNo, OnHideListener onHideListener) {
        // Each call replaces the listener, so only the latest show's listener is told about the
        // timeout.
        this.onHideListener = onHideListener;
        songNameText.setText(songName);
        // The string resource is a format pattern that takes tableNo as its argument.
        String hint = String.format(getContext().getString(R.string.table_broadcast_prepare_hint), tableNo);
        tableNoText.setText(hint);

        layoutRoot.setBackgroundResource(R.drawable.bg_table_broadcast);
        setVisibility(VISIBLE);

        // A second show before the timeout restarts the full 8-second countdown, because
        // startHideTimer disposes the old timer.
        startHideTimer();
    }

    public void hide() {
        disposeTimer();
        setVisibility(GONE);
        // Clearing the background pairs with setting it in show.
        layoutRoot.setBackgroundResource(0);
    }

    private void startHideTimer() {
        disposeTimer();
        // The delay runs on the io scheduler but results arrive on the main thread, so onTimeout
        // can touch views.
        hideTimer = Observable.timer(8L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout, this::onTimeout);
    }

    /**
     * The listener runs before hide, while the banner is still visible; hide also disposes the
     * timer that has just fired.
     */
    private void onTimeout(Long unused) {
        if (onHideListener != null) {
            onHideListener.onHide();
        }
        hide();
    }

    /**
     * An error still hides the banner and calls the listener, so the view cannot stay on screen
     * when the timer fails.
     */
    private void onTimeout(Throwable e) {
        Logger2.error(e, "TableBroadcast hideTimer error");
        if (onHideListener != null) {
            onHideListener.onHide();
        }
        hide();
    }

    private void disposeTimer() {
        // Skips the dispose when no timer exists yet or it has already ended.
        if (hideTimer != null && !hideTimer.isDisposed()) {
            hideTimer.dispose();
        }
    }

    public interface OnHideListener {
        void onHide();
    }
}
