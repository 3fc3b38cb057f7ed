/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.jcajce.provider.asymmetric.ecgost;

public class u6e5u6e6u6df {
    public static int _ۢۥۥۧ() {
        return -1;
    }
}
