/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.core;

public class _u6dfu6e0u6e8u6e4u6e5 {
    public static int _۟ۢۢۧۡ = -76;
}
