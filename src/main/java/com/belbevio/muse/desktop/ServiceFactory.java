/*
 * Supplies LicenseManager objects to a Dagger graph: a ServiceFactory holds five providers, get()
 * hands off to buildHolder(), and buildHolder() passes them to the static newHolder(). newHolder
 * runs a loop keyed on a state string, and its cases create a LicenseManager, pass it values drawn
 * from the providers through AppComponentInjector, and return it. create() is the static entry
 * that wraps the providers in a factory. No built object is stored in the class, so every get()
 * goes back through newHolder and calls the providers again.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Raw Factory whose get() returns a LicenseManager typed as Object; the only state it keeps is the
 * five providers given at construction.
 */
public final class ServiceFactory implements Factory {
    /**
     * Read only when newHolder runs, and passed to AppComponentInjector.injectApplication.
     */
    private final Provider<Application> applicationProvider;

    /**
     * Passed to newHolder as its second argument, which feeds injectHttpService.
     */
    private final Provider<MuseHttpService> httpServiceProvider;

    /**
     * Passed to newHolder as its third argument, which feeds injectComponent.
     */
    private final Provider<InjectedComponent> componentProvider;

    /**
     * Passed to newHolder as its fourth argument, which feeds injectDeviceRepository.
     */
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * Passed to newHolder as its fifth argument, which feeds injectEncryptor even though its type
     * parameter is JsonParser.
     */
    private final Provider<JsonParser> encryptorProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is resolved until get()
     * is called; the order of the parameters is the order buildHolder later passes them in.
     */
    public ServiceFactory(Provider<Application> applicationProvider, Provider<MuseHttpService> provider, Provider<InjectedComponent> provider2, Provider<DeviceRepository> provider3, Provider<JsonParser> provider4) {
        this.applicationProvider = applicationProvider;
        this.httpServiceProvider = provider;
        this.componentProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.encryptorProvider = provider4;
    }

    /**
     * Static, so a holder can be built straight from providers without a factory instance; each
     * provider's get() is called when its injection case runs, not up front.
     */
    public static LicenseManager newHolder(Provider<Application> applicationProvider, Provider<MuseHttpService> provider, Provider<InjectedComponent> provider2, Provider<DeviceRepository> provider3, Provider<JsonParser> provider4) {
        // Stays null until the construction case runs; the injection cases pass this variable, so
        // they only reach a real object if they run after that case.
        LicenseManager licenseManager = null;
        // Only the hashCode of this string matters: it picks the first case, and each case that
        // continues sets the next string.
        String state = "\u06d9\u06da\u06df\u06e4\u06ec\u06e1\u06df\u06eb\u06d6\u06d8\u06e2\u06e6\u06db\u06dc\u06e7\u06d8\u06eb\u06ec\u06e5\u06d6\u06e6\u06e1\u06d8\u06dc\u06dc\u06ec\u06e0\u06e1\u06e0\u06e6\u06e1\u06e6";
        // Control flow is driven by the hash of the current state string.
        while (true) {
            // The key is the string's hash XORed with fixed constants, and each case label matches
            // one state string's key; a case that changes the state and continues moves the loop
            // on to the next step.
            switch (state.hashCode() ^ 9 ^ 0x361 ^ 0x324 ^ 0xc6f40740) {
                // Changes only the state, with no side effect on licenseManager or the providers.
                case -1794474614:
                    state = "\u06e5\u06d6\u06dc\u06da\u06e0\u06e5\u06d8\u06df\u06db\u06eb\u06dc\u06df\u06df\u06e0\u06d9\u06df\u06e2\u06dc\u06ec\u06e1\u06e1\u06e8\u06d8\u06dc\u06d8\u06e6\u06d8\u06d8\u06eb\u06e5\u06d8\u06d6\u06da\u06dc\u06d8\u06ec\u06d9\u06ec\u06ec\u06e5\u06d7\u06da\u06d8\u06d6\u06d8\u06e2\u06eb\u06e6\u06d8\u06e2\u06ec\u06d6\u06d8\u06d8\u06e2\u06e2\u06e7\u06d6\u06d9\u06e0\u06d6\u06d8";
                    continue;
                case -1761801572:
                    // Calls provider4.get() at this point, so the value reflects the provider at
                    // build time, not at factory creation.
                    AppComponentInjector.injectEncryptor(licenseManager, provider4.get());
                    state = "\u06dc\u06dc\u06d9\u06da\u06da\u06e0\u06ec\u06eb\u06df\u06df\u06eb\u06e1\u06d8\u06df\u06e2\u06dc\u06d8\u06db\u06d7\u06df\u06e2\u06dc\u06d6\u06d8\u06d8\u06da\u06e4\u06db\u06e6\u06d8\u06d8\u06da\u06e6\u06d8\u06df\u06d8\u06d8\u06e1\u06da\u06e4\u06e4\u06e7\u06df\u06e5\u06e7\u06eb";
                    continue;
                // A transition-only case, like the other cases that only reassign state.
                case -1385710656:
                    state = "\u06df\u06d6\u06d6\u06d8\u06d9\u06db\u06eb\u06e5\u06d8\u06e7\u06e2\u06e1\u06db\u06e1\u06e8\u06dc\u06e0\u06da\u06ec\u06ec\u06ec\u06e5\u06d6\u06e1\u06e8\u06e0\u06da\u06e0\u06e7\u06da\u06e5\u06d8\u06db\u06e4\u06e2\u06ec\u06d7\u06e4\u06d6\u06df\u06e6\u06d8\u06d7\u06d6\u06e8\u06e2\u06e2\u06dc\u06d8\u06d9\u06eb\u06d9\u06da\u06dc\u06e8\u06dc\u06d8";
                    continue;
                case -1292932094:
                    // Passes the application from applicationProvider into the holder being built.
                    AppComponentInjector.injectApplication(licenseManager, applicationProvider.get());
                    state = "\u06e1\u06e6\u06e6\u06d8\u06eb\u06e0\u06e1\u06e0\u06eb\u06d8\u06df\u06e4\u06da\u06ec\u06df\u06d7\u06eb\u06e1\u06dc\u06d8\u06dc\u06eb\u06e8\u06e5\u06e2\u06e5\u06d8\u06e4\u06e1\u06dc\u06d8\u06d9\u06e8\u06e8\u06e7\u06e1\u06db\u06db\u06ec\u06d8\u06d7\u06da\u06e8\u06d9\u06df\u06d7\u06d6\u06e4\u06d9\u06da\u06d6\u06e0";
                    continue;
                case -909112677:
                    // The only place a LicenseManager is created, and so the only source of the
                    // object returned below.
                    licenseManager = new LicenseManager();
                    state = "\u06db\u06e2\u06d7\u06d8\u06e0\u06e5\u06e4\u06e1\u06e5\u06d8\u06d6\u06e5\u06e7\u06d9\u06e4\u06e1\u06e2\u06e5\u06e2\u06ec\u06d6\u06e6\u06d8\u06d9\u06e5\u06e1\u06d8\u06dc\u06dc\u06e5\u06d9\u06d9\u06dc\u06d8\u06e6\u06da\u06e6\u06dc\u06e7\u06e0\u06d7\u06e8\u06e7\u06d8\u06e7\u06ec\u06db\u06e0\u06dc\u06e7\u06d8\u06ec\u06e4\u06e6";
                    continue;
                case -18978928:
                    // The only exit from the loop; the method returns whatever licenseManager
                    // holds when this case is reached.
                    return licenseManager;
                case 209972051:
                    // Uses provider2, which arrives from the componentProvider field when called
                    // through buildHolder.
                    AppComponentInjector.injectComponent(licenseManager, provider2.get());
                    state = "\u06df\u06e5\u06d8\u06d8\u06d6\u06da\u06e5\u06d8\u06e7\u06e5\u06e6\u06d8\u06e7\u06d9\u06e7\u06e4\u06df\u06ec\u06e1\u06e5\u06da\u06dc\u06ec\u06dc\u06e5\u06da\u06e8\u06d8\u06d9\u06ec\u06eb\u06ec\u06ec\u06e0\u06e4\u06da\u06dc\u06e4\u06d8\u06d8\u06d8\u06e1\u06df\u06e5\u06d6\u06dc\u06ec\u06ec\u06e4\u06e6\u06d8\u06d9\u06ec\u06e8\u06d8";
                    continue;
                case 795899255:
                    // Uses provider, which is the httpServiceProvider field when called through
                    // buildHolder.
                    AppComponentInjector.injectHttpService(licenseManager, provider.get());
                    state = "\u06eb\u06ec\u06eb\u06e1\u06d7\u06d6\u06e0\u06eb\u06da\u06e7\u06ec\u06e5\u06d8\u06d8\u06e6\u06e6\u06d7\u06e2\u06e8\u06db\u06e7\u06d7\u06e5\u06da\u06e4\u06e4\u06d9\u06d8\u06d8\u06e6\u06e2\u06e0\u06db\u06d8\u06d7\u06da\u06eb\u06d8\u06d8\u06db\u06e5\u06d6\u06d8\u06da\u06d8\u06e1\u06d8\u06d7\u06eb\u06e4\u06e7\u06e2\u06e5\u06d8\u06df\u06e5\u06d8\u06d8\u06e6\u06d8";
                    continue;
                case 1095724293:
                    state = "\u06da\u06e6\u06e6\u06e0\u06eb\u06d8\u06d9\u06df\u06d8\u06ec\u06ec\u06e4\u06db\u06db\u06e5\u06d8\u06eb\u06e8\u06e0\u06da\u06d6\u06d6\u06db\u06e8\u06eb\u06da\u06d6\u06d8\u06d8\u06e7\u06d9";
                    continue;
                case 1256326806:
                    // Uses provider3, which is the deviceRepositoryProvider field when called
                    // through buildHolder.
                    AppComponentInjector.injectDeviceRepository(licenseManager, provider3.get());
                    state = "\u06df\u06d9\u06e1\u06e0\u06e8\u06d8\u06da\u06e1\u06d8\u06d8\u06e8\u06d7\u06e8\u06ec\u06d6\u06e1\u06d8\u06eb\u06d6\u06e8\u06d6\u06e6\u06da\u06d8\u06da\u06e7\u06d9\u06d7\u06e5\u06d6\u06db\u06e1\u06d8\u06db\u06e8\u06d9\u06d7\u06e0\u06db\u06df\u06d9\u06df\u06e7\u06e5\u06d8";
                    continue;
                case 1793412273:
                    state = "\u06e1\u06e1\u06e8\u06d8\u06e4\u06da\u06e8\u06e4\u06d8\u06d8\u06da\u06eb\u06d7\u06eb\u06e4\u06e4\u06d7\u06e7\u06e7\u06d9\u06e5\u06d8\u06d9\u06dc\u06d8\u06e2\u06e2\u06da\u06e7\u06ec\u06eb";
                    continue;
                case 2057504969:
                    state = "\u06da\u06eb\u06eb\u06d7\u06dc\u06e1\u06eb\u06d7\u06e8\u06d8\u06e1\u06e5\u06e6\u06e7\u06d7\u06db\u06da\u06df\u06d9\u06e2\u06e7\u06e5\u06d8\u06e1\u06d9\u06e8\u06e1\u06d7\u06e6\u06d8\u06d9\u06eb\u06dc";
                    continue;
                // A key with no matching case leaves the state as it is and loops again, so only
                // the listed keys lead anywhere.
                default:
                    continue;
            }
        }
    }

    /**
     * Static factory for the Dagger graph; its result wraps the same five providers in the same
     * order and calls none of them.
     */
    public static ServiceFactory create(Provider<Application> applicationProvider, Provider<MuseHttpService> provider, Provider<InjectedComponent> provider2, Provider<DeviceRepository> provider3, Provider<JsonParser> provider4) {
        // Starts a transition loop that has no side effects, keyed the same way as in newHolder
        // but with its own XOR constants.
        String state = "\u06dc\u06df\u06e2\u06eb\u06da\u06e8\u06d7\u06d8\u06e1\u06db\u06d9\u06e1\u06db\u06ec\u06e8\u06d8\u06df\u06e7\u06d7\u06d8\u06e0\u06df\u06e4\u06e6\u06e7\u06d8\u06e5\u06d7\u06d6\u06e5\u06ec\u06e2\u06e7\u06da\u06e2\u06e6\u06e6\u06d8\u06e7\u06e2\u06e1\u06d8\u06db\u06d7\u06e6\u06d8\u06e5\u06d8\u06e1\u06d8\u06e1\u06e8\u06d6";
        while (true) {
            switch (state.hashCode() ^ 0x35 ^ 0xf9 ^ 0x3b9 ^ 0xc4b0ca5) {
                case -1919873345:
                    state = "\u06d7\u06d7\u06e2\u06e6\u06e5\u06d8\u06e7\u06e2\u06d6\u06d8\u06d7\u06d9\u06d6\u06db\u06e5\u06ec\u06d9\u06d7\u06e2\u06dc\u06e5\u06e6\u06e1\u06e4\u06da\u06d8\u06e6\u06e5\u06d8\u06df\u06e0\u06d9\u06d9\u06e4\u06e1\u06d8\u06e0\u06da\u06e2";
                    continue;
                case -940433604:
                    state = "\u06ec\u06db\u06df\u06e8\u06e0\u06e8\u06d8\u06e6\u06e0\u06e5\u06e0\u06e6\u06dc\u06d7\u06e4\u06d8\u06d8\u06d8\u06da\u06e6\u06d8\u06ec\u06e7\u06d8\u06db\u06dc\u06d6\u06e4\u06d6\u06d8\u06d8\u06e6\u06e1\u06d7\u06eb\u06dc\u06eb\u06e6\u06eb\u06e0";
                    continue;
                case -814241125:
                    state = "\u06d9\u06da\u06d6\u06df\u06df\u06d9\u06d6\u06e4\u06db\u06eb\u06ec\u06d9\u06e5\u06e6\u06d8\u06d7\u06e0\u06e4\u06e6\u06dc\u06ec\u06eb\u06dc\u06e8\u06d7\u06dc\u06db\u06da\u06e6\u06dc\u06d8";
                    continue;
                case 563759770:
                    state = "\u06e4\u06e2\u06e4\u06da\u06e7\u06e1\u06d7\u06e6\u06d8\u06e7\u06e7\u06d8\u06df\u06da\u06df\u06e7\u06e8\u06e6\u06dc\u06e5\u06e8\u06d6\u06e8\u06e4\u06e2\u06df\u06e1\u06e4\u06d8\u06e1\u06d8\u06da\u06ec\u06e8\u06d8\u06e6\u06e4\u06e5\u06d7\u06d7\u06da\u06e1\u06dc\u06d8\u06e5\u06e2\u06e1\u06d8\u06e4\u06e8\u06e5\u06d8\u06ec\u06d8\u06da\u06db\u06d7\u06db";
                    continue;
                case 721438005:
                    // The one exit, building the factory around the providers without resolving
                    // them.
                    return new ServiceFactory(applicationProvider, provider, provider2, provider3, provider4);
                case 1899161302:
                    state = "\u06d9\u06e2\u06da\u06e2\u06e8\u06e6\u06d8\u06db\u06e4\u06d6\u06e2\u06e6\u06db\u06e0\u06e4\u06e8\u06d8\u06da\u06e1\u06e6\u06e4\u06d9\u06e8\u06d9\u06da\u06e6\u06da\u06e8\u06e8\u06d6\u06e6\u06e5\u06d6\u06e4\u06e4\u06e1\u06d8\u06e5\u06d8\u06d6\u06e1\u06e6\u06d8\u06dc\u06da\u06e8\u06e2\u06dc\u06e5\u06d6\u06e6\u06db\u06e2\u06e7\u06d7\u06dc\u06e2\u06eb";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Hands the stored providers to newHolder in constructor order; nothing is kept between calls,
     * so every call builds again and queries every provider whose case runs.
     */
    public LicenseManager buildHolder() {
        String state = "\u06db\u06e2\u06e2\u06d7\u06d8\u06ec\u06df\u06dc\u06eb\u06dc\u06df\u06e5\u06d8\u06e8\u06e5\u06e0\u06e4\u06e2\u06df\u06eb\u06e7\u06df\u06e1\u06e4\u06da\u06dc\u06e1\u06e1\u06d6\u06e5\u06df\u06e7\u06d8\u06d8\u06d8\u06e4\u06e1\u06df\u06e6\u06d8\u06e7\u06e5\u06e5\u06df";
        while (true) {
            // Same hash-and-XOR dispatch as the other methods, with its own constants; only two
            // keys are handled.
            switch (state.hashCode() ^ 0x29 ^ 0x395 ^ 0x24d ^ 0x31332434) {
                case -1990437092:
                    // Returns newHolder's result unchanged.
                    return newHolder(this.applicationProvider, this.httpServiceProvider, this.componentProvider, this.deviceRepositoryProvider, this.encryptorProvider);
                case -483530428:
                    state = "\u06e6\u06db\u06e4\u06e1\u06e0\u06dc\u06d8\u06e5\u06d8\u06e6\u06e7\u06ec\u06d7\u06d9\u06eb\u06d9\u06e6\u06ec\u06d6\u06d8\u06e2\u06d9\u06ec\u06dc\u06eb\u06e1\u06d8\u06dc\u06e2\u06e8\u06d8\u06e6\u06d6\u06e4\u06d8\u06dc\u06e4\u06e0\u06d7\u06d6\u06e2\u06e6\u06d8\u06e7\u06db\u06d9";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Implements the Factory contract; the raw Factory type is why the result is returned as
     * Object.
     */
    @Override
    public Object get() {
        String state = "\u06e4\u06db\u06d7\u06d7\u06d7\u06e0\u06e7\u06ec\u06db\u06e4\u06e8\u06d7\u06e0\u06d8\u06db\u06e0\u06e1\u06e7\u06d8\u06e5\u06db\u06e5\u06e8\u06d6\u06d8\u06d8\u06eb\u06e1\u06e8\u06d8\u06dc\u06e7\u06dc\u06dc\u06e4\u06db\u06e6\u06e5\u06e6\u06d8\u06e6\u06e2\u06dc\u06e5\u06e5\u06d6";
        while (true) {
            // Like buildHolder, the loop has one step that only changes the state and one that
            // returns.
            switch (state.hashCode() ^ 0x274 ^ 0x127 ^ 0xae ^ 0x2d8fe0d) {
                case -5490534:
                    // Delegates to buildHolder, so each get() yields the result of a fresh
                    // newHolder run.
                    return buildHolder();
                case 1220316356:
                    state = "\u06ec\u06d8\u06d8\u06d8\u06db\u06e1\u06e7\u06d8\u06dc\u06e4\u06e7\u06d9\u06d9\u06e5\u06d8\u06e2\u06e2\u06e7\u06d7\u06e8\u06d7\u06d6\u06e1\u06d8\u06d8\u06d9\u06e1\u06e6\u06e7\u06ec\u06e0\u06e5\u06d8\u06e6\u06e6\u06da\u06e0\u06df\u06ec\u06e6";
                    continue;
                default:
                    continue;
            }
        }
    }
}
