/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.util;

public class _u6dfu6e0u6e4u6e3u6e1 {
    public static int _۟ۦۥۢ = -581;
}
