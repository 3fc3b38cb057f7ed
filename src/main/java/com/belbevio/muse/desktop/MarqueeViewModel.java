package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;

/**
 * The marquee dialog's model (OttSettingMarqueeFragment): reads and saves the fixed marquee text.
 */
public class MarqueeViewModel extends ViewModel {

    Preferences settings;

    public String getMarquee() {
        return settings.getLocalMarquee();
    }

    public void setMarquee(String text) {
        settings.setLocalMarquee(text == null ? "" : text.trim());
    }
}
