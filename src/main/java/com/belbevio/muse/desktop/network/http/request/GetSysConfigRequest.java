package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the system config. data holds the model and channel as encoded JSON.
 */
public class GetSysConfigRequest {
    public String data;
    public String mode;
}
