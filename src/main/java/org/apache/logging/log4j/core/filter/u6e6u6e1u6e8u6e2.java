/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.apache.logging.log4j.core.filter;

public class u6e6u6e1u6e8u6e2 {
    public static int _ۨۦۤ = -289;
}
