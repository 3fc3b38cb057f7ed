package com.belbevio.muse.desktop;

/**
 * Posted to hide the overlay the main page shows above the video.
 */
public class EventHideOverlay {
}
