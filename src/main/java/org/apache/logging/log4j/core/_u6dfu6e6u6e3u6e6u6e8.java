/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.apache.logging.log4j.core;

public class _u6dfu6e6u6e3u6e6u6e8 {

    public static int _ۡۤۥۡ() {
        return -1;
    }
}
