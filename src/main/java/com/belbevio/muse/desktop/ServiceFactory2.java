/*
 * Builds BoxApiClient instances for Dagger from seven providers: an application, an HTTP service,
 * a WebSocket manager, an MlsDiscoveryManager, a JSON parser, a SignatureVerifier and a Database.
 * The get and newInstance methods pass the stored providers to the static provideBoxApiClient,
 * which creates the client and hands each dependency to an AppInjector method. Four dependencies
 * are fetched with get() at injection time, while the WebSocket manager, signature verifier and
 * database are wrapped in DoubleCheck.lazy, so those three are built only when the client first
 * asks for them. Each method runs as a loop over a string-keyed state switch, and only the return
 * cases leave the loop.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import com.belbevio.muse.desktop.db.Database;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements Dagger's raw Factory, so get() returns Object and callers receive the BoxApiClient
 * without a generic type.
 */
public final class ServiceFactory2 implements Factory {
  /**
   * The seven provider fields are set once in the constructor and only read afterwards, in
   * newInstance.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<MuseHttpService> museHttpServiceProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  /**
   * Although the field is named apiServiceProvider, it supplies an MlsDiscoveryManager, and
   * provideBoxApiClient passes that value to injectApiService.
   */
  private final Provider<MlsDiscoveryManager> apiServiceProvider;

  private final Provider<JsonParser> jsonParserProvider;

  /**
   * Typed as SignatureVerifier but named signatureGuardProvider, and it feeds injectSignatureGuard
   * as a lazy wrapper rather than a direct instance.
   */
  private final Provider<SignatureVerifier> signatureGuardProvider;

  /**
   * Database access goes through a Lazy, so the database provider runs only when the client first
   * calls get() on that wrapper.
   */
  private final Provider<Database> databaseProvider;

  /**
   * The constructor only stores the providers and calls none of them, so creating the factory
   * builds no dependency.
   */
  public ServiceFactory2(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<MlsDiscoveryManager> apiServiceProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<SignatureVerifier> signatureGuardProvider, Provider<Database> databaseProvider) {
    this.applicationProvider = applicationProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.signatureGuardProvider = signatureGuardProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Static so the dependencies can be injected without a factory instance. The client is created
   * in one state and every AppInjector call receives the same local reference, so any state that
   * injects must come after the creating state.
   */
  public static BoxApiClient provideBoxApiClient(Provider<Application> applicationProvider, Provider<MuseHttpService> museHttpServiceProvider, Provider<WebSocketManager> webSocketManagerProvider, Provider<MlsDiscoveryManager> apiServiceProvider, Provider<JsonParser> jsonParserProvider, Provider<SignatureVerifier> signatureGuardProvider, Provider<Database> databaseProvider) {
    // Starts as null and is set only by the creating case. An injection case reached before it
    // would pass null to AppInjector.
    BoxApiClient boxApiClient = null;
    String s = "\u06e0\u06e6\u06d8\u06db\u06e1\u06e8\u06d6\u06d9\u06eb\u06e5\u06d8\u06eb\u06d9\u06df\u06e6\u06d8\u06e8\u06dc\u06dc\u06e8\u06d8\u06db\u06e1\u06e5\u06d6\u06df\u06db\u06d7\u06e5\u06eb\u06e8\u06e7\u06d6\u06d6\u06eb\u06ec\u06ec\u06d6\u06da\u06ec\u06e1\u06e7\u06d8\u06eb\u06e0\u06e5\u06ec\u06e4\u06e7\u06e5\u06eb\u06e6\u06e7\u06eb\u06d7";
    // Each state is selected by the hash of s and sets the next state.
    while (true)
      switch (s.hashCode() ^ 0x297 ^ 0x293 ^ 0xac ^ 0x106aa7d6) {
        // A hash with no matching case leaves s unchanged and the loop tests the same value again.
        default:
          break;
        // The file's only construction of a client. Later states mutate this object rather than
        // replacing it.
        case -2110832766:
          boxApiClient = new BoxApiClient();
          s = "\u06d9\u06eb\u06ec\u06d6\u06e4\u06d6\u06d6\u06e1\u06d8\u06e1\u06e5\u06d9\u06e2\u06d9\u06df\u06e8\u06d9\u06d6\u06d6\u06d6\u06d8\u06e7\u06e2\u06e8\u06dc\u06dc\u06e0\u06d8\u06e2\u06d6\u06ec\u06e4\u06e5\u06dc\u06d6\u06d8\u06e0\u06e0\u06e1\u06d9\u06dc\u06e5\u06d8";
          break;
        case -1063526324:
          // The client is copied into a second local before the call. The object passed to
          // AppInjector is the same one.
          BoxApiClient boxApiClient1 = boxApiClient;
          // Application is fetched eagerly. Each pass through this state calls
          // applicationProvider.get() once.
          Application application = applicationProvider.get();
          AppInjector.injectApplication(boxApiClient1, application);
          s = "\u06dc\u06e7\u06d6\u06d8\u06d8\u06d9\u06e6\u06d8\u06e5\u06e2\u06e4\u06e7\u06e2\u06ec\u06e8\u06d7\u06e6\u06d8\u06da\u06d6\u06e6\u06da\u06e7\u06d6\u06eb\u06e5\u06e8\u06d8\u06d9\u06d8\u06e7\u06d8\u06e1\u06d8\u06e7\u06d7\u06d6\u06dc\u06e8\u06d7";
          break;
        case -913016075:
          // DoubleCheck.lazy wraps the provider in a Lazy that calls the provider on its first
          // get(), caches the result and returns that same value on later calls. The verifier is
          // therefore created on first use and not here.
          AppInjector.injectSignatureGuard(boxApiClient, DoubleCheck.lazy(signatureGuardProvider));
          s = "\u06d7\u06d8\u06da\u06e2\u06dc\u06d7\u06d9\u06db\u06e6\u06e8\u06e1\u06eb\u06d9\u06ec\u06db\u06eb\u06db\u06eb\u06e6\u06e6\u06d8\u06d8\u06d8\u06d9\u06d9\u06e4\u06e6\u06dc\u06d7\u06e5\u06d7";
          break;
        // Cases that only reassign s do no work and just select the next state.
        case -866017031:
          s = "\u06e1\u06db\u06e5\u06d8\u06e5\u06e8\u06da\u06d6\u06e4\u06e8\u06d8\u06d7\u06eb\u06d8\u06d8\u06d6\u06e6\u06d7\u06d8\u06d7\u06da\u06d8\u06e8\u06d8\u06e6\u06da\u06d8\u06d8\u06e6\u06e4\u06eb\u06e8\u06db\u06e1\u06e2\u06e6\u06da\u06ec\u06db\u06db";
          break;
        case -734390274:
          // The WebSocket manager is deferred through the same Lazy wrapper, so opening no socket
          // here depends on the client not calling get() during injection.
          AppInjector.injectWebSocketManager(boxApiClient, DoubleCheck.lazy(webSocketManagerProvider));
          s = "\u06df\u06e0\u06e0\u06dc\u06e4\u06d8\u06d8\u06db\u06e6\u06ec\u06e4\u06e6\u06e4\u06e2\u06d6\u06d8\u06da\u06e6\u06dc\u06d8\u06e8\u06e5\u06d8\u06d8\u06e0\u06d9\u06e0\u06e7\u06e8\u06d6\u06d8\u06e8\u06da\u06ec\u06d6\u06e2\u06ec\u06e5\u06eb\u06eb\u06eb\u06e1\u06da\u06db\u06d8\u06e7\u06d8\u06dc\u06e5\u06d6\u06d7\u06e8\u06e8\u06d7\u06df\u06d6\u06da\u06dc\u06d6";
          break;
        case -456320547:
          s = "\u06e1\u06df\u06d6\u06eb\u06e5\u06e6\u06db\u06e4\u06d6\u06e7\u06e1\u06d7\u06e8\u06d7\u06e8\u06d8\u06ec\u06dc\u06ec\u06d8\u06e6\u06dc\u06e7\u06e7\u06d6\u06e6\u06e1\u06dc\u06e5\u06e1";
          break;
        case -287326504:
          s = "\u06e4\u06e6\u06d8\u06eb\u06e4\u06dc\u06e5\u06d9\u06d8\u06d8\u06e0\u06e1\u06dc\u06e2\u06d8\u06d8\u06e2\u06d6\u06d8\u06db\u06d7\u06da\u06e7\u06e1\u06eb\u06df\u06dc\u06e7\u06d8\u06e8\u06e6\u06d7\u06d7\u06ec\u06db\u06e4\u06d6\u06e6\u06d8\u06d9\u06e5\u06d8\u06e8\u06e6\u06dc\u06d8\u06d7\u06d7\u06df\u06e1\u06d7\u06d9\u06d9\u06d9\u06ec\u06e1\u06d8";
          break;
        case 38525088:
          s = "\u06e2\u06e0\u06e6\u06d8\u06ec\u06d7\u06e6\u06da\u06eb\u06e1\u06eb\u06e0\u06d7\u06d8\u06d8\u06ec\u06e4\u06e8\u06e8\u06e1\u06e5\u06d8\u06db\u06e1\u06e8\u06d8\u06e8\u06dc\u06e4\u06e8\u06e2\u06e6\u06d8\u06e5\u06e6\u06d6\u06d8\u06db\u06e5\u06e1\u06e2\u06e5\u06df\u06db\u06df\u06e8\u06d9\u06e5\u06e2\u06dc\u06e5\u06da\u06ec\u06e0\u06da\u06e6\u06eb";
          break;
        case 97198238:
          // Fetched immediately, unlike the Lazy-wrapped dependencies. Any failure inside the
          // provider surfaces from this call, and provideBoxApiClient then ends without returning
          // a client.
          AppInjector.injectMuseHttpService(boxApiClient, museHttpServiceProvider.get());
          s = "\u06eb\u06db\u06e6\u06d8\u06da\u06e0\u06e8\u06d8\u06e2\u06ec\u06e7\u06e6\u06e4\u06d8\u06d8\u06e6\u06d9\u06e5\u06d8\u06d7\u06e7\u06e8\u06d8\u06d8\u06db\u06d6\u06d8\u06da\u06d6\u06d6\u06d8\u06e4\u06e0\u06e8\u06d8\u06d8\u06e7\u06e7";
          break;
        case 594695666:
          // The MlsDiscoveryManager from apiServiceProvider is resolved now and injected under the
          // ApiService name.
          AppInjector.injectApiService(boxApiClient, apiServiceProvider.get());
          s = "\u06ec\u06dc\u06e8\u06d8\u06d9\u06ec\u06d9\u06d8\u06e5\u06e5\u06d6\u06e4\u06e4\u06d8\u06eb\u06d7\u06d8\u06e7\u06e2\u06e4\u06e4\u06dc\u06db\u06d7\u06e8\u06d8\u06d9\u06d6\u06e1\u06d8\u06d7\u06e0\u06da\u06e2\u06d8\u06d6\u06d7\u06e0\u06d7\u06e0\u06e2\u06e1\u06da\u06e4\u06e0";
          break;
        case 613146159:
          s = "\u06d6\u06df\u06e4\u06e1\u06eb\u06d7\u06e8\u06e5\u06d8\u06d8\u06db\u06db\u06d8\u06db\u06dc\u06d6\u06d8\u06d8\u06db\u06e6\u06eb\u06d8\u06d8\u06df\u06d7\u06da\u06d9\u06e4\u06db\u06e7\u06d8\u06e1\u06d8\u06ec\u06ec\u06e4\u06eb\u06da\u06dc\u06d8\u06d6\u06e8\u06d8\u06d8\u06d7\u06e7\u06e6\u06d8\u06da\u06eb\u06d8\u06d8\u06e7\u06e2\u06e6\u06e2\u06e6\u06e6\u06d8\u06d8\u06df";
          break;
        // The only exit from provideBoxApiClient. It returns whatever the local holds when this
        // state is reached.
        case 1418313761:
          return boxApiClient;
        case 1723750112:
          s = "\u06e2\u06d8\u06e1\u06ec\u06db\u06e0\u06e5\u06df\u06e8\u06e0\u06e8\u06d8\u06e4\u06d9\u06d8\u06e0\u06e5\u06dc\u06d8\u06e7\u06d7\u06e2\u06e7\u06e4\u06eb\u06e8\u06e8\u06d8\u06d7\u06d6\u06e1\u06d8\u06d8\u06e5\u06e6\u06d8\u06ec\u06db\u06e0\u06e6\u06d8\u06d8\u06d8\u06e5\u06e0\u06e1\u06d8\u06e1\u06e7\u06e8\u06eb\u06eb\u06e8";
          break;
        case 1978800668:
          // Each call of provideBoxApiClient creates a new Lazy. A cached database is therefore
          // shared only within one client, unless the provider itself returns a shared instance.
          AppInjector.injectDatabase(boxApiClient, DoubleCheck.lazy(databaseProvider));
          s = "\u06db\u06e2\u06d6\u06d8\u06e6\u06db\u06e2\u06e8\u06e5\u06d9\u06d7\u06e5\u06e6\u06df\u06da\u06d6\u06e4\u06eb\u06ec\u06da\u06d6\u06eb\u06e8\u06e2\u06d9\u06d7\u06df\u06e5\u06e5\u06e8\u06d8\u06e2\u06e8\u06e8\u06e1\u06eb\u06d9";
          break;
        case 1984288435:
          // The JSON parser is another eager dependency, taken from its provider at injection
          // time.
          AppInjector.injectJsonParser(boxApiClient, jsonParserProvider.get());
          s = "\u06eb\u06e2\u06da\u06d9\u06e4\u06e8\u06d8\u06db\u06e7\u06e6\u06eb\u06e4\u06dc\u06d6\u06d6\u06e5\u06e0\u06d7\u06eb\u06e8\u06e5\u06d6\u06d8\u06e4\u06ec\u06dc\u06d8\u06df\u06e6\u06db\u06e4\u06e5\u06e7\u06ec\u06e1\u06e6\u06d8\u06db\u06db\u06dc\u06d6\u06db\u06d7\u06dc\u06dc\u06e7\u06d6\u06e6\u06d7\u06e4\u06d7\u06d9\u06d9\u06e1\u06ec\u06e0\u06e5";
          break;
        case 2034255045:
          s = "\u06e7\u06df\u06e1\u06da\u06e6\u06e8\u06d8\u06ec\u06d9\u06d8\u06dc\u06dc\u06e7\u06e6\u06e2\u06ec\u06db\u06e4\u06d9\u06d8\u06e4\u06e1\u06e5\u06e7\u06e1\u06e1\u06e2\u06eb\u06da\u06e1\u06da\u06eb\u06e8\u06e4\u06d8\u06e4\u06dc\u06d8\u06d9\u06e5\u06df\u06e5\u06d8\u06eb\u06db\u06e7\u06e6\u06d8\u06e8\u06e0\u06da\u06da\u06e6\u06d8\u06d8\u06e1\u06df\u06df";
          break;
      }
  }

  /**
   * Static creation entry for the Dagger component. It wraps the seven providers without calling
   * any of them.
   */
  public static ServiceFactory2 create(Provider<Application> applicationProvider, Provider<MuseHttpService> museHttpServiceProvider, Provider<WebSocketManager> webSocketManagerProvider, Provider<MlsDiscoveryManager> apiServiceProvider, Provider<JsonParser> jsonParserProvider, Provider<SignatureVerifier> signatureGuardProvider, Provider<Database> databaseProvider) {
    String s = "\u06eb\u06d8\u06d9\u06e0\u06dc\u06d7\u06e6\u06df\u06da\u06e4\u06e7\u06df\u06e7\u06e5\u06d9\u06ec\u06dc\u06e8\u06d6\u06db\u06db\u06e5\u06d9\u06d7\u06d8\u06e4\u06ec\u06e4\u06db\u06e6\u06d8\u06ec\u06da\u06e8\u06e8\u06d7\u06e5\u06d8\u06e1\u06d9\u06e2\u06eb\u06e2\u06e8\u06d8";
    while (true) {
      // The switch key is s.hashCode() XORed with four constants. For example, 0x297 ^ 0x293 is
      // 0x4, so the first two constants together flip a single bit before the last two are
      // applied.
      switch (s.hashCode() ^ 0xb8 ^ 0x390 ^ 0x210 ^ 0xa99ee1a) {
        case -1422039705:
          // Only this case returns. Every other listed case replaces s and continues, and default
          // continues with s unchanged.
          return new ServiceFactory2(applicationProvider, museHttpServiceProvider, webSocketManagerProvider, apiServiceProvider, jsonParserProvider, signatureGuardProvider, databaseProvider);
        case -930729826:
          s = "\u06d8\u06e5\u06e8\u06da\u06db\u06e2\u06da\u06e4\u06e0\u06d7\u06e8\u06e8\u06d8\u06df\u06e1\u06e8\u06d8\u06ec\u06da\u06d6\u06e6\u06e1\u06d9\u06eb\u06d6\u06d7\u06e7\u06d6\u06e5\u06e4\u06e5\u06dc\u06d8\u06e8\u06da\u06d7\u06eb\u06df\u06eb";
          continue;
        case -500919691:
          s = "\u06eb\u06db\u06e5\u06da\u06e2\u06e5\u06d8\u06df\u06e4\u06e8\u06d8\u06e8\u06d7\u06e5\u06db\u06e6\u06d8\u06eb\u06d9\u06d8\u06df\u06d7\u06e6\u06d8\u06e2\u06dc\u06dc\u06ec\u06e4\u06ec\u06dc\u06d6";
          continue;
        case 95321904:
          s = "\u06e4\u06e8\u06e6\u06e0\u06da\u06dc\u06da\u06d9\u06e0\u06db\u06e0\u06eb\u06e1\u06e5\u06e2\u06d9\u06e4\u06e6\u06d8\u06e1\u06d6\u06eb\u06d6\u06e2\u06d6\u06e7\u06d8\u06e2\u06e5\u06db\u06d9\u06df\u06e5\u06df\u06d7\u06d8\u06d8\u06e2\u06dc\u06d8\u06d9\u06d9\u06d6\u06e2\u06e7\u06da\u06d7\u06db\u06ec";
          continue;
        case 303205510:
          s = "\u06ec\u06e0\u06e1\u06d8\u06dc\u06d9\u06e4\u06d9\u06e7\u06e7\u06e0\u06e5\u06e4\u06dc\u06db\u06e4\u06d6\u06dc\u06e8\u06e1\u06dc\u06db\u06e1\u06d9\u06d7\u06e8\u06d6\u06e0\u06d9\u06e0\u06e6\u06d8\u06eb\u06e1\u06e0\u06e1\u06eb\u06e8\u06e0\u06e5\u06d8\u06db\u06e1\u06eb\u06d6\u06ec\u06db\u06e5\u06dc\u06e5\u06d8";
          continue;
        case 2006762120:
          s = "\u06ec\u06e2\u06e1\u06e5\u06e5\u06e8\u06e7\u06ec\u06e5\u06e2\u06e5\u06e8\u06d8\u06e7\u06dc\u06e5\u06e8\u06e7\u06e5\u06e5\u06e4\u06da\u06e4\u06e8\u06dc\u06d8\u06db\u06dc\u06df\u06d8\u06d7\u06eb\u06db\u06e5\u06e0\u06e1\u06db\u06da\u06eb\u06df\u06d7\u06d7\u06d6\u06d8\u06e8\u06e8\u06d6\u06db\u06e1\u06d9\u06dc\u06e6\u06e1\u06da\u06df\u06e8\u06d8";
          continue;
        case 2124745680:
          s = "\u06d6\u06e7\u06dc\u06d8\u06e8\u06e6\u06e7\u06d8\u06d8\u06e6\u06d6\u06e6\u06e8\u06d8\u06d8\u06e6\u06eb\u06e8\u06e8\u06e4\u06d9\u06df\u06df\u06dc\u06e2\u06e7\u06d6\u06db\u06df\u06d6\u06e5\u06e1";
          continue;
        case 2128280563:
          s = "\u06e6\u06df\u06e6\u06d8\u06eb\u06d8\u06df\u06ec\u06e0\u06e4\u06e7\u06eb\u06eb\u06ec\u06db\u06e5\u06e4\u06e0\u06eb\u06e6\u06e6\u06d9\u06e5\u06e1\u06ec\u06e4\u06ec\u06e0\u06e2\u06e1\u06e0";
          continue;
        default:
          continue;
      }
    }
  }

  /**
   * Runs provideBoxApiClient with this factory's stored providers, so every dependency comes from
   * the providers passed to the constructor or to create.
   */
  public BoxApiClient newInstance() {
    String s = "\u06e7\u06e8\u06e0\u06da\u06db\u06e7\u06dc\u06e5\u06e7\u06d6\u06e7\u06e1\u06d8\u06d6\u06e2\u06e6\u06d8\u06d9\u06da\u06d8\u06d8\u06db\u06e1\u06e0\u06e6\u06e4\u06e7\u06da\u06e0\u06da\u06d8\u06ec\u06e5\u06d8\u06eb\u06e5\u06e6\u06d8\u06d7\u06e6\u06e5\u06dc\u06e7\u06ec\u06e6\u06e7\u06e4\u06e0\u06e8\u06eb\u06ec\u06eb\u06e6\u06d8\u06e8\u06e8\u06e8\u06d8\u06d9\u06e8\u06ec";
    while (true) {
      // Same hash-keyed dispatch as the other methods, using a different set of XOR constants.
      // Unmatched hashes loop back with s unchanged.
      switch (s.hashCode() ^ 0x17c ^ 0x37 ^ 0x5f ^ 0xf8bed946) {
        default:
          break;
        case -472903707:
          s = "\u06e1\u06d8\u06d7\u06e1\u06e4\u06e4\u06da\u06e6\u06e5\u06e4\u06ec\u06dc\u06eb\u06df\u06d7\u06d9\u06e5\u06e1\u06d8\u06db\u06d9\u06e2\u06e4\u06e7\u06da\u06e2\u06da\u06da\u06d6\u06d6\u06d8\u06d8\u06e0\u06e8\u06d6\u06e1\u06e7\u06d8";
          break;
        case -307338021:
          // The providers are read through a local alias of this. The values passed are the same
          // final fields set in the constructor.
          ServiceFactory2 factory2 = this;
          Provider<Application> provider2 = factory2.applicationProvider;
          Provider<MuseHttpService> provider21 = factory2.museHttpServiceProvider;
          Provider<WebSocketManager> provider22 = factory2.webSocketManagerProvider;
          Provider<MlsDiscoveryManager> provider23 = factory2.apiServiceProvider;
          Provider<JsonParser> provider24 = factory2.jsonParserProvider;
          Provider<SignatureVerifier> provider25 = factory2.signatureGuardProvider;
          Provider<Database> provider26 = factory2.databaseProvider;
          // All seven providers are passed in constructor order. Swapping arguments of the same
          // type here would inject the wrong dependency without any compile error.
          BoxApiClient boxApiClient = provideBoxApiClient(provider2, provider21, provider22, provider23, provider24, provider25, provider26);
          return boxApiClient;
      }
    }
  }

  /**
   * Dagger's entry point for this binding. It returns the result of newInstance, so each
   * resolution runs the creation and injection steps again, and no client is cached here.
   */
  @Override
  public Object get() {
    String s = "\u06d7\u06e2\u06eb\u06dc\u06d8\u06db\u06dc\u06d7\u06da\u06d8\u06e7\u06db\u06d9\u06d8\u06d8\u06d6\u06df\u06e2\u06d7\u06e1\u06ec\u06e5\u06e6\u06e7\u06d8\u06e1\u06df\u06e6\u06d8\u06da\u06dc\u06e0\u06ec\u06d8\u06eb\u06e0\u06d6\u06e8\u06d8\u06e8\u06db\u06e4\u06e2\u06e2\u06d8";
    while (true) {
      // One case returns and one reassigns s. The default case breaks back into the loop without
      // changing s.
      switch (s.hashCode() ^ 0x371 ^ 0x317 ^ 0x71 ^ 0xe89e0a1) {
        case 1326148884:
          // Delegates to newInstance, which in turn delegates to provideBoxApiClient, so the three
          // methods share a single construction path.
          return newInstance();
        case 1441877904:
          s = "\u06e8\u06e4\u06e0\u06d6\u06e7\u06e7\u06e7\u06e1\u06df\u06df\u06e1\u06e2\u06ec\u06e0\u06dc\u06e7\u06e4\u06e7\u06dc\u06d8\u06d8\u06dc\u06ec\u06e7\u06da\u06d9\u06e1\u06e8\u06df\u06e5\u06d8";
          break;
        // The inner break leaves only the switch, and the enclosing while(true) runs again.
        default:
          break;
      }
    }
  }
}
