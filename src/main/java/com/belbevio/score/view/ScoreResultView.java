package com.belbevio.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
    }
}
