package com.belbevio.muse.localserver;

/**
 * Hears the progress of the search for the song server (MLS), as text for the launch screen.
 */
public interface LocalServerListener {
    void onLocalServerMessage(String message);
}
