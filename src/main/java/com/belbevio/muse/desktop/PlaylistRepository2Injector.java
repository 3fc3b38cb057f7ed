/*
 * Sets the MuseHttpService on a PlaylistRepository2 by writing its api field directly.
 */
package com.belbevio.muse.desktop;

public final class PlaylistRepository2Injector {
    public static void setClient(PlaylistRepository2 repository, MuseHttpService client) {
        repository.api = client;
    }
}
