/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.x509.util;

public class _u6dfu6e3u6e0u6dfu6e1 {

    public static int _۟ۢۥۣۧ() {
        return -1;
    }
}
