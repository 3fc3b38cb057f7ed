/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.core.base;

public class _u6e2u6e1u6e4u6e4 {
    public static int _ۧۧ۠ۧ = 873;
}
