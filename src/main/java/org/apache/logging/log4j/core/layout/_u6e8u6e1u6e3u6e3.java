/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.layout;

public class _u6e8u6e1u6e3u6e3 {
    public static int _ۤۧ۟ۢ = -219;
}
