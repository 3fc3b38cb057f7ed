/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.net.ssl;

public class _u6e8u6e8u6e1u6e6 {
    public static int _۟۟ۡۡۢ = 287;
}
