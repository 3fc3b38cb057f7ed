/*
 * Score panel that keeps two alternative sub-layouts in one inflated view and shows exactly one of
 * them, chosen by the global ScoreSettings.proMode flag. Both show and updateScore re-read that
 * flag. updateScore sends each ScoreResult either to the total-score text, rank label and
 * ScoreProgressBar, or to a one-decimal hit-rate text. A shown flag records whether the owner
 * wants the panel displayed, so the temporary suspend and restore calls can hide it and bring it
 * back without revealing a panel that hide() closed.
 */
package com.belbevio.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.R;
import com.belbevio.muse.desktop.ScoreSettings;
import com.belbevio.muse.desktop.ScoreResult;
import com.belbevio.muse.desktop.ViewAnimations;
import com.belbevio.muse.desktop.Logger2;

import java.text.DecimalFormat;

/**
 * Score panel that shows either the total score, rank and progress bar, or the pro-mode hit rate,
 * chosen by ScoreSettings.proMode.
 */
public class ScoreInfoView extends ConstraintLayout {
    private View scoreLayout;
    private TextView totalScoreText;
    private TextView levelText;
    private ScoreProgressBar progressBar;

    private View proScoreLayout;
    private ScoreTextView proScoreText;

    private DecimalFormat decimalFormat;

    /**
     * True between show() and hide(); it gates restoreVisibility and suspendVisibility.
     */
    private boolean shown = false;
    /**
     * Mode last applied to the child layouts. It is compared with ScoreSettings.proMode so that a
     * mode switch is applied on the next score update.
     */
    private boolean proMode = false;

    public ScoreInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Listener passed to the progress bar; it only logs each recomputed divider position.
     */
    private static void logDividerX(float x) {
        Logger2.debug("scoreInfo dividerX: %s", x);
    }

    public int getLayout() {
        return R.layout.view_score_info;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(getLayout(), this, true);

        scoreLayout = findViewById(R.id.layout_score);
        totalScoreText = findViewById(R.id.text_total_score);
        levelText = findViewById(R.id.text_score_level);
        progressBar = findViewById(R.id.score_progress);
        // Registered in the constructor, before the bar has a size, so the bar's first geometry
        // pass already reports its divider here.
        progressBar.setListener(ScoreInfoView::logDividerX);

        proScoreLayout = findViewById(R.id.layout_pro_score);
        proScoreText = findViewById(R.id.text_pro_score);

    }

    public void show() {
        shown = true;
        // Re-reads the setting on every show, so a mode changed while the panel was hidden takes
        // effect before it becomes visible.
        applyProMode(ScoreSettings.proMode);
        setVisibility(VISIBLE);
    }

    public void hide() {
        shown = false;
        setVisibility(GONE);
    }

    /**
     * Forwarded to the bar, which keeps the fraction and applies it once it has a width.
     */
    public void setDividerOffset(float offset) {
        progressBar.setDividerOffset(offset);
    }

    public void setMaxScore(int maxScore) {
        progressBar.setMaxScore(maxScore);
    }

    /**
     * Compares against the global flag on every call, so a change made between updates swaps the
     * layouts on the next result before any text is written.
     */
    public void updateScore(ScoreResult result) {
        if (ScoreSettings.proMode != proMode)
            applyProMode(ScoreSettings.proMode);
        if (ScoreSettings.proMode) {
            updateProScore(result);
        } else {
            updateNormalScore(result);
        }
    }

    /**
     * Temporary toggling has no effect while the panel is closed by hide(). For example,
     * setTemporarilyVisible(true) after hide() leaves it GONE.
     */
    public void setTemporarilyVisible(boolean isVisible) {
        if (isVisible) {
            restoreVisibility();
        } else {
            suspendVisibility();
        }
    }

    public void restoreVisibility() {
        if (shown)
            setVisibility(VISIBLE);
    }

    public void suspendVisibility() {
        if (shown)
            setVisibility(GONE);
    }

    /**
     * Rank "D" falls to the default color branch. Both texts are cleared to empty and the progress
     * bar redraws with zero fill.
     */
    public void reset() {
        totalScoreText.setText("");
        setRank("D");
        progressBar.setScore(0);
        proScoreText.setText("");
    }

    private void applyProMode(boolean isProMode) {
        this.proMode = isProMode;
        if (isProMode) {
            proScoreLayout.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
        } else {
            proScoreLayout.setVisibility(GONE);
            scoreLayout.setVisibility(VISIBLE);
        }
    }

    private void updateNormalScore(ScoreResult result) {
        totalScoreText.setText(String.format(
                getResources().getString(R.string.score_user_total_score),
                result.totalScore
        ));
        setRank(result.grade);
        progressBar.setScore(result.totalScore);
    }

    private void updateProScore(ScoreResult result) {
        // Created lazily on the first pro update. The pattern rounds to one decimal, so a hit rate
        // of 87.46 is shown as 87.5.
        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("0.0");
        proScoreText.setText(decimalFormat.format(result.getHitRate()));
        ViewAnimations.animateUpdate(proScoreText, null);
    }

    /**
     * level must not be null, because a switch on a null String throws NullPointerException. Any
     * value other than the six listed grades, such as "D", gets the default color but is still
     * shown as given.
     */
    private void setRank(String level) {
        switch (level) {
            case "SSS": {
                levelText.setTextColor(getResources().getColor(R.color.color_score_sss));
                break;
            }
            case "SS": {
                levelText.setTextColor(getResources().getColor(R.color.color_score_ss));
                break;
            }
            case "S": {
                levelText.setTextColor(getResources().getColor(R.color.color_score_s));
                break;
            }
            case "A": {
                levelText.setTextColor(getResources().getColor(R.color.color_score_a));
                break;
            }
            case "B": {
                levelText.setTextColor(getResources().getColor(R.color.color_score_b));
                break;
            }
            case "C": {
                levelText.setTextColor(getResources().getColor(R.color.color_score_c));
                break;
            }
            default: {
                levelText.setTextColor(getResources().getColor(R.color.color_score_d));
                break;
            }
        }
        levelText.setText(level);
    }
}
