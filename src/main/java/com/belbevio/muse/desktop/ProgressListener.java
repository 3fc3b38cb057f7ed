/*
 * Receives byte progress against file length, then a path or error.
 */
package com.belbevio.muse.desktop;

public interface ProgressListener {

    void onProgress(long currentByte, long fileLength);

    void onSuccess(String path);

    void onError(String message);

}
