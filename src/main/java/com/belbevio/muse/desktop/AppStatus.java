package com.belbevio.muse.desktop;

/**
 * Whether the app's screen is in the background: MainActivity sets it when it pauses and clears
 * it when it resumes.
 */
public class AppStatus {
    public static volatile boolean isAppPaused;

    private AppStatus() {
    }
}
