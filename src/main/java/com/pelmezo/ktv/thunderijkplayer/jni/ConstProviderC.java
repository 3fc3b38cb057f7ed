/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.ktv.thunderijkplayer.jni;

public class ConstProviderC {
    public static int xorValue = 670;
}
