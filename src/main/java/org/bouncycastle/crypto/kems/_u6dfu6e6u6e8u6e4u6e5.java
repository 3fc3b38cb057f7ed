/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.kems;

public class _u6dfu6e6u6e8u6e4u6e5 {
    public static int _ۡۢ = -574;
}
