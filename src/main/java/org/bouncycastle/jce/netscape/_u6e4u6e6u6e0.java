/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.jce.netscape;

public class _u6e4u6e6u6e0 {

    public static int _ۣ۟ۡۢۡ() {
        return 1;
    }
}
