/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.log4j.or.jms;

public class _u6dfu6e4u6e6u6e8u6e5 {
    public static int ۥ۠ۤ۟ = 501;
}
