/*
 * Builds ActivateViewModel instances for a Dagger-style Factory: it keeps three providers, and
 * each request makes a new model and fills its three fields through ActivateViewModelInjector.
 * Control passes from get() to provideActivateViewModel() to the static createActivateViewModel(),
 * each step inside a loop that switches on a state string's hash. Dependencies are pulled from
 * their providers at creation time rather than wrapped as lazy handles, so a provider is asked
 * when its inject step runs. newInstance only wraps the given providers and builds nothing itself.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers have to cast the result to
 * ActivateViewModel.
 */
public final class ActivateViewModelProvider implements Factory {
    /**
     * Supplies the value written to the model's activateApi field; the provider reference is held
     * for the factory's life and queried again on each build.
     */
    private final Provider<MuseHttpService> activateApiProvider;

    private final Provider<DeviceRepository> deviceInfoProvider;

    private final Provider<JsonParser> requestSignerProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until a model is requested,
     * and null providers are not checked here.
     */
    public ActivateViewModelProvider(Provider<MuseHttpService> activateApiProvider, Provider<DeviceRepository> deviceInfoProvider, Provider<JsonParser> requestSignerProvider) {
        this.activateApiProvider = activateApiProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.requestSignerProvider = requestSignerProvider;
    }

    @Override
    public Object get() {
        // Each step is picked by the hash of the current state string.
        String state = "\u06e0\u06d6\u06e7\u06db\u06e5\u06e7\u06d6\u06e5\u06e5\u06d8\u06d9\u06e2\u06dc\u06e5\u06d8\u06e5\u06da\u06df\u06da\u06d7\u06d7\u06e1\u06df\u06df\u06e8\u06d8\u06ec\u06df\u06e6\u06d8\u06e0\u06e5\u06e8\u06e8\u06e2\u06e5\u06d8\u06e0\u06d8\u06e4\u06e5\u06e1\u06d6\u06d8\u06e6\u06dc\u06ec";
        while (true) {
            // get() does no work of its own: the returning case hands off to
            // provideActivateViewModel(), and the other listed label only swaps the state string.
            switch (state.hashCode() ^ 0x10c ^ 0x26d ^ 0x105 ^ 0x39e41576) {
                case -1382412388:
                    state = "\u06db\u06d7\u06e6\u06d8\u06d8\u06e6\u06e1\u06d8\u06e1\u06e5\u06dc\u06d8\u06e1\u06e0\u06e2\u06eb\u06ec\u06dc\u06e7\u06d7\u06e1\u06e6\u06e1\u06da\u06e6\u06ec\u06eb\u06e6\u06dc\u06d8\u06df\u06d7\u06eb";
                    continue;
                case 1789040623:
                    return provideActivateViewModel();
                default:
                    continue;
            }
        }
    }

    /**
     * Static, so a model can be built from any three providers without a factory instance;
     * provideActivateViewModel passes the stored fields.
     */
    public static ActivateViewModel createActivateViewModel(Provider<MuseHttpService> activateApiProvider, Provider<DeviceRepository> deviceInfoProvider, Provider<JsonParser> requestSignerProvider) {
        // Stays null until the constructing case runs; an inject case reached first would pass
        // null, and the field write inside the injector would throw NullPointerException, so
        // construction must precede all three injections.
        ActivateViewModel activateViewModel = null;
        // Each step is picked by the hash of the current state string.
        String state = "\u06dc\u06eb\u06d8\u06d8\u06ec\u06e5\u06e5\u06d8\u06e8\u06d6\u06d8\u06da\u06d8\u06e5\u06d8\u06e8\u06dc\u06d8\u06ec\u06e7\u06e8\u06e2\u06e1\u06e6\u06d8\u06e2\u06d6\u06ec\u06e4\u06e8\u06e1\u06da\u06d7\u06df\u06d9\u06e8\u06da\u06d8\u06d9\u06e1\u06e7\u06e1\u06e8\u06e6\u06e7\u06e8\u06e8\u06d6\u06e2\u06eb\u06e1\u06db";
        while (true) {
            switch (state.hashCode() ^ 0xe3 ^ 0x135 ^ 0x151 ^ 0x7948c9df) {
                case -1963398389:
                    activateViewModel = new ActivateViewModel();
                    state = "\u06df\u06df\u06dc\u06d8\u06e5\u06d6\u06eb\u06e7\u06d7\u06d6\u06d8\u06db\u06dc\u06e1\u06e8\u06e4\u06d8\u06d9\u06eb\u06d8\u06e4\u06e8\u06e8\u06e2\u06d6\u06d9\u06d9\u06eb\u06e1\u06e7\u06df\u06e0\u06e4\u06df\u06e5\u06db\u06e4\u06e0\u06e1\u06e8\u06e2";
                    continue;
                case -1130420167:
                    state = "\u06d9\u06e8\u06dc\u06d8\u06e2\u06df\u06df\u06e8\u06dc\u06e5\u06d8\u06dc\u06d8\u06d8\u06e0\u06e1\u06e8\u06e2\u06e4\u06dc\u06d8\u06e5\u06d9\u06d9\u06df\u06e5\u06db\u06d7\u06ec\u06d9\u06df\u06eb\u06dc\u06dc\u06e5\u06d8\u06e1\u06dc\u06e8\u06d8";
                    continue;
                case -1069023486:
                    // Returns the model in whatever state the earlier cases left it; an inject
                    // case that was not visited leaves its field at the Java default.
                    return activateViewModel;
                case -907521438:
                    // Calls get() on the provider at this point, so the dependency is resolved
                    // eagerly for this model; whether that is a new or a shared object is up to
                    // the provider.
                    ActivateViewModelInjector.injectActivateApi(activateViewModel, activateApiProvider.get());
                    state = "\u06e6\u06e6\u06e5\u06d8\u06e2\u06e2\u06e4\u06db\u06e4\u06d8\u06e5\u06e2\u06eb\u06df\u06e7\u06e6\u06d9\u06e8\u06e6\u06d8\u06df\u06d9\u06db\u06ec\u06d6\u06e2\u06db\u06db\u06df\u06e4\u06e2\u06df";
                    continue;
                case -886652710:
                    state = "\u06e6\u06d9\u06e7\u06e2\u06dc\u06e1\u06e0\u06db\u06ec\u06da\u06d9\u06df\u06d6\u06e2\u06dc\u06d8\u06df\u06db\u06e8\u06d8\u06e0\u06db\u06da\u06d9\u06e7\u06ec\u06da\u06e1\u06d6\u06d8\u06ec\u06df\u06e1\u06e6\u06e0\u06e5\u06d8\u06dc\u06d9\u06db";
                    continue;
                case -785056112:
                    ActivateViewModelInjector.injectDeviceInfo(activateViewModel, deviceInfoProvider.get());
                    state = "\u06d8\u06eb\u06e6\u06d8\u06db\u06d6\u06e7\u06e0\u06db\u06e5\u06d8\u06dc\u06db\u06e5\u06d8\u06df\u06eb\u06e5\u06e6\u06e0\u06e7\u06ec\u06e1\u06e2\u06ec\u06d6\u06d8\u06db\u06e6\u06e5\u06d8\u06db\u06d8\u06e5\u06d8\u06e5\u06ec\u06e5\u06e2\u06e4\u06e1\u06d9\u06e7\u06d6\u06ec\u06da\u06e7\u06d6\u06e5\u06d6\u06d8\u06dc\u06dc\u06e8";
                    continue;
                case -776507805:
                    ActivateViewModelInjector.injectRequestSigner(activateViewModel, requestSignerProvider.get());
                    state = "\u06e7\u06db\u06d8\u06d8\u06d9\u06ec\u06e5\u06da\u06eb\u06e4\u06d7\u06ec\u06e7\u06db\u06e4\u06d6\u06d8\u06d7\u06e2\u06e5\u06e7\u06ec\u06d6\u06d8\u06e8\u06e6\u06e2\u06e6\u06d8\u06dc\u06dc\u06db\u06db\u06ec\u06eb\u06d7\u06dc\u06eb\u06d7\u06d7\u06e2\u06d9\u06d6\u06e1\u06dc\u06e1\u06db\u06df\u06e0\u06e4\u06e8\u06d8\u06df\u06dc\u06dc\u06d8\u06da\u06e1\u06e7\u06d8";
                    continue;
                case 1000211951:
                    state = "\u06e2\u06e5\u06e5\u06d8\u06d7\u06e2\u06e1\u06d9\u06eb\u06e7\u06d7\u06e5\u06d8\u06e2\u06e6\u06da\u06df\u06d8\u06dc\u06d7\u06dc\u06e4\u06e1\u06d8\u06dc\u06d9\u06e0\u06e4\u06e8\u06e1\u06ec\u06e8\u06e5\u06e8\u06d8\u06ec\u06e2\u06d9\u06e8\u06e6\u06e5\u06d8\u06e4\u06df\u06e6\u06e2\u06da\u06e7\u06d6\u06d7\u06e1";
                    continue;
                // Unmatched keys loop again with the same state, exactly as in the injector
                // methods.
                default:
                    continue;
            }
        }
    }

    /**
     * Creates a factory around the given providers; unlike createActivateViewModel, it builds no
     * view model.
     */
    public static ActivateViewModelProvider newInstance(Provider<MuseHttpService> activateApiProvider, Provider<DeviceRepository> deviceInfoProvider, Provider<JsonParser> requestSignerProvider) {
        // Each step is picked by the hash of the current state string.
        String state = "\u06d8\u06e7\u06d6\u06e1\u06d9\u06e6\u06d8\u06e6\u06d8\u06df\u06e0\u06e7\u06e2\u06ec\u06dc\u06d8\u06e4\u06e7\u06db\u06e8\u06dc\u06d8\u06e8\u06e6\u06ec\u06dc\u06df\u06da\u06e0\u06e7\u06d6\u06d8\u06e2\u06d8\u06d8\u06eb\u06dc\u06d8\u06eb\u06d6\u06e0\u06e2\u06df\u06e6\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x3d2 ^ 0x58 ^ 0x9c ^ 0xd6add41) {
                case -775977745:
                    state = "\u06e2\u06dc\u06d9\u06dc\u06ec\u06db\u06d8\u06d8\u06ec\u06db\u06e7\u06e6\u06dc\u06e6\u06d8\u06e1\u06e6\u06e7\u06d8\u06d8\u06e5\u06e1\u06d7\u06e4\u06e8\u06d8\u06d9\u06e7\u06d6\u06d8\u06e4\u06db\u06e1\u06d8\u06e6\u06ec\u06e8\u06e6\u06d8\u06e8\u06eb\u06d8\u06d8\u06d7\u06e1\u06e5\u06d8\u06e4\u06e6\u06df\u06db\u06e6\u06d6";
                    continue;
                case -210088012:
                    return new ActivateViewModelProvider(activateApiProvider, deviceInfoProvider, requestSignerProvider);
                case 1380167492:
                    state = "\u06db\u06ec\u06e4\u06e7\u06d8\u06e1\u06d8\u06e2\u06e6\u06e6\u06eb\u06da\u06d7\u06eb\u06e1\u06dc\u06db\u06e7\u06d7\u06db\u06ec\u06e8\u06e4\u06e6\u06e0\u06d9\u06d8\u06e0\u06e2\u06d8\u06d9\u06e8\u06eb\u06d9\u06dc\u06e4\u06e6\u06d8\u06d6\u06e2\u06ec\u06d6\u06e0\u06eb\u06e5\u06d6\u06e8\u06e0\u06e0\u06d8";
                    continue;
                case 2073255754:
                    state = "\u06e2\u06e2\u06e1\u06d7\u06eb\u06dc\u06db\u06e6\u06d8\u06d8\u06e8\u06d9\u06dc\u06e6\u06e0\u06d6\u06e0\u06e0\u06ec\u06d9\u06e8\u06e2\u06db\u06ec\u06ec\u06db\u06da\u06e1\u06ec\u06e4\u06eb\u06d9\u06d8\u06df\u06e0\u06da\u06e6\u06e5\u06e0\u06da\u06dc\u06e1\u06d8\u06df\u06da\u06dc\u06e7\u06e7\u06e0\u06ec\u06d7\u06e8\u06d8\u06e5\u06e2\u06ec";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Public entry point that reuses the static builder with this factory's providers, so each
     * call goes through a separate construction.
     */
    public ActivateViewModel provideActivateViewModel() {
        // Each step is picked by the hash of the current state string.
        String state = "\u06d7\u06e8\u06e8\u06d8\u06d7\u06da\u06d6\u06eb\u06d6\u06d8\u06df\u06db\u06e7\u06e7\u06d7\u06e8\u06d8\u06e2\u06d7\u06e7\u06e7\u06d7\u06da\u06df\u06db\u06e4\u06e7\u06e2\u06d8\u06d8\u06d6\u06e5\u06ec\u06da\u06db\u06eb\u06e4\u06d6\u06d7\u06e5\u06d9\u06da\u06d6\u06e8\u06dc\u06e2\u06e2\u06d8\u06d8\u06e6\u06ec\u06d6";
        while (true) {
            switch (state.hashCode() ^ 0x37a ^ 0x109 ^ 0x19 ^ 0xae354ea1) {
                case -1839754609:
                    return createActivateViewModel(activateApiProvider, deviceInfoProvider, requestSignerProvider);
                case -777764284:
                    state = "\u06e4\u06da\u06e6\u06d8\u06d6\u06e5\u06d8\u06d8\u06e2\u06d6\u06ec\u06e4\u06d7\u06e6\u06d8\u06ec\u06d7\u06d7\u06d8\u06dc\u06df\u06e8\u06dc\u06eb\u06e2\u06df\u06d7\u06e0\u06df\u06d9\u06e1\u06d8\u06d9\u06e2\u06d8\u06e7\u06e5\u06e2\u06d9\u06e4\u06db\u06e7\u06e4\u06db\u06d6\u06d8\u06e6\u06ec\u06d7\u06e7\u06d8\u06d8\u06db\u06d7\u06d9\u06e1\u06d6\u06e2";
                    continue;
                default:
                    continue;
            }
        }
    }
}
