/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.android.stb.util.image;

public class ImageConfig {
    public static int seed = -431;
}
