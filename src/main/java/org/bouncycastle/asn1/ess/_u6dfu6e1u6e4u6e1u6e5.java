/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.asn1.ess;

public class _u6dfu6e1u6e4u6e1u6e5 {

    public static int _ۡۧ۠ۢ() {
        return 1;
    }
}
