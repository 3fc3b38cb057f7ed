package com.belbevio.keyboard.ui.system;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The system KeyboardView that BaseSystemKeyboard finds in its layout (the abc and number views,
 * plain and golden) and feeds with its Keyboard.
 */
public class BaseSystemKeyboardView extends KeyboardView {

    public BaseSystemKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSystemKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
