/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.pqc.jcajce.provider.util;

public class _u6e2u6e4u6e8u6e1 {
    public static int _ۤۡۥۥ() {
        return -1;
    }
}
