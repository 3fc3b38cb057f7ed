/*
 * Builds Repository instances for dependency injection from five providers: the Application, the
 * Database, a DeviceRepository, the MuseHttpService and a JsonParser. The static of() wraps the
 * providers in a factory, and get() and create() pass them on to the static createManager.
 * createManager has one step that constructs the Repository from the first three values and
 * separate steps that hand it, through ModuleInjector, the HTTP service, the application, the JSON
 * parser and the device repository. Every method runs as a loop over a state string whose hash
 * picks the next case, so the source order of the cases says nothing about the order in which the
 * steps run.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() is typed Object; callers that want a typed Repository
 * use create() or createManager directly.
 */
public final class ManagerProvider implements Factory {
    /**
     * Supplies the Application, which is read in two separate steps: once for the Repository
     * constructor and once for ModuleInjector.injectApplication.
     */
    private final Provider<Application> applicationProvider;
    /**
     * Supplies the MuseHttpService; it is not a constructor argument of Repository and reaches it
     * only through ModuleInjector.injectHttpService.
     */
    private final Provider<MuseHttpService> clientProvider;
    /**
     * Supplies the Database, used only as the second Repository constructor argument.
     */
    private final Provider<Database> databaseProvider;
    /**
     * Supplies the DeviceRepository, read both for the third constructor argument and for
     * ModuleInjector.injectDeviceRepository.
     */
    private final Provider<DeviceRepository> storeProvider;
    /**
     * Supplies the JsonParser; it reaches the Repository only through
     * ModuleInjector.injectJsonParser.
     */
    private final Provider<JsonParser> trackerProvider;

    /**
     * Only stores the providers and calls none of them, so no Application, Database or other value
     * is fetched until create() runs; of() and createManager take the providers in this same
     * parameter order.
     */
    public ManagerProvider(Provider<Application> application, Provider<Database> database, Provider<DeviceRepository> store, Provider<MuseHttpService> client, Provider<JsonParser> tracker) {
        this.applicationProvider = application;
        this.databaseProvider = database;
        this.storeProvider = store;
        this.clientProvider = client;
        this.trackerProvider = tracker;
    }

    /**
     * Hands the stored providers to createManager; nothing is cached in this class, so each call
     * that reaches the return gets whatever createManager builds on that call.
     */
    public Repository create() {
        String s = "\u06d6\u06df\u06e5\u06e2\u06e1\u06e1\u06d8\u06e1\u06d6\u06e8\u06d8\u06dc\u06d6\u06e6\u06e4\u06db\u06ec\u06d9\u06e8\u06d6\u06d8\u06eb\u06e6\u06e7\u06da\u06eb\u06e6\u06e8\u06d7\u06e5\u06db\u06da\u06db\u06d8\u06e1\u06e4\u06d8\u06e8\u06d6\u06d8\u06ec\u06e6\u06e7\u06d8\u06df\u06d9\u06e6\u06d8";
        while (true) {
            // The switch key is the state string's hashCode XORed with four constants. A matching
            // case either replaces s with another state string and loops, or returns; the default
            // case loops again with s unchanged. The same pattern drives every method in this
            // class.
            switch (s.hashCode() ^ 0x1f8 ^ 0x2e0 ^ 0x33a ^ 0x98b84724) {
                case -2042674654:
                    s = "\u06df\u06e1\u06e5\u06eb\u06da\u06e8\u06d7\u06e4\u06e2\u06d8\u06d7\u06dc\u06e6\u06df\u06e8\u06dc\u06db\u06e8\u06ec\u06e5\u06e6\u06e0\u06e6\u06d8\u06e4\u06e1\u06e6\u06d8\u06ec\u06dc\u06d6\u06da\u06ec\u06e0\u06e8\u06d9\u06e5\u06d8\u06ec\u06e7\u06d8\u06d8\u06ec\u06e0\u06df\u06e5\u06e8\u06dc\u06d8\u06d9\u06df\u06e1\u06d8";
                    continue;
                case 167121330:
                    return createManager(this.applicationProvider, this.databaseProvider, this.storeProvider, this.clientProvider, this.trackerProvider);
                default:
                    continue;
            }
        }
    }

    /**
     * Public static entry point that wraps the five providers in a new ManagerProvider; like the
     * constructor, it calls none of them.
     */
    public static ManagerProvider of(Provider<Application> application, Provider<Database> database, Provider<DeviceRepository> store, Provider<MuseHttpService> client, Provider<JsonParser> tracker) {
        String s = "\u06eb\u06e4\u06e7\u06e6\u06d7\u06ec\u06d9\u06e1\u06df\u06df\u06db\u06e4\u06e4\u06ec\u06e2\u06e2\u06e4\u06e1\u06e7\u06d9\u06d9\u06e1\u06e6\u06dc\u06eb\u06e8\u06e2\u06eb\u06e0\u06d6\u06e1\u06e2\u06da\u06e6\u06e2\u06e5\u06e1\u06e7\u06e4\u06da\u06d9\u06e5\u06d6\u06e0\u06e0\u06eb\u06d8\u06d8\u06e8\u06ec\u06d8\u06d8";
        while (true) {
            // Same hash-driven dispatch as create(): five cases only replace s, and only the case
            // that constructs the factory leaves the loop.
            switch (s.hashCode() ^ 0x1d8 ^ 0x1f4 ^ 0x1fc ^ 0xa97c9026) {
                case -891428457:
                    s = "\u06d7\u06e0\u06ec\u06e5\u06e0\u06e0\u06e4\u06db\u06ec\u06eb\u06e7\u06e2\u06e0\u06e6\u06e0\u06e1\u06df\u06e4\u06e6\u06d9\u06e5\u06d9\u06e7\u06d8\u06d8\u06ec\u06da\u06e5\u06e1\u06e8\u06d6\u06da\u06e6\u06e5\u06d8\u06e6\u06e1\u06e4\u06ec\u06e5\u06e4\u06e8\u06df\u06e5\u06d8";
                    continue;
                case 1551492:
                    s = "\u06e0\u06eb\u06e2\u06e8\u06e7\u06d8\u06db\u06e8\u06e7\u06e2\u06e2\u06e7\u06e6\u06db\u06e4\u06dc\u06ec\u06eb\u06e1\u06d9\u06dc\u06d8\u06d7\u06e1\u06ec\u06d6\u06dc\u06eb\u06e6\u06e2\u06d9\u06e1\u06dc\u06e7\u06e8\u06e2\u06df\u06e0\u06d9\u06e5\u06db\u06eb\u06d9";
                    continue;
                case 360323336:
                    s = "\u06e6\u06df\u06e1\u06d8\u06e1\u06df\u06e0\u06e2\u06e6\u06df\u06e5\u06e0\u06e7\u06eb\u06e5\u06df\u06db\u06e1\u06d8\u06da\u06e0\u06eb\u06e6\u06db\u06e5\u06d9\u06e2\u06da\u06e1\u06d6\u06d9\u06e4\u06e1\u06e7\u06d9\u06ec\u06e5\u06e2\u06df\u06ec\u06e6\u06dc\u06e2\u06db\u06dc\u06e2\u06da";
                    continue;
                case 1037727474:
                    s = "\u06d8\u06d8\u06db\u06da\u06e8\u06e8\u06ec\u06dc\u06e2\u06e1\u06d8\u06e8\u06d8\u06e6\u06e1\u06e0\u06db\u06d6\u06d9\u06d6\u06d9\u06d8\u06e1\u06e1\u06d9\u06d7\u06e1\u06db\u06df\u06e5\u06e7\u06db\u06df\u06dc\u06ec\u06e1\u06d9\u06d7\u06e0\u06eb\u06e1\u06e5\u06da\u06e2\u06d6\u06ec\u06e4\u06e0\u06eb\u06e7\u06e1\u06e2\u06e8";
                    continue;
                case 1289867770:
                    return new ManagerProvider(application, database, store, client, tracker);
                case 1400791222:
                    s = "\u06dc\u06d9\u06dc\u06d9\u06e6\u06dc\u06d8\u06e4\u06da\u06eb\u06e5\u06dc\u06d6\u06d8\u06dc\u06d8\u06e1\u06d8\u06d6\u06da\u06dc\u06e4\u06d7\u06e6\u06e8\u06df\u06da\u06e4\u06df\u06df\u06d9\u06e8\u06dc\u06d8\u06e4\u06e8\u06d8\u06d8\u06e7\u06d9\u06e8\u06d8\u06d6\u06db\u06d8\u06db\u06e2\u06e2\u06d9\u06e2\u06e5\u06e1\u06e1\u06e0\u06d9\u06d6\u06d8\u06e2\u06df\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Public and static, so a Repository can be built from any five providers without a
     * ManagerProvider instance.
     */
    public static Repository createManager(Provider<Application> applicationProvider, Provider<Database> databaseProvider, Provider<DeviceRepository> storeProvider, Provider<MuseHttpService> clientProvider, Provider<JsonParser> trackerProvider) {
        // Stays null until the case that calls the Repository constructor runs; an injection step
        // or the return reached before that case would work with null.
        Repository repository = null;
        // Each state string selects the next step through its hash value.
        String s = "\u06d7\u06e0\u06e6\u06d8\u06df\u06df\u06d6\u06e5\u06e2\u06e7\u06dc\u06d9\u06d9\u06eb\u06e5\u06df\u06e5\u06e2\u06dc\u06e2\u06e8\u06e2\u06d6\u06e1\u06e6\u06d8\u06dc\u06ec\u06d9\u06e8\u06da\u06e4\u06e6\u06e7\u06d8\u06d9\u06e2\u06e8\u06e2\u06e8\u06e1\u06ec\u06e5\u06d8";
        while (true) {
            // Only the key computed for each state decides the order. Construction, the four
            // ModuleInjector calls and the return are separate cases, and the five remaining cases
            // only move s to another state.
            switch (s.hashCode() ^ 0x2b6 ^ 0x260 ^ 0x109 ^ 0x2de07399) {
                case -1201723607:
                    // Sets the HTTP service on the repository; this is the only place
                    // clientProvider is read.
                    ModuleInjector.injectHttpService(repository, clientProvider.get());
                    s = "\u06dc\u06e2\u06e5\u06d8\u06ec\u06ec\u06da\u06dc\u06d9\u06d6\u06ec\u06eb\u06e5\u06d9\u06db\u06ec\u06e7\u06d7\u06ec\u06e1\u06e1\u06e6\u06d8\u06da\u06eb\u06d9\u06dc\u06e0\u06eb\u06e1\u06e5\u06d7\u06d9\u06db\u06e1\u06e2\u06ec\u06e5\u06e2\u06d7\u06d8\u06d6\u06da\u06e5\u06d8\u06db\u06e7\u06e5\u06e6\u06e2\u06e5\u06d8";
                    continue;
                case -540087918:
                    s = "\u06df\u06e1\u06db\u06e4\u06db\u06e0\u06ec\u06d8\u06d8\u06eb\u06d8\u06e0\u06e8\u06e4\u06d8\u06ec\u06df\u06e2\u06ec\u06da\u06e6\u06d8\u06eb\u06d9\u06e6\u06d8\u06dc\u06ec\u06dc\u06d7\u06e1\u06eb";
                    continue;
                case -390755753:
                    // Builds the repository from the application, database and device repository;
                    // the providers' get() results are passed straight through, with no checks
                    // here.
                    repository = new Repository(applicationProvider.get(), databaseProvider.get(), storeProvider.get());
                    s = "\u06d6\u06dc\u06d6\u06d8\u06d8\u06e6\u06e1\u06d8\u06dc\u06d9\u06e5\u06d8\u06da\u06e1\u06d8\u06d8\u06e7\u06dc\u06e1\u06d8\u06ec\u06d7\u06dc\u06d8\u06d6\u06e6\u06ec\u06e7\u06d6\u06d8\u06e1\u06da\u06e1\u06e7\u06d9\u06d8\u06d6\u06da\u06d8\u06d6\u06eb\u06d8\u06e4\u06e1\u06d9\u06e4\u06e8\u06d6\u06d8";
                    continue;
                case 29225367:
                    // Passes the application again, this time through ModuleInjector, from a
                    // separate get() call on the same provider than the one used for the
                    // constructor.
                    ModuleInjector.injectApplication(repository, applicationProvider.get());
                    s = "\u06e5\u06e8\u06e1\u06eb\u06e6\u06d6\u06d9\u06e2\u06d6\u06d8\u06e7\u06e1\u06e1\u06d8\u06dc\u06e8\u06df\u06eb\u06e8\u06d6\u06dc\u06d8\u06d9\u06e1\u06ec\u06d8\u06d8\u06e8\u06db\u06e6\u06d9\u06e0\u06dc\u06d8\u06d7\u06da\u06dc\u06e6\u06db\u06ec\u06db\u06da\u06e8\u06d7\u06e8";
                    continue;
                case 692877753:
                    s = "\u06eb\u06df\u06da\u06e8\u06ec\u06e8\u06e8\u06e0\u06d8\u06d8\u06e8\u06d8\u06e7\u06db\u06dc\u06e6\u06d9\u06df\u06e5\u06ec\u06d8\u06e2\u06d9\u06d7\u06eb\u06e0\u06df\u06e6\u06d8\u06e8\u06e0\u06e5\u06d8\u06d6\u06e5\u06e7\u06d8\u06dc\u06db\u06d7";
                    continue;
                case 739911468:
                    // Returns the repository as it stands when this state is reached.
                    return repository;
                case 1244674092:
                    s = "\u06e7\u06e0\u06dc\u06eb\u06d8\u06e5\u06d8\u06e2\u06e1\u06d6\u06d8\u06e8\u06da\u06d8\u06e5\u06db\u06db\u06e0\u06e0\u06dc\u06d8\u06eb\u06d7\u06e1\u06d8\u06e1\u06dc\u06e5\u06e4\u06df\u06d8\u06db\u06e4\u06d6\u06d8\u06da\u06df\u06d8\u06d9\u06e5\u06ec\u06d7\u06da\u06d6\u06e5\u06e6\u06d9\u06e6\u06e1\u06df\u06e8\u06e7\u06e2";
                    continue;
                case 1263707585:
                    s = "\u06da\u06e4\u06eb\u06e1\u06d6\u06e1\u06e6\u06e2\u06e5\u06e0\u06e6\u06d8\u06ec\u06dc\u06e0\u06e0\u06db\u06e5\u06d8\u06ec\u06d9\u06e0\u06e7\u06ec\u06e8\u06eb\u06d8\u06ec\u06d7\u06dc\u06ec\u06e5\u06db\u06df\u06d6\u06e5\u06d6";
                    continue;
                case 1487467867:
                    // Sets the JSON parser; this is the only use of trackerProvider.
                    ModuleInjector.injectJsonParser(repository, trackerProvider.get());
                    s = "\u06d7\u06e1\u06d7\u06e4\u06dc\u06d9\u06d7\u06d9\u06d7\u06d8\u06e0\u06e5\u06db\u06d7\u06e7\u06db\u06d6\u06e8\u06d8\u06e2\u06df\u06d7\u06e4\u06e2\u06e4\u06d9\u06d6\u06e5\u06dc\u06e6\u06dc\u06dc\u06e6\u06e6\u06d8\u06eb\u06e8\u06d8\u06db\u06dc\u06ec\u06db\u06d8\u06e7\u06e0\u06d7\u06e8\u06d8\u06dc\u06d8\u06e2\u06ec\u06e7\u06e8\u06ec\u06e8\u06e2";
                    continue;
                case 1805376006:
                    s = "\u06e8\u06e6\u06dc\u06e7\u06e7\u06e1\u06d8\u06e6\u06ec\u06dc\u06d8\u06e1\u06d8\u06d7\u06ec\u06eb\u06da\u06d8\u06e1\u06d7\u06e7\u06ec\u06e4\u06e2\u06d9\u06e7\u06da\u06d6\u06e8\u06e8\u06da\u06e6\u06d7\u06d8\u06d8\u06df\u06d8\u06e8\u06e6\u06e4\u06eb\u06d8\u06e0\u06dc";
                    continue;
                case 2072321994:
                    // Sets the device repository through the injector, from a second get() on
                    // storeProvider besides the one used for the constructor.
                    ModuleInjector.injectDeviceRepository(repository, storeProvider.get());
                    s = "\u06e6\u06e4\u06e6\u06d8\u06dc\u06d9\u06e8\u06e1\u06e4\u06db\u06e2\u06e8\u06dc\u06e7\u06e7\u06e4\u06d7\u06e1\u06d8\u06dc\u06e2\u06df\u06e5\u06e6\u06e5\u06df\u06d9\u06db\u06db\u06d6\u06e8\u06d8\u06db\u06e1\u06eb\u06e2\u06eb\u06ec\u06e2\u06e8\u06e0\u06da\u06e2\u06da\u06ec\u06e2\u06d8\u06d8\u06e4\u06e0\u06e2\u06e7\u06d9\u06eb";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Raw Factory accessor that delegates to create() and returns the Repository typed as Object.
     */
    @Override
    public Object get() {
        String s = "\u06e7\u06d6\u06e0\u06e0\u06d9\u06e8\u06d8\u06d8\u06e6\u06db\u06dc\u06e8\u06d8\u06d8\u06d7\u06da\u06d9\u06d6\u06e1\u06d8\u06d8\u06e2\u06e5\u06d8\u06d8\u06eb\u06e5\u06db\u06e2\u06e4\u06d8\u06d8\u06da\u06da\u06e8\u06e7\u06e5\u06e1\u06d8\u06d7\u06d8\u06dc\u06da\u06e2\u06e1\u06d8\u06da\u06e7\u06e0\u06d8\u06e5\u06e5\u06ec\u06e5\u06df";
        while (true) {
            switch (s.hashCode() ^ 0xe2 ^ 6 ^ 0x114 ^ 0x636c6e09) {
                case -527919377:
                    return create();
                case -402939905:
                    s = "\u06ec\u06e1\u06eb\u06df\u06e2\u06e1\u06d8\u06e7\u06da\u06d8\u06dc\u06dc\u06da\u06ec\u06d7\u06e5\u06d8\u06d9\u06e5\u06e4\u06e2\u06e6\u06e6\u06d8\u06e4\u06e6\u06e5\u06d8\u06dc\u06e8\u06d8\u06d8\u06e7\u06e0\u06db";
                    continue;
                default:
                    continue;
            }
        }
    }
}
