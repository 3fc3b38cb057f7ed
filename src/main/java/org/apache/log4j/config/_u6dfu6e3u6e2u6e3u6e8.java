/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.log4j.config;

public class _u6dfu6e3u6e2u6e3u6e8 {
    public static int _۟ۦۣ۟ۤ = 644;
}
