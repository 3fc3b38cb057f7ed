/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.iflytek.location.result;

public class _u6dfu6e5u6e8u6e6u6e6 {
    public static int _۠ۥۧۦ = -650;
}
