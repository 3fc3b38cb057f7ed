/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package com.fasterxml.jackson.core;

public class _u6e7u6dfu6e7u6e6 {

    public static int _۟ۢۥۡ() {
        return -1;
    }
}
