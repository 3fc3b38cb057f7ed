package com.belbevio.muse.desktop;

import android.widget.EditText;

/**
 * Helpers of the on-screen keyboards: the text of the field they type into, and the kind of a
 * key's code (the keyboards' key codes are the characters they type).
 */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    /** The field's text; "" for no field or no text. */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    /** Same as getText. */
    public static String textOf(EditText editText) {
        return getText(editText);
    }

    /** Same as getText. */
    public static String getInputText(EditText editText) {
        return getText(editText);
    }

    /**
     * True when the code is a character that is typed into the text: a visible character or a
     * space, not a control code and not one of the keyboards' own negative codes.
     */
    public static boolean isPrintable(int code) {
        return code >= ' ' && code <= Character.MAX_VALUE && code != 0x7f
                && !Character.isISOControl(code) && Character.isDefined(code)
                && !Character.isSurrogate((char) code);
    }

    /** True for the code of a Latin letter key, A to Z in either case. */
    public static boolean isLetterKey(int code) {
        return (code >= 'A' && code <= 'Z') || (code >= 'a' && code <= 'z');
    }
}
