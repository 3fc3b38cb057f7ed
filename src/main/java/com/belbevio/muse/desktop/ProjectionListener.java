package com.belbevio.muse.desktop;

/**
 * Told by PresentationManager how the presentation on the second display fares.
 */
public interface ProjectionListener {

    void onPresentationShown();

    /**
     * The display of the presentation was removed.
     */
    void onPresentationRemoved();

    /**
     * The presentation was dismissed while its display stays.
     */
    void onPresentationDismissed();
}
