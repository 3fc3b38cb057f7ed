/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.agreement.jpake;

public class _u6e2u6e2u6dfu6e1 {
    public static int _ۢۦ۠ۧ = 405;
}
