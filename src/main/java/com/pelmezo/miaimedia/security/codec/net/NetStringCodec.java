/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.miaimedia.security.codec.net;

public class NetStringCodec {
    public static int seed = -590;
}
