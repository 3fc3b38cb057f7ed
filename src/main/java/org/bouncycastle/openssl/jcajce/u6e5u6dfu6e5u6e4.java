/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.openssl.jcajce;

public class u6e5u6dfu6e5u6e4 {
    public static int _ۣۢ() {
        return -1;
    }
}
