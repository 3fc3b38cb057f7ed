/*
 * Sets the package-private application field that PlaylistTitles.getTitle reads to look up
 * strings.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

public final class PlaylistTitlesInjector {
    public static void injectApplication(PlaylistTitles instance, Application application) {
        instance.application = application;
    }
}
