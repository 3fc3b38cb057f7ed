/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.config.plugins.validation;

public class _u6e3u6dfu6e6u6e3 {
    public static int _۟۠ۡۨۤ = -216;
}
