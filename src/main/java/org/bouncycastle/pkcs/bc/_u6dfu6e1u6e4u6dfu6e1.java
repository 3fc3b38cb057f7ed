/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.pkcs.bc;

public class _u6dfu6e1u6e4u6dfu6e1 {
    public static int _۟ۥ۟ۧۨ = 31;
}
