package com.belbevio.score.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbevio.muse.desktop.R;
import com.belbevio.muse.desktop.ScoreResult;

/**
 * The score card shown after a scored song. The video panel holds it and passes its Listener on
 * (VideoPanel.setScoreResultViewListener).
 */
public class ScoreResultView extends FrameLayout {

    public interface Listener {
        /**
         * The card was closed (by a key or its timeout).
         */
        void onResultDismissed();
    }

    public ScoreResultView(Context context) {
        this(context, null);
    }

    public ScoreResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        resultText = new TextView(context);
        resultText.setTextColor(Color.WHITE);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        resultText.setGravity(Gravity.CENTER);
        addView(resultText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** How long the card stays up. */
    private static final long SHOW_MS = 10_000;

    private final TextView resultText;
    private Listener listener;
    private final Runnable dismissTask = this::dismiss;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the song's total score and grade, and closes itself after SHOW_MS. */
    public void show(ScoreResult result) {
        resultText.setText(String.format(getResources().getString(R.string.score_user_total_score), result.totalScore)
                + "  " + result.grade);
        setVisibility(VISIBLE);
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, SHOW_MS);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Closes the card; the listener hears it when it was up. */
    public void dismiss() {
        removeCallbacks(dismissTask);
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (listener != null) {
            listener.onResultDismissed();
        }
    }
}
