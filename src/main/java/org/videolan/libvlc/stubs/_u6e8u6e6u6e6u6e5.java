/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.videolan.libvlc.stubs;

public class _u6e8u6e6u6e6u6e5 {
    public static int _۟۟ۥۧۨ = -617;
}
