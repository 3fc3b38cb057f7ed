/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.math.ec.rfc8032;

public class _u6e1u6dfu6e5u6e3 {
    public static int _ۣ۟ۧۦ۟ = 541;
}
