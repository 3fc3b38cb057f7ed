/*
 * A titled TextSeekBar. Its attributes choose the vertical or horizontal layout, the title
 * resource and whether the value carries a percent sign. Progress reports from the inner
 * TextSeekBar are passed to one listener, and setProgress writes to the inner bar.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huiaichang.sdm.desktoq.R;

public class TitleTextSeekBar extends LinearLayout {

    private final TextSeekBar seekBar;


    public TitleTextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.TitleTextSeekBar);
        // Indices 2, 1 and 0 are positions in the TitleTextSeekBar styleable and must match its
        // declared attribute order.
        boolean vertical = ta.getBoolean(2, false);
        LayoutInflater.from(getContext())
                .inflate(vertical ? R.layout.title_vert_text_seekbar : R.layout.title_hori_text_seekbar, this, true);

        TextView title = findViewById(com.player.sc.R.id.title);
        seekBar = findViewById(R.id.text_seekbar);
        // The forwarder is wired before any listener can be set, so reports arriving earlier are
        // dropped.
        seekBar.setOnSeekBarChangeListener(this::dispatchProgress);

        title.setText(ta.getResourceId(1, 0));
        // The percent setting only shows up at the next label update, which happens when progress
        // changes.
        seekBar.setShowPercent(ta.getBoolean(0, false));
        ta.recycle();
    }

    private TextSeekBar.ProgressListener progressListener;

    private void dispatchProgress(int progress) {
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
    }

    public void setOnSeekBarChangeListener(TextSeekBar.ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
