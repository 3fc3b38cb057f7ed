/*
 * Static setters, one per dependency, each writing one value straight into a field of a
 * LicenseManager. Each call sets only its own field and checks nothing, so a field stays unset
 * until its setter has run.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Writes the fields of a LicenseManager (ServiceFactory.newHolder), one per dependency.
 */
public final class AppComponentInjector {

    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private AppComponentInjector() {
    }

    public static void injectApplication(LicenseManager instance, Application application) {
        instance.application = application;
    }

    public static void injectHttpService(LicenseManager instance, MuseHttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectComponent(LicenseManager instance, InjectedComponent component) {
        instance.component = component;
    }

    public static void injectDeviceRepository(LicenseManager instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    /**
     * The encryptor field is given a JsonParser.
     */
    public static void injectEncryptor(LicenseManager instance, JsonParser encryptor) {
        instance.encryptor = encryptor;
    }
}
