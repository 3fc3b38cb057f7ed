/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.asn1.cmp;

public class _u6e8u6e1u6e4u6df {

    public static int _۟ۤۡۡۨ() {
        return -1;
    }
}
