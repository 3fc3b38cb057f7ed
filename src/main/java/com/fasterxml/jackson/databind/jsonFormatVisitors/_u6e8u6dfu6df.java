/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.jsonFormatVisitors;

public class _u6e8u6dfu6df {
    public static int _۠ۡ۠۠ = -703;
}
