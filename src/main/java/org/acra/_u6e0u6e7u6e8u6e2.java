/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.acra;

public class _u6e0u6e7u6e8u6e2 {
    public static int _ۣ۟ۢۨۦ = 736;
}
