/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.tencent.bugly.crashreport.inner;

public class _u6e8u6e8u6e3u6e2 {
    public static int ۥۥ۠۟ = -123;
}
