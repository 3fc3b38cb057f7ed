package com.belbevio.muse.desktop.network.http.request;

/**
 * Checks a store device serial number before activation (checkStoreDeviceSerialNo).
 */
public class GetActivateCheckSerialNoRequest {
}
