package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.response.LicenseResponse;

/**
 * Keeps the last licence answer of the cloud API for the parts that share it (LicenseManager
 * writes it after each query). Empty until the first answer arrives.
 */
public class InjectedComponent {

    private volatile LicenseResponse lastLicense;

    public void setLicense(LicenseResponse response) {
        this.lastLicense = response;
    }

    public LicenseResponse getLicense() {
        return lastLicense;
    }
}
