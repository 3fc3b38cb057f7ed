package com.belbevio.muse.desktop;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The microphone loopback of the box: the mic signal played straight back through the speakers
 * while singing. The loopback hardware is the box's own and not reachable here, so this keeps
 * the state the app sets (connected, looping) and answers from it, as a device stand-in does.
 * SystemVolumeManager drives it; App stops it when the app crashes.
 */
@Singleton
public class VolumeHost {
    private boolean connected;
    private boolean looping;

    @Inject
    public VolumeHost() {
    }

    /**
     * Connects to the loopback and starts it. Calling it while connected only restarts the
     * loopback.
     */
    public synchronized void init() {
        connected = true;
        looping = true;
        Logger2.info("VolumeHost init, loopback on");
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /**
     * Starts the loopback on an open connection; without one it does nothing, so init is needed
     * first.
     */
    public synchronized void startLoopback() {
        if (!connected) {
            Logger2.debug("VolumeHost startLoopback ignored, not connected");
            return;
        }
        looping = true;
    }

    /** Stops the sound but keeps the connection, so startLoopback can resume it. */
    public synchronized void stopLoopback() {
        looping = false;
    }

    /** Closes the connection, stopping the loopback with it. */
    public synchronized void disconnect() {
        looping = false;
        connected = false;
        Logger2.info("VolumeHost disconnect");
    }

    /** True while the mic is being played back. */
    public synchronized boolean isActive() {
        return connected && looping;
    }

    /** Stops everything at once (the crash path): the loopback and the connection. */
    public synchronized void stop() {
        disconnect();
    }
}
