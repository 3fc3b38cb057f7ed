/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.pqc.crypto.rainbow.util;

public class _u6e8u6e6u6e1u6e4 {
    public static int _ۣۧۢۨ = 628;
}
