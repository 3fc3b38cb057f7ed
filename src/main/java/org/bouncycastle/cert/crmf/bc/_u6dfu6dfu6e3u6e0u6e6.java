/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.cert.crmf.bc;

public class _u6dfu6dfu6e3u6e0u6e6 {

    public static int _ۣۤۨۥ() {
        return -1;
    }
}
