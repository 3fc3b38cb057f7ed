/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.engines;

public class _u6dfu6e6u6e7u6e4u6e5 {
    public static int _ۣ۟۠۟ۥ = -394;
}
