/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.eac;

public class _u6e7u6e3u6e2u6e8 {
    public static int _۟۠ۧۦۧ = -318;
}
