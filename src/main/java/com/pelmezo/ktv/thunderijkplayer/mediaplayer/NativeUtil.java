/*
 * Package-private singleton that obtains a ThunderResponse from a native method, passing it the
 * player, an action, a URL patch and a new 2048-byte buffer.
 */
package com.pelmezo.ktv.thunderijkplayer.mediaplayer;

import com.pelmezo.ktv.common.biz.bean.ThunderResponse;

class NativeUtil {


    /**
     * The holder is initialised on the first getInstance call, creating the single instance once;
     * the private constructor stops other code making more.
     */
    private static class SingletonHolder {
        private static NativeUtil instance = new NativeUtil();
    }

    static NativeUtil getInstance() {
        return SingletonHolder.instance;
    }

    private NativeUtil() {
    }

    /**
     * A fresh buffer per call means nothing carries over between requests.
     */
    public ThunderResponse fetchData(ThunderMediaPlayer player, String action, String urlPatch) {
        byte[] data = new byte[2048];
        ThunderResponse response = nativeGetData(player, action, urlPatch, data);
        return response;
    }

    private native ThunderResponse nativeGetData(ThunderMediaPlayer player, String action, String urlPatch, byte[] data);
}
