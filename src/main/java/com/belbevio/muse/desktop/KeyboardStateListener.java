package com.belbevio.muse.desktop;

/**
 * Listener of BaseSystemKeyboard's state, set through setKeyboardStateChangeListener.
 */
public interface KeyboardStateListener {
}
