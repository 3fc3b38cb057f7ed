/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.exc;

public class _u6dfu6e3u6e3u6dfu6e0 {
    public static int _۟ۦۥۢ = 600;
}
