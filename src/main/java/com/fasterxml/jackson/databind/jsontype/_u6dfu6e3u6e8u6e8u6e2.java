/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.jsontype;

public class _u6dfu6e3u6e8u6e8u6e2 {
    public static int _ۣۣ۟ۤ۠ = -649;
}
