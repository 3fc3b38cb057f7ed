/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.cert.crmf;

public class _u6e0u6e0u6e2u6e4 {
    public static int _۠ۡۤۢ = 511;
}
