/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.xiaomi.ai.api.common;

public class _u6dfu6e4u6e7u6e4u6e8 {
    public static int _۟ۥۣۧ۟ = 880;
}
