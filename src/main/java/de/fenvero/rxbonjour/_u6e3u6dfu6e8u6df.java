/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package de.fenvero.rxbonjour;

public class _u6e3u6dfu6e8u6df {
    public static int _۟ۡۦۣۢ = -593;
}
