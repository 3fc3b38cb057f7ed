package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks the song server to refresh its device state (deviceRefresh).
 */
public class DeviceRefreshRequest {
}
