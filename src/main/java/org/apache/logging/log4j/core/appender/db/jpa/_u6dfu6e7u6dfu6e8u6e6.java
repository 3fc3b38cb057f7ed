/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.apache.logging.log4j.core.appender.db.jpa;

public class _u6dfu6e7u6dfu6e8u6e6 {

    public static int _ۣ۠ۢۧ() {
        return -1;
    }
}
