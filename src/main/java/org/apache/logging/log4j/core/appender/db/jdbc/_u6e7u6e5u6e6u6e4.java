/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.appender.db.jdbc;

public class _u6e7u6e5u6e6u6e4 {
    public static int _۟۟ۧ۠۟ = 950;
}
