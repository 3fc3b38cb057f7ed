/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.squareup.wire;

public class _u6e4u6e3u6e8u6e6 {
    public static int _ۣ۟ۤۧۨ = -654;
}
