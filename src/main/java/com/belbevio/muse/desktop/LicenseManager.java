package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.network.http.request.GetLicenseRequest;
import com.belbevio.muse.desktop.network.http.response.LicenseResponse;

import io.reactivex.Observable;

/**
 * Queries the box's licence from the cloud API and keeps the answer in the shared component.
 * AppComponentInjector sets its fields after the no-arg constructor (ServiceFactory).
 */
public class LicenseManager {

    Application application;
    MuseHttpService httpService;
    InjectedComponent component;
    DeviceRepository deviceRepository;
    JsonParser encryptor;

    /**
     * Asks the server for the licence; an OK answer replaces the kept one. The answer is passed on
     * as it came, so the callers' licence checks decide on it.
     */
    public Observable<LicenseResponse> refreshLicense() {
        Logger2.info("LicenseManager refreshLicense device: %s", deviceRepository.getDeviceId());
        return httpService.getLicense(new GetLicenseRequest()).map(response -> {
            if (response.isOK()) {
                component.setLicense(response);
            }
            Logger2.info("LicenseManager license: %s", encryptor.toJson(response));
            return response;
        });
    }
}
