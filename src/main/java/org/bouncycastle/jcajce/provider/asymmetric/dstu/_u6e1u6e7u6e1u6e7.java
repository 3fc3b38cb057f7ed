/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.jcajce.provider.asymmetric.dstu;

public class _u6e1u6e7u6e1u6e7 {

    public static int _ۣ۟ۢۧۢ() {
        return 1;
    }
}
