/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode;

public class _u6dfu6dfu6e8u6e8u6df {
    public static int ۥۤ۠ۥ = 139;
}
