package com.belbevio.muse.desktop.ui.video.view.status;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The music volume on the TV.
 */
public class VolumeView extends VolumeBarView {

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs, "\u266b");
    }

    public void showVolume(int volume, boolean autoHide) {
        show(volume, autoHide);
    }
}
