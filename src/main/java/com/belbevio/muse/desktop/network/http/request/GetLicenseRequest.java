package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the box's licence (getLicense).
 */
public class GetLicenseRequest {
}
