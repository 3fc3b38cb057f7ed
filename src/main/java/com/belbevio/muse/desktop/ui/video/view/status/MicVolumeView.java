package com.belbevio.muse.desktop.ui.video.view.status;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The microphone volume on the TV; it hides by itself.
 */
public class MicVolumeView extends VolumeBarView {

    public MicVolumeView(Context context) {
        this(context, null);
    }

    public MicVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs, "MIC");
    }

    public void showVolume(int volume) {
        show(volume, true);
    }
}
