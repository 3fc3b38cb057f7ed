package com.belbevio.muse.desktop.network.httpserver;

/**
 * What the HTTP handlers may ask of the server that runs them (MuseHttpServer): the state of the
 * song SDK, the download parameters, and the outcome of a song URL lookup.
 */
public interface HttpServer {

    /**
     * True when the SDK is ready; otherwise starts its initialisation and answers false.
     */
    boolean checkPlayerReady();

    boolean isInitializing();

    /**
     * A song URL lookup failed in a way that calls for re-initialising the SDK.
     */
    void onGetDownloadUrlFail();

    /**
     * The download resolution without its "p", e.g. "1080".
     */
    String getVideoResolution();

    boolean isH265();

    void onGetUrlSuccess();
}
