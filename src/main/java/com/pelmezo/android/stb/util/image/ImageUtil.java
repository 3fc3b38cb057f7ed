/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package com.pelmezo.android.stb.util.image;

public class ImageUtil {

    public static int imageFlag() {
        return 1;
    }
}
