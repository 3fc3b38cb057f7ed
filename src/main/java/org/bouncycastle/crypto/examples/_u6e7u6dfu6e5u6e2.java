/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.crypto.examples;

public class _u6e7u6dfu6e5u6e2 {

    public static int _ۣ۟ۡۨۥ() {
        return -1;
    }
}
