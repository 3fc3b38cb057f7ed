/* Stand-in for the Xiaomi AI SDK's native key library (libxiaomimind): natively it joins the two
 * key blobs shipped in the assets into the PEM of the device's default key. The native code is
 * not here, so no key can be made: getDefaultKeyData gives null, which MiWebVerifyInfo reports as
 * "no default key" and then signs nothing. */
package com.pelmezo.miaimedia.jni;

public class XiaomiMind {
    private static XiaomiMind instance;

    public static synchronized XiaomiMind getInstance() {
        if (instance == null) {
            instance = new XiaomiMind();
        }
        return instance;
    }

    public byte[] getDefaultKeyData(byte[] keyData1, byte[] keyData2) {
        return null;
    }
}
