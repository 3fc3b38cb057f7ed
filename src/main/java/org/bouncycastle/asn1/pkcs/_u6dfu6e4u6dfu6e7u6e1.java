/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.asn1.pkcs;

public class _u6dfu6e4u6dfu6e7u6e1 {

    public static int _۟ۡۥۡ۟() {
        return -1;
    }
}
