package com.belbevio.muse.desktop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video-on-demand state machine that VodStateHolder drives, and the pages listening to it
 * (HostListener). Messages are handled in order on the main thread: 0 stop, 1 play, 2 pause,
 * 3 finish (the song ended, the next one is being prepared), 7 release. Each handled message
 * moves the machine to its state and tells the listeners.
 */
public class FragmentCallbacks {
    public static final int MSG_STOP = 0;
    public static final int MSG_PLAY = 1;
    public static final int MSG_PAUSE = 2;
    public static final int MSG_FINISH = 3;
    public static final int MSG_RELEASE = 7;

    /**
     * What the hosting pages are told: the host's own life, the machine's state and the room.
     * Each page overrides what it follows.
     */
    public interface HostListener {
        default void onHostCreated() {
        }

        default void onHostResumed() {
        }

        default void onHostPaused() {
        }

        /**
         * The machine left idle for play: the launch page starts its init sequence (domain, skin,
         * login, song server) here.
         */
        default void onInitStart() {
        }

        /** The machine moved to another state (getCurrentState). */
        default void onVodStateChanged() {
        }

        /** The message that was handled, and whether playback is active after it. */
        default void onStateChanged(int state, boolean active) {
        }

        default void onRoomReset() {
        }

        default void onRoomOpened() {
        }

        default void onRoomCleaned() {
        }

        default void onRoomClosed() {
        }
    }

    /** Nothing is playing: before the first play, after stop and release. */
    public static class IdleState implements VodState {
        public static final String NAME = "idle";

        @Override
        public String getStateName() {
            return NAME;
        }

        @Override
        public String toString() {
            return NAME;
        }
    }

    private final String name;
    private final List<HostListener> listeners = new CopyOnWriteArrayList<>();
    private final VodState idleState = new IdleState();
    private final VodState preparingState = new PreparingState();
    private final VodState playingState = new PlayingState();
    private final VodState pausedState = new PausedState();
    private volatile VodState currentState = idleState;
    private Handler handler;

    public FragmentCallbacks(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Starts handling messages; messages sent before are dropped. */
    public void start() {
        if (handler != null) {
            return;
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg.what);
            }
        };
        currentState = idleState;
    }

    public void sendMessage(int what) {
        if (handler == null) {
            Logger2.w("%s not started, message %d dropped", name, what);
            return;
        }
        handler.sendEmptyMessage(what);
    }

    public VodState getCurrentState() {
        return currentState;
    }

    public void addListener(HostListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HostListener listener) {
        listeners.remove(listener);
    }

    void processMessage(int what) {
        VodState next;
        switch (what) {
            case MSG_STOP:
            case MSG_RELEASE:
                next = idleState;
                break;
            case MSG_PLAY:
                next = playingState;
                break;
            case MSG_PAUSE:
                // Only something being prepared or playing can be paused.
                next = currentState == idleState ? idleState : pausedState;
                break;
            case MSG_FINISH:
                next = preparingState;
                break;
            default:
                Logger2.w("%s unknown message %d in %s", name, what, currentState);
                return;
        }
        VodState previous = currentState;
        currentState = next;
        Logger2.i("%s %s -> %s (%d)", name, previous, next, what);
        boolean active = next != idleState;
        for (HostListener listener : listeners) {
            if (what == MSG_PLAY && previous == idleState) {
                listener.onInitStart();
            }
            if (previous != next) {
                listener.onVodStateChanged();
            }
            listener.onStateChanged(what, active);
        }
    }
}
