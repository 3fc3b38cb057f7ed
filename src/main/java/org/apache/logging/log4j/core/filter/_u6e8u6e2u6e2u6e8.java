/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.filter;

public class _u6e8u6e2u6e2u6e8 {
    public static int _ۣ۟۟ۥۤ = 685;
}
