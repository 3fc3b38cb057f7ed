/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.pqc.jcajce.provider.newhope;

public class _u6dfu6e8u6dfu6e2 {
    public static int _۠ۧ۠ۧ = -513;
}
