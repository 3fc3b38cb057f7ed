/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.cms;

public class _u6e2u6e2u6e3u6e5 {
    public static int _۟۠ۦۨ = 190;
}
