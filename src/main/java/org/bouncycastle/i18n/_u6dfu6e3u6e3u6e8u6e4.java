/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.i18n;

public class _u6dfu6e3u6e3u6e8u6e4 {
    public static int _ۣ۟۠ۧۡ = -458;
}
