/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.log4j.xml;

public class _u6dfu6e6u6e2u6e5u6e7 {
    public static int _ۣۨ۟ۧ = 767;
}
