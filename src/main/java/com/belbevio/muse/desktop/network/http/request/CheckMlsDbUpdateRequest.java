package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks whether a newer song database is available for the song server (checkMlsDbUpgrade).
 */
public class CheckMlsDbUpdateRequest {
}
