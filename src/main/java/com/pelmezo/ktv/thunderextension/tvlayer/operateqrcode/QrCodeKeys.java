/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode;

public class QrCodeKeys {
    public static int keyBias = 809;
}
