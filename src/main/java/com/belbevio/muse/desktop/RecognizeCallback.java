package com.belbevio.muse.desktop;

import java.util.List;

/**
 * Result of a handwriting recognition: the candidate characters, best first, or the engine's
 * status and error.
 */
public interface RecognizeCallback {

    void onSuccess(List<String> candidates);

    void onFail(int status, String error);
}
