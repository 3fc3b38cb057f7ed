package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.ui.video.VideoPanel;

/**
 * A presentation on the second display that PresentationManager keeps (TvPresentation,
 * ThunderTvPresentation): it hosts the shared video panel there.
 */
public interface PresentationHost {

    /**
     * The second display went away.
     */
    void onDisplayRemoved();

    void attachVideo(VideoPanel panel);

    void dismissPresentation();

    void showPresentation();

    void hidePresentation();

    /**
     * A text command for the second screen, from the phone or the main page.
     */
    void handleMessage(String message);

    void onMainFragmentEntered();
}
