package com.belbevio.muse.desktop.ui.video.view.status;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mixed (effect) volume on the TV; it hides by itself.
 */
public class MixVolumeView extends VolumeBarView {

    public MixVolumeView(Context context) {
        this(context, null);
    }

    public MixVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs, "MIX");
    }

    public void showVolume(int volume) {
        show(volume, true);
    }
}
