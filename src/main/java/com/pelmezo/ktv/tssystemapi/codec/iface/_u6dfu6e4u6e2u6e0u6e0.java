/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.ktv.tssystemapi.codec.iface;

public class _u6dfu6e4u6e2u6e0u6e0 {
    public static int _۟ۧۤۡۧ = 820;
}
