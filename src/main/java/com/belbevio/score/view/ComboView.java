/*
 * Shows a short feedback banner for each scored result: a combo title and count while a combo
 * runs, otherwise a single graded word drawn in that grade's two colors, or nothing at all.
 * updateCombo picks the variant, makes the root layout visible and starts a 1.5-second RxJava
 * timer. The timer's tick is delivered on the main thread and calls hideCombo to hide the banner
 * again. The timer handle is the only state kept between calls, so each new result cancels the
 * pending hide and restarts the countdown.
 */
package com.belbevio.score.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.R;
import com.belbevio.muse.desktop.ScoreResult;
import com.belbevio.muse.desktop.ViewAnimations;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;

import java.util.concurrent.TimeUnit;

public class ComboView extends ConstraintLayout {
    private ConstraintLayout rootLayout;
    private ScoreTextView contentText;
    private ScoreTextView comboTitleText;
    private ScoreTextView comboCountText;

    /**
     * Pending hide countdown. It is null until the first shown result, then disposed and replaced
     * on each later updateCombo call.
     */
    private Disposable hideTimer;

    private boolean animationsEnabled = false;

    public ComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Error consumer for the hide timer, passed as a method reference so that a failure on that
     * stream is logged rather than left without a handler.
     */
    private static void logHideError(Throwable e) {
        Logger2.error(e, "hideComboTimer error.");
    }

    private void initViews() {
        // Inflates the layout with this view as parent and attaches it, so the findViewById
        // lookups below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_combo, this, true);

        rootLayout = findViewById(R.id.layout_root);
        contentText = findViewById(R.id.text_content);
        comboTitleText = findViewById(R.id.text_combo_title);
        comboCountText = findViewById(R.id.text_combo_count);

        //No animations below API 21
        if (Build.VERSION.SDK_INT < 21) {
            animationsEnabled = false;
        }
    }

    /**
     * Must run on the main thread because it touches views directly. The branches are checked in
     * order, so a running combo takes priority over the grade: a result with combo 3 shows the
     * count even if it is also good.
     */
    public void updateCombo(ScoreResult result) {
        //Stop the timer that hides combo
        cancelHideTimer();

        //Default not to display the Combo area
        boolean audiovisualEnabled = false;

        if (result.combo > 0) {
            audiovisualEnabled = true;
            contentText.setVisibility(INVISIBLE);
            // The combo number is formatted into a localized string resource.
            String countText = String.format(getResources().getString(R.string.score_combo_count), result.combo);
            comboTitleText.setVisibility(VISIBLE);
            comboCountText.setVisibility(VISIBLE);
            comboCountText.setText(countText);
        } else if (result.isGood()) {
            audiovisualEnabled = true;
            contentText.setVisibility(VISIBLE);
            comboTitleText.setVisibility(INVISIBLE);
            comboCountText.setVisibility(INVISIBLE);
            contentText.setText(getResources().getString(R.string.score_combo_great));
            contentText.applyColors(
                    getResources().getColor(R.color.color_score_great_start),
                    getResources().getColor(R.color.color_score_great_end)
            );
        } else if (result.isNormal()) {
            audiovisualEnabled = true;
            contentText.setVisibility(VISIBLE);
            comboTitleText.setVisibility(INVISIBLE);
            comboCountText.setVisibility(INVISIBLE);
            contentText.setText(getResources().getString(R.string.score_combo_good));
            contentText.applyColors(
                    getResources().getColor(R.color.color_score_good_start),
                    getResources().getColor(R.color.color_score_good_end)
            );
        }

        // A result that matches no branch hides the area at once and starts no timer, since the
        // previous timer was already cancelled above.
        if (!audiovisualEnabled) {
            rootLayout.setVisibility(INVISIBLE);
            return;
        }

        // Only a change from hidden to visible can run the show animation, so back-to-back results
        // while the banner is already visible do not restart it.
        if (rootLayout.getVisibility() != VISIBLE) {
            rootLayout.setVisibility(VISIBLE);
            if (animationsEnabled)
                ViewAnimations.animateShow(rootLayout, null);
        }

        //Hide the combo area again after 1.5 seconds
        hideTimer = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideCombo, ComboView::logHideError);
    }

    /**
     * Receives the timer's emitted value, which is ignored. On the animated path INVISIBLE is set
     * only when the hide animation ends, so the view stays drawn until then.
     */
    private void hideCombo(Long aLong) {
        if (animationsEnabled) {
            ViewAnimations.animateHide(rootLayout, new ViewAnimations.AnimationListener() {
                @Override
                public void onAnimationStart() { }

                @Override
                public void onAnimationEnd() {
                    rootLayout.setVisibility(INVISIBLE);
                }
            });
        } else {
            rootLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Does nothing when no timer has been started yet or the current one is already disposed.
     */
    private void cancelHideTimer() {
        if (hideTimer != null && !hideTimer.isDisposed())
            hideTimer.dispose();
    }
}
