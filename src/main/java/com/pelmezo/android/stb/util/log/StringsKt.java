/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package com.pelmezo.android.stb.util.log;

public class StringsKt {

    public static int clipHash() {
        return -1;
    }
}
