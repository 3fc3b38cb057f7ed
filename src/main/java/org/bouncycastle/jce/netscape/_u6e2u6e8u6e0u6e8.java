/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jce.netscape;

public class _u6e2u6e8u6e0u6e8 {
    public static int _ۨۦۧ۠ = -445;
}
