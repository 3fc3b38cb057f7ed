/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.util;

public class _u6dfu6e1u6dfu6dfu6e8 {
    public static int _۟ۧ۠ۡۤ = 542;
}
