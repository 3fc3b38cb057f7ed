/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jce.spec;

public class u6e5u6e2u6e1u6e5 {
    public static int _ۢۦۤۦ = 356;
}
