package com.belbevio.muse.desktop;

/**
 * Receives connectivity changes from ContextInitializer after register(listener). Each call
 * reports a change: the same state is not reported twice in a row. Calls arrive on the main
 * thread.
 */
public interface NetworkChangeListener {

    void onNetDisconnected();

    /**
     * Connected, or switched to another kind of network; info says which kind.
     */
    void onNetConnected(NetworkInfo info);
}
