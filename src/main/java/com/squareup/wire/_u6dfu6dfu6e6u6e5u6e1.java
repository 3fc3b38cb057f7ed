/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.squareup.wire;

public class _u6dfu6dfu6e6u6e5u6e1 {
    public static int _ۣ۟۠ۤۢ = 561;
}
