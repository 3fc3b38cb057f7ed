package com.belbevio.muse.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The lyric line shown under the TV video. The video panel owns it and hands it out with
 * VideoPanel.getLyricView.
 */
public class MuseLyricView extends AppCompatTextView {

    public MuseLyricView(Context context) {
        this(context, null);
    }

    public MuseLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
