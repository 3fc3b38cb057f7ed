/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.pqc.jcajce.provider.rainbow;

public class _u6e4u6e5u6e4u6e1 {
    public static int ۦۥۡۧ = 724;
}
