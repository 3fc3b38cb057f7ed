/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.tencent.bugly.proguard;

public class _u6dfu6dfu6e1u6e1u6df {
    public static int _ۤ۠ۧۨ = -40;
}
