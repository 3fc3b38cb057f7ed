/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.core.filter;

public class _u6dfu6e6u6e8u6e4u6e0 {
    public static int _۠ۤۢۨ = -314;
}
