/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.acra.builder;

public class _u6e3u6e8u6e3u6e4 {
    public static int ۦ۟ۢ۠ = -594;
}
