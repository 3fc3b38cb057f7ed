/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.log4j.rewrite;

public class _u6e3u6e7u6e6u6e2 {
    public static int _۟۠ۢ۟ۢ = 582;
}
