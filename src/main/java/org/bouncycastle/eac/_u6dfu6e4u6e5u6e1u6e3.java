/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.eac;

public class _u6dfu6e4u6e5u6e1u6e3 {
    public static int _ۣ۠ۤ۠ = 817;
}
