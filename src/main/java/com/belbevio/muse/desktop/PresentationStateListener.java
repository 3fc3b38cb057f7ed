/*
 * Callbacks from a presentation host to its owner, for display removal and dialog dismissal.
 */
package com.belbevio.muse.desktop;

public interface PresentationStateListener {

    void onRemoved();

    void onDismissed();
}
