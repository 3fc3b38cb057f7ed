package com.belbevio.muse.desktop;

/**
 * A key of BaseKeyboardView or RecyclerKeyboard was pressed: its key code (for printable keys the
 * character it types), its label and its value.
 */
public interface KeyboardListener {

    void onKeyDown(int keyCode, String label, String value);
}
