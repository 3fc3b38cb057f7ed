/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.jsontype.impl;

public class _u6dfu6e1u6e4u6e4u6e3 {
    public static int _ۢۥۣۦ = 155;
}
