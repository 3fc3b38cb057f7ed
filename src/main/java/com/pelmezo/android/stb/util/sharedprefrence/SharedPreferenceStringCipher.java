/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package com.pelmezo.android.stb.util.sharedprefrence;

public class SharedPreferenceStringCipher {

    public static int maskValue() {
        return 1;
    }
}
