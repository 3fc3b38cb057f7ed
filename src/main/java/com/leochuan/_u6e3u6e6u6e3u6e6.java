/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.leochuan;

public class _u6e3u6e6u6e3u6e6 {
    public static int _ۡۨ۠ۡ = -179;
}
