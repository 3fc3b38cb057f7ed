package com.belbevio.muse.desktop;

/**
 * The answer to a command sent to the box's system service (SystemCtrlManager): the result
 * object on success, an error code otherwise.
 */
public interface CommandCallback {

    void onSuccess(Object result);

    void onError(int errorCode);
}
