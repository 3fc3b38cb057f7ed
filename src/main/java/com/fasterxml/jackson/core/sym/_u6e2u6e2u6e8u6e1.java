/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.fasterxml.jackson.core.sym;

public class _u6e2u6e2u6e8u6e1 {
    public static int _۟ۢۢۡۦ = 391;
}
