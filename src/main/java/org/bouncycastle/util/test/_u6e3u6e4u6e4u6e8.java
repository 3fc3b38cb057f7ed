/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.util.test;

public class _u6e3u6e4u6e4u6e8 {
    public static int _ۨۥۢ۠ = -251;
}
