/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package com.liulishuo.okdownload.core.breakpoint;

public class _u6e3u6dfu6e0u6e0 {

    public static int _۟ۧ۠ۡۢ() {
        return -1;
    }
}
