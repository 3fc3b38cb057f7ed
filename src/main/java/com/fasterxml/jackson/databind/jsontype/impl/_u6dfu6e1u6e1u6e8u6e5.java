/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.jsontype.impl;

public class _u6dfu6e1u6e1u6e8u6e5 {
    public static int _۟ۡ۟ۦۣ = 334;
}
