/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.apache.logging.log4j.util;

public class _u6dfu6e4u6e2u6e8u6e7 {

    public static int _ۡۤۨۤ() {
        return -1;
    }
}
