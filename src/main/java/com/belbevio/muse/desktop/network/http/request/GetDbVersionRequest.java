package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks the song server for its song database version. The call carries no parameters.
 */
public class GetDbVersionRequest {
}
