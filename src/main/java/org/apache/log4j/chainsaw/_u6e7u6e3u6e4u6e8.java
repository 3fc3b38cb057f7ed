/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.log4j.chainsaw;

public class _u6e7u6e3u6e4u6e8 {
    public static int _۟ۧ۟ۦۥ = 611;
}
