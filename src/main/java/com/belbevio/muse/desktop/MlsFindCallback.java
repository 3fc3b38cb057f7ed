package com.belbevio.muse.desktop;

/**
 * Hears the outcome of LocalServerViewModel.pingMlsService: the song server (MLS) answered OK, or
 * it answered with an error code and message. nas is the flag the view model passes with each
 * result (always true there).
 */
public interface MlsFindCallback {
    void onMlsFound(boolean nas);

    void onMlsError(boolean nas, int code, String message);
}
