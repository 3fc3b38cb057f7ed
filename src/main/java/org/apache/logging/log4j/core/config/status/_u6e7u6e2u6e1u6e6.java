/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.config.status;

public class _u6e7u6e2u6e1u6e6 {
    public static int ۦۥۦ = 731;
}
