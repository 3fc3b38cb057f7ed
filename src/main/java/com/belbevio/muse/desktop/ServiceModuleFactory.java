/*
 * Builds AiOptions objects for Dagger. The factory keeps seventeen providers, and get() hands them
 * through provideService to the static createService. createService constructs the object from the
 * values of five providers, then passes it to FieldBinder methods. Most of those methods receive
 * DoubleCheck.lazy handles, so those dependencies resolve only when first used; PlayerManager and
 * JsonParser are resolved at once. Each method runs as a loop: the switch key comes from a state
 * string, and the string a case assigns picks the case matched next. newInstance is the static way
 * to build the factory from the same providers.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.ai.AiManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() is declared to return Object. Callers that want a
 * typed AiOptions without a cast can call provideService, which returns the same value.
 */
public final class ServiceModuleFactory implements Factory {

    /**
     * Resolved with get() each time the object is constructed, and passed as the first AiOptions
     * constructor argument. The next four providers are used the same way, in constructor order:
     * HTTP service, database, light controller, store material manager.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<MuseHttpService> httpServiceProvider;
    private final Provider<Database> databaseProvider;
    private final Provider<LightController> lightControllerProvider;
    private final Provider<StoreMaterialManager> storeMaterialManagerProvider;
    /**
     * Never resolved by this class. It is wrapped with DoubleCheck.lazy and given to
     * FieldBinder.injectSongRecordStore, so the store is created only when the receiving code
     * first calls get() on that handle.
     */
    private final Provider<SongRecordStore> songRecordStoreProvider;
    /**
     * Passed lazily to FieldBinder.injectAiManager. The AiManager is therefore not built when
     * createService runs, only on the first get() of the handle.
     */
    private final Provider<AiManager> aiProvider;
    private final Provider<MuseVolumeManager> volumeManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;
    /**
     * Despite its type, this provider goes to FieldBinder.injectAiHelper, wrapped in a
     * DoubleCheck.lazy handle like most other injected dependencies.
     */
    private final Provider<DesktopHelper> desktopHelperProvider;
    private final Provider<RoomViewModel> roomViewModelProvider;
    /**
     * The only provider used by two injections: injectDeviceRepository and
     * injectDeviceRepositoryAlt. Each gets its handle from its own DoubleCheck.lazy call.
     */
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<MobileQrcodeViewModel> mobileQrcodeViewModelProvider;
    /**
     * Unlike most injected dependencies, this one is resolved eagerly with get() inside
     * createService. A failure in building the PlayerManager therefore surfaces while the
     * AiOptions is being assembled.
     */
    private final Provider<PlayerManager> playerManagerProvider;
    private final Provider<SongRecordManager> songRecordManagerProvider;
    /**
     * Also resolved eagerly with get() and passed to FieldBinder.injectJsonParser, not wrapped in
     * a lazy handle.
     */
    private final Provider<JsonParser> jsonParserProvider;
    private final Provider<PubPlayQueue> pubPlayQueueProvider;

    /**
     * Stores each provider without checking it. A null provider is accepted here and only fails
     * when createService reaches the step that uses it. The parameter order is the same order that
     * newInstance and provideService pass values in.
     */
    public ServiceModuleFactory(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<Database> databaseProvider, Provider<LightController> lightControllerProvider, Provider<StoreMaterialManager> storeMaterialManagerProvider, Provider<SongRecordStore> songRecordStoreProvider, Provider<AiManager> aiProvider, Provider<MuseVolumeManager> volumeManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<DesktopHelper> desktopHelperProvider, Provider<RoomViewModel> roomViewModelProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<MobileQrcodeViewModel> mobileQrcodeViewModelProvider, Provider<PlayerManager> playerManagerProvider, Provider<SongRecordManager> songRecordManagerProvider, Provider<JsonParser> jsonParserProvider, Provider<PubPlayQueue> pubPlayQueueProvider) {
        this.applicationProvider = applicationProvider;
        this.httpServiceProvider = httpServiceProvider;
        this.databaseProvider = databaseProvider;
        this.lightControllerProvider = lightControllerProvider;
        this.storeMaterialManagerProvider = storeMaterialManagerProvider;
        this.songRecordStoreProvider = songRecordStoreProvider;
        this.aiProvider = aiProvider;
        this.volumeManagerProvider = volumeManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.desktopHelperProvider = desktopHelperProvider;
        this.roomViewModelProvider = roomViewModelProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mobileQrcodeViewModelProvider = mobileQrcodeViewModelProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.songRecordManagerProvider = songRecordManagerProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.pubPlayQueueProvider = pubPlayQueueProvider;
    }

    /**
     * Dagger entry point. The loop only reassigns its state until the case that delegates to
     * provideService is matched. Nothing is cached in this class, so every call that reaches that
     * case builds a separate AiOptions.
     */
    @Override
    public Object get() {
        // Flattened control flow: the hash of each state string selects the next step.
        String state = "\u06e7\u06db\u06d8\u06eb\u06e7\u06da\u06e5\u06d8\u06d8\u06eb\u06e2\u06e8\u06d8\u06e2\u06e4\u06e8\u06d9\u06eb\u06d7\u06df\u06da\u06d6\u06e5\u06e0\u06d6\u06da\u06d8\u06eb\u06e6\u06db\u06d6\u06ec\u06e1\u06dc\u06d8\u06d9\u06dc\u06e5\u06d8\u06e4\u06e1\u06e0\u06e4\u06da\u06db\u06d7\u06eb\u06e1\u06d8\u06e5\u06e5\u06d9";
        while (true) {
            // XOR is associative, so the four constants act as one combined mask on
            // String.hashCode. Changing any of them, or editing any state literal, shifts the
            // computed keys, and each case label would have to be recomputed to keep the same
            // path.
            switch (state.hashCode() ^ 0xb5 ^ 0x1e3 ^ 0x182 ^ 0x147b96e5) {
                // Has no effect beyond replacing the state string. It adds one more pass through
                // the loop before a case with real work is matched.
                case -1879909167:
                    state = "\u06e1\u06d6\u06e0\u06e2\u06e6\u06d8\u06db\u06e1\u06e7\u06eb\u06e2\u06e7\u06e5\u06ec\u06eb\u06e6\u06e7\u06d8\u06d8\u06e7\u06e4\u06df\u06d9\u06da\u06eb\u06e0\u06e0\u06dc\u06d6\u06d8";
                    continue;
                // The only exit from get(). All construction work happens in provideService and
                // createService; this method touches no provider itself.
                case -675650984:
                    return provideService();
                // A key that matches no label leaves the state unchanged, so the identical key is
                // computed again on the next pass. Every state string assigned in this loop must
                // therefore hash to one of the listed labels.
                default:
                    continue;
            }
        }
    }

    /**
     * Static so an AiOptions can be built from providers without a factory instance. The seventeen
     * parameters mirror the fields one for one. The result is whatever the local service variable
     * holds when the return case is matched.
     */
    public static AiOptions createService(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<Database> databaseProvider, Provider<LightController> lightControllerProvider, Provider<StoreMaterialManager> storeMaterialManagerProvider, Provider<SongRecordStore> songRecordStoreProvider, Provider<AiManager> aiProvider, Provider<MuseVolumeManager> volumeManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<DesktopHelper> desktopHelperProvider, Provider<RoomViewModel> roomViewModelProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<MobileQrcodeViewModel> mobileQrcodeViewModelProvider, Provider<PlayerManager> playerManagerProvider, Provider<SongRecordManager> songRecordManagerProvider, Provider<JsonParser> jsonParserProvider, Provider<PubPlayQueue> pubPlayQueueProvider) {
        // Assigned only in the construction case. Every FieldBinder call passes this variable, so
        // those calls rely on the construction case having been matched before them in the state
        // sequence.
        AiOptions service = null;
        // Flattened control flow: the hash of each state string selects the next step.
        String state = "\u06db\u06e5\u06e7\u06e8\u06dc\u06e2\u06ec\u06e6\u06df\u06e6\u06db\u06ec\u06eb\u06e4\u06e4\u06eb\u06dc\u06dc\u06da\u06e8\u06d8\u06e2\u06e8\u06e4\u06d7\u06d8\u06d6\u06e7\u06d7\u06e1\u06d8\u06e4\u06e2\u06d6\u06d8\u06d9\u06d7\u06e5\u06d8\u06df\u06e0\u06e5\u06e7\u06eb\u06e2";
        while (true) {
            // Same dispatch scheme as in get(), but with its own mask. Keys and labels here are
            // unrelated to those in the other methods, so a state string cannot be copied between
            // methods.
            switch (state.hashCode() ^ 0x32 ^ 0x13c ^ 0x336 ^ 0xb8575e74) {
                // A pure transition: it only selects the next state, performing no construction or
                // injection.
                case -2134103161:
                    state = "\u06dc\u06e2\u06da\u06e1\u06df\u06d8\u06d8\u06d8\u06e1\u06e4\u06e0\u06e2\u06e6\u06e4\u06da\u06d7\u06e5\u06d6\u06e8\u06e8\u06d6\u06d7\u06da\u06e5\u06e8\u06d8\u06e7\u06e5\u06dc\u06d8\u06ec\u06d7\u06dc\u06ec\u06d8\u06eb\u06db\u06e0\u06db";
                    continue;
                case -2052940812:
                    state = "\u06e5\u06e2\u06e8\u06d8\u06e1\u06ec\u06e4\u06da\u06da\u06dc\u06d8\u06e7\u06da\u06e8\u06d6\u06d6\u06dc\u06ec\u06dc\u06e4\u06da\u06d8\u06e7\u06d7\u06ec\u06e5\u06e1\u06eb\u06dc\u06d8\u06d9\u06ec\u06e4";
                    continue;
                case -1918322935:
                    state = "\u06df\u06d7\u06e5\u06e6\u06e7\u06da\u06d6\u06df\u06d6\u06d8\u06d7\u06e7\u06e4\u06e7\u06eb\u06e5\u06e0\u06ec\u06d8\u06d8\u06ec\u06d9\u06dc\u06ec\u06d8\u06d8\u06d8\u06e6\u06db\u06d8\u06e0\u06eb\u06e4\u06da\u06ec\u06d6\u06db\u06d9\u06e6\u06e7\u06e1\u06d8\u06df\u06e6\u06d6\u06e7\u06db\u06db\u06ec\u06d6\u06d8\u06e5\u06e4\u06dc\u06d8\u06d8\u06ec\u06d8\u06d8";
                    continue;
                case -1767760031:
                    // Calls get() immediately, so any work or exception in creating the
                    // PlayerManager happens inside createService, not later when the AiOptions
                    // first uses it.
                    FieldBinder.injectPlayerManager(service, playerManagerProvider.get());
                    state = "\u06e8\u06db\u06eb\u06e5\u06e5\u06d9\u06df\u06d7\u06e5\u06df\u06e8\u06d8\u06e6\u06dc\u06e1\u06e4\u06e7\u06e0\u06db\u06ec\u06d7\u06d6\u06d6\u06e1\u06d8\u06df\u06e7\u06d7\u06d9\u06e7\u06db\u06d6\u06d8\u06d6\u06d6\u06e1\u06dc\u06d8\u06ec\u06d6\u06d8\u06eb\u06d8\u06dc\u06d8\u06d7\u06e6\u06e5\u06e6\u06df\u06e7\u06da\u06d9\u06d8\u06d8\u06e6\u06d8\u06d8";
                    continue;
                case -1719248340:
                    // DoubleCheck.lazy returns a Lazy whose first get() calls the provider and
                    // caches the result for later calls. The SongRecordStore is not created at
                    // this point.
                    FieldBinder.injectSongRecordStore(service, DoubleCheck.lazy(songRecordStoreProvider));
                    state = "\u06e5\u06dc\u06e0\u06eb\u06e8\u06db\u06db\u06dc\u06d9\u06d7\u06e0\u06e8\u06d8\u06db\u06ec\u06d6\u06d6\u06da\u06d8\u06e4\u06e4\u06e8\u06df\u06eb\u06e8\u06d8\u06e2\u06e8\u06e6\u06d7\u06d7\u06eb\u06e5\u06d7\u06e6\u06e5\u06e5\u06d8\u06d8";
                    continue;
                case -1327131526:
                    // The second device repository injection. Its handle comes from a separate
                    // DoubleCheck.lazy call from the one in injectDeviceRepository. Whether both
                    // see one DeviceRepository rests on how the provider itself is scoped, not on
                    // this code.
                    FieldBinder.injectDeviceRepositoryAlt(service, DoubleCheck.lazy(deviceRepositoryProvider));
                    state = "\u06d7\u06dc\u06d9\u06df\u06e2\u06eb\u06eb\u06e4\u06e0\u06da\u06d6\u06e7\u06d6\u06da\u06e1\u06e2\u06e4\u06e7\u06ec\u06da\u06e1\u06d8\u06e2\u06d7\u06dc\u06d8\u06df\u06eb\u06db\u06e1\u06eb\u06dc\u06d8\u06eb\u06e1\u06e7\u06dc\u06d7";
                    continue;
                case -1313787390:
                    // Injects the volume manager as a lazy handle. The MuseVolumeManager is built
                    // only on that handle's first get().
                    FieldBinder.injectVolumeManager(service, DoubleCheck.lazy(volumeManagerProvider));
                    state = "\u06db\u06d8\u06e7\u06d8\u06e8\u06ec\u06e8\u06d8\u06e6\u06ec\u06e7\u06e2\u06db\u06e4\u06d9\u06d9\u06d8\u06e5\u06d8\u06e2\u06dc\u06da\u06df\u06d7\u06e5\u06d6\u06e6\u06d6\u06eb\u06da\u06d7\u06e8\u06d8\u06e6\u06e2\u06e6\u06d6\u06ec\u06e5\u06d8\u06e1\u06d6\u06df\u06e5\u06d6\u06e1\u06df\u06e8\u06e7\u06d8\u06e4\u06e2\u06e6";
                    continue;
                case -1203082555:
                    // The only assignment to service. The five providers are resolved in argument
                    // order, left to right. If any of them throws, createService ends with that
                    // exception and no AiOptions is returned.
                    service = new AiOptions(applicationProvider.get(), httpServiceProvider.get(), databaseProvider.get(), lightControllerProvider.get(), storeMaterialManagerProvider.get());
                    state = "\u06da\u06e0\u06e0\u06d8\u06e6\u06db\u06df\u06e7\u06e1\u06e6\u06dc\u06d7\u06d8\u06eb\u06e8\u06d8\u06e2\u06d9\u06d7\u06dc\u06e2\u06e8\u06d8\u06da\u06db\u06e0\u06da\u06d9\u06eb\u06e1\u06dc\u06d8\u06d8\u06d6\u06da\u06e8\u06d8\u06da\u06e2\u06d6\u06d8\u06e2\u06e1\u06e8\u06d8\u06df\u06d6\u06e4";
                    continue;
                case -1154346448:
                    // Transition only; it replaces the state so that the next pass matches a
                    // different label.
                    state = "\u06e6\u06db\u06e2\u06e5\u06d9\u06ec\u06ec\u06ec\u06e6\u06d8\u06e7\u06db\u06d8\u06d8\u06e4\u06d6\u06e6\u06d8\u06e4\u06d6\u06df\u06d8\u06df\u06e0\u06e2\u06d6\u06d8\u06d8\u06e8\u06d8\u06e6\u06d8\u06db\u06e8\u06e8\u06e1\u06ec\u06eb\u06da\u06e7\u06dc";
                    continue;
                case -997493116:
                    state = "\u06d6\u06e7\u06e6\u06eb\u06d6\u06d9\u06d8\u06e4\u06df\u06e8\u06e6\u06e8\u06e0\u06ec\u06da\u06da\u06e6\u06e8\u06d6\u06e4\u06e4\u06e1\u06d8\u06e1\u06d8\u06e6\u06dc\u06d8\u06e4\u06d6\u06d7\u06e8\u06db\u06d8\u06e5\u06eb\u06e5\u06d8\u06eb\u06d6\u06e1\u06e8\u06e1\u06d7";
                    continue;
                case -976645065:
                    // Injects a lazy handle for the RoomViewModel. Resolution is deferred to the
                    // handle's first get(), which runs outside this method.
                    FieldBinder.injectRoomViewModel(service, DoubleCheck.lazy(roomViewModelProvider));
                    state = "\u06db\u06d6\u06d9\u06e2\u06d6\u06e2\u06e7\u06d8\u06e0\u06e6\u06dc\u06e1\u06d9\u06d8\u06e1\u06d8\u06eb\u06ec\u06e5\u06db\u06db\u06e6\u06d8\u06ec\u06e8\u06d9\u06ec\u06e8\u06d8\u06e5\u06eb\u06dc\u06d8\u06d9\u06eb\u06e5\u06d8\u06df\u06e1\u06d9\u06db\u06d9\u06d6\u06e8\u06e7\u06da\u06e0\u06dc\u06e6\u06da\u06da\u06e6\u06e0\u06e1\u06db\u06eb\u06e4";
                    continue;
                case -486831105:
                    state = "\u06df\u06ec\u06d6\u06d8\u06dc\u06dc\u06e5\u06e2\u06ec\u06df\u06e6\u06db\u06e8\u06d8\u06eb\u06d8\u06dc\u06d8\u06dc\u06df\u06e4\u06e0\u06e2\u06e2\u06d6\u06d6\u06d8\u06d6\u06e7\u06e8\u06d8\u06e2\u06e7\u06e5\u06d8\u06ec\u06dc\u06d8\u06e2\u06e4\u06db\u06d7\u06df\u06e0\u06d8\u06d6\u06e2";
                    continue;
                case -431709453:
                    state = "\u06db\u06e2\u06e1\u06d8\u06d6\u06e8\u06df\u06d7\u06d9\u06e1\u06d7\u06ec\u06d8\u06d8\u06df\u06eb\u06e5\u06d8\u06dc\u06d8\u06dc\u06e0\u06d9\u06dc\u06d8\u06eb\u06e8\u06ec\u06e0\u06dc\u06d7\u06e1\u06e7\u06df";
                    continue;
                case -430264031:
                    // Injects the song record manager lazily, through the same DoubleCheck.lazy
                    // pattern as the song record store.
                    FieldBinder.injectSongRecordManager(service, DoubleCheck.lazy(songRecordManagerProvider));
                    state = "\u06e4\u06e8\u06df\u06e0\u06da\u06d8\u06d8\u06df\u06ec\u06e1\u06d8\u06ec\u06ec\u06e6\u06d8\u06eb\u06e4\u06d7\u06e7\u06db\u06e6\u06d8\u06d6\u06e7\u06e1\u06e0\u06df\u06e1\u06d8\u06e5\u06e5\u06e6\u06d8\u06e1\u06e4\u06e8\u06d8\u06e2\u06e6\u06d8\u06e8\u06d6\u06e5\u06d8\u06da\u06e2\u06d6\u06da\u06dc\u06d8\u06ec\u06da\u06dc\u06e2\u06d6\u06ec";
                    continue;
                case -50518379:
                    state = "\u06e0\u06d6\u06e1\u06d6\u06df\u06d6\u06d8\u06e4\u06d6\u06d6\u06eb\u06e7\u06e7\u06eb\u06d8\u06dc\u06d8\u06e2\u06e5\u06e8\u06e2\u06e7\u06d6\u06d9\u06d9\u06e5\u06e6\u06e6\u06df\u06da\u06d7\u06eb\u06e8\u06d8\u06dc\u06e8\u06d7\u06e2";
                    continue;
                case 1957856:
                    state = "\u06da\u06e8\u06e6\u06d8\u06ec\u06e5\u06d7\u06ec\u06d7\u06e6\u06da\u06ec\u06d9\u06e2\u06d6\u06d8\u06d9\u06da\u06e4\u06e0\u06db\u06d9\u06db\u06e0\u06db\u06dc\u06d7\u06e7\u06e7\u06df\u06e8\u06da\u06df\u06e4\u06e5\u06d7\u06d7";
                    continue;
                case 94575487:
                    // Injects a lazy handle for MobileQrcodeViewModel. Creating the view model is
                    // deferred until AiOptions first asks for it.
                    FieldBinder.injectMobileQrcodeViewModel(service, DoubleCheck.lazy(mobileQrcodeViewModelProvider));
                    state = "\u06d9\u06e7\u06df\u06df\u06d8\u06da\u06e0\u06df\u06d6\u06e4\u06e5\u06d8\u06e2\u06e6\u06e8\u06d9\u06e6\u06ec\u06df\u06d6\u06d9\u06d6\u06e1\u06dc\u06d8\u06e8\u06ec\u06e8\u06d7\u06e7";
                    continue;
                case 132587996:
                    state = "\u06ec\u06dc\u06e5\u06e8\u06d6\u06d9\u06ec\u06d8\u06e7\u06d8\u06db\u06e8\u06ec\u06e7\u06dc\u06df\u06ec\u06e5\u06d8\u06dc\u06e7\u06dc\u06d8\u06e1\u06e4\u06e5\u06d8\u06e6\u06eb\u06db";
                    continue;
                case 207865495:
                    state = "\u06e4\u06df\u06e2\u06e1\u06d7\u06e2\u06d7\u06e0\u06d9\u06d7\u06d8\u06d9\u06d8\u06e7\u06e8\u06d7\u06d7\u06e7\u06e2\u06d7\u06d6\u06eb\u06d6\u06d8\u06d7\u06eb\u06e1\u06d8\u06eb\u06eb\u06e1\u06d9\u06d6\u06da\u06eb\u06da\u06db\u06dc\u06e6\u06d9\u06db\u06d8\u06dc\u06d6\u06e8\u06e7\u06d8\u06d6\u06d7\u06da";
                    continue;
                case 210725437:
                    state = "\u06d6\u06eb\u06dc\u06db\u06dc\u06e2\u06df\u06da\u06df\u06eb\u06d8\u06dc\u06d8\u06db\u06d6\u06d7\u06ec\u06e7\u06e5\u06d9\u06e7\u06d6\u06e2\u06d6\u06e5\u06d8\u06df\u06df\u06e1\u06e6\u06e2\u06d6\u06dc\u06d7\u06e8\u06d8\u06e2\u06d9\u06e4";
                    continue;
                case 479875182:
                    state = "\u06d9\u06d7\u06e0\u06db\u06eb\u06dc\u06d8\u06db\u06e6\u06dc\u06d9\u06e5\u06da\u06eb\u06e0\u06d7\u06df\u06e7\u06e2\u06d9\u06d7\u06e6\u06d8\u06d9\u06dc\u06d8\u06d8\u06d8\u06d6\u06da\u06dc\u06db\u06df\u06da\u06e7\u06e4\u06e2\u06e5\u06e7\u06d8";
                    continue;
                case 543954277:
                    state = "\u06e7\u06dc\u06e8\u06d8\u06e6\u06e7\u06eb\u06d9\u06d6\u06d8\u06d8\u06e8\u06d8\u06e2\u06df\u06e5\u06da\u06e4\u06d6\u06d8\u06e2\u06e2\u06e1\u06d8\u06e7\u06df\u06df\u06eb\u06e5\u06dc\u06d8\u06db\u06d9\u06e8\u06d8\u06df\u06e7\u06e5\u06e0\u06e2\u06e2\u06d7\u06df\u06dc\u06e5\u06e0\u06e1\u06d8\u06df\u06e4\u06e5\u06d8\u06d7\u06e7\u06d8\u06d8";
                    continue;
                case 559868913:
                    state = "\u06da\u06e2\u06e5\u06eb\u06e1\u06d7\u06e7\u06e7\u06e4\u06e8\u06e4\u06da\u06d7\u06d6\u06d7\u06dc\u06d8\u06d8\u06d8\u06d6\u06d8\u06eb\u06d8\u06dc\u06d6\u06d8\u06dc\u06d7\u06e2\u06df\u06d9\u06e8\u06d8\u06df\u06e1\u06dc\u06d8\u06e8\u06e4\u06db\u06e7\u06e5\u06d6\u06df\u06df\u06d8\u06e8\u06e4\u06d9\u06e5\u06eb\u06df";
                    continue;
                case 571876970:
                    // The DesktopHelper provider feeds the method named injectAiHelper; the
                    // pairing comes from this call, not from matching names.
                    FieldBinder.injectAiHelper(service, DoubleCheck.lazy(desktopHelperProvider));
                    state = "\u06e8\u06e8\u06e8\u06d8\u06d7\u06e2\u06db\u06e0\u06d9\u06e5\u06d8\u06db\u06da\u06e6\u06d8\u06df\u06dc\u06d8\u06eb\u06e0\u06da\u06df\u06d9\u06e8\u06e8\u06d9\u06dc\u06e4\u06e7\u06d8\u06d8\u06e2\u06eb\u06e6\u06d8\u06e5\u06d6\u06e8\u06e4\u06ec\u06e8\u06ec\u06dc\u06e5\u06ec\u06e6\u06df";
                    continue;
                case 671970807:
                    state = "\u06e4\u06dc\u06e1\u06e0\u06db\u06eb\u06d9\u06d8\u06d8\u06e0\u06d6\u06db\u06e0\u06e8\u06db\u06ec\u06e7\u06e6\u06ec\u06d8\u06d6\u06e7\u06dc\u06e1\u06e7\u06e8\u06d8\u06e5\u06eb\u06e1\u06e0\u06dc\u06df\u06df\u06e2\u06e1\u06e6\u06d7\u06e6\u06e4\u06dc\u06e2\u06e5\u06d8\u06d9\u06e0\u06e4";
                    continue;
                case 840259127:
                    state = "\u06e6\u06e4\u06e5\u06d8\u06d9\u06e0\u06e0\u06df\u06db\u06e1\u06db\u06e4\u06e1\u06d9\u06e4\u06d9\u06e7\u06da\u06e8\u06eb\u06d8\u06d8\u06e6\u06e6\u06e1\u06d8\u06eb\u06dc\u06ec\u06e5\u06e8\u06d9";
                    continue;
                case 964823720:
                    // Injects the PubPlayQueue lazily, so the queue is resolved only on that
                    // handle's first get().
                    FieldBinder.injectPubPlayQueue(service, DoubleCheck.lazy(pubPlayQueueProvider));
                    state = "\u06e8\u06e0\u06db\u06e7\u06eb\u06dc\u06d8\u06e0\u06d9\u06d6\u06d8\u06d9\u06eb\u06dc\u06eb\u06d6\u06d8\u06ec\u06e1\u06d7\u06e0\u06ec\u06e6\u06dc\u06d9\u06d6\u06ec\u06db\u06d6\u06d8\u06e2\u06dc\u06d8\u06d8\u06db\u06eb\u06e8\u06d8\u06d7\u06ec\u06e8\u06d8\u06e4\u06e8\u06e8\u06d8\u06ec\u06d9\u06e0";
                    continue;
                case 1211530555:
                    // The first device repository injection. The Alt variant receives its own
                    // handle for the same provider.
                    FieldBinder.injectDeviceRepository(service, DoubleCheck.lazy(deviceRepositoryProvider));
                    state = "\u06eb\u06e5\u06dc\u06e6\u06e0\u06d6\u06d8\u06ec\u06e7\u06e1\u06e0\u06e0\u06eb\u06e8\u06d6\u06e1\u06d8\u06e2\u06e6\u06dc\u06d8\u06d9\u06e7\u06e6\u06d9\u06e6\u06e7\u06df\u06d9\u06dc\u06d8\u06e8\u06e7\u06d6\u06d8\u06e4\u06d8\u06e5\u06d8\u06e2\u06db\u06d6\u06eb\u06e1\u06e8\u06e7\u06db\u06d6\u06d8";
                    continue;
                case 1491113561:
                    // Resolves the JsonParser eagerly with get(), like the PlayerManager. Only
                    // these two injected dependencies are fetched at creation time.
                    FieldBinder.injectJsonParser(service, jsonParserProvider.get());
                    state = "\u06da\u06e1\u06e5\u06d8\u06e1\u06e1\u06e2\u06df\u06e1\u06dc\u06d7\u06d8\u06dc\u06d8\u06e6\u06eb\u06d7\u06d6\u06e5\u06e5\u06d8\u06e2\u06df\u06e1\u06d8\u06e1\u06e1\u06dc\u06d8\u06e4\u06db\u06d6\u06e7\u06dc\u06d8\u06e7\u06df\u06ec\u06e8\u06e7\u06e2\u06e4\u06e5\u06da\u06e1\u06d8\u06dc\u06e2\u06e8\u06e5\u06e2\u06e5\u06e1\u06ec\u06df\u06e1\u06e8\u06e1\u06d8";
                    continue;
                case 1504096031:
                    // Injects the account manager as a lazy handle. AccountManager creation
                    // therefore happens when AiOptions first reads it.
                    FieldBinder.injectAccountManager(service, DoubleCheck.lazy(accountManagerProvider));
                    state = "\u06e7\u06d9\u06e5\u06db\u06e8\u06d8\u06d8\u06e2\u06e7\u06ec\u06e5\u06d7\u06d9\u06d7\u06ec\u06e1\u06db\u06e0\u06eb\u06e2\u06e2\u06da\u06da\u06e6\u06e8\u06e1\u06e1\u06ec\u06db\u06d6\u06d8\u06db\u06d8\u06e2\u06e2\u06d7\u06e8\u06e7\u06e2\u06eb\u06d8\u06e1\u06e7\u06dc\u06d8\u06e2\u06eb\u06d7\u06e6\u06eb\u06e2\u06e8\u06e6\u06e8\u06dc";
                    continue;
                // The only exit from createService. It returns the local service as it stands,
                // which is null unless the construction case ran earlier in this call.
                case 1830875939:
                    return service;
                case 2002963036:
                    // Injects a lazy handle over the AI provider, matching the field passed in as
                    // aiProvider.
                    FieldBinder.injectAiManager(service, DoubleCheck.lazy(aiProvider));
                    state = "\u06df\u06db\u06e2\u06eb\u06dc\u06e0\u06db\u06d6\u06dc\u06d8\u06e0\u06e2\u06e1\u06d8\u06eb\u06d6\u06d8\u06eb\u06d8\u06ec\u06eb\u06da\u06df\u06e2\u06dc\u06e8\u06d8\u06e4\u06d6\u06d7\u06db\u06e0\u06dc\u06d8\u06d7\u06d9\u06ec\u06e2\u06e0\u06e5\u06df\u06eb\u06d9\u06e8\u06e1\u06d8\u06da\u06e8\u06e4\u06da\u06e7\u06eb\u06e0\u06da\u06df\u06d9\u06dc\u06e8";
                    continue;
                // An unmatched key leaves the state unchanged, so the same key is computed again.
                // Every state string assigned in this method must hash to one of its labels.
                default:
                    continue;
            }
        }
    }

    /**
     * Static creator used in place of the constructor. Every parameter has a distinct Provider
     * type, so passing the arguments in the wrong order fails to compile rather than wiring the
     * wrong dependency.
     */
    public static ServiceModuleFactory newInstance(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<Database> databaseProvider, Provider<LightController> lightControllerProvider, Provider<StoreMaterialManager> storeMaterialManagerProvider, Provider<SongRecordStore> songRecordStoreProvider, Provider<AiManager> aiProvider, Provider<MuseVolumeManager> volumeManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<DesktopHelper> desktopHelperProvider, Provider<RoomViewModel> roomViewModelProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<MobileQrcodeViewModel> mobileQrcodeViewModelProvider, Provider<PlayerManager> playerManagerProvider, Provider<SongRecordManager> songRecordManagerProvider, Provider<JsonParser> jsonParserProvider, Provider<PubPlayQueue> pubPlayQueueProvider) {
        // Flattened control flow: the hash of each state string selects the next step.
        String state = "\u06e8\u06d8\u06d9\u06d7\u06df\u06d6\u06d8\u06d7\u06e5\u06da\u06e6\u06eb\u06d6\u06d8\u06d7\u06da\u06e4\u06e8\u06d8\u06df\u06db\u06e4\u06e1\u06d8\u06e8\u06d9\u06e0\u06ec\u06d6\u06e8\u06d8\u06e7\u06df\u06d7\u06e0\u06da\u06e4\u06d8\u06e7\u06e1";
        while (true) {
            // This mask is specific to newInstance. The many transition cases below only change
            // the state and lead to the single case that constructs the factory.
            switch (state.hashCode() ^ 0x12d ^ 0x9a ^ 0x188 ^ 0x918fc1b1) {
                // The only exit. It passes all seventeen providers straight to the constructor
                // without resolving any of them, so creating the factory builds no dependency.
                case -1591476650:
                    return new ServiceModuleFactory(applicationProvider, httpServiceProvider, databaseProvider, lightControllerProvider, storeMaterialManagerProvider, songRecordStoreProvider, aiProvider, volumeManagerProvider, accountManagerProvider, desktopHelperProvider, roomViewModelProvider, deviceRepositoryProvider, mobileQrcodeViewModelProvider, playerManagerProvider, songRecordManagerProvider, jsonParserProvider, pubPlayQueueProvider);
                case -1489189812:
                    // Transition only: it assigns a new state and continues the loop with no side
                    // effect.
                    state = "\u06e4\u06e5\u06d6\u06d8\u06e2\u06d9\u06e8\u06d8\u06e7\u06d6\u06e7\u06e0\u06ec\u06eb\u06eb\u06e5\u06d6\u06d8\u06e2\u06e0\u06db\u06e7\u06e6\u06e0\u06d9\u06d7\u06d6\u06d8\u06e5\u06dc\u06d8\u06db\u06ec\u06dc\u06e6\u06da\u06d6\u06e6\u06e2\u06eb\u06d6\u06e6\u06d6\u06d8\u06d8\u06e2\u06d8\u06d8\u06d9\u06d7\u06d7\u06e8\u06e1\u06e8";
                    continue;
                case -1426151332:
                    state = "\u06e6\u06df\u06e8\u06d8\u06e8\u06e6\u06e4\u06e6\u06eb\u06d9\u06e5\u06d8\u06dc\u06d8\u06e8\u06e7\u06d7\u06d8\u06db\u06e1\u06d8\u06e6\u06e6\u06d9\u06e1\u06db\u06dc\u06e8\u06dc\u06df\u06df\u06d9\u06e5\u06e1\u06e4\u06e7\u06e4\u06eb\u06dc\u06d6\u06e5\u06dc\u06d7\u06eb\u06d6\u06d9\u06db\u06eb\u06e2\u06e5";
                    continue;
                case -1330455105:
                    state = "\u06da\u06e2\u06eb\u06da\u06db\u06da\u06eb\u06ec\u06e4\u06db\u06d7\u06d8\u06db\u06ec\u06d8\u06d9\u06d7\u06ec\u06da\u06e4\u06dc\u06db\u06ec\u06e7\u06d9\u06e6\u06d8\u06d8\u06ec\u06e2\u06da\u06dc\u06e1\u06da\u06d7\u06e7\u06e6\u06d9\u06d9\u06e6\u06e1\u06d9\u06d8\u06d8\u06d8\u06d9\u06e0\u06d7\u06d9";
                    continue;
                case -1022341874:
                    state = "\u06e4\u06e8\u06eb\u06e1\u06dc\u06d6\u06d8\u06ec\u06da\u06df\u06d9\u06e5\u06e0\u06d9\u06d8\u06df\u06e1\u06d8\u06d6\u06d9\u06e5\u06d6\u06e1\u06df\u06e1\u06d8\u06e4\u06dc\u06e8\u06e2\u06d6\u06dc\u06e1\u06ec\u06ec\u06dc\u06e8\u06e0\u06e4\u06d9\u06df\u06e8\u06e7";
                    continue;
                case -863339071:
                    state = "\u06e4\u06e5\u06e1\u06df\u06e7\u06e7\u06df\u06e6\u06d7\u06d8\u06e2\u06e1\u06e4\u06e8\u06e7\u06e6\u06d9\u06dc\u06e7\u06d6\u06d8\u06dc\u06e6\u06d6\u06d8\u06da\u06e2\u06eb\u06e8\u06e4\u06e1\u06d8\u06e0\u06e4\u06e6\u06e7\u06e1\u06e7\u06d8\u06d7\u06d8\u06e1\u06d8\u06eb\u06e1\u06d8\u06d8";
                    continue;
                case -238884460:
                    state = "\u06d6\u06ec\u06e5\u06e0\u06e0\u06d9\u06e4\u06da\u06e1\u06d8\u06ec\u06d7\u06ec\u06e7\u06e1\u06df\u06d7\u06ec\u06dc\u06db\u06ec\u06da\u06d8\u06d7\u06e1\u06eb\u06e0\u06e8\u06e6\u06e6\u06d7\u06db\u06e6\u06dc\u06d8\u06df\u06e1\u06df\u06db\u06d8\u06d8\u06dc\u06e0\u06dc";
                    continue;
                case -206779973:
                    state = "\u06eb\u06dc\u06df\u06df\u06e8\u06d8\u06e2\u06e4\u06d8\u06d8\u06da\u06df\u06e6\u06d8\u06e4\u06db\u06d8\u06e0\u06eb\u06d8\u06d8\u06db\u06d8\u06dc\u06d7\u06e0\u06e6\u06d8\u06ec\u06d7\u06d6\u06e4\u06e8\u06dc\u06d8\u06e6\u06d7\u06e5\u06d8\u06e8\u06e1\u06e5\u06d6\u06df\u06e4\u06e6\u06df\u06dc";
                    continue;
                case 578361365:
                    state = "\u06e2\u06df\u06e1\u06d8\u06e8\u06e6\u06d8\u06d8\u06db\u06d9\u06df\u06e4\u06e0\u06e1\u06d8\u06e0\u06d9\u06e5\u06d8\u06eb\u06e4\u06dc\u06d8\u06d6\u06e5\u06e6\u06d8\u06df\u06d6\u06e4\u06db\u06dc\u06dc\u06d8\u06db\u06ec\u06eb\u06db\u06e4\u06e8\u06e0\u06e1\u06e5\u06d6\u06e5\u06d6\u06e7\u06e7\u06d6\u06d8\u06d8\u06df\u06e0\u06e7\u06e8\u06d8\u06da\u06e2\u06e8\u06d8\u06e7\u06da\u06db";
                    continue;
                case 638388419:
                    state = "\u06ec\u06d9\u06d7\u06e4\u06df\u06e5\u06d8\u06d8\u06d8\u06e8\u06ec\u06d7\u06da\u06db\u06e6\u06e4\u06e1\u06d8\u06e4\u06dc\u06dc\u06d8\u06e0\u06d7\u06db\u06e8\u06ec\u06d9\u06db\u06e4\u06e5\u06d8\u06da\u06d7\u06d6\u06e0\u06d6\u06dc\u06d8\u06e8\u06e4\u06e8\u06d8\u06e1\u06e8\u06e0";
                    continue;
                case 712426176:
                    state = "\u06e4\u06eb\u06e1\u06d8\u06e7\u06df\u06d8\u06e6\u06e8\u06e4\u06da\u06d8\u06db\u06e4\u06ec\u06ec\u06db\u06dc\u06dc\u06d8\u06db\u06d9\u06e8\u06d8\u06d6\u06e4\u06d9\u06e0\u06d7\u06e0\u06ec\u06e4\u06e5\u06e7\u06e8\u06db\u06e6\u06e6\u06d6\u06d8\u06db\u06db\u06d9\u06e5\u06eb";
                    continue;
                case 738343883:
                    state = "\u06e7\u06d7\u06e1\u06d8\u06e0\u06e0\u06e8\u06e6\u06e8\u06e4\u06e6\u06db\u06df\u06d7\u06e1\u06dc\u06e6\u06e8\u06e8\u06d8\u06ec\u06e5\u06e7\u06d8\u06e7\u06e6\u06e7\u06d8\u06e7\u06db\u06e5\u06e6\u06d8\u06d6\u06d8\u06e5\u06e5\u06e6\u06e1\u06e5\u06e5\u06e0\u06dc\u06eb\u06df\u06d9\u06d9";
                    continue;
                case 906771304:
                    state = "\u06d9\u06da\u06e8\u06d8\u06df\u06df\u06e1\u06d7\u06e0\u06eb\u06d8\u06df\u06db\u06e5\u06d8\u06e1\u06e6\u06db\u06da\u06e4\u06ec\u06e1\u06e8\u06d7\u06df\u06dc\u06e8\u06e1\u06df\u06e5\u06e4\u06e1\u06d8\u06d7\u06d6";
                    continue;
                case 930596068:
                    state = "\u06d6\u06e8\u06dc\u06d8\u06db\u06e7\u06e8\u06d8\u06db\u06e1\u06e5\u06d8\u06db\u06e8\u06d8\u06d8\u06eb\u06d9\u06e1\u06d8\u06dc\u06eb\u06e5\u06d8\u06d8\u06d8\u06e7\u06d8\u06da\u06db\u06e1\u06d8\u06e2\u06e4\u06d8\u06d8\u06e5\u06df\u06d6\u06d8\u06eb\u06e7\u06eb\u06dc\u06db\u06e8\u06d8\u06d9\u06e0\u06dc\u06e2\u06e2";
                    continue;
                case 949865954:
                    state = "\u06e7\u06eb\u06db\u06ec\u06db\u06e5\u06da\u06e5\u06d9\u06e7\u06df\u06e1\u06d8\u06e5\u06e7\u06e4\u06e8\u06d6\u06ec\u06e1\u06d8\u06e1\u06e8\u06e2\u06dc\u06d6\u06e1\u06dc\u06e8\u06da\u06e0\u06e1\u06e8\u06ec\u06e5\u06e7\u06d8\u06da\u06e8\u06e2\u06e6\u06e7\u06e5\u06d8\u06eb\u06dc\u06e8\u06d8\u06e4\u06eb\u06d6";
                    continue;
                case 1690327930:
                    state = "\u06dc\u06d7\u06d8\u06d8\u06d8\u06e5\u06e7\u06d8\u06d9\u06e8\u06e8\u06ec\u06e2\u06e2\u06e6\u06d9\u06e8\u06d8\u06eb\u06da\u06d8\u06d8\u06e8\u06eb\u06dc\u06d8\u06db\u06e0\u06d6\u06d7\u06da\u06e1\u06e0\u06e4\u06e4\u06d6\u06e6\u06e6\u06d8\u06d7\u06eb\u06e0\u06dc\u06db\u06e6\u06e6\u06df\u06dc\u06d7\u06e0\u06e5\u06d8\u06df\u06eb\u06e1\u06d8\u06eb\u06eb\u06e0\u06dc\u06e0\u06e2";
                    continue;
                case 1806489839:
                    state = "\u06df\u06e7\u06e1\u06e4\u06e6\u06d8\u06db\u06d6\u06d8\u06d8\u06df\u06e1\u06e8\u06d8\u06df\u06e2\u06d8\u06d8\u06d6\u06ec\u06dc\u06d8\u06e8\u06df\u06e4\u06db\u06dc\u06d8\u06d6\u06eb\u06e0\u06d7\u06df\u06df\u06e5\u06e1\u06dc\u06d8\u06db\u06eb\u06d8\u06e4\u06e0\u06d6\u06eb\u06e7\u06e5\u06d8\u06eb\u06e1\u06da\u06da\u06da\u06d6\u06d8";
                    continue;
                case 1823295459:
                    state = "\u06e2\u06e1\u06e6\u06e6\u06dc\u06df\u06e6\u06eb\u06d6\u06e4\u06e6\u06e2\u06e8\u06d9\u06e7\u06e6\u06d8\u06d7\u06dc\u06d7\u06e8\u06e5\u06df\u06e1\u06d9\u06e8\u06d8\u06db\u06da\u06ec\u06e1\u06e5\u06d8\u06e1\u06ec\u06d7\u06e8\u06e2\u06e5\u06d8\u06e1\u06d7\u06eb";
                    continue;
                // An unmatched key re-evaluates the same state. Any state string added here must
                // hash to a label under this method's mask.
                default:
                    continue;
            }
        }
    }

    /**
     * Typed counterpart of get(). It forwards this instance's providers to createService, so each
     * call constructs and injects a new AiOptions.
     */
    public AiOptions provideService() {
        // Flattened control flow: the hash of each state string selects the next step.
        String state = "\u06da\u06e6\u06dc\u06d8\u06e0\u06eb\u06ec\u06e0\u06e7\u06d7\u06e1\u06d7\u06e2\u06e0\u06e8\u06d7\u06e7\u06e4\u06d8\u06dc\u06e6\u06e1\u06d8\u06d7\u06e0\u06e1\u06d8\u06e7\u06eb\u06e5\u06db\u06df\u06e4\u06d8\u06d7\u06d8\u06e7\u06e8\u06e2\u06eb\u06e2\u06ec\u06db\u06e4\u06e5\u06e1\u06e7\u06df\u06e0\u06e1\u06e8\u06d8";
        while (true) {
            // Uses its own mask, different from the one in get(). The label values in these two
            // methods cannot be swapped even though both methods delegate onward.
            switch (state.hashCode() ^ 0x3c0 ^ 0x15c ^ 0x103 ^ 0x922bc2bb) {
                // Passes the fields in constructor parameter order. No provider is resolved here;
                // resolution happens inside createService or later through the lazy handles.
                case -1506218839:
                    return createService(applicationProvider, httpServiceProvider, databaseProvider, lightControllerProvider, storeMaterialManagerProvider, songRecordStoreProvider, aiProvider, volumeManagerProvider, accountManagerProvider, desktopHelperProvider, roomViewModelProvider, deviceRepositoryProvider, mobileQrcodeViewModelProvider, playerManagerProvider, songRecordManagerProvider, jsonParserProvider, pubPlayQueueProvider);
                // Transition only; it changes the state so that a later pass reaches the
                // delegating case.
                case 1621120382:
                    state = "\u06db\u06dc\u06e7\u06d8\u06e7\u06df\u06e4\u06db\u06e8\u06d7\u06eb\u06e6\u06dc\u06d8\u06ec\u06dc\u06e8\u06d7\u06df\u06e2\u06dc\u06da\u06d8\u06df\u06e1\u06e1\u06d6\u06da\u06df\u06d6\u06e1\u06ec\u06e1\u06e4\u06e6\u06e0\u06da\u06d8\u06e1\u06e1\u06e7\u06e5\u06e2\u06e2";
                    continue;
                // An unmatched key leaves the state as it is and the loop computes the same key
                // again. The transition string must hash to a listed label.
                default:
                    continue;
            }
        }
    }
}
