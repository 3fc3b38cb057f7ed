/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.acra.config;

public class _u6dfu6dfu6e6u6e5u6df {
    public static int _ۣۤ۟۟ = 306;
}
