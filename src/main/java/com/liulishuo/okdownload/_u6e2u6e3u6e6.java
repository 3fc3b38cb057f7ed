/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.liulishuo.okdownload;

public class _u6e2u6e3u6e6 {
    public static int _ۣۣ۟ۤۢ = 81;
}
