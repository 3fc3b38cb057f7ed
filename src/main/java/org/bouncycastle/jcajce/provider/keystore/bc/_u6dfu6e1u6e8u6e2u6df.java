/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jcajce.provider.keystore.bc;

public class _u6dfu6e1u6e8u6e2u6df {
    public static int _۟ۧ۠۠ۢ = -491;
}
