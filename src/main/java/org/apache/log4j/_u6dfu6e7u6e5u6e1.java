/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.log4j;

public class _u6dfu6e7u6e5u6e1 {
    public static int _ۨ۠ۡۥ = 650;
}
