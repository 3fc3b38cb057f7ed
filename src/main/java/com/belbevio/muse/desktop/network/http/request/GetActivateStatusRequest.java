package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the activation state of the box (getActivateStatus).
 */
public class GetActivateStatusRequest {
}
