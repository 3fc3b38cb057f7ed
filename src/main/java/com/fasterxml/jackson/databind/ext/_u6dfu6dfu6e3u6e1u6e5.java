/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.ext;

public class _u6dfu6dfu6e3u6e1u6e5 {
    public static int _ۣۣۧ۠ = 713;
}
