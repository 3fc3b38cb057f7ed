/*
 * Holds the video-on-demand playback state together with the room's open, locked and
 * screen-switching flags. Playback commands are sent as numeric messages to a FragmentCallbacks
 * state machine, and the query methods check the type of its current state. The room flags are
 * plain fields: opening unlocks and closing locks, but lock and unlock can also be called on their
 * own.
 */
package com.belbevio.muse.desktop;

public class VodStateHolder {

    private FragmentCallbacks stateMachine;

    private boolean locked;

    private boolean opened;

    private boolean switchingScreen;

    public VodStateHolder() {
        // start() is called here, before any command method can send a message.
        stateMachine = new FragmentCallbacks("vodStateMachine");
        stateMachine.start();
    }

    public void addStateListener(FragmentCallbacks.HostListener listener) {
        stateMachine.addListener(listener);
    }

    public void removeStateListener(FragmentCallbacks.HostListener listener) {
        stateMachine.removeListener(listener);
    }

    public void stop() {
        stateMachine.sendMessage(0);
    }

    public void play() {
        stateMachine.sendMessage(1);
    }

    public void pause() {
        stateMachine.sendMessage(2);
    }

    public void finish() {
        stateMachine.sendMessage(3);
    }

    public void release() {
        // 6 | 1 evaluates to 7, so release sends message 7.
        stateMachine.sendMessage(6 | 1);
    }

    public boolean isActive() {
        VodState state = stateMachine.getCurrentState();

        // True in the preparing, playing and paused states; any other state, including null, gives
        // false.
        return (state instanceof PreparingState)
                || (state instanceof PlayingState)
                || (state instanceof PausedState);
    }

    public boolean isPlaying() {
        VodState state = stateMachine.getCurrentState();

        return state instanceof PlayingState;
    }

    public boolean isPaused() {
        VodState state = stateMachine.getCurrentState();

        return state instanceof PausedState;
    }

    /**
     * The room was opened for guests: its operations are allowed again.
     */
    public void openRoom() {
        opened = true;
        unlock();
    }

    /**
     * The room was closed: playback stops and operations are locked.
     */
    public void closeRoom() {
        setClosed();
        // setClosed runs first, so the holder is already locked when the stop message is sent.
        stop();
    }

    /**
     * Marks the room closed (locked) without touching playback.
     */
    public void setClosed() {
        opened = false;
        // opened and locked change together here and in openRoom. Calling lock or unlock directly
        // changes only locked.
        lock();
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isRoomClosed() {
        return !opened;
    }

    /**
     * Whether the video is moving between the screens (main and second screen) right now; orders
     * wait until it is done.
     */
    public boolean isSwitchingScreen() {
        return switchingScreen;
    }

    public void setSwitchingScreen(boolean switchingScreen) {
        this.switchingScreen = switchingScreen;
    }

    public void addListener(FragmentCallbacks.HostListener listener) {
        // Alias of addStateListener; both register with the same state machine.
        addStateListener(listener);
    }

    public void removeListener(FragmentCallbacks.HostListener listener) {
        removeStateListener(listener);
    }

    public void lock() {
        this.locked = true;
    }

    public void unlock() {
        this.locked = false;
    }

    public boolean isLocked() {
        return locked;
    }
}
