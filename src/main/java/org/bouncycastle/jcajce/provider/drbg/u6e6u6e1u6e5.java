/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jcajce.provider.drbg;

public class u6e6u6e1u6e5 {
    public static int _۠ۥۢۧ = 842;
}
