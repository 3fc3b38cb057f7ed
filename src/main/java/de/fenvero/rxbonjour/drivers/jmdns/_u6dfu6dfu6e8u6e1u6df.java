/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package de.fenvero.rxbonjour.drivers.jmdns;

public class _u6dfu6dfu6e8u6e1u6df {
    public static int _ۧۢۥ۠ = 706;
}
