/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package me.jessyan.autosize.external;

public class _u6e0u6e6u6e6u6e7 {
    public static int _۟ۥۦۦۤ = -807;
}
