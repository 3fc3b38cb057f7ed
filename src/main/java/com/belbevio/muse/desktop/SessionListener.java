package com.belbevio.muse.desktop;

import io.reactivex.Observable;

/**
 * Told by MuseHttpService when the main server answers 401: it logs in again. Its first item must
 * be the LoginResponse of that login; the failed request is repeated only if that is OK.
 */
public interface SessionListener {
    Observable<?> onExpired();
}
