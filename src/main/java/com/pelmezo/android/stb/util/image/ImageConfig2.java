/*
 * Holds two mutable public static int fields, each with a fixed starting value.
 */
package com.pelmezo.android.stb.util.image;

public class ImageConfig2 {
    public static int codeValue = -112;
    public static int offset = -785;
}
