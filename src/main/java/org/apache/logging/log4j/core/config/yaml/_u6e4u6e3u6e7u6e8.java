/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.config.yaml;

public class _u6e4u6e3u6e7u6e8 {
    public static int _ۤۡۤۧ = 3;
}
