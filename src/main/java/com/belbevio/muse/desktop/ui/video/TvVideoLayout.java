package com.belbevio.muse.desktop.ui.video;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.belbevio.muse.desktop.ScoreResult;
import com.belbevio.score.view.ComboView;
import com.belbevio.score.view.ScoreInfoView;
import com.belbevio.score.view.ScoreResultView;

/**
 * The TV video's panel: over the video it shows the play state (TvStatusLayout's status view), the
 * score while the song is scored (ScoreInfoView: the total, the grade and the progress; ComboView: the line's
 * Great/Good or the combo) and the song's result card at its end (ScoreResultView). What else
 * a template draws over the video is left to EmptyVideoLayout's no-ops.
 */
public class TvVideoLayout extends TvStatusLayout {

    private final FrameLayout root;
    private final ScoreInfoView scoreInfoView;
    private final ComboView comboView;
    private final ScoreResultView scoreResultView;
    private ScoreResult lastResult;

    public TvVideoLayout(Context context) {
        super(context);
        root = new FrameLayout(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scoreInfoView = new ScoreInfoView(context, null);
        scoreInfoView.hide();
        root.addView(scoreInfoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        comboView = new ComboView(context, null);
        root.addView(comboView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        scoreResultView = new ScoreResultView(context);
        root.addView(scoreResultView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Scoring is on for the song: the score shows, and the last song's card goes. */
    @Override
    public void setScoreVisible(boolean visible) {
        if (visible) {
            scoreResultView.dismiss();
            scoreInfoView.show();
        } else {
            scoreInfoView.hide();
        }
    }

    @Override
    public void startScore() {
        setScoreVisible(true);
    }

    @Override
    public void stopScore() {
        scoreInfoView.hide();
    }

    @Override
    public void resetScore() {
        lastResult = null;
        scoreInfoView.reset();
    }

    @Override
    public void setMaxScore(int score) {
        scoreInfoView.setMaxScore(score);
    }

    /** A line was scored (or the song ended): the score and the line's Great/Good follow it. */
    @Override
    public void showScoreResult(ScoreResult scoreResult) {
        lastResult = scoreResult;
        scoreInfoView.updateScore(scoreResult);
        comboView.updateCombo(scoreResult);
    }

    /** The song's result: the card with the last result shown. */
    @Override
    public void showScorePanel() {
        if (lastResult != null) {
            scoreResultView.show(lastResult);
        }
    }

    /** The live score goes; a result card stays up until it closes. */
    @Override
    public void hideScorePanel() {
        scoreInfoView.hide();
    }

    @Override
    public void setScoreResultViewListener(ScoreResultView.Listener listener) {
        scoreResultView.setListener(listener);
    }
}
