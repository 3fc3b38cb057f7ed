/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.core.util;

public class _u6e2u6dfu6dfu6e2 {
    public static int _۟۠ۤۤۤ = 293;
}
