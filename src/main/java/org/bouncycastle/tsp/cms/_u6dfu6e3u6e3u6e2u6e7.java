/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.tsp.cms;

public class _u6dfu6e3u6e3u6e2u6e7 {
    public static int _۟ۧۥ = 505;
}
