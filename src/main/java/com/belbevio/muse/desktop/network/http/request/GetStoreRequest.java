package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the store the box belongs to (getStore).
 */
public class GetStoreRequest {
}
