/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package com.youth.banner.loader;

public class _u6dfu6e7u6e5u6e4u6e0 {

    public static int _ۤ۠ۨۨ() {
        return 1;
    }
}
