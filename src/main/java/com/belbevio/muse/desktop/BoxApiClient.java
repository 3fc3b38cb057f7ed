/*
 * Builds requests from this box's device data and sends them through MuseHttpService. The requests
 * are a login, a box-info report, update checks and a third-party cache query. It also keeps a
 * local list of WebSocket listeners and hands them to a lazily obtained WebSocketManager:
 * registerPendingListeners sets the started flag, disconnects the manager and re-adds each stored
 * listener, and removeListener also unregisters from the manager once that flag is set. Most
 * method bodies are a loop that switches on a key computed from a state string and reassigns that
 * string at each step, so each case is one step and the loop ends at a return. login also installs
 * a session callback on the HTTP service that returns a fresh login Observable for the same
 * request object through sendLogin.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.belbevio.muse.desktop.common.bean.Device;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.request.BoxUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.CheckBoxInfoRequest;
import com.belbevio.muse.desktop.network.http.request.LoginRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.BoxUpdateResponse;
import com.belbevio.muse.desktop.network.http.response.LoginResponse;
import com.belbevio.muse.desktop.network.http.response.ThirdCacheResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import dagger.Lazy;
import io.reactivex.Observable;

/**
 * Holds collaborators injected from outside (application context, lazy holders, discovery, JSON
 * and HTTP services) plus two pieces of its own state: the listener list and the started flag.
 * Every network method returns the service's Observable without subscribing to it. Nothing is sent
 * until a caller subscribes, and errors reach the caller through that Observable rather than being
 * caught here.
 */
public class BoxApiClient {
    /**
     * Used by login as the Context for computeSignatureHash and as the source of the package name
     * written to the request's s8 field.
     */
    Application application;
    Lazy<Database> databaseHolder;
    Lazy<SignatureVerifier> signatureHolder;
    /**
     * Local record of listeners, kept whether or not the manager is active. addListener appends
     * after a contains check, removeListener drops the first match, and the walks in addListener
     * and registerPendingListeners forward its entries to the manager. Changing the list while one
     * of those iterators is live makes ArrayList's iterator throw ConcurrentModificationException
     * on the next step.
     */
    private final List<WebSocketManager.WebSocketListener2> listeners = new ArrayList<>();
    /**
     * Read only by login, which copies its current MLS address into the request's mls_ip field at
     * call time.
     */
    MlsDiscoveryManager networkInfo;
    /**
     * Turns a ParamMap into a JSON string. Both login and reportCheckBoxInfo pass that string
     * straight to PayloadEncoder.encode before it goes into a request field.
     */
    JsonParser jsonCodec;
    /**
     * Target of every network call here. login also installs the session callback on it, so that
     * object outlives the call that set it.
     */
    MuseHttpService httpService;
    /**
     * dagger.Lazy, so the WebSocketManager is obtained through get() on first use and reused
     * afterwards. Every call site here goes through get() rather than storing the manager.
     */
    Lazy<WebSocketManager> listenerRegistry;
    /**
     * Starts false and only registerPendingListeners sets it to true. Nothing in this class sets
     * it back. removeListener uses it to decide whether the manager must also be told, and
     * addListener branches on it.
     */
    private boolean started = false;

    /**
     * Sends a request that is already filled in, without touching any of its fields. login's
     * session callback calls this, so a repeat sends the same LoginRequest object with whatever
     * values it held when the callback was built. The return type is raw, so callers get an
     * untyped Observable.
     */
    private Observable sendLogin(LoginRequest request) {
        // Initial state of the step loop. Each case either reassigns this string and continues, or
        // returns. The default branch leaves it unchanged, so the loop runs until a state maps to
        // the returning case.
        String state = "\u06eb\u06da\u06dc\u06e6\u06d7\u06e2\u06dc\u06e5\u06ec\u06eb\u06e6\u06dc\u06e4\u06db\u06e6\u06d8\u06df\u06e2\u06e2\u06ec\u06e4\u06d7\u06da\u06e4\u06e0\u06d6\u06d8\u06e4\u06e2\u06e6\u06ec\u06d6\u06d7\u06dc\u06e4";
        while (true) {
            // The key is the state string's hashCode XORed with a fixed chain of constants. Every
            // case label is the key of one particular state string. Editing any state string or
            // any of these constants breaks the match between strings and labels, so they must
            // change together.
            switch (state.hashCode() ^ 0x2a7 ^ 0x2eb ^ 0x1c3 ^ 0x657be2b1) {
                case 597747172:
                    state = "\u06e5\u06e4\u06eb\u06d9\u06ec\u06e2\u06d7\u06eb\u06e1\u06d8\u06ec\u06ec\u06e5\u06e1\u06e7\u06e7\u06d6\u06dc\u06e8\u06dc\u06e8\u06d8\u06eb\u06e8\u06d6\u06d8\u06dc\u06d8\u06d7\u06e8\u06e8\u06e0\u06e2\u06e4\u06d6\u06dc\u06e0\u06d9";
                    continue;
                case 1418782084:
                    state = "\u06df\u06da\u06e0\u06db\u06d6\u06da\u06d6\u06d8\u06d7\u06df\u06db\u06e1\u06df\u06df\u06e8\u06e6\u06db\u06e7\u06da\u06d7\u06da\u06e4\u06e0\u06db\u06d7\u06d7\u06ec\u06e0\u06e7\u06db\u06e7\u06e1\u06d9\u06db";
                    continue;
                case 1439977703:
                    // The loop's only exit. It hands back the service Observable untouched, so
                    // subscription, threading and error handling stay with the caller.
                    return httpService.login(request);
                default:
                    continue;
            }
        }
    }

    /**
     * Records the listener locally and, along a path chosen by the started flag, walks the whole
     * list to hand entries to the WebSocketManager. Steps decided by a condition (null check,
     * contains check, started flag, iterator hasNext) each pick one of two successor state
     * strings. The remaining steps perform a single action. The method ends only in the returning
     * case, so every path must eventually assign that state.
     */
    public void addListener(WebSocketManager.WebSocketListener2 listener) {
        // Starting state of the outer dispatch loop. Every nested check below leaves through
        // continue dispatch after setting this variable, or breaks to one of the two shared exits
        // further down.
        String state = "\u06d6\u06d8\u06e0\u06da\u06e0\u06e5\u06d8\u06eb\u06e5\u06d8\u06eb\u06db\u06e1\u06d8\u06e4\u06e1\u06e8\u06e8\u06e1\u06d8\u06d8\u06e7\u06e8\u06d6\u06df\u06e2\u06d7\u06eb\u06e5\u06dc\u06d8\u06e0\u06e2\u06db\u06db\u06e1\u06e1\u06d7\u06da\u06e0\u06e5\u06e4\u06d7\u06d8\u06e4";
        // Declared outside the loop so the values survive from one step to the next. iterator
        // stays null until the step that calls listeners.iterator() runs, and the hasNext and next
        // steps dereference it, so that step has to come first on any path that reaches them.
        WebSocketManager.WebSocketListener2 next = null;
        Iterator<WebSocketManager.WebSocketListener2> iterator = null;
        // dispatch is the outer loop. Breaking out of the afterRegister switch runs the first
        // assignment after it, and breaking out of the afterAdd block runs the second. These two
        // exits act as shared successor states for the nested checks.
        dispatch: while (true) {
            afterAdd: {
                afterRegister: switch (state.hashCode() ^ 0x121 ^ 0x167 ^ 0x33f ^ 0x96128202) {
                    // Sole way out of addListener. It returns nothing, so callers cannot tell from
                    // the return whether the listener was new or was handed to the manager.
                    case -1627256421:
                        return;
                    case -1378378128:
                        {
                            // ArrayList.add appends without rejecting duplicates. Whether a
                            // listener that is already stored gets a second entry therefore
                            // depends on the contains check choosing a path that skips this step.
                            listeners.add(listener);
                            state = "\u06df\u06ec\u06e1\u06d8\u06e6\u06e1\u06e1\u06d8\u06e4\u06d8\u06d8\u06dc\u06e7\u06e5\u06e0\u06d6\u06d6\u06d8\u06eb\u06db\u06e8\u06d8\u06e5\u06e0\u06e6\u06d8\u06ec\u06d7\u06e1\u06e1\u06e2\u06d6\u06db\u06da\u06e8\u06e6\u06d9\u06da\u06d7\u06dc\u06d7";
                            continue;
                        }
                    case -1139288573:
                        state = "\u06ec\u06d8\u06d9\u06d8\u06e8\u06d6\u06df\u06eb\u06e1\u06d8\u06e7\u06e0\u06e7\u06e4\u06e6\u06db\u06e6\u06e7\u06d8\u06e7\u06e2\u06e8\u06e5\u06d9\u06d6\u06d8\u06d9\u06e8\u06d8\u06d8\u06d8\u06eb\u06d6\u06e1\u06e7\u06e2\u06e0\u06d7\u06e8\u06db\u06e8\u06e8\u06d8\u06db\u06e4\u06ec\u06db\u06eb\u06dc\u06d8\u06e7\u06d9\u06e1\u06e1\u06e6\u06d6\u06d8\u06db\u06d9";
                        continue;
                    // Membership check. Its innermost loop evaluates the contains result and maps
                    // it to one of two successor strings. The middle loop then turns that choice
                    // either into a new outer state through continue dispatch, or into a jump to
                    // the afterAdd exit.
                    case 9189304:
                        {
                            String containsState = "\u06e7\u06d6\u06d6\u06d8\u06e8\u06eb\u06e6\u06d8\u06dc\u06db\u06da\u06eb\u06e5\u06d9\u06d7\u06d8\u06e8\u06eb\u06dc\u06eb\u06e1\u06ec\u06e7\u06e2\u06db\u06e8\u06d8\u06d6\u06dc\u06db\u06e2\u06e7\u06d6\u06d7\u06e0\u06d8\u06e0\u06e6\u06e0";
                            containsCheck: while (true) {
                                switch (containsState.hashCode() ^ 0x38b762b8) {
                                    case -1760675020:
                                        containsState = "\u06ec\u06e6\u06e8\u06e0\u06e6\u06e6\u06dc\u06e1\u06e8\u06d9\u06e5\u06e1\u06e1\u06e6\u06d8\u06d9\u06ec\u06ec\u06e1\u06e2\u06d6\u06d8\u06e6\u06e7\u06e5\u06d8\u06df\u06d6\u06dc\u06e7\u06e1\u06da\u06e5\u06e6\u06d7\u06e0\u06e0\u06d6\u06d7\u06e1\u06e7\u06e8\u06e7\u06e6";
                                        continue;
                                    case -1306474370:
                                        state = "\u06e5\u06eb\u06e6\u06e4\u06e6\u06dc\u06d8\u06e8\u06d8\u06d6\u06d8\u06eb\u06e5\u06e0\u06e6\u06eb\u06db\u06e8\u06d7\u06d8\u06d8\u06e7\u06db\u06e6\u06d8\u06e7\u06e1\u06e0\u06e1\u06e0\u06d6\u06d8\u06da\u06e8\u06d8\u06d7\u06db\u06e5\u06d8\u06df\u06da\u06df\u06d7\u06ec\u06d7\u06e1\u06e7\u06d8\u06da\u06ec\u06e1\u06d8\u06e1\u06db\u06d9\u06d7\u06e8\u06e8\u06d7\u06e0\u06da";
                                        continue dispatch;
                                    case 221868823:
                                        {
                                            String resultState = "\u06e0\u06ec\u06ec\u06eb\u06e2\u06e1\u06d8\u06d6\u06df\u06df\u06da\u06d7\u06df\u06d9\u06d8\u06e4\u06d9\u06d6\u06d6\u06e4\u06e8\u06eb\u06e8\u06e4\u06ec\u06d7\u06da\u06e7\u06dc\u06dc\u06e1\u06d8\u06d6\u06ec\u06dc\u06d8\u06e2\u06eb\u06d9\u06e6\u06ec\u06dc\u06e0\u06e4\u06d7";
                                            while (true) {
                                                switch (resultState.hashCode() ^ 0xc9422aa8) {
                                                    case -991471123:
                                                        containsState = "\u06d6\u06d7\u06e5\u06d8\u06e4\u06e6\u06d8\u06d7\u06dc\u06d8\u06d8\u06e8\u06e0\u06d8\u06d8\u06e6\u06e5\u06e0\u06e7\u06e6\u06ec\u06e8\u06e0\u06d6\u06df\u06dc\u06d8\u06e1\u06d6\u06d6\u06ec\u06dc\u06eb\u06da\u06db\u06eb\u06e5\u06e1\u06dc\u06d8\u06d8\u06eb\u06e8\u06e2\u06e5\u06dc\u06d8";
                                                        continue containsCheck;
                                                    case -925056454:
                                                        resultState = "\u06d9\u06d8\u06df\u06e1\u06d7\u06e5\u06d8\u06d6\u06e7\u06e6\u06d8\u06e8\u06e8\u06e6\u06e7\u06e7\u06e8\u06d8\u06ec\u06db\u06d7\u06e1\u06e7\u06d7\u06e8\u06e5\u06e4\u06dc\u06e7\u06e1\u06d8\u06df\u06e0\u06e0\u06db\u06e7\u06d8\u06d8\u06d8\u06e7\u06d8\u06d8";
                                                        continue;
                                                    case 1198833279:
                                                        // contains uses the listeners' equals method. A
                                                        // listener type that overrides equals can therefore
                                                        // count as present even when this exact object was
                                                        // never added.
                                                        resultState = !listeners.contains(listener)
                                                                ? "\u06df\u06e8\u06e6\u06d8\u06e2\u06eb\u06ec\u06df\u06d8\u06d7\u06e0\u06e6\u06d9\u06e1\u06e8\u06e7\u06d7\u06e1\u06e8\u06eb\u06eb\u06e2\u06e4\u06d8\u06d7\u06da\u06e2\u06e5\u06e0\u06db\u06e8\u06d8\u06dc\u06d8\u06da\u06e4\u06e4"
                                                                : "\u06d7\u06d7\u06e0\u06d7\u06d6\u06e1\u06d8\u06dc\u06e6\u06eb\u06db\u06df\u06e4\u06e4\u06d9\u06e8\u06d8\u06d9\u06e7\u06e5\u06df\u06e8\u06d8\u06d9\u06e1\u06e5\u06e6\u06e6\u06d8\u06eb\u06e7\u06e5\u06e6\u06d6\u06e1\u06e6\u06d7\u06d9\u06d9\u06eb\u06e8\u06d8\u06e5\u06e6\u06db";
                                                        continue;
                                                    case 1893757260:
                                                        containsState = "\u06d6\u06df\u06da\u06e1\u06e1\u06e7\u06d6\u06e8\u06e6\u06e4\u06ec\u06eb\u06ec\u06db\u06dc\u06e7\u06e6\u06e4\u06e7\u06e4\u06e0\u06ec\u06d9\u06dc\u06d8\u06da\u06d8\u06e8\u06db\u06e4\u06eb\u06e8\u06e6\u06d6\u06d8\u06e7\u06eb\u06dc\u06e4\u06e2\u06e1\u06d8\u06e6\u06e0\u06da\u06e1\u06e2\u06db\u06e6\u06eb\u06df\u06d9\u06da\u06db\u06e8\u06e2\u06e6";
                                                        continue containsCheck;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    // Leaves the switch and the afterAdd block together. Control
                                    // lands on the final state assignment at the bottom of the
                                    // dispatch loop.
                                    case 2041304780:
                                        break afterAdd;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // Checks the started flag with the same three-level pattern. The flag value
                    // picks one of two strings, which leads either to a new outer state or to the
                    // afterRegister exit.
                    case 211278175:
                        {
                            String startedState = "\u06dc\u06e4\u06e4\u06eb\u06e1\u06e0\u06e1\u06d9\u06da\u06e8\u06db\u06df\u06e1\u06d6\u06e2\u06ec\u06e2\u06e5\u06d7\u06db\u06e6\u06d9\u06e1\u06e1\u06d8\u06db\u06d8\u06e6\u06da\u06db\u06e8\u06d8\u06e4\u06dc\u06e7\u06d8\u06e0\u06d8\u06e0\u06dc\u06dc\u06da\u06e8\u06e2\u06d8";
                            startedCheck: while (true) {
                                switch (startedState.hashCode() ^ 0xd4b08777) {
                                    case -1347215257:
                                        {
                                            String resultState = "\u06e8\u06da\u06e5\u06d8\u06d9\u06dc\u06d6\u06d8\u06d9\u06df\u06df\u06e5\u06e1\u06e5\u06d8\u06d6\u06e6\u06dc\u06da\u06e4\u06df\u06d8\u06ec\u06e0\u06e0\u06da\u06da\u06e1\u06e0\u06e4\u06d8\u06d8\u06e8\u06eb\u06eb\u06e1\u06d6\u06e2\u06dc\u06e4\u06d9\u06e6\u06e1\u06ec\u06e4\u06eb\u06db\u06d9\u06d7\u06e4";
                                            while (true) {
                                                switch (resultState.hashCode() ^ 0xd7bc544b) {
                                                    case -1995455922:
                                                        resultState = "\u06e4\u06df\u06da\u06d7\u06db\u06db\u06d8\u06e4\u06e0\u06e8\u06d8\u06db\u06eb\u06e5\u06e1\u06e2\u06eb\u06e1\u06d8\u06dc\u06e5\u06e0\u06d6\u06df\u06e2\u06d6\u06e2\u06db\u06dc\u06d8\u06e6\u06e0\u06e6\u06d7\u06da\u06e2\u06e7";
                                                        continue;
                                                    case -383024191:
                                                        startedState = "\u06e2\u06eb\u06d8\u06d7\u06da\u06d8\u06d8\u06ec\u06ec\u06d9\u06e6\u06d6\u06e2\u06e0\u06e0\u06eb\u06e7\u06e8\u06e4\u06e5\u06d6\u06d9\u06dc\u06d9\u06da\u06e6\u06da\u06df\u06e6\u06e7\u06e4\u06e7\u06df\u06e5\u06d8\u06eb\u06dc\u06d6\u06d8\u06dc\u06df\u06e8\u06e2\u06d8\u06d8\u06d8\u06da\u06e2\u06e8";
                                                        continue startedCheck;
                                                    case 1162071272:
                                                        startedState = "\u06db\u06eb\u06e5\u06db\u06dc\u06da\u06d6\u06df\u06e8\u06db\u06db\u06dc\u06d8\u06ec\u06e8\u06db\u06df\u06e5\u06e2\u06e8\u06da\u06da\u06d7\u06e8\u06dc\u06ec\u06d6\u06e7\u06e8\u06e2\u06d8\u06d8\u06dc\u06d8\u06da\u06d8\u06d7\u06dc\u06d8\u06e0\u06e4\u06e1\u06d8\u06db\u06d9\u06d6\u06d8\u06df\u06ec\u06eb\u06db\u06e8\u06e8";
                                                        continue startedCheck;
                                                    case 1588544906:
                                                        // Reads the field at the moment this step runs. If
                                                        // registerPendingListeners has already flipped it,
                                                        // addListener takes the path for an active manager,
                                                        // even for a listener added much later.
                                                        resultState = started
                                                                ? "\u06d7\u06d9\u06e1\u06e2\u06d8\u06db\u06eb\u06e0\u06e4\u06db\u06eb\u06e0\u06d8\u06e8\u06e6\u06da\u06eb\u06d9\u06db\u06e6\u06d8\u06e1\u06dc\u06d8\u06d8\u06d7\u06e5\u06e1\u06e1\u06da\u06e1\u06d8\u06dc\u06e1\u06e0\u06e6\u06e6\u06ec"
                                                                : "\u06eb\u06eb\u06e8\u06e7\u06e8\u06e7\u06dc\u06d8\u06e8\u06e2\u06e7\u06e5\u06df\u06da\u06e2\u06e0\u06d6\u06d8\u06d8\u06e7\u06db\u06e1\u06d8\u06e8\u06e2\u06df\u06dc\u06e8\u06db\u06dc\u06d6\u06e8\u06d8";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -940081868:
                                        state = "\u06ec\u06e7\u06e0\u06eb\u06d9\u06e8\u06d8\u06d7\u06ec\u06d8\u06e2\u06dc\u06e1\u06e5\u06e4\u06d6\u06d8\u06d8\u06d8\u06ec\u06da\u06eb\u06e4\u06df\u06e0\u06e2\u06d6\u06e5\u06d6\u06d8\u06df\u06d9\u06d6\u06e8\u06dc\u06e2\u06d7\u06d7\u06e4\u06e7\u06d7\u06db\u06eb\u06ec\u06d8\u06e1\u06da\u06e2\u06da\u06e6\u06d9\u06eb\u06e0\u06df\u06e2\u06d6\u06ec";
                                        continue dispatch;
                                    case -656100730:
                                        startedState = "\u06e4\u06db\u06d6\u06d8\u06e0\u06eb\u06d6\u06ec\u06dc\u06e5\u06d8\u06e4\u06e7\u06d6\u06d8\u06e7\u06e8\u06e8\u06e4\u06d7\u06d9\u06e5\u06d7\u06e2\u06dc\u06e5\u06d6\u06d8\u06e2\u06db\u06e1\u06d8\u06e6\u06da\u06e6\u06d8\u06e4\u06e2\u06d9\u06e5\u06e7\u06e5\u06d8\u06e6\u06d9\u06e5\u06e8\u06db\u06d6\u06d8\u06e7\u06eb\u06eb\u06dc\u06e5\u06dc\u06d8\u06e6\u06df\u06dc\u06df\u06ec\u06d6";
                                        continue;
                                    case -520233660:
                                        // Falls out of the outer switch into the assignment right
                                        // after it. That assignment acts as the shared successor
                                        // for this and the other afterRegister exit.
                                        break afterRegister;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 338739279:
                        state = "\u06eb\u06e4\u06d8\u06d9\u06d8\u06e8\u06d9\u06dc\u06e1\u06d8\u06d8\u06e7\u06e5\u06d8\u06db\u06d8\u06e5\u06d8\u06e8\u06df\u06e6\u06d8\u06df\u06d8\u06ec\u06d9\u06e4\u06e1\u06d8\u06e0\u06e4\u06e6\u06ec\u06ec\u06da\u06e7\u06e7\u06eb\u06e4\u06d7\u06e6\u06e1\u06e2\u06d6\u06ec\u06d8\u06d7\u06da\u06e1\u06da\u06e7\u06e0\u06e6\u06dc\u06eb\u06df\u06e7\u06d9\u06df";
                        continue;
                    case 345939548:
                        // Takes the next stored listener and keeps it in the outer variable so the
                        // forwarding step can use it. Calling next without a preceding true
                        // hasNext would throw NoSuchElementException.
                        next = iterator.next();
                        state = "\u06e6\u06d6\u06e1\u06d8\u06da\u06d8\u06eb\u06e2\u06e6\u06e7\u06d6\u06da\u06dc\u06e8\u06dc\u06e4\u06e5\u06df\u06e8\u06d7\u06e1\u06d8\u06d8\u06e4\u06da\u06df\u06d7\u06da\u06da\u06e7\u06ec\u06e7\u06da\u06ec\u06e7\u06e7\u06e5\u06d8";
                        continue;
                    case 548881590:
                        // A fresh iterator over the whole list means the walk forwards every
                        // stored listener, not only the one passed in. Listeners registered
                        // earlier are handed to the manager again whenever this walk runs.
                        iterator = listeners.iterator();
                        state = "\u06ec\u06d8\u06d9\u06d8\u06e8\u06d6\u06df\u06eb\u06e1\u06d8\u06e7\u06e0\u06e7\u06e4\u06e6\u06db\u06e6\u06e7\u06d8\u06e7\u06e2\u06e8\u06e5\u06d9\u06d6\u06d8\u06d9\u06e8\u06d8\u06d8\u06d8\u06eb\u06d6\u06e1\u06e7\u06e2\u06e0\u06d7\u06e8\u06db\u06e8\u06e8\u06d8\u06db\u06e4\u06ec\u06db\u06eb\u06dc\u06d8\u06e7\u06d9\u06e1\u06e1\u06e6\u06d6\u06d8\u06db\u06d9";
                        continue;
                    case 1066431469:
                        // Resolves the lazy WebSocketManager, creating it on the first get(), and
                        // registers the current element with it. next must already hold a value
                        // from the iterator step, or the manager receives null.
                        listenerRegistry.get().addListener(next);
                        state = "\u06e8\u06e8\u06dc\u06d8\u06e0\u06e2\u06d9\u06e2\u06e7\u06e5\u06d8\u06e1\u06ec\u06e7\u06e2\u06e2\u06da\u06e5\u06e5\u06d8\u06d7\u06e0\u06ec\u06ec\u06ec\u06e7\u06e4\u06d8\u06e5\u06d8\u06e7\u06da\u06e0\u06e5\u06d7\u06e4\u06e6\u06d6\u06e5\u06e7\u06da\u06eb\u06d6\u06e0\u06d8\u06d9\u06e7\u06d9\u06db\u06e1\u06e7\u06d8\u06e7\u06e0\u06e0\u06d9\u06d8\u06d8\u06d8";
                        continue;
                    // Null guard on the argument. The inner switch maps listener != null to one of
                    // two successor strings, and the middle loop turns each into either a new
                    // outer state or the afterAdd exit. This decides whether a null argument ever
                    // reaches listeners.add.
                    case 1162534968:
                        {
                            String nullState = "\u06ec\u06e7\u06d6\u06e2\u06dc\u06e5\u06df\u06db\u06d8\u06d8\u06d8\u06e5\u06e1\u06da\u06e6\u06d8\u06e8\u06dc\u06d6\u06dc\u06e2\u06e0\u06eb\u06e2\u06dc\u06d8\u06e7\u06e4\u06db\u06eb\u06e8\u06e6\u06db\u06db\u06e5\u06d8\u06e8\u06e1\u06e2";
                            nullCheck: while (true) {
                                switch (nullState.hashCode() ^ 0x2e582480) {
                                    case -488352766:
                                        nullState = "\u06e5\u06e6\u06e5\u06d8\u06df\u06ec\u06e1\u06da\u06eb\u06dc\u06e7\u06e7\u06e6\u06d8\u06e1\u06e4\u06e4\u06da\u06e5\u06e5\u06dc\u06dc\u06e8\u06d8\u06d9\u06d7\u06df\u06e2\u06e8\u06df\u06d6\u06d8\u06e6\u06e0\u06e6\u06e1\u06e1\u06e7\u06d8\u06d9\u06e7\u06e7\u06e7\u06df\u06e1\u06d8\u06e1\u06db\u06da\u06d7\u06df\u06d6";
                                        continue;
                                    case 181994268:
                                        {
                                            String resultState = "\u06e5\u06e6\u06df\u06dc\u06d6\u06e6\u06d7\u06e0\u06e5\u06d8\u06e6\u06d7\u06da\u06e6\u06dc\u06e4\u06ec\u06e2\u06e5\u06d8\u06e1\u06ec\u06ec\u06e8\u06e7\u06df\u06dc\u06da\u06d6\u06df\u06d7\u06e6\u06e6\u06e6\u06e7\u06d8\u06d8\u06d7\u06d7\u06e7\u06e5\u06e2\u06da\u06d8\u06e7\u06e2\u06d9\u06db\u06e1\u06e7";
                                            while (true) {
                                                switch (resultState.hashCode() ^ 0x3e6c7c9c) {
                                                    case -1517061727:
                                                        nullState = "\u06e6\u06eb\u06d9\u06e6\u06e8\u06d7\u06e8\u06d6\u06e8\u06d8\u06d8\u06db\u06d8\u06d8\u06da\u06df\u06eb\u06d6\u06d7\u06e7\u06ec\u06df\u06e7\u06df\u06d6\u06dc\u06d8\u06e6\u06ec\u06e5\u06e2\u06dc\u06d6";
                                                        continue nullCheck;
                                                    case -573200873:
                                                        // Only this comparison sees the argument's nullness.
                                                        // Nothing else in addListener checks it, so a null
                                                        // listener relies entirely on the path this choice
                                                        // selects.
                                                        resultState = listener != null
                                                                ? "\u06da\u06dc\u06e1\u06d8\u06e7\u06da\u06e8\u06d8\u06d8\u06db\u06e8\u06d8\u06e4\u06d6\u06e8\u06d8\u06e0\u06e8\u06dc\u06d8\u06e7\u06e7\u06d6\u06e7\u06ec\u06df\u06dc\u06d7\u06e8\u06d8\u06d9\u06d7\u06e0\u06e1\u06e7\u06d8\u06e0\u06db\u06e6\u06eb\u06ec\u06da"
                                                                : "\u06d8\u06e0\u06dc\u06d8\u06d6\u06eb\u06e5\u06e7\u06eb\u06e6\u06e1\u06d8\u06e5\u06d8\u06eb\u06e4\u06e0\u06e8\u06d7\u06e5\u06d8\u06da\u06ec\u06e1\u06ec\u06e7\u06e4\u06e8\u06da\u06e8\u06e7\u06e1\u06db\u06e4\u06d8\u06e0\u06eb\u06df\u06e6\u06d8\u06d8\u06e0\u06d8\u06e5\u06eb\u06e8\u06eb\u06e8\u06ec\u06e6\u06da\u06e6\u06d8\u06e5\u06eb\u06da\u06d8\u06db\u06eb";
                                                        continue;
                                                    case 126498447:
                                                        nullState = "\u06e4\u06e6\u06e5\u06db\u06d6\u06e6\u06dc\u06e6\u06dc\u06d8\u06d8\u06e5\u06e5\u06d8\u06e0\u06e5\u06e6\u06d8\u06ec\u06da\u06da\u06e4\u06e7\u06e6\u06d8\u06d7\u06d8\u06e2\u06eb\u06e6\u06db\u06da\u06ec\u06e8\u06d9\u06e1\u06e7\u06d8\u06e6\u06da\u06d7";
                                                        continue nullCheck;
                                                    case 1135746046:
                                                        resultState = "\u06d9\u06dc\u06e0\u06d8\u06e8\u06ec\u06da\u06d9\u06d9\u06e6\u06d9\u06e1\u06d8\u06e7\u06e2\u06e5\u06d8\u06e8\u06d9\u06e8\u06d8\u06d8\u06e7\u06d6\u06d8\u06e1\u06e6\u06d6\u06e0\u06e4\u06e4\u06e8\u06ec\u06e6\u06d8\u06eb\u06e5\u06e8\u06e4\u06db\u06d7\u06d8\u06e0\u06d6\u06d8\u06e7\u06e4\u06df\u06e6\u06d8\u06d7\u06d9\u06d8\u06e5";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 522750873:
                                        state = "\u06e5\u06ec\u06d6\u06d8\u06da\u06e1\u06e5\u06e1\u06e2\u06e5\u06d8\u06e8\u06e1\u06e2\u06e8\u06d8\u06df\u06ec\u06d6\u06e7\u06e5\u06db\u06e4\u06df\u06e8\u06db\u06d9\u06e1\u06eb\u06dc\u06eb\u06eb\u06e2\u06e0\u06dc\u06d8\u06e5\u06e4\u06e7";
                                        continue dispatch;
                                    case 673178255:
                                        break afterAdd;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 1183073519:
                        state = "\u06d8\u06eb\u06e2\u06d8\u06d7\u06e2\u06ec\u06e2\u06e5\u06d7\u06d8\u06e6\u06d9\u06ec\u06e6\u06da\u06df\u06e5\u06d8\u06e0\u06e6\u06d8\u06e1\u06e7\u06e5\u06d8\u06e8\u06ec\u06df\u06e5\u06d6\u06d6";
                        continue;
                    // Loop condition of the list walk. hasNext selects between continuing with
                    // another element and leaving through the afterRegister exit or a new outer
                    // state. An empty list therefore forwards nothing.
                    case 2060739971:
                        {
                            String hasNextState = "\u06eb\u06ec\u06eb\u06df\u06d8\u06d8\u06d8\u06d6\u06e4\u06e6\u06e6\u06e4\u06e5\u06d8\u06eb\u06ec\u06e7\u06d6\u06d6\u06d8\u06e0\u06d9\u06e0\u06e0\u06eb\u06d8\u06d8\u06da\u06e1\u06e1\u06e5\u06e8\u06e5\u06d8\u06db\u06dc\u06d8\u06e5\u06db\u06db\u06e0\u06e0\u06d9\u06df\u06eb";
                            hasNextCheck: while (true) {
                                switch (hasNextState.hashCode() ^ 0x53a5561) {
                                    case 506689689:
                                        state = "\u06e1\u06e5\u06d9\u06d7\u06df\u06e4\u06da\u06eb\u06d8\u06d8\u06e8\u06d8\u06da\u06eb\u06d8\u06e1\u06e5\u06d7\u06dc\u06e5\u06e1\u06e7\u06d7\u06dc\u06eb\u06e0\u06df\u06e8\u06df\u06d8\u06e6\u06d8\u06d9\u06d8\u06e7\u06d8\u06d9\u06db\u06dc\u06d8\u06d6\u06e1\u06e5\u06d8\u06eb\u06da\u06e1\u06d8\u06dc\u06d6\u06e7\u06d8\u06df\u06d6\u06ec";
                                        continue dispatch;
                                    case 641233074:
                                        hasNextState = "\u06da\u06e0\u06d9\u06da\u06e1\u06e2\u06df\u06d6\u06e1\u06dc\u06e1\u06da\u06dc\u06dc\u06e5\u06d8\u06e2\u06e7\u06eb\u06db\u06df\u06e6\u06d8\u06d6\u06dc\u06d9\u06e0\u06eb\u06e6\u06d6\u06df\u06dc\u06db\u06db\u06e8\u06dc\u06d7\u06e6";
                                        continue;
                                    case 1030991576:
                                        break afterRegister;
                                    case 1081252864:
                                        {
                                            String resultState = "\u06e1\u06d9\u06e5\u06e4\u06df\u06da\u06d9\u06e1\u06e7\u06d8\u06e7\u06dc\u06df\u06d6\u06e1\u06d9\u06e5\u06e1\u06e5\u06e5\u06db\u06d9\u06e8\u06e5\u06d9\u06d6\u06dc\u06e2\u06df\u06ec\u06d9\u06e1\u06e5\u06d7\u06ec\u06d8\u06dc\u06d6\u06dc\u06d7\u06df\u06d6\u06eb\u06d6\u06e8\u06db\u06e0\u06d7\u06d8\u06d8";
                                            while (true) {
                                                switch (resultState.hashCode() ^ 0xc311b77a) {
                                                    case -1520688424:
                                                        resultState = "\u06ec\u06d9\u06e8\u06d8\u06d9\u06d8\u06e5\u06d8\u06d9\u06e7\u06e5\u06d8\u06d6\u06dc\u06e0\u06d8\u06dc\u06e4\u06e0\u06dc\u06e0\u06dc\u06d8\u06df\u06e4\u06e6\u06d8\u06eb\u06e8\u06e1\u06da\u06d6\u06d6\u06d8";
                                                        continue;
                                                    case 3806171:
                                                        hasNextState = "\u06e6\u06eb\u06dc\u06ec\u06e2\u06db\u06d9\u06ec\u06d8\u06e4\u06db\u06e1\u06d8\u06eb\u06e8\u06db\u06d9\u06e0\u06e1\u06d8\u06df\u06e4\u06d8\u06d8\u06da\u06e7\u06e2\u06d7\u06d7\u06e8\u06d8\u06d7\u06e0\u06df\u06e7\u06d9\u06e7\u06da\u06d7\u06e7\u06e6\u06dc\u06d8\u06da\u06e8\u06e8\u06d8\u06dc\u06e1\u06e8\u06d8\u06d8\u06e1\u06e1\u06d8";
                                                        continue hasNextCheck;
                                                    case 950178151:
                                                        // hasNext is called on the iterator created earlier
                                                        // in this call. Because each call creates its own
                                                        // iterator, walks started by different calls never
                                                        // share a position.
                                                        resultState = iterator.hasNext()
                                                                ? "\u06d8\u06e1\u06d9\u06e1\u06d9\u06dc\u06d8\u06df\u06d7\u06e6\u06d8\u06e6\u06da\u06ec\u06eb\u06ec\u06e5\u06d8\u06dc\u06e5\u06e6\u06e0\u06e2\u06e2\u06d9\u06e6\u06dc\u06db\u06d9\u06e2\u06d6\u06e8\u06e0\u06ec\u06d9\u06df\u06e6\u06ec\u06e2"
                                                                : "\u06da\u06e7\u06e1\u06d8\u06dc\u06d8\u06da\u06e0\u06ec\u06e7\u06d9\u06e4\u06da\u06dc\u06dc\u06d8\u06d7\u06da\u06e5\u06d8\u06e5\u06e0\u06d9\u06eb\u06d6\u06e8\u06e7\u06db\u06e8\u06d8\u06ec\u06e0\u06ec";
                                                        continue;
                                                    case 2108181263:
                                                        hasNextState = "\u06ec\u06d8\u06e8\u06d8\u06e1\u06e6\u06e5\u06e2\u06e1\u06d7\u06d7\u06d6\u06db\u06dc\u06e6\u06d8\u06dc\u06dc\u06e8\u06d7\u06db\u06e1\u06db\u06dc\u06d6\u06e7\u06d9\u06d6\u06ec\u06ec\u06e5\u06d8\u06e5\u06e0\u06e1\u06eb\u06eb\u06e8\u06d8";
                                                        continue hasNextCheck;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    default:
                                        continue;
                                }
                            }
                        }
                    default:
                        continue;
                }
                // Shared successor after a break out of the afterRegister switch. Every nested
                // check that ends with break afterRegister continues from this state.
                state = "\u06da\u06db\u06dc\u06d8\u06da\u06dc\u06e4\u06d9\u06ec\u06df\u06e2\u06dc\u06e7\u06d8\u06db\u06d9\u06d8\u06e8\u06e7\u06e4\u06e7\u06e6\u06eb\u06eb\u06dc\u06e7\u06e4\u06e1\u06dc\u06d7\u06ec\u06e5\u06d8";
                continue;
            }
            // Shared successor after a break out of the afterAdd block. It is the same state the
            // listeners.add step moves to, so the add step and the checks that break here
            // converge.
            state = "\u06df\u06ec\u06e1\u06d8\u06e6\u06e1\u06e1\u06d8\u06e4\u06d8\u06d8\u06dc\u06e7\u06e5\u06e0\u06d6\u06d6\u06d8\u06eb\u06db\u06e8\u06d8\u06e5\u06e0\u06e6\u06d8\u06ec\u06d7\u06e1\u06e1\u06e2\u06d6\u06db\u06da\u06e8\u06e6\u06d9\u06da\u06d7\u06dc\u06d7";
        }
    }

    // Colon-separated uppercase hex SHA-256 of the first signing certificate, or null on failure.
    private String computeSignatureHash(Context ctx) {
        // Index into the digest. It is declared before the try so the loop after the try, which
        // restarts its state machine for every byte, can advance it.
        int i = 0;
        byte[] digest;
        StringBuilder builder;
        int length;
        try {
            // 64 is PackageManager.GET_SIGNATURES, which fills the signatures array read here.
            // Only element 0 is hashed, so extra signing certificates do not affect the result. An
            // unknown package name lands in the NameNotFoundException branch and yields null.
            byte[] sigBytes = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 64).signatures[0]
                    .toByteArray();
            // SHA-256 always yields 32 bytes. The finished string is therefore 32 groups of two
            // hex digits joined by colons: 32 × 3 − 1 = 95 characters once the last colon is
            // dropped.
            digest = MessageDigest.getInstance("SHA-256").digest(sigBytes);
            builder = new StringBuilder();
            length = digest.length;
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed and null is returned instead of throwing. login later
            // branches on whether its derived hash is null, so a failure here becomes a value
            // rather than an exception.
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // Each pass of nextByte resets the inner state string to its initial value. The per-byte
        // check therefore always starts from the same state, and i alone carries progress between
        // bytes.
        nextByte: while (true) {
            String str = "\u06d8\u06df\u06da\u06e7\u06eb\u06e7\u06e7\u06d6\u06e0\u06dc\u06d6\u06e1\u06e6\u06e7\u06e5\u06db\u06e8\u06d7\u06db\u06d9\u06d6\u06e1\u06d7\u06d7\u06d8\u06da\u06e8\u06e5\u06e6\u06e6\u06d8";
            dispatch: while (true) {
                switch (str.hashCode() ^ 0x134f3bc) {
                    case -2025340267:
                        {
                            // Masking with 0xff turns the signed byte into 0..255 before
                            // conversion. For example, byte −1 becomes 255 and then "FF", while
                            // byte 10 becomes "a" and then "A". Locale.US keeps the uppercase
                            // mapping independent of the device locale.
                            String hex = Integer.toHexString(digest[i] & 0xff).toUpperCase(Locale.US);
                            String padState = "\u06e5\u06e4\u06d6\u06ec\u06d9\u06d8\u06e2\u06eb\u06e5\u06d8\u06d7\u06eb\u06e5\u06d6\u06ec\u06eb\u06e2\u06eb\u06e6\u06da\u06da\u06d9\u06d9\u06e8\u06ec\u06dc\u06e1\u06d8\u06e5\u06d6\u06e4\u06e7\u06dc\u06e6\u06d8\u06e1\u06dc\u06d6\u06d8\u06eb\u06da\u06eb\u06eb\u06dc\u06d8";
                            padCheck: while (true) {
                                switch (padState.hashCode() ^ 0x4919a2ce) {
                                    case -1252127662:
                                        {
                                            String lengthState = "\u06ec\u06e0\u06e5\u06e5\u06d8\u06d8\u06eb\u06df\u06df\u06db\u06e7\u06d8\u06d8\u06dc\u06e1\u06d8\u06d8\u06e0\u06eb\u06e5\u06d8\u06e2\u06ec\u06d9\u06e5\u06d8\u06dc\u06d8\u06e8\u06d8\u06eb\u06e5\u06d8\u06e5\u06d8\u06e6\u06e0\u06e0\u06df\u06db\u06da\u06d6\u06e0\u06e0\u06e2\u06e2\u06eb";
                                            while (true) {
                                                switch (lengthState.hashCode() ^ 0x122cc8) {
                                                    case -406510914:
                                                        // Single-digit results need a leading zero to keep
                                                        // every group two characters wide. With the byte 10
                                                        // example, "A" has length 1, so this branch leads to
                                                        // the step that writes "0" first and the group
                                                        // becomes "0A".
                                                        lengthState = hex.length() == 1
                                                                ? "\u06d7\u06e0\u06e1\u06d8\u06e1\u06ec\u06e0\u06d8\u06d8\u06dc\u06d8\u06db\u06e2\u06eb\u06d8\u06d7\u06e5\u06d8\u06eb\u06e6\u06d7\u06e5\u06ec\u06e7\u06e7\u06e5\u06d6\u06d8\u06e5\u06db\u06d6\u06da\u06dc\u06d7"
                                                                : "\u06e2\u06dc\u06ec\u06d7\u06d8\u06d9\u06dc\u06d9\u06eb\u06d8\u06da\u06e7\u06e8\u06eb\u06dc\u06e8\u06d9\u06e8\u06df\u06da\u06df\u06dc\u06e8\u06d8\u06e8\u06e7\u06e7\u06da\u06e8\u06e7\u06e5\u06d7\u06e4\u06e2\u06eb\u06e0\u06df\u06e6\u06d8\u06dc\u06da\u06e7\u06df\u06dc\u06e8\u06d8\u06e8\u06da\u06d8\u06d8\u06e0\u06e1\u06e4\u06da\u06d8\u06e4";
                                                        continue;
                                                    case -201848138:
                                                        lengthState = "\u06e7\u06e4\u06e5\u06d8\u06e0\u06e2\u06e6\u06d7\u06e1\u06d7\u06e6\u06ec\u06e6\u06d8\u06dc\u06dc\u06dc\u06d8\u06da\u06d8\u06e0\u06e8\u06e6\u06dc\u06e6\u06dc\u06d8\u06d8\u06df\u06e0\u06ec\u06e1\u06dc\u06e8\u06d8\u06e5\u06ec\u06dc\u06d8\u06dc\u06df";
                                                        continue;
                                                    case 1219568789:
                                                        padState = "\u06dc\u06e2\u06e6\u06e2\u06ec\u06e4\u06e1\u06e1\u06db\u06d8\u06e1\u06e4\u06e8\u06e7\u06d8\u06d7\u06da\u06e6\u06d8\u06e7\u06d7\u06d8\u06d8\u06dc\u06eb\u06e8\u06d8\u06d8\u06d6\u06e0\u06eb\u06d7\u06e1\u06eb\u06e7\u06e2\u06e7\u06d6\u06e5\u06e8\u06eb\u06e7\u06e2\u06d7\u06d9\u06df\u06da\u06dc\u06e2\u06d7\u06d8";
                                                        continue padCheck;
                                                    case 1394676187:
                                                        padState = "\u06d9\u06ec\u06e1\u06d8\u06e6\u06ec\u06dc\u06d8\u06e2\u06d7\u06dc\u06d6\u06e0\u06e8\u06df\u06e1\u06e5\u06e5\u06e0\u06e8\u06ec\u06e8\u06d8\u06d8\u06e1\u06eb\u06e1\u06d8\u06e8\u06ec\u06d8\u06d8\u06dc\u06e0\u06d8\u06ec\u06d9\u06e6\u06d8\u06e6\u06da\u06e7\u06e2\u06eb\u06dc\u06eb\u06e0\u06df\u06eb\u06d8\u06e8\u06d8\u06df\u06dc\u06d7\u06da\u06db\u06e6\u06e0\u06e8\u06d8";
                                                        continue padCheck;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -945808666:
                                        padState = "\u06e8\u06df\u06e6\u06d8\u06d9\u06d7\u06e1\u06d8\u06d9\u06d6\u06e8\u06e5\u06db\u06d6\u06e2\u06e5\u06e6\u06d8\u06e5\u06dc\u06eb\u06e6\u06d6\u06db\u06e2\u06dc\u06d8\u06ec\u06db\u06d9\u06d8\u06e5\u06df\u06e5\u06e1\u06df\u06e5\u06da\u06df\u06e1\u06e2\u06db\u06df\u06e2";
                                        continue;
                                    case -691909555:
                                        break;
                                    case 1760934273:
                                        {
                                            // Writes the pad digit, then breaks out of the switch
                                            // into the shared append below. Padded and unpadded
                                            // bytes therefore finish the same way.
                                            builder.append("0");
                                            break;
                                        }
                                    default:
                                        continue;
                                }
                                // Every byte adds exactly three characters: two hex digits and a
                                // colon. The colon is always written, which is why the final step
                                // trims one character.
                                builder.append(hex);
                                builder.append(":");
                                // Advancing i here and restarting nextByte is what lets the bound
                                // check see the next byte. Skipping this increment would repeat
                                // the same byte forever.
                                i++;
                                continue nextByte;
                            }
                        }
                    case -1514256878:
                        {
                            // Drops only the trailing colon. With a 32-byte digest the builder
                            // never ends up empty, so the length − 1 end index stays valid.
                            String joined = builder.toString();
                            return joined.substring(0, joined.length() - 1);
                        }
                    case 174878520:
                        {
                            // Bound check on i against the digest length. The innermost choice
                            // sends the outer state either to the per-byte step or to the step
                            // that returns the joined string.
                            String boundState = "\u06e2\u06d9\u06e5\u06d8\u06eb\u06e2\u06e5\u06d7\u06e5\u06e8\u06eb\u06e6\u06e1\u06d8\u06d7\u06eb\u06e0\u06dc\u06e8\u06d8\u06d9\u06d6\u06e1\u06d8\u06d9\u06e7\u06da\u06e8\u06dc\u06e0\u06e1\u06e5";
                            while (true) {
                                switch (boundState.hashCode() ^ 0xa476935) {
                                    case -1580009187:
                                        boundState = "\u06e5\u06eb\u06e1\u06d8\u06d6\u06e8\u06da\u06eb\u06e0\u06e4\u06e4\u06dc\u06e2\u06e4\u06e8\u06e2\u06db\u06e7\u06d6\u06e1\u06e8\u06e0\u06d8\u06db\u06e6\u06d8\u06e0\u06df\u06e7\u06df\u06d6\u06d6\u06e0\u06e5\u06e6\u06d6\u06eb\u06dc\u06d8\u06df\u06eb\u06e2\u06d8\u06e0\u06df";
                                        continue;
                                    case -1472838604:
                                        str = "\u06d9\u06ec\u06e8\u06d6\u06e2\u06d6\u06df\u06dc\u06df\u06d8\u06d8\u06d8\u06df\u06d7\u06d8\u06d8\u06e5\u06d8\u06da\u06e5\u06ec\u06e7\u06e8\u06d9\u06df\u06eb\u06db\u06e5\u06d8\u06e2\u06df\u06dc\u06d8";
                                        continue dispatch;
                                    case -1408737419:
                                        // length was captured inside the try from digest.length.
                                        // After 32 bytes have been processed, i equals 32 and the
                                        // false branch is taken.
                                        boundState = i < length
                                                ? "\u06d7\u06d6\u06d9\u06eb\u06d9\u06e5\u06e4\u06db\u06df\u06dc\u06e6\u06e2\u06d6\u06e5\u06d8\u06e5\u06e2\u06dc\u06d8\u06e7\u06d6\u06e1\u06d7\u06df\u06d8\u06d8\u06e6\u06e6\u06dc\u06e2\u06db\u06d7\u06df\u06dc\u06e1\u06dc\u06e5\u06d6\u06d7\u06e6\u06ec\u06e8\u06eb\u06e6\u06d8\u06e2\u06d8\u06e5\u06eb\u06df\u06d9\u06e7\u06db\u06e1\u06da\u06d6\u06e1\u06d8"
                                                : "\u06e2\u06d8\u06dc\u06e2\u06e6\u06e4\u06d6\u06db\u06d6\u06d8\u06e2\u06da\u06e6\u06d8\u06da\u06da\u06e8\u06d8\u06e2\u06eb\u06e5\u06d8\u06e8\u06eb\u06d6\u06d8\u06e5\u06e7\u06e1\u06d6\u06dc\u06d8\u06e4\u06db\u06e7";
                                        continue;
                                    case -1190092363:
                                        str = "\u06e0\u06e8\u06d8\u06d8\u06dc\u06eb\u06db\u06e8\u06e5\u06e7\u06d8\u06e4\u06eb\u06e0\u06da\u06ec\u06eb\u06e1\u06db\u06e8\u06e0\u06eb\u06df\u06d7\u06ec\u06ec\u06e1\u06e5\u06e7\u06d8\u06e4\u06dc\u06d6\u06d8\u06eb\u06e7\u06ec\u06e1\u06e6\u06e8\u06e6\u06da\u06dc\u06d8\u06eb\u06d6\u06da\u06d7\u06eb\u06d7\u06e2\u06d8\u06d7\u06eb\u06df\u06df\u06dc\u06e8\u06da";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 405435555:
                        str = "\u06dc\u06e6\u06db\u06d6\u06e5\u06e7\u06d9\u06e5\u06e0\u06e4\u06e4\u06e8\u06e0\u06e6\u06e7\u06eb\u06d8\u06eb\u06d7\u06e6\u06d8\u06e8\u06db\u06e8\u06dc\u06e5\u06e1\u06d8\u06e5\u06e8\u06ec\u06e8\u06dc\u06e8\u06d9\u06db\u06da";
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Collects device identity into a ParamMap under fixed keys: device_id, model, vn, vc, channel
     * and signature. login serializes it for the encrypted_data field. The map is created in one
     * step and filled in others, so the creation step must run before any put; otherwise paramMap
     * is still null and put throws.
     */
    private ParamMap buildDeviceParams(Device p0) {
        ParamMap paramMap = null;
        String s = "\u06dc\u06db\u06da\u06dc\u06e2\u06dc\u06d8\u06eb\u06e0\u06e4\u06da\u06d9\u06d6\u06d8\u06e5\u06e0\u06da\u06d7\u06e4\u06eb\u06df\u06e6\u06e5\u06d8\u06ec\u06d7\u06da\u06e1\u06d8\u06ec\u06e5\u06da\u06d8\u06da\u06e5\u06da\u06e0\u06d8\u06eb\u06e8\u06dc\u06e6\u06d8\u06ec\u06d8\u06d9\u06dc\u06eb\u06d7\u06e4\u06eb\u06df\u06d8\u06db\u06d6\u06d9\u06e5\u06e5";
        while (true) {
            // Same key scheme as the other step loops: hashCode XOR a constant chain. The case
            // labels are tied to these exact state strings.
            switch (s.hashCode() ^ 0x2c0 ^ 0x3d2 ^ 0x14 ^ 0x34b1079c) {
                case -1601560960:
                    // Reads a static field on SignatureVerifier at the moment this step runs, not
                    // the injected signatureHolder. The map gets whatever that field holds then,
                    // null included.
                    paramMap.put("signature", SignatureVerifier.signature);
                    s = "\u06e2\u06dc\u06e8\u06d8\u06ec\u06e7\u06db\u06d8\u06ec\u06dc\u06e0\u06d6\u06d9\u06da\u06db\u06e1\u06d8\u06e4\u06db\u06d8\u06e0\u06ec\u06e7\u06df\u06e7\u06db\u06e4\u06d7\u06dc\u06e5\u06d8\u06e0\u06dc\u06db\u06dc\u06d8\u06eb\u06d8\u06d9";
                    continue;
                case -1386731048:
                    // The int version code is boxed so it can be stored in the map. It is kept as
                    // a number rather than text, which affects how the JSON serializer writes it.
                    paramMap.put("vc", Integer.valueOf(p0.getAppVersionCode()));
                    s = "\u06e4\u06d8\u06da\u06dc\u06d9\u06d6\u06d8\u06e1\u06d9\u06dc\u06e0\u06e7\u06dc\u06d8\u06e2\u06ec\u06df\u06e5\u06eb\u06d7\u06e6\u06e8\u06d8\u06e8\u06e2\u06e0\u06ec\u06d7\u06dc\u06e0\u06e7\u06e4\u06da\u06d7\u06e2\u06da\u06e2\u06e7";
                    continue;
                case -255577054:
                    s = "\u06dc\u06d9\u06ec\u06e2\u06e7\u06e7\u06d9\u06d6\u06d6\u06d7\u06e4\u06d6\u06dc\u06e5\u06d8\u06d9\u06e6\u06dc\u06d8\u06dc\u06eb\u06da\u06e4\u06e8\u06d9\u06d6\u06e8\u06e5\u06db\u06e1";
                    continue;
                case -178052654:
                    s = "\u06d9\u06e6\u06e0\u06d7\u06db\u06e2\u06e2\u06db\u06df\u06d8\u06df\u06d7\u06e6\u06e1\u06d7\u06eb\u06e5\u06eb\u06d6\u06d6\u06d7\u06e1\u06d9\u06dc\u06d9\u06d8\u06da\u06d6\u06e8\u06e1\u06e0\u06d7\u06d7\u06eb\u06d8\u06d8\u06d9\u06e6\u06eb\u06e6\u06e4\u06e6\u06d8";
                    continue;
                case -142442226:
                    // Version name and code come from the Device argument, not from this app's own
                    // package info. Both describe whatever the caller put in that object.
                    paramMap.put("vn", p0.getAppVersionName());
                    s = "\u06e8\u06e0\u06ec\u06d7\u06df\u06da\u06d8\u06d7\u06d9\u06e6\u06e6\u06e1\u06d8\u06d7\u06e1\u06df\u06e0\u06eb\u06d8\u06d8\u06da\u06d9\u06df\u06da\u06ec\u06ec\u06ec\u06e0\u06df\u06dc\u06e6\u06d8\u06eb\u06dc\u06dc\u06d9\u06e8\u06e8\u06d8\u06e2\u06df\u06e8\u06da\u06d8\u06d7\u06df\u06eb\u06e8\u06d8\u06e6\u06e8\u06e2\u06e8\u06df\u06d7\u06e1\u06e6\u06d7";
                    continue;
                case -29626410:
                    paramMap.put("model", p0.getModel());
                    s = "\u06d9\u06ec\u06db\u06d6\u06e5\u06eb\u06e0\u06d8\u06e6\u06da\u06db\u06e5\u06d8\u06da\u06e8\u06e4\u06e1\u06eb\u06e0\u06d6\u06d9\u06da\u06d7\u06e5\u06e8\u06e6\u06e7\u06dc\u06e6\u06d9\u06e5\u06d8\u06d8\u06e6\u06e8\u06d8\u06e1\u06d8\u06e1\u06d8\u06e6\u06e0\u06df\u06e7\u06eb\u06e5\u06df\u06e2\u06d9\u06eb\u06d7\u06ec";
                    continue;
                case 483900626:
                    // Returns the map only after the steps that lead here. Any key whose step is
                    // not on the path simply stays absent from the JSON.
                    return paramMap;
                case 560655527:
                    // Fixed literal. reportCheckBoxInfo writes the same value under the same key,
                    // so both payloads carry an identical channel.
                    paramMap.put("channel", "sdm");
                    s = "\u06e1\u06e8\u06e1\u06e5\u06e7\u06e1\u06d8\u06e7\u06df\u06eb\u06d6\u06df\u06da\u06d8\u06e6\u06d6\u06d8\u06d7\u06dc\u06d8\u06d8\u06e2\u06e6\u06d6\u06e1\u06ec\u06e7\u06d9\u06e5\u06e7\u06d8\u06e4\u06e7\u06dc\u06d8\u06eb\u06e0\u06df\u06ec\u06ec\u06e5\u06d8\u06ec\u06e1\u06d7\u06e4\u06db\u06da\u06db\u06e5\u06e6\u06d6\u06e6\u06d7\u06ec\u06df\u06e6\u06e2\u06e7\u06e7";
                    continue;
                case 1386467552:
                    // The map starts empty here. Every put step depends on this assignment having
                    // run, because paramMap begins as null.
                    paramMap = new ParamMap();
                    s = "\u06dc\u06d6\u06eb\u06ec\u06dc\u06d9\u06e7\u06e8\u06df\u06d7\u06db\u06db\u06d7\u06e0\u06df\u06d9\u06e5\u06e5\u06d8\u06d9\u06d7\u06d9\u06eb\u06e7\u06e4\u06e1\u06d8\u06e8\u06e4\u06d6\u06df\u06e4\u06e4\u06eb\u06ec\u06e6\u06e7\u06d8";
                    continue;
                case 1916676435:
                    // Device id from the argument. A null Device throws NullPointerException at
                    // the first step that calls one of its getters.
                    paramMap.put("device_id", p0.getId());
                    s = "\u06db\u06e0\u06e0\u06e1\u06d6\u06d8\u06e0\u06e0\u06db\u06e0\u06d6\u06e8\u06df\u06d6\u06d6\u06eb\u06d7\u06d8\u06d8\u06d9\u06eb\u06d8\u06e4\u06e6\u06e1\u06d8\u06db\u06e1\u06e1\u06dc\u06dc\u06e2";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Sends the given box update request (DeviceRepository.getBoxInfo) to the local server.
     */
    public Observable<BoxUpdateResponse> updateBox(BoxUpdateRequest request) {
        return httpService.updateBox(request);
    }

    /**
     * Builds a fresh BoxUpdateRequest from the device id alone and sends it through the same
     * service call as updateBox. Callers that already hold a complete request should use updateBox
     * instead.
     */
    public Observable<BoxUpdateResponse> checkBoxUpdate(Device dev) {
        String s = "\u06e5\u06e2\u06d6\u06d8\u06db\u06d8\u06e1\u06e8\u06ec\u06d8\u06d9\u06d8\u06e1\u06e0\u06df\u06db\u06d6\u06d8\u06d6\u06d9\u06db\u06d6\u06e4\u06dc\u06e8\u06e0\u06e4\u06d6\u06e4\u06e6\u06df\u06e5\u06d8\u06d8\u06e6\u06e1\u06e7\u06d8\u06e2\u06e2\u06e5\u06e2\u06eb\u06e0\u06e2\u06eb\u06e1\u06d8\u06d6\u06eb\u06d8\u06d8";
        while (true) {
            switch (s.hashCode() ^ 0x36e ^ 0xc7 ^ 0x35d ^ 0x54ce6eb8) {
                case -773485437:
                    // Reads only getId from the Device. Any other device fields are not sent on
                    // this route, and a null dev fails here with a NullPointerException.
                    return httpService.updateBox(new BoxUpdateRequest(dev.getId()));
                case 439919946:
                    s = "\u06df\u06e6\u06e7\u06d8\u06e5\u06e6\u06d7\u06db\u06db\u06d7\u06d7\u06da\u06e1\u06d8\u06e5\u06d7\u06e2\u06d8\u06d9\u06d7\u06e7\u06e4\u06eb\u06dc\u06ec\u06e7\u06e6\u06d7\u06e1\u06d8\u06e2\u06d6\u06e2\u06e4\u06df\u06e0\u06eb\u06e4\u06e2\u06df\u06ec\u06ec\u06e6\u06d6\u06ec\u06dc\u06e2\u06d9\u06eb\u06d9\u06dc\u06e1\u06df\u06dc\u06d8\u06e5\u06da\u06e7";
                    continue;
                case 1460628148:
                    s = "\u06eb\u06e0\u06e6\u06e1\u06eb\u06e0\u06e1\u06e5\u06da\u06da\u06e1\u06e1\u06d8\u06e6\u06e0\u06d8\u06d8\u06d7\u06e1\u06e1\u06d8\u06e8\u06e8\u06db\u06db\u06d8\u06eb\u06dc\u06e7\u06e7\u06db\u06e8\u06d9\u06e2\u06e7\u06db\u06db\u06da\u06ec\u06dc\u06e1\u06d8\u06e8\u06db\u06e1\u06d8\u06db\u06e0\u06e8\u06e8\u06eb\u06d6\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Takes the listener out of the local list and, once started, out of the registry too.
     */
    public void removeListener(WebSocketManager.WebSocketListener2 listener) {
        // ArrayList.remove(Object) drops only the first equal entry and does nothing if none
        // matches. A listener added twice still has one entry left after a single call.
        listeners.remove(listener);
        // Before registerPendingListeners has run, the manager is not touched, so listeners
        // removed early are never passed to it. After that point the manager is resolved through
        // get() as well.
        if (started) {
            listenerRegistry.get().removeListener(listener);
        }
    }

    /**
     * Marks the client as started, disconnects the WebSocketManager, and then re-adds every stored
     * listener to it. The list walk creates its own iterator and stops when hasNext is false. An
     * empty list therefore produces only the flag change and the disconnect.
     */
    public void registerPendingListeners() {
        String s = "\u06e1\u06e8\u06d7\u06e7\u06e4\u06e4\u06e2\u06e0\u06d8\u06e8\u06e8\u06ec\u06d9\u06ec\u06e4\u06e2\u06eb\u06e6\u06e7\u06dc\u06d8\u06d8\u06d7\u06e4\u06eb\u06db\u06d9\u06d6\u06d8\u06db\u06e6\u06e4\u06df\u06d7\u06db\u06e6\u06dc\u06e5\u06d8";
        // Holds the listener taken by the next step so the forwarding step can use it. Like the
        // iterator, it lives outside the loop so its value survives between steps.
        WebSocketManager.WebSocketListener2 badListener = null;
        Iterator<WebSocketManager.WebSocketListener2> lit = null;
        dispatch: while (true) {
            switch (s.hashCode() ^ 0x1bc ^ 0x21f ^ 0x3cb ^ 0x8a84a5c5) {
                case -1088593558:
                    s = "\u06e7\u06da\u06e5\u06d8\u06db\u06e1\u06e0\u06df\u06d8\u06e5\u06e4\u06dc\u06d6\u06d8\u06d9\u06d7\u06d9\u06e4\u06e5\u06ec\u06e1\u06e5\u06d9\u06da\u06e8\u06d8\u06e1\u06df\u06eb\u06db\u06d8\u06e7\u06d6\u06db\u06e5\u06e4\u06d7\u06e8\u06d8\u06e5\u06d6\u06d8\u06d9\u06d8\u06dc\u06da\u06e4\u06ec\u06e6\u06db\u06e5";
                    continue;
                case -423028024:
                    // Resolves the lazy manager (creating it on first use) and disconnects it.
                    // This is the only disconnect call in the class.
                    listenerRegistry.get().disconnect();
                    s = "\u06e0\u06e2\u06eb\u06eb\u06df\u06e6\u06e1\u06e2\u06e1\u06d8\u06e2\u06eb\u06d6\u06d8\u06db\u06e5\u06eb\u06db\u06dc\u06da\u06e2\u06dc\u06e6\u06e0\u06e7\u06e6\u06e4\u06e8\u06da\u06dc\u06e5\u06d8\u06db\u06d9\u06e0\u06eb\u06eb\u06e4\u06d9\u06db\u06ec\u06db\u06df\u06da\u06eb\u06eb\u06d9\u06d9\u06d7\u06ec\u06dc\u06d6\u06e6\u06e2\u06e4";
                    continue;
                case 87287846:
                    s = "\u06e4\u06e0\u06d6\u06d7\u06dc\u06d9\u06e2\u06e8\u06e0\u06da\u06e1\u06e8\u06d8\u06e4\u06d9\u06d8\u06d8\u06dc\u06d9\u06eb\u06df\u06e1\u06e8\u06d8\u06e2\u06e2\u06d8\u06da\u06e6\u06e7\u06d8\u06d7\u06d7\u06e4\u06e7\u06d7\u06e6\u06d8\u06e6";
                    continue;
                case 616904047:
                    // next() must follow a true hasNext from the check step. Otherwise the
                    // iterator throws NoSuchElementException.
                    badListener = lit.next();
                    s = "\u06df\u06e1\u06e4\u06e1\u06da\u06e8\u06da\u06d7\u06e2\u06db\u06d6\u06e0\u06d6\u06e7\u06d7\u06d6\u06eb\u06df\u06d9\u06d9\u06d8\u06eb\u06e0\u06e5\u06d8\u06e2\u06df\u06e1\u06d8\u06dc\u06df\u06e6\u06d8\u06e1\u06d7\u06e6\u06d8\u06e6\u06d7\u06ec\u06db\u06e5\u06d8\u06da\u06da\u06dc\u06d8\u06ec\u06d9\u06d8\u06d8\u06ec\u06d8\u06eb";
                    continue;
                case 670089942:
                    // Once set, the flag stays true for the life of this object. Later
                    // removeListener calls then also go to the manager, and addListener takes its
                    // started path.
                    started = true;
                    s = "\u06e1\u06e2\u06e2\u06d9\u06e6\u06d8\u06d8\u06e6\u06ec\u06e6\u06d8\u06dc\u06d6\u06e1\u06dc\u06e8\u06eb\u06da\u06e0\u06dc\u06dc\u06ec\u06e4\u06e0\u06e2\u06e6\u06e7\u06dc\u06e5\u06d9\u06d6\u06e5\u06e2\u06d9\u06df\u06e0\u06d7\u06d6";
                    continue;
                case 1140011358:
                    // Creates a new iterator over the current list. Listeners added before this
                    // call are included, while later additions rely on addListener's own walk.
                    lit = listeners.iterator();
                    s = "\u06e4\u06e0\u06d6\u06d7\u06dc\u06d9\u06e2\u06e8\u06e0\u06da\u06e1\u06e8\u06d8\u06e4\u06d9\u06d8\u06d8\u06dc\u06d9\u06eb\u06df\u06e1\u06e8\u06d8\u06e2\u06e2\u06d8\u06da\u06e6\u06e7\u06d8\u06d7\u06d7\u06e4\u06e7\u06d7\u06e6\u06d8\u06e6";
                    continue;
                case 1155965676:
                    {
                        // Loop test of the walk. The innermost switch maps lit.hasNext() to one of
                        // two strings, and each leads to a new outer state through continue
                        // dispatch, either toward taking another element or toward the end.
                        String hasNextState = "\u06dc\u06e7\u06db\u06eb\u06df\u06d8\u06d7\u06d7\u06e8\u06e7\u06d9\u06e2\u06e7\u06e4\u06e2\u06d7\u06e0\u06db\u06e7\u06e5\u06e7\u06d6\u06dc\u06d8\u06e6\u06d8\u06e7\u06eb\u06d8\u06da\u06da\u06df\u06d6\u06e8\u06eb\u06da\u06eb\u06e2\u06eb\u06e0\u06da\u06df\u06eb\u06e0\u06d7\u06df\u06da\u06e2\u06db\u06d6\u06e2\u06eb\u06da\u06e2";
                        hasNextCheck: while (true) {
                            switch (hasNextState.hashCode() ^ 0x5175ba32) {
                                case -1844586796:
                                    s = "\u06db\u06ec\u06d8\u06d8\u06e7\u06e5\u06e7\u06d7\u06e2\u06d9\u06d7\u06ec\u06e4\u06d7\u06da\u06dc\u06eb\u06e8\u06eb\u06e8\u06d8\u06da\u06df\u06e0\u06df\u06d8\u06d8\u06e6\u06dc\u06da";
                                    continue dispatch;
                                case -1682936960:
                                    {
                                        String resultState = "\u06e6\u06d8\u06dc\u06d8\u06dc\u06e8\u06db\u06d9\u06e0\u06e6\u06df\u06d9\u06dc\u06d8\u06d9\u06e0\u06e0\u06ec\u06dc\u06e8\u06d8\u06e1\u06e4\u06e5\u06d8\u06d8\u06d7\u06ec\u06dc\u06d6\u06e6\u06d8\u06da\u06e4\u06e0\u06da\u06d7\u06da\u06ec\u06da\u06e8\u06d8\u06d7\u06d9\u06e5\u06d6\u06e5\u06d8";
                                        while (true) {
                                            switch (resultState.hashCode() ^ 0xe0cc030b) {
                                                case -1384152347:
                                                    hasNextState = "\u06dc\u06eb\u06e5\u06df\u06d9\u06d6\u06d8\u06e5\u06e8\u06d8\u06e5\u06e8\u06e6\u06db\u06d6\u06eb\u06ec\u06e6\u06d9\u06e2\u06da\u06d6\u06e1\u06dc\u06da\u06da\u06e4\u06e1\u06e5\u06e7\u06d8";
                                                    continue hasNextCheck;
                                                case 583556492:
                                                    resultState = "\u06d7\u06db\u06e1\u06d8\u06db\u06e5\u06e8\u06e1\u06eb\u06db\u06df\u06e5\u06d8\u06e0\u06e4\u06da\u06dc\u06ec\u06e8\u06d8\u06ec\u06ec\u06e6\u06d8\u06d8\u06e0\u06e1\u06d8\u06dc\u06d6\u06d8\u06e2\u06e5\u06d6\u06d8\u06da\u06d8\u06e7\u06dc\u06eb\u06e1\u06d8\u06e4\u06d7\u06d8\u06d8\u06da\u06e2\u06d8\u06d8\u06d9\u06e6\u06d8\u06d8\u06e8\u06e5\u06d6\u06d8\u06eb\u06e5\u06e5\u06d8\u06e5\u06e0\u06e1";
                                                    continue;
                                                case 1295613346:
                                                    resultState = lit.hasNext()
                                                            ? "\u06e8\u06e5\u06d8\u06e8\u06dc\u06df\u06e4\u06d8\u06e7\u06d8\u06da\u06e8\u06df\u06ec\u06d7\u06e5\u06d8\u06e4\u06ec\u06e6\u06d8\u06e1\u06e8\u06d8\u06e1\u06ec\u06d6\u06d8\u06d9\u06e0\u06d8\u06d8\u06d8\u06e1\u06e1"
                                                            : "\u06e2\u06eb\u06db\u06e7\u06e0\u06e8\u06d8\u06d9\u06e5\u06e6\u06d8\u06eb\u06e7\u06d9\u06eb\u06e6\u06dc\u06d8\u06e4\u06e7\u06ec\u06d6\u06eb\u06e7\u06e5\u06dc\u06e1\u06e8\u06e7\u06eb\u06d7\u06df\u06dc";
                                                    continue;
                                                case 1621463496:
                                                    hasNextState = "\u06eb\u06df\u06d6\u06d8\u06e1\u06dc\u06d6\u06e4\u06e7\u06d9\u06d9\u06e0\u06e2\u06e6\u06e7\u06e5\u06df\u06df\u06d9\u06dc\u06d6\u06e4\u06da\u06eb\u06e8\u06eb\u06e5\u06dc\u06e8\u06d8\u06df\u06e1\u06e7\u06df\u06eb\u06e6\u06d8\u06e7\u06d7\u06eb\u06e1\u06da\u06db";
                                                    continue hasNextCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1133065501:
                                    s = "\u06e0\u06dc\u06d6\u06d8\u06d8\u06e8\u06eb\u06e5\u06db\u06e8\u06d8\u06d7\u06d9\u06d6\u06e2\u06db\u06e7\u06d6\u06da\u06e2\u06e1\u06e6\u06da\u06e6\u06d6\u06e5\u06d8\u06e6\u06ec\u06e1\u06ec\u06e2\u06df";
                                    continue dispatch;
                                case 1937350454:
                                    hasNextState = "\u06df\u06d7\u06d9\u06d6\u06d6\u06df\u06e7\u06e5\u06e5\u06da\u06dc\u06d6\u06e1\u06e1\u06d8\u06e0\u06ec\u06df\u06e7\u06dc\u06e0\u06e6\u06e5\u06e7\u06d8\u06e6\u06d9\u06da\u06d9\u06e4\u06db\u06da\u06e6\u06e1\u06e8\u06d7";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1934219246:
                    // Forwards the element just taken. If the manager rejects or duplicates
                    // listeners, that behaviour comes from WebSocketManager, not from this class.
                    listenerRegistry.get().addListener(badListener);
                    s = "\u06db\u06db\u06dc\u06db\u06e6\u06d9\u06e1\u06da\u06e0\u06e0\u06d7\u06eb\u06e4\u06df\u06e4\u06e4\u06e2\u06da\u06d8\u06d8\u06d9\u06d6\u06e2\u06e8\u06d8\u06dc\u06d8\u06e0\u06dc\u06e6\u06e1\u06e5\u06eb\u06e0\u06d7\u06df\u06e6\u06d7\u06eb\u06db\u06da\u06e7\u06dc\u06e7\u06da\u06e5\u06db\u06e1\u06d8\u06df\u06e8\u06da\u06df\u06eb\u06e8\u06d8";
                    continue;
                case 2025966490:
                    // The only exit. Nothing is returned, so callers learn nothing about how many
                    // listeners were forwarded.
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Reports device and system details. The payload is a ParamMap with device_id, model, vc,
     * channel, sys_vn, cpu_hw and sys_rom_vn, encoded into the request's data field, with mode set
     * to "ott". The signature key is not included, unlike the login payload. The request object
     * and the map are each created in their own step, so both creations must precede the steps
     * that write into them.
     */
    public Observable<BaseResponse> reportCheckBoxInfo(Device p0) {
        String s = "\u06e1\u06e7\u06e6\u06d8\u06d9\u06d8\u06e0\u06e1\u06e8\u06d8\u06d8\u06ec\u06e8\u06da\u06e2\u06e8\u06d8\u06e6\u06db\u06e5\u06e1\u06eb\u06e4\u06d7\u06e1\u06d8\u06d6\u06e2\u06db\u06ec\u06e2\u06e7\u06df\u06da\u06e6\u06e0\u06e6\u06e4\u06e0\u06da\u06e5\u06ec\u06e6\u06e7\u06e2\u06e1\u06e4\u06ec\u06ec\u06d7\u06d9\u06e2\u06e1\u06d9\u06d8\u06d8";
        ParamMap paramMap = null;
        CheckBoxInfoRequest request = null;
        while (true) {
            // Same hashCode-and-XOR key as the other methods, with its own constant chain. Labels
            // and state strings here are specific to this method.
            switch (s.hashCode() ^ 0x25e ^ 0x3d7 ^ 0x9c ^ 0x4eb788be) {
                case -1644494124:
                    // Sends the request as filled so far. A field whose step has not run stays at
                    // the default of CheckBoxInfoRequest.
                    return httpService.checkBoxInfo(request);
                case -1374205471:
                    // Serializes the map as it stands when this step runs, so keys put afterwards
                    // would not reach request.data. The JSON text goes through
                    // PayloadEncoder.encode before it is stored.
                    request.data = PayloadEncoder.encode(jsonCodec.toJson(paramMap));
                    s = "\u06d9\u06dc\u06d6\u06d8\u06e0\u06e0\u06eb\u06ec\u06d6\u06db\u06da\u06d9\u06d7\u06e1\u06db\u06d8\u06d8\u06d7\u06e0\u06e0\u06e1\u06e1\u06d7\u06db\u06eb\u06df\u06d9\u06d7\u06d7\u06dc\u06e4\u06db\u06d8\u06d6\u06e8\u06d8\u06e4\u06eb\u06dc\u06df\u06d8\u06d7\u06e0\u06df\u06e0";
                    continue;
                case -1166467638:
                    request = new CheckBoxInfoRequest();
                    s = "\u06d6\u06e0\u06ec\u06e8\u06d6\u06d7\u06d9\u06e5\u06db\u06ec\u06d8\u06dc\u06eb\u06dc\u06df\u06e1\u06da\u06d8\u06d8\u06e4\u06e2\u06d9\u06df\u06d9\u06da\u06e0\u06df\u06d9\u06e6\u06dc\u06e5\u06d8\u06eb\u06e4\u06e0\u06d7\u06d8\u06e1";
                    continue;
                case -377013663:
                    s = "\u06e2\u06d6\u06eb\u06d9\u06e5\u06e6\u06e2\u06d8\u06e1\u06d8\u06df\u06e8\u06e2\u06d6\u06e5\u06d8\u06d8\u06d9\u06e6\u06e5\u06d8\u06df\u06e5\u06e1\u06d8\u06e6\u06e6\u06e0\u06d7\u06e6\u06d9\u06d9\u06e5\u06d9\u06d9\u06ec\u06d7\u06d8\u06d8\u06d6\u06d8\u06d6\u06e8\u06e7\u06d8\u06d6\u06e4\u06e1\u06e1\u06db\u06e8\u06d8\u06e1\u06e8\u06dc\u06d8\u06d7\u06d6\u06e2\u06d6\u06e1\u06dc";
                    continue;
                case -311617152:
                    paramMap.put("vc", Integer.valueOf(p0.getAppVersionCode()));
                    s = "\u06e0\u06e7\u06dc\u06d8\u06df\u06da\u06dc\u06d8\u06da\u06e8\u06e6\u06e7\u06d7\u06e2\u06db\u06e0\u06df\u06e4\u06e4\u06db\u06da\u06df\u06dc\u06d7\u06e4\u06d7\u06e1\u06d8\u06e0\u06d6\u06df";
                    continue;
                case 238697123:
                    // Same mode literal that login writes, so the two requests declare the same
                    // mode.
                    request.mode = "ott";
                    s = "\u06ec\u06d7\u06e2\u06eb\u06e0\u06e6\u06d8\u06e0\u06df\u06db\u06d6\u06e5\u06e8\u06e6\u06d9\u06eb\u06ec\u06dc\u06d8\u06db\u06dc\u06d9\u06d7\u06d6\u06e5\u06da\u06e5\u06e8\u06d8\u06ec\u06da\u06e5\u06d8\u06dc\u06d9\u06e5\u06d8\u06e0\u06e0\u06ec\u06e1\u06df\u06e7\u06e4\u06e6\u06e2\u06df\u06db\u06e7\u06eb\u06eb\u06d6\u06d8\u06e2\u06da\u06e6\u06d8\u06e7\u06dc\u06e7\u06d8";
                    continue;
                case 1237401848:
                    s = "\u06dc\u06d7\u06d9\u06d9\u06e7\u06e8\u06d7\u06e8\u06df\u06df\u06e6\u06e5\u06d8\u06df\u06da\u06d7\u06eb\u06e2\u06db\u06d9\u06e4\u06d6\u06e0\u06d6\u06eb\u06e6\u06d6\u06df\u06dc\u06e7\u06dc\u06d8\u06e0\u06e1\u06e4\u06e1\u06db\u06d9\u06e2\u06e4\u06d6\u06d7\u06df\u06d8\u06d8\u06d6\u06e2\u06e7\u06d8\u06e6";
                    continue;
                case 1405982529:
                    // CPU hardware and ROM version come from static helpers, not from the Device
                    // argument. These two keys describe the box this code runs on even if the
                    // Device object describes something else.
                    paramMap.put("cpu_hw", CpuInfo.getHardware());
                    s = "\u06e0\u06e8\u06d8\u06d8\u06eb\u06eb\u06e8\u06d8\u06dc\u06e7\u06ec\u06ec\u06ec\u06d6\u06e7\u06eb\u06e7\u06e2\u06db\u06d6\u06d8\u06da\u06d9\u06df\u06e8\u06db\u06e5\u06d8\u06e2\u06e2\u06e8\u06e2\u06e6\u06d6\u06d8\u06dc\u06e5\u06d6\u06d8\u06e0\u06e7\u06e6\u06d8";
                    continue;
                case 1422163096:
                    paramMap.put("device_id", p0.getId());
                    s = "\u06e4\u06d7\u06e6\u06d8\u06d6\u06e5\u06e0\u06d8\u06e0\u06d7\u06df\u06e8\u06e8\u06d8\u06d6\u06df\u06d9\u06e6\u06eb\u06db\u06d7\u06db\u06ec\u06e4\u06d6\u06df\u06db\u06dc\u06d8\u06db\u06e8\u06e6\u06d8\u06e1\u06da\u06e7\u06da\u06d8\u06d7";
                    continue;
                case 1707243731:
                    paramMap = new ParamMap();
                    s = "\u06d9\u06dc\u06e1\u06d8\u06d8\u06d9\u06e1\u06e6\u06dc\u06e5\u06d8\u06d6\u06eb\u06e5\u06e6\u06e0\u06eb\u06dc\u06dc\u06e1\u06d6\u06d8\u06eb\u06d6\u06d6\u06e0\u06e2\u06da\u06e7\u06da";
                    continue;
                case 1841217585:
                    paramMap.put("model", p0.getModel());
                    s = "\u06d9\u06ec\u06e0\u06d8\u06e0\u06d8\u06d8\u06d6\u06d8\u06e8\u06e0\u06eb\u06e8\u06d6\u06e5\u06d8\u06e4\u06da\u06dc\u06d8\u06d6\u06d8\u06d8\u06d8\u06e4\u06e8\u06e8\u06e1\u06d6\u06d6\u06d8\u06d8\u06e5\u06e6\u06e6\u06e6\u06e8\u06e6\u06e0\u06d8\u06d8\u06d7\u06d8\u06da\u06e7\u06ec";
                    continue;
                case 1956734705:
                    paramMap.put("channel", "sdm");
                    s = "\u06da\u06e2\u06db\u06e1\u06d6\u06dc\u06d8\u06e4\u06dc\u06e2\u06d8\u06e7\u06d8\u06ec\u06dc\u06e4\u06d9\u06e8\u06db\u06db\u06df\u06e5\u06d8\u06ec\u06df\u06e6\u06d8\u06e6\u06ec\u06d6\u06d8\u06df\u06e8\u06e2";
                    continue;
                case 2020492950:
                    // System version is taken from the Device argument, while the ROM version two
                    // keys over is read locally. The payload therefore mixes caller-supplied and
                    // locally read values.
                    paramMap.put("sys_vn", p0.getSystemVersion());
                    s = "\u06e1\u06dc\u06d8\u06d8\u06e6\u06e6\u06dc\u06d6\u06db\u06e6\u06d7\u06da\u06e2\u06eb\u06e5\u06d9\u06d7\u06d6\u06e6\u06e2\u06d7\u06e1\u06e0\u06e8\u06e0\u06e0\u06df\u06e8\u06ec\u06e8\u06e1";
                    continue;
                case 2099055108:
                    paramMap.put("sys_rom_vn", DeviceInfo.getRomVersion());
                    s = "\u06e5\u06da\u06d6\u06e6\u06e2\u06eb\u06eb\u06e2\u06d9\u06d8\u06e1\u06e7\u06d8\u06db\u06db\u06db\u06ec\u06e4\u06dc\u06e6\u06e2\u06d7\u06e7\u06ec\u06eb\u06e7\u06e0\u06e5\u06d8\u06d7\u06da\u06e0\u06e5\u06e5\u06d6\u06e8\u06e8\u06d8\u06d8\u06d7\u06df\u06d9\u06ec\u06e5\u06d8\u06e8\u06e1\u06e0\u06e7\u06e6\u06e8\u06e7\u06e2\u06eb\u06e2\u06d6\u06d7";
                    continue;
                default:
                    continue;
            }
        }
    }

    /** Whether the server wants the caches of the other apps on the box cleared. */
    public Observable<ThirdCacheResponse> getThirdCache() {
        return httpService.getThirdCache();
    }

    /**
     * 返回登录结果
     *
     * @param dev 设备
     * @return 登录结果
     */
    public Observable<LoginResponse> login(Device dev) {
        // Fills a new LoginRequest from many sources: system properties (s1..s6), DeviceIdentity
        // (the zx_* fields), the app signature (s7), the package name (s8), uptime, language, the
        // MLS address and an encoded device payload. The request is then sent through the service.
        // Choices on DeviceModel.isSpecialModel and on signatureHash being non-null each pick one
        // of two successor steps. The session-callback step captures the request object as it is
        // at that moment.
        String s = "\u06d6\u06da\u06db\u06ec\u06e7\u06d7\u06e0\u06e6\u06e7\u06e0\u06e0\u06e1\u06e5\u06e6\u06d8\u06e5\u06e7\u06e5\u06d8\u06e1\u06da\u06eb\u06d7\u06eb\u06da\u06d7\u06da\u06e6\u06d6\u06db\u06d6\u06e1\u06d7\u06e0\u06e6\u06e5\u06d8";
        // Both start as null and are filled by their own steps. Every step that writes a field of
        // req assumes the construction step has already run.
        String signatureHash = null;
        LoginRequest req = null;
        dispatch: while (true) {
            switch (s.hashCode() ^ 0x154 ^ 0x34 ^ 0x264 ^ 0xc7a85046) {
                case -2097144399:
                    {
                        // Local copies exist because a lambda may capture only effectively final
                        // locals, and req is reassigned inside the loop. pendingRequest keeps
                        // whatever req referred to when this step ran, so it must run after req is
                        // created for the callback to hold a real request.
                        BoxApiClient client = this;
                        LoginRequest pendingRequest = req;
                        // Installs a callback on the HTTP service instead of sending anything
                        // itself. Each time the service invokes it, the callback returns a new
                        // login Observable for the same request object via sendLogin.
                        httpService.setSessionListener(() -> {
                            String lambdaState = "\u06ec\u06d8\u06d7\u06e7\u06e4\u06dc\u06db\u06da\u06d9\u06e6\u06dc\u06e6\u06e6\u06db\u06e5\u06d8\u06e7\u06e1\u06d8\u06d8\u06d9\u06d7\u06e8\u06d8\u06e0\u06d9\u06e0\u06e2\u06e0\u06db\u06e0\u06e0\u06e4\u06db\u06d9\u06e0\u06e1\u06d9\u06e5\u06d8";
                            while (true) {
                                switch (lambdaState.hashCode() ^ 0x30f ^ 0x5d ^ 0x2b6 ^ 0x88ef7211) {
                                    case -1399385333:
                                        // Delegates to sendLogin rather than calling login(dev),
                                        // so no fields are recomputed. Uptime, language and the
                                        // payload are resent with the values they had when login
                                        // ran.
                                        return client.sendLogin(pendingRequest);
                                    case -375807508:
                                        lambdaState = "\u06e7\u06e6\u06db\u06df\u06e5\u06d8\u06d8\u06dc\u06da\u06d9\u06e1\u06e4\u06dc\u06d6\u06e6\u06e8\u06d8\u06e7\u06e1\u06d7\u06eb\u06df\u06e6\u06dc\u06ec\u06e8\u06d6\u06d6\u06d9\u06eb\u06e5\u06e8\u06d8";
                                        continue;
                                    case 1517030357:
                                        lambdaState = "\u06d9\u06e4\u06e8\u06d8\u06d8\u06d9\u06eb\u06e5\u06e2\u06eb\u06d6\u06df\u06e6\u06d8\u06da\u06d8\u06e2\u06da\u06e7\u06e1\u06e8\u06db\u06e5\u06e1\u06e6\u06e5\u06d8\u06da\u06eb\u06d9\u06e8\u06dc\u06da";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        });
                        s = "\u06ec\u06d6\u06e6\u06d8\u06e5\u06ec\u06e6\u06d8\u06d9\u06e4\u06e4\u06d8\u06dc\u06d7\u06db\u06e8\u06e2\u06da\u06df\u06e8\u06d8\u06e2\u06e7\u06d7\u06d6\u06ec\u06db\u06db\u06db\u06dc\u06d8\u06eb\u06e5\u06ec\u06e0\u06e2\u06d7\u06e1\u06d9\u06e6\u06d8";
                        continue;
                    }
                case -1917800133:
                    // s1..s6 are read as system properties: product model, brand, board platform,
                    // product board, product device and manufacturer. Each is read fresh on every
                    // login call.
                    req.s4 = DeviceInfo.getSystemProperty("ro.product.board");
                    s = "\u06db\u06d9\u06e5\u06da\u06da\u06dc\u06e4\u06d6\u06e2\u06d6\u06da\u06eb\u06eb\u06e6\u06e1\u06db\u06d6\u06eb\u06e7\u06e7\u06d8\u06d8\u06da\u06dc\u06d9\u06e2\u06e6\u06d8\u06d8\u06ec\u06df\u06e8\u06e4\u06e8\u06d8\u06e0\u06df\u06d6\u06d8\u06e7\u06e1\u06e0\u06d6\u06dc\u06eb\u06e6\u06d9\u06e2\u06e5\u06e2\u06dc\u06d7\u06d7\u06e5\u06d6\u06da\u06e7";
                    continue;
                case -1700026303:
                    req.s6 = DeviceInfo.getSystemProperty("ro.product.manufacturer");
                    s = "\u06e2\u06d6\u06e2\u06d9\u06e6\u06e8\u06df\u06e1\u06da\u06df\u06e5\u06d8\u06db\u06ec\u06df\u06e8\u06d8\u06e4\u06d7\u06e8\u06e6\u06d8\u06d6\u06d9\u06eb\u06db\u06e0\u06ec\u06db\u06e1\u06ec\u06d7\u06dc\u06ec\u06db\u06d6\u06d8\u06ec\u06e5\u06e6\u06d8\u06db\u06d9\u06e8";
                    continue;
                case -1573389631:
                    // Takes the 16 characters from index 8 up to 23. signatureHash must therefore
                    // be at least 24 characters long, or substring throws
                    // StringIndexOutOfBoundsException. The other step that writes s7 sets it to an
                    // empty string, and the null check on signatureHash chooses between successor
                    // steps.
                    req.s7 = signatureHash.substring(8, 24);
                    s = "\u06d6\u06e4\u06e8\u06d8\u06dc\u06dc\u06d6\u06e0\u06e6\u06e5\u06d8\u06df\u06ec\u06ec\u06d8\u06d7\u06d8\u06e0\u06eb\u06da\u06da\u06e8\u06d8\u06dc\u06e0\u06e2\u06db\u06d6\u06d8\u06e8\u06dc\u06ec";
                    continue;
                case -1454552591:
                    s = "\u06db\u06e5\u06e4\u06d9\u06e5\u06df\u06d8\u06eb\u06e0\u06e8\u06d6\u06e6\u06e5\u06e5\u06e1\u06e5\u06d7\u06e6\u06db\u06e1\u06e5\u06d8\u06d9\u06eb\u06e8\u06e8\u06e4\u06db\u06e7\u06da\u06dc\u06d8\u06e7\u06db\u06d6\u06d8\u06da\u06e0\u06d7\u06e2\u06df\u06ec\u06d8\u06d6";
                    continue;
                case -1413338967:
                    // elapsedRealtime is in milliseconds since boot and includes deep sleep.
                    // Dividing by 1000 gives whole seconds, so 3,600,500 ms becomes 3600. The int
                    // cast only overflows after about 68 years of uptime.
                    req.boot_time = (int) (SystemClock.elapsedRealtime() / 1000L);
                    s = "\u06da\u06db\u06e6\u06d8\u06e8\u06eb\u06d7\u06da\u06da\u06e5\u06d8\u06e5\u06ec\u06d7\u06d9\u06db\u06e8\u06d9\u06d6\u06dc\u06d8\u06ec\u06da\u06df\u06d7\u06dc\u06e5\u06d7\u06ec\u06e5\u06d8\u06df\u06d6\u06e6\u06d8";
                    continue;
                case -1400809513:
                    req.mode = "ott";
                    s = "\u06d7\u06dc\u06e6\u06d8\u06e8\u06d8\u06e2\u06d7\u06d9\u06e1\u06d8\u06e8\u06e8\u06d8\u06e1\u06e0\u06e6\u06d8\u06ec\u06db\u06e7\u06df\u06d8\u06e6\u06e7\u06e4\u06e5\u06d8\u06da\u06e6\u06dc\u06d8\u06e4\u06ec\u06d8";
                    continue;
                case -1242743560:
                    // The package name of the running app, read from the injected Application, not
                    // from the Device argument.
                    req.s8 = application.getPackageName();
                    s = "\u06ec\u06e0\u06d8\u06e8\u06e1\u06e7\u06d7\u06db\u06e6\u06e8\u06e8\u06d7\u06d6\u06da\u06e0\u06e7\u06e8\u06e1\u06dc\u06d7\u06d9\u06dc\u06e4\u06d6\u06d8\u06e4\u06d7\u06db\u06d8\u06e8\u06df\u06df\u06da\u06e5\u06da\u06d8\u06db\u06e7\u06d8\u06ec\u06e0\u06e7\u06d6";
                    continue;
                case -790818411:
                    req.s2 = DeviceInfo.getSystemProperty("ro.product.brand");
                    s = "\u06e2\u06e4\u06e6\u06d8\u06dc\u06d8\u06e4\u06eb\u06e1\u06e5\u06d8\u06e7\u06df\u06d7\u06e5\u06eb\u06e4\u06ec\u06e7\u06e0\u06e8\u06da\u06e8\u06db\u06db\u06ec\u06e4\u06e8\u06d8\u06db\u06e5\u06d9\u06eb\u06da\u06e0\u06e7\u06d7\u06d7\u06e1\u06e0\u06dc\u06db\u06da\u06e6\u06d8\u06e8\u06e6\u06e0\u06d9\u06eb\u06e5\u06d8\u06e4\u06d8\u06d7\u06e4\u06e1\u06d6\u06d8";
                    continue;
                case -691704485:
                    req.s3 = DeviceInfo.getSystemProperty("ro.board.platform");
                    s = "\u06e0\u06e8\u06d8\u06d8\u06d8\u06e0\u06eb\u06e4\u06e8\u06da\u06ec\u06d8\u06e5\u06d8\u06da\u06e7\u06e8\u06d7\u06db\u06e5\u06d6\u06d9\u06db\u06e2\u06d9\u06dc\u06d8\u06e7\u06ec\u06e4\u06e6\u06db\u06e2";
                    continue;
                case -630941328:
                    req.s5 = DeviceInfo.getSystemProperty("ro.product.device");
                    s = "\u06d6\u06e4\u06df\u06df\u06d8\u06eb\u06d7\u06e8\u06e4\u06e1\u06d8\u06e8\u06d9\u06e6\u06d9\u06e7\u06ec\u06d6\u06d8\u06e5\u06da\u06e5\u06d8\u06df\u06df\u06e1\u06db\u06d7\u06d8\u06e8\u06d6\u06e8";
                    continue;
                case -625612558:
                    // Platform, user and build version come from DeviceIdentity's static getters
                    // and are read again on every login.
                    req.zx_platform = DeviceIdentity.getPlatform();
                    s = "\u06d6\u06e6\u06db\u06d6\u06dc\u06e7\u06d8\u06d9\u06e1\u06e6\u06d8\u06e8\u06e4\u06df\u06d9\u06e5\u06e2\u06e5\u06df\u06dc\u06d6\u06eb\u06e5\u06eb\u06d8\u06df\u06d8\u06e2\u06d8\u06d8\u06e2\u06db\u06d7\u06e1\u06d7\u06e6\u06d8\u06d9\u06e4\u06dc\u06e5\u06d6\u06d7\u06dc\u06da\u06e8";
                    continue;
                case -446404923:
                    req = new LoginRequest();
                    s = "\u06d6\u06e1\u06e5\u06d8\u06e7\u06e8\u06e4\u06df\u06df\u06dc\u06eb\u06dc\u06ec\u06d7\u06d8\u06df\u06db\u06da\u06e2\u06e4\u06e5\u06d8\u06d9\u06ec\u06d6\u06e2\u06e8\u06d8\u06e1\u06e8\u06eb\u06e5\u06d8\u06d6\u06d8\u06d8\u06df\u06d8\u06d8\u06d8\u06e5\u06dc\u06d8\u06db\u06e6\u06e8";
                    continue;
                case -415954285:
                    // Empty string rather than null, so s7 still carries a value when this path is
                    // chosen instead of the substring step.
                    req.s7 = "";
                    s = "\u06db\u06e5\u06e4\u06d9\u06e5\u06df\u06d8\u06eb\u06e0\u06e8\u06d6\u06e6\u06e5\u06e5\u06e1\u06e5\u06d7\u06e6\u06db\u06e1\u06e5\u06d8\u06d9\u06eb\u06e8\u06e8\u06e4\u06db\u06e7\u06da\u06dc\u06d8\u06e7\u06db\u06d6\u06d8\u06da\u06e0\u06d7\u06e2\u06df\u06ec\u06d8\u06d6";
                    continue;
                case -354366575:
                    req.sn = DeviceInfo.getSerialNumber();
                    s = "\u06e1\u06d7\u06e8\u06d6\u06e0\u06e4\u06dc\u06e1\u06d6\u06d8\u06d8\u06d7\u06e7\u06d8\u06e0\u06e5\u06d8\u06d9\u06e0\u06e1\u06eb\u06e1\u06da\u06e4\u06ec\u06e7\u06d7\u06da\u06dc\u06d8\u06e5\u06d9\u06db";
                    continue;
                case 85256485:
                    req.zx_user = DeviceIdentity.getUser();
                    s = "\u06e8\u06eb\u06e1\u06d6\u06d8\u06da\u06eb\u06d8\u06e5\u06df\u06d8\u06d8\u06dc\u06df\u06df\u06e2\u06da\u06e1\u06e0\u06da\u06e0\u06ec\u06e4\u06eb\u06e8\u06dc\u06e5\u06d8\u06ec\u06e2\u06d6\u06ec\u06e5\u06e5\u06d8\u06ec\u06d9\u06e7";
                    continue;
                case 241041996:
                    req.zx_build_version = DeviceIdentity.getBuildVersion();
                    s = "\u06d8\u06e4\u06e1\u06d8\u06e4\u06d7\u06d9\u06dc\u06d8\u06e2\u06d9\u06e1\u06d6\u06d8\u06df\u06d8\u06d7\u06d7\u06e0\u06d9\u06df\u06db\u06db\u06eb\u06da\u06d6\u06d8\u06dc\u06eb\u06d6\u06db\u06eb\u06e7";
                    continue;
                // DeviceModel.isSpecialModel() picks one of two strings in the innermost switch.
                // The middle switch turns each into an outer state through continue dispatch, and
                // one of those outer states equals the state that follows the zx_build_version
                // step.
                case 270003826:
                    {
                        String platformState = "\u06d6\u06e2\u06dc\u06e4\u06e6\u06e6\u06d8\u06e4\u06df\u06dc\u06ec\u06e2\u06e6\u06e2\u06db\u06d7\u06e6\u06e1\u06dc\u06d8\u06dc\u06e6\u06dc\u06d8\u06e1\u06dc\u06e8\u06d8\u06e2\u06d6\u06e6\u06e4\u06df\u06eb";
                        platformCheck: while (true) {
                            switch (platformState.hashCode() ^ 0xe651b75a) {
                                case -1964568037:
                                    s = "\u06e4\u06da\u06df\u06db\u06e5\u06df\u06e5\u06df\u06d8\u06e1\u06d6\u06d9\u06db\u06e1\u06d8\u06d8\u06ec\u06d7\u06d8\u06d8\u06d6\u06e0\u06eb\u06e5\u06e7\u06d7\u06e4\u06d9\u06e2\u06e1\u06dc\u06d7\u06e4\u06ec\u06e0\u06da\u06e6\u06ec\u06ec\u06e1\u06d8\u06e4\u06dc\u06e0";
                                    continue dispatch;
                                case -1212501269:
                                    {
                                        String resultState = "\u06e5\u06db\u06d6\u06d8\u06df\u06da\u06dc\u06e6\u06db\u06eb\u06e1\u06e5\u06e8\u06da\u06e7\u06d8\u06d8\u06ec\u06d6\u06d6\u06e2\u06d8\u06d9\u06db\u06e2\u06eb\u06e0\u06e5\u06d6\u06e4\u06e1\u06d8";
                                        while (true) {
                                            switch (resultState.hashCode() ^ 0x5a1e37f2) {
                                                case -1793871743:
                                                    resultState = DeviceModel.isSpecialModel()
                                                            ? "\u06e5\u06e5\u06d6\u06da\u06d9\u06e5\u06d8\u06da\u06ec\u06e6\u06d8\u06e1\u06e5\u06d8\u06e0\u06da\u06da\u06d6\u06e5\u06e5\u06d8\u06e7\u06e4\u06da\u06e0\u06d6\u06d8\u06e7\u06e1\u06e4\u06db\u06d8\u06ec\u06dc\u06dc\u06d8\u06e1\u06e5\u06dc\u06df\u06da\u06e1\u06d8\u06e6\u06e7\u06e8\u06d9\u06e7\u06d6\u06dc\u06d6\u06dc\u06e7\u06df\u06e6\u06e1\u06e2\u06d6"
                                                            : "\u06da\u06d9\u06ec\u06e4\u06e5\u06d7\u06d9\u06e4\u06d6\u06d8\u06da\u06e8\u06e5\u06d8\u06ec\u06db\u06d6\u06d8\u06d7\u06d7\u06d9\u06e6\u06e6\u06e8\u06db\u06d7\u06e4\u06eb\u06eb\u06d6\u06d8\u06e5\u06e7\u06db\u06db\u06dc\u06d8\u06db\u06eb\u06d9\u06d9\u06e8\u06d8\u06e8\u06e1\u06e6";
                                                    continue;
                                                case -365748851:
                                                    platformState = "\u06e6\u06e1\u06d8\u06e2\u06d8\u06d8\u06dc\u06d8\u06e1\u06d8\u06e7\u06d9\u06da\u06da\u06e6\u06e2\u06da\u06d7\u06e0\u06db\u06e4\u06da\u06d8\u06d9\u06db\u06d8\u06d7\u06eb\u06db\u06e7\u06dc\u06d8\u06df\u06d9\u06ec\u06e5\u06e5\u06d6\u06d8\u06dc\u06ec\u06e2\u06e1\u06e1\u06d9\u06ec\u06e2\u06e8\u06d8\u06ec\u06e8\u06e8";
                                                    continue platformCheck;
                                                case 47935630:
                                                    platformState = "\u06e2\u06ec\u06e8\u06d8\u06d6\u06e5\u06e5\u06d8\u06e4\u06e5\u06e7\u06e6\u06d6\u06ec\u06ec\u06df\u06e7\u06e2\u06eb\u06d8\u06dc\u06d9\u06d7\u06e2\u06e0\u06e5\u06eb\u06e5\u06d6\u06d6\u06e4\u06e8\u06d8\u06e1\u06df\u06d8\u06d8\u06e4\u06ec\u06e4\u06e6\u06e2\u06df\u06df\u06d7\u06e2\u06e7\u06e4\u06d9\u06e0\u06dc\u06dc";
                                                    continue platformCheck;
                                                case 582833632:
                                                    resultState = "\u06d9\u06e5\u06d6\u06d8\u06e0\u06e5\u06d7\u06e4\u06ec\u06df\u06dc\u06e0\u06d9\u06e8\u06e1\u06e1\u06e8\u06d8\u06e6\u06d8\u06db\u06e0\u06d6\u06dc\u06d8\u06e8\u06d8\u06e5\u06e8\u06e8\u06d8\u06e5\u06e7\u06e2\u06e7\u06eb\u06d6\u06d6\u06d6\u06e2\u06e8\u06e5\u06e5\u06e5\u06e2\u06d6\u06d8";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -924283341:
                                    s = "\u06d8\u06e4\u06e1\u06d8\u06e4\u06d7\u06d9\u06dc\u06d8\u06e2\u06d9\u06e1\u06d6\u06d8\u06df\u06d8\u06d7\u06d7\u06e0\u06d9\u06df\u06db\u06db\u06eb\u06da\u06d6\u06d8\u06dc\u06eb\u06d6\u06db\u06eb\u06e7";
                                    continue dispatch;
                                case -222145981:
                                    platformState = "\u06dc\u06e2\u06d9\u06db\u06df\u06db\u06df\u06df\u06e6\u06d8\u06e0\u06e4\u06e8\u06d6\u06e2\u06df\u06ec\u06e4\u06d6\u06d8\u06df\u06d7\u06d7\u06db\u06ec\u06e5\u06e7\u06eb\u06e0\u06e6\u06ec\u06e2\u06e2\u06eb\u06da\u06e7\u06e1\u06d8";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                case 310956848:
                    // computeSignatureHash returns null if the package lookup or the digest
                    // algorithm fails, and the colon-separated hex string otherwise. Whatever
                    // HashUtil.hash returns is then checked for null in a later step before any
                    // substring is taken.
                    signatureHash = HashUtil.hash(computeSignatureHash(application));
                    s = "\u06e5\u06d8\u06d8\u06da\u06e1\u06d8\u06e6\u06da\u06e8\u06d8\u06eb\u06e7\u06da\u06e4\u06d9\u06d9\u06d8\u06d9\u06e6\u06e8\u06e7\u06dc\u06d8\u06db\u06d6\u06d7\u06eb\u06d7\u06e1\u06e1\u06dc\u06df";
                    continue;
                case 474610883:
                    // The language comes from AppConfig2 at call time, so changing it only affects
                    // later logins.
                    req.lang = AppConfig2.getLanguage();
                    s = "\u06da\u06ec\u06d9\u06dc\u06d8\u06eb\u06d9\u06e2\u06e6\u06e2\u06e6\u06e7\u06d8\u06dc\u06e8\u06d8\u06e0\u06e5\u06e1\u06d8\u06e0\u06e4\u06e5\u06e1\u06df\u06d6\u06e0\u06db\u06db\u06d8\u06db\u06d9";
                    continue;
                case 854481292:
                    // Copies the MLS address known to the discovery manager at this moment. If
                    // discovery has not produced one yet, the request carries whatever getMlsIp
                    // returns then.
                    req.mls_ip = networkInfo.getMlsIp();
                    s = "\u06d6\u06e7\u06e8\u06d8\u06e5\u06d8\u06dc\u06eb\u06ec\u06dc\u06d8\u06e4\u06d7\u06d8\u06db\u06d7\u06db\u06e0\u06e8\u06e8\u06d8\u06e7\u06e1\u06dc\u06e8\u06e7\u06d6\u06e6\u06d8\u06eb\u06e1\u06e6\u06dc\u06d8\u06d6\u06d6\u06e5\u06d6\u06e7\u06db\u06dc\u06db\u06da\u06e2\u06da\u06e8\u06d8";
                    continue;
                case 1113042675:
                    // Builds the device ParamMap, converts it to JSON, and encodes that text into
                    // encrypted_data. The signature value inside it comes from SignatureVerifier's
                    // static field, separate from the s7 value derived above.
                    req.encrypted_data = PayloadEncoder.encode(jsonCodec.toJson(buildDeviceParams(dev)));
                    s = "\u06e8\u06e8\u06e1\u06d8\u06e4\u06e8\u06dc\u06d8\u06d9\u06e5\u06d8\u06df\u06e4\u06e6\u06d6\u06db\u06d9\u06e4\u06eb\u06e4\u06e6\u06dc\u06d8\u06d8\u06ec\u06d8\u06ec\u06d7\u06d7\u06eb\u06e8\u06ec\u06d6\u06d8\u06d7\u06e2\u06e0\u06eb\u06dc\u06df\u06d8\u06e2\u06e4\u06dc\u06d6\u06e0\u06db\u06e1\u06dc\u06e2\u06d8\u06d7\u06e1\u06e5\u06e8\u06df\u06dc";
                    continue;
                case 1383028897:
                    req.s1 = DeviceInfo.getSystemProperty("ro.product.model");
                    s = "\u06ec\u06e5\u06e8\u06d6\u06e0\u06d8\u06d8\u06e2\u06ec\u06e8\u06d8\u06e7\u06df\u06e1\u06d8\u06db\u06e2\u06e8\u06d8\u06e7\u06e2\u06dc\u06e8\u06e0\u06d9\u06e5\u06e7\u06e1\u06d8\u06e8\u06e6\u06df\u06e6\u06eb\u06d6\u06d8\u06e0\u06d7\u06e4\u06da\u06da";
                    continue;
                case 1383259491:
                    {
                        // Null check on signatureHash. The innermost result picks one of two
                        // strings, and the middle switch maps each to a new outer state. This
                        // choice keeps the substring step away from a null hash.
                        String hashState = "\u06dc\u06ec\u06d8\u06d7\u06ec\u06eb\u06e6\u06e0\u06e2\u06e1\u06e2\u06d8\u06d8\u06e4\u06e6\u06d6\u06d8\u06e7\u06da\u06d9\u06e7\u06e8\u06d8\u06d8\u06e5\u06e4\u06e6\u06d8\u06ec\u06d8\u06d8\u06e1\u06e1\u06e0\u06ec\u06e7\u06df\u06e1\u06d7\u06e4\u06eb\u06eb\u06e8\u06d8\u06e8\u06da\u06e5\u06e1\u06df\u06dc\u06df\u06e8";
                        hashCheck: while (true) {
                            switch (hashState.hashCode() ^ 0x3682b1a4) {
                                case -2067323091:
                                    s = "\u06e6\u06e0\u06d7\u06da\u06e8\u06d6\u06d9\u06db\u06d8\u06e0\u06e4\u06d8\u06d8\u06e0\u06e8\u06e1\u06e1\u06d6\u06e1\u06d8\u06e2\u06da\u06eb\u06d9\u06eb\u06e5\u06d8\u06e4\u06e5\u06db\u06e6\u06e0\u06e5\u06d8\u06d9\u06d9\u06d8\u06e6\u06d7\u06d8\u06d8\u06e5\u06db\u06d9\u06e2\u06e8\u06e6\u06e6\u06e2\u06ec\u06e0";
                                    continue dispatch;
                                case -1584716009:
                                    hashState = "\u06e0\u06da\u06e4\u06e7\u06df\u06ec\u06e7\u06d6\u06da\u06d6\u06eb\u06e5\u06d8\u06eb\u06d7\u06df\u06df\u06ec\u06d9\u06d9\u06ec\u06e6\u06e5\u06db\u06e5\u06e6\u06e1\u06d6\u06d8\u06d7\u06da\u06d6\u06da\u06e7\u06e5\u06e7";
                                    continue;
                                case -1053040353:
                                    {
                                        String resultState = "\u06ec\u06e4\u06e1\u06d8\u06e4\u06e6\u06eb\u06db\u06e8\u06df\u06e8\u06db\u06dc\u06d8\u06e6\u06e1\u06e2\u06d6\u06e6\u06e1\u06e7\u06d9\u06e4\u06e2\u06df\u06e1\u06da\u06d8\u06e7\u06d8\u06e4\u06ec\u06eb\u06d9\u06e5\u06e1\u06e6\u06e0\u06df\u06d6\u06e4\u06e2\u06eb\u06e8\u06d8\u06e0\u06e0\u06d8\u06d8\u06d9\u06da\u06e4\u06e8\u06df\u06e8\u06d8\u06db\u06df\u06d6\u06d8";
                                        while (true) {
                                            switch (resultState.hashCode() ^ 0xc9e70de) {
                                                case -1633140439:
                                                    hashState = "\u06e1\u06e8\u06d9\u06e6\u06e4\u06d9\u06d7\u06e0\u06d8\u06db\u06df\u06df\u06d6\u06e5\u06e1\u06db\u06e8\u06d6\u06d8\u06e1\u06eb\u06e6\u06d8\u06e5\u06ec\u06dc\u06d8\u06e5\u06e8\u06d8\u06df\u06e7\u06eb\u06dc\u06d8\u06e2\u06e6\u06e2";
                                                    continue hashCheck;
                                                case -1200835271:
                                                    resultState = "\u06d7\u06db\u06df\u06eb\u06e6\u06d8\u06d8\u06dc\u06e7\u06d8\u06d8\u06da\u06e2\u06d7\u06e6\u06df\u06e7\u06d6\u06e5\u06eb\u06e4\u06e1\u06df\u06d9\u06e7\u06e4\u06d6\u06da\u06e5\u06e1\u06e8\u06e6\u06e8\u06d9\u06d6\u06d8\u06e4\u06e8\u06df\u06db\u06e5\u06e1\u06e2\u06e7\u06db\u06d6\u06d7\u06e8\u06d8\u06d9\u06da\u06e5\u06d7\u06e7\u06e7\u06e7\u06e1\u06d6";
                                                    continue;
                                                case -612004554:
                                                    // A non-null hash can still be shorter than 24
                                                    // characters, and this check does not test length.
                                                    // The substring step depends on HashUtil.hash
                                                    // producing a long enough string.
                                                    resultState = signatureHash != null
                                                            ? "\u06df\u06e1\u06dc\u06d9\u06db\u06d7\u06ec\u06e8\u06e4\u06e8\u06e1\u06e8\u06d8\u06d9\u06e2\u06d7\u06eb\u06e8\u06e2\u06db\u06d8\u06e2\u06d7\u06db\u06e8\u06d6\u06d6\u06d8\u06dc\u06e2\u06e4\u06e1\u06db\u06d6\u06e1\u06e8\u06e2\u06d9\u06e5\u06db\u06d6\u06e1\u06e8\u06eb\u06e7\u06df\u06d6\u06e6\u06e5\u06d8"
                                                            : "\u06e0\u06df\u06e1\u06d9\u06e6\u06ec\u06e0\u06dc\u06d6\u06d8\u06e8\u06e2\u06db\u06e8\u06e7\u06e2\u06da\u06e6\u06e8\u06e0\u06db\u06d6\u06e6\u06d9\u06dc\u06d8\u06e8\u06e0\u06e4\u06da\u06da\u06dc\u06d8\u06e1\u06eb\u06dc\u06d8\u06e8\u06d9\u06d8\u06e2\u06e5\u06dc\u06d8\u06e7\u06e5\u06d8";
                                                    continue;
                                                case 154714337:
                                                    hashState = "\u06e6\u06d8\u06e6\u06d8\u06da\u06e0\u06d7\u06d8\u06d9\u06e6\u06e5\u06ec\u06dc\u06d8\u06d8\u06eb\u06e1\u06d8\u06e4\u06eb\u06eb\u06e0\u06d8\u06d8\u06d9\u06d9\u06e2\u06e0\u06e6\u06e8\u06e2\u06e2\u06d7\u06e0\u06e4\u06eb\u06d6\u06d8";
                                                    continue hashCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -750633501:
                                    s = "\u06e6\u06da\u06e8\u06e0\u06d7\u06e6\u06d9\u06ec\u06ec\u06e7\u06da\u06dc\u06d8\u06e6\u06df\u06e1\u06d8\u06db\u06d6\u06e7\u06d8\u06e4\u06dc\u06d6\u06d7\u06e5\u06d6\u06da\u06e6\u06d8\u06e8\u06e4\u06e1\u06d8\u06e4\u06d6\u06d8\u06e0\u06e4\u06d8\u06d8\u06e5\u06ec\u06d6\u06db\u06e5\u06d9\u06d6\u06eb\u06e5\u06db\u06df\u06e7\u06eb\u06db\u06ec\u06d9\u06e7\u06dc";
                                    continue dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1626602650:
                    s = "\u06e0\u06e5\u06dc\u06d8\u06e6\u06e1\u06d8\u06e5\u06dc\u06dc\u06d8\u06e0\u06d7\u06e6\u06d8\u06d6\u06d7\u06e8\u06dc\u06e5\u06e0\u06da\u06e6\u06e4\u06e2\u06e0\u06e4\u06eb\u06e4\u06d9\u06d8\u06ec\u06e8\u06e1\u06df\u06eb\u06dc\u06d7\u06e4\u06d7\u06e7\u06d9\u06dc\u06d6\u06ec\u06e2\u06e8\u06d8\u06e7\u06eb\u06e1";
                    continue;
                case 1684593429:
                    // Single exit of login. The request goes out with every field set by the steps
                    // on the path taken, and fields whose steps did not run keep LoginRequest's
                    // defaults.
                    return httpService.login(req);
                case 1955315416:
                    s = "\u06e4\u06df\u06d6\u06eb\u06e1\u06e2\u06dc\u06eb\u06dc\u06df\u06da\u06e8\u06e8\u06d8\u06d9\u06eb\u06d7\u06dc\u06d6\u06d6\u06db\u06e4\u06df\u06d8\u06d6\u06e5\u06d8\u06e1\u06d6\u06e1\u06e6\u06db\u06e7\u06d7\u06da\u06df";
                    continue;
                default:
                    continue;
            }
        }
    }
}
