/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.util;

public class _u6dfu6dfu6e8u6e5u6e3 {
    public static int _۟ۢۤۡۢ = 763;
}
