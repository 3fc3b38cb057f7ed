/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.mozilla.jcajce;

public class _u6dfu6dfu6e5u6e7u6e4 {
    public static int _ۣ۟۠ۨ = -550;
}
