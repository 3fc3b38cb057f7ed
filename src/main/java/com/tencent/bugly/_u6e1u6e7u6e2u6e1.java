/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.tencent.bugly;

public class _u6e1u6e7u6e2u6e1 {
    public static int _۟۟ۧۤۢ = 860;
}
