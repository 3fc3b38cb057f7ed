/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.databind.jsonschema;

public class _u6dfu6e1u6e6u6e2u6e4 {
    public static int _ۣۨ۟ = 332;
}
