/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.apache.logging.log4j.core.config.plugins;

public class u6e5u6e1u6e7u6e0 {

    public static int ۦ۠ۤۦ() {
        return -1;
    }
}
