/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.config.status;

public class _u6dfu6e5u6e2u6e1u6e5 {
    public static int _ۡۡۥ = -806;
}
