/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.signers;

public class _u6dfu6e0u6e6u6e3 {
    public static int _ۧ۠۠ۥ = -784;
}
