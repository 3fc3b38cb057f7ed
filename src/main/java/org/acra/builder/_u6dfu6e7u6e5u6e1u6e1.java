/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.acra.builder;

public class _u6dfu6e7u6e5u6e1u6e1 {
    public static int _ۣ۟ۧۡ۠ = -463;
}
