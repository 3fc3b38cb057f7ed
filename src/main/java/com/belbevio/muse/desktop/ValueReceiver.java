package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pack;

/**
 * Receives a value handed on by the string helpers (QrStringDecoder.notifyValue,
 * HomeStringCipher, PackDispatchUtil.dispatchPack): a plain notice, a text, or an upgrade pack.
 */
public interface ValueReceiver {

    void receive();

    void receive(String value);

    void receivePack(Pack pack);
}
