package com.belbevio.muse.desktop;

import fi.iki.elonen.NanoHTTPD;

/**
 * One port a WebServer listens on, as returned by WebServer.listen.
 */
public class RunningServer {
    private final NanoHTTPD engine;
    private final WebServer owner;

    RunningServer(NanoHTTPD engine, WebServer owner) {
        this.engine = engine;
        this.owner = owner;
    }

    public void stop() {
        engine.stop();
        owner.onStopped(this);
    }
}
