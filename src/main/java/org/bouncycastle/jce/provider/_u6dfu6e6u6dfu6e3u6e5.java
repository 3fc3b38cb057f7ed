/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jce.provider;

public class _u6dfu6e6u6dfu6e3u6e5 {
    public static int _ۧۥۡۧ = 864;
}
