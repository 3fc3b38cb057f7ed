/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.core;

public class _u6dfu6e6u6e0u6e1u6df {
    public static int ۥۤۨۨ = -791;
}
