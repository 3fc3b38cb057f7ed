/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package com.pelmezo.ktv.thunderjni.dreamland;

public class _u6dfu6e1u6e8u6e0 {

    public static int _ۡۢۨۢ() {
        return -1;
    }
}
