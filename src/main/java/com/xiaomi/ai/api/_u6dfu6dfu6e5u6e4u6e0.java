/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package com.xiaomi.ai.api;

public class _u6dfu6dfu6e5u6e4u6e0 {

    public static int ۦۨۦۨ() {
        return 1;
    }
}
