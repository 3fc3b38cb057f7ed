/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.iflytek.aiuicommon;

public class _u6e7u6e5u6dfu6e2 {
    public static int _۟۟ۢۤۧ = -317;
}
