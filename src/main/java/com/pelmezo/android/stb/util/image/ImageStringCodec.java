/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.android.stb.util.image;

public class ImageStringCodec {
    public static int seed = 109;
}
