/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.modes;

public class _u6e7u6e2u6e4u6e4 {
    public static int _ۣۧۤۢ = -869;
}
