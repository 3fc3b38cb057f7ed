/* Stand-in for the thunder SDK's ThunderResponse bean, which its native data call returns (the SDK is not rebuilt). */
package com.pelmezo.ktv.common.biz.bean;

/** The answer of the SDK's native data call: a result code and the bytes it filled in. */
public class ThunderResponse {

    public final int code;
    public final byte[] data;

    public ThunderResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
