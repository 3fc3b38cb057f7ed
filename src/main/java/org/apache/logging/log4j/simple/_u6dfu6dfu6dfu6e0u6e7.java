/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.simple;

public class _u6dfu6dfu6dfu6e0u6e7 {
    public static int _۟ۧۤۧۥ = 640;
}
