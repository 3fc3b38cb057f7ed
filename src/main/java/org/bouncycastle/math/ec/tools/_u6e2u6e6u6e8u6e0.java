/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.math.ec.tools;

public class _u6e2u6e6u6e8u6e0 {

    public static int _۟ۦۨۥ۠() {
        return -1;
    }
}
