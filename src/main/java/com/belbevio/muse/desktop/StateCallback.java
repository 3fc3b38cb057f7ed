/*
 * Listener for reset, error text and open or closed toggle events.
 */
package com.belbevio.muse.desktop;

public interface StateCallback {

    void onReset();

    void onError(String err);

    void onToggle(boolean open);
}
