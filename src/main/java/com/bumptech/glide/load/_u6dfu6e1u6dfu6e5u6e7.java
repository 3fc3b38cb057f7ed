/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.bumptech.glide.load;

public class _u6dfu6e1u6dfu6e5u6e7 {
    public static int _۟ۢ۟ۦ = -792;
}
