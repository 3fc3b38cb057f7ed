package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the box's device, system and CPU details. data holds them as encoded JSON.
 */
public class CheckBoxInfoRequest {
    public String data;
    public String mode;
}
