/*
 * Holds a mutable public static int and a static method always returning -1.
 */
package com.tencent.bugly.crashreport.crash.h5;

public class _u6dfu6dfu6e3u6e5u6e7 {
    public static int _۟ۥ۟ۦۦ = -697;

    public static int _۟ۡۨۨ۟() {
        return -1;
    }
}
