/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.cert.crmf;

public class _u6dfu6e1u6e4u6e3u6e7 {
    public static int _۟۠ۡۤ۠ = 411;
}
