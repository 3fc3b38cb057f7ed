package com.belbevio.muse.desktop;

import java.io.File;

/**
 * Result of converting the recording of the media with the given id.
 */
public interface ConvertCallback {

    void onSuccess(String id, File file);

    void onFail(String id, String err);
}
