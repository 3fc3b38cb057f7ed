/*
 * Copies dependencies into a LoginManager from outside that class: each public static setter takes
 * the target instance and one value and stores the value in one field of it. The setters write 22
 * different fields, so none overwrites another's work. Two of them store objects directly, an
 * Application and a Database. The rest store javax.inject.Provider handles without calling get on
 * them, leaving creation of the provided objects to whatever later reads the field. In every
 * setter, control runs through a local state string whose hashCode, XORed with fixed constants,
 * picks a switch case that either swaps in a new state string, performs the field write or
 * returns. No setter reads another's result and none checks its arguments, so this code puts no
 * order on the calls.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import com.belbevio.muse.desktop.db.Database;
import javax.inject.Provider;

// Field injection for LoginManager; each setter steps through a hash-keyed state loop until it returns.
public final class DependencyInjector {

    /**
     * Stores the Application object itself in instance.application rather than a Provider, so the
     * LoginManager holds this exact reference; calling again simply replaces the earlier value.
     */
    public static void setApplication(LoginManager instance, Application application) {
        // Starting state for the loop. String.hashCode is fixed by the language's formula, so the
        // first key computed from this literal is the same on every run. Changing any character of
        // it changes which case label it has to match.
        String state = "\u06d9\u06d6\u06e1\u06d8\u06d9\u06eb\u06e5\u06e8\u06ec\u06d8\u06d8\u06e1\u06dc\u06d8\u06d8\u06d9\u06e8\u06d8\u06d8\u06e0\u06e1\u06e6\u06d8\u06eb\u06e5\u06db\u06d9\u06db\u06db\u06df\u06d9\u06d7\u06e4\u06e5\u06d8\u06d9\u06e4\u06eb\u06dc\u06d8\u06dc\u06ec\u06e6\u06d8\u06d8\u06e7\u06e8\u06e8\u06d8\u06db\u06d9\u06e5\u06d8\u06eb\u06eb\u06e8\u06d8\u06ec\u06e0\u06e4\u06e8\u06df\u06db";

        while(true) {
            // XOR is associative, so the four constants fold into one mask: 0x104 ^ 0x33f = 0x23b,
            // 0x23b ^ 0x3ce = 0x1f5, 0x1f5 ^ 0x74c06d2c = 0x74c06cd9. The key is therefore
            // state.hashCode() ^ 0x74c06cd9, and because XOR undoes itself, a label L is taken
            // only when the state's hash equals L ^ 0x74c06cd9.
            switch(state.hashCode() ^ 0x104 ^ 0x33f ^ 0x3ce ^ 0x74c06d2c) {
                case 44874516:
                    // The only way out of the loop; there is no break, so the method finishes only
                    // when the state hashes to this label.
                    return;
                case 598076568:
                    state = "\u06e6\u06e8\u06e7\u06e2\u06e1\u06e8\u06e8\u06ec\u06db\u06e2\u06d7\u06db\u06dc\u06e8\u06d8\u06d8\u06d9\u06e2\u06e4\u06eb\u06db\u06d6\u06d8\u06dc\u06e6\u06e8\u06d8\u06ec\u06ec\u06e6\u06d8\u06d6\u06d7\u06dc\u06d8\u06d7\u06e6\u06e1\u06e8\u06e2\u06db\u06e2\u06e8\u06ec\u06d8\u06d9\u06e1\u06d7\u06d6\u06da\u06e1\u06df\u06e6\u06dc\u06da\u06db\u06df\u06e0";
                    continue;
                case 986614536:
                    // The one step that touches the instance. A null instance makes this write
                    // throw NullPointerException, while a null application is stored unchanged.
                    instance.application = application;
                    state = "\u06da\u06da\u06db\u06e2\u06e5\u06d6\u06db\u06e8\u06e8\u06d8\u06e5\u06d7\u06d6\u06d8\u06e0\u06e7\u06dc\u06eb\u06d9\u06d6\u06e2\u06e0\u06d9\u06e0\u06e5\u06d8\u06dc\u06d9\u06e0\u06e0\u06dc\u06dc\u06d8\u06e5\u06e1\u06e7\u06d8\u06e8\u06d8\u06d9\u06e6\u06df\u06d6\u06dc\u06e1";
                    continue;
                case 1528591499:
                    state = "\u06da\u06dc\u06d8\u06eb\u06e5\u06e7\u06d8\u06e6\u06d8\u06e7\u06e0\u06e1\u06e7\u06d8\u06d6\u06e2\u06dc\u06d8\u06e7\u06e2\u06eb\u06d7\u06eb\u06da\u06d9\u06d9\u06d8\u06d7\u06e4\u06d6\u06df\u06d8\u06d6\u06ec\u06df\u06d7\u06e1\u06ec\u06da\u06ec\u06e4\u06e1\u06ec\u06d7\u06e8\u06eb\u06ec\u06d9\u06e6\u06d6\u06e2";
                    continue;
                default:
                    // An unmatched key loops again with the state unchanged, so finishing depends
                    // on every state string assigned here hashing to one of the listed labels.
                    continue;
            }
        }
    }

    /**
     * Saves the Provider of BoxApiClient in instance.boxApiClientProvider. provider.get() is never
     * called, so no BoxApiClient is built by this method.
     */
    public static void setBoxApiClientProvider(LoginManager instance, Provider<BoxApiClient> provider) {
        String state = "\u06e4\u06dc\u06d7\u06d8\u06e8\u06d7\u06e8\u06e8\u06d6\u06d8\u06d6\u06d7\u06e1\u06e2\u06db\u06e5\u06d8\u06e4\u06dc\u06e7\u06da\u06e6\u06e8\u06e0\u06eb\u06d8\u06d8\u06ec\u06d8\u06e8\u06d8\u06d7\u06d7\u06e2\u06e4\u06e7\u06e8\u06e7\u06df\u06db\u06dc\u06e5\u06e5\u06df\u06e5\u06e7";

        while(true) {
            // Folded mask for this setter: 0x1f4 ^ 0x221 = 0x3d5, 0x3d5 ^ 0x1de = 0x20b, 0x20b ^
            // 0x51f61bb5 = 0x51f619be. The key is state.hashCode() ^ 0x51f619be, compared as a
            // signed int, which is why some labels are negative.
            switch(state.hashCode() ^ 0x1f4 ^ 0x221 ^ 0x1de ^ 0x51f61bb5) {
                case -1132577381:
                    // Only replaces the local state; no field changes here, and the next pass
                    // re-hashes the new string to choose the following case.
                    state = "\u06e0\u06ec\u06e5\u06e2\u06df\u06e6\u06d8\u06e6\u06e6\u06e7\u06d8\u06e5\u06eb\u06e5\u06d8\u06e4\u06e5\u06dc\u06d8\u06d8\u06eb\u06e1\u06e5\u06e0\u06dc\u06e1\u06d6\u06dc\u06e5\u06ec\u06d8\u06e0\u06e1\u06df\u06d6\u06d9\u06eb\u06dc\u06d8\u06e4\u06e0\u06e1\u06df\u06df\u06e8\u06e8\u06d8";
                    continue;
                case 168602107:
                    // After the write the state advances instead of returning, so the exit happens
                    // on a later pass through the switch.
                    instance.boxApiClientProvider = provider;
                    state = "\u06e2\u06d7\u06e5\u06e1\u06d8\u06e8\u06d6\u06eb\u06db\u06e2\u06e6\u06e7\u06d8\u06e1\u06e6\u06e4\u06eb\u06db\u06db\u06db\u06e1\u06e2\u06e1\u06d8\u06e6\u06d8\u06db\u06da\u06df\u06eb\u06df\u06d6\u06e6\u06d6\u06dc\u06df\u06db\u06d9\u06d6\u06e8\u06e0\u06da\u06e1\u06e1\u06d8";
                    continue;
                case 875605841:
                    state = "\u06e5\u06e2\u06d8\u06d7\u06d8\u06e0\u06e8\u06eb\u06e1\u06e6\u06e4\u06e5\u06dc\u06e7\u06e4\u06df\u06d6\u06e8\u06d8\u06e6\u06dc\u06eb\u06eb\u06da\u06da\u06dc\u06e5\u06e7\u06e0\u06dc\u06d8\u06d6\u06d6\u06e6\u06d8\u06df\u06d7\u06dc\u06d8\u06e0\u06dc\u06dc\u06d8\u06e6\u06e0\u06e8\u06d8\u06dc\u06e5\u06e4\u06db\u06da\u06da\u06df\u06eb\u06eb\u06e2\u06e7\u06e8\u06d8";
                    continue;
                case 1298362500:
                    return;
                default:
                    // Same fallback as in every setter here: the key is recomputed from the
                    // unchanged state, so an unlisted hash would repeat without end.
                    continue;
            }
        }
    }

    /**
     * Stores the Database object directly in instance.database, as setApplication does and unlike
     * the Provider setters, so the LoginManager shares whatever object the caller passes.
     */
    public static void setDatabaseHandle(LoginManager instance, Database database) {
        String state = "\u06d9\u06e0\u06e1\u06d8\u06e5\u06df\u06e2\u06df\u06d7\u06dc\u06d7\u06eb\u06dc\u06e4\u06da\u06e8\u06d6\u06db\u06d6\u06d8\u06dc\u06e6\u06e6\u06e4\u06eb\u06e1\u06d8\u06df\u06db\u06d9\u06e0\u06e6\u06e5\u06eb\u06d8\u06d8\u06e6\u06df\u06d8\u06d8";

        while(true) {
            // Mask: 0x195 ^ 0x5b = 0x1ce, 0x1ce ^ 0x3e0 = 0x22e, 0x22e ^ 0x43323899 = 0x43323ab7.
            // hashCode can be negative for long strings because its int arithmetic wraps, so
            // labels such as -1797535211 are ordinary targets.
            switch(state.hashCode() ^ 0x195 ^ 0x5b ^ 0x3e0 ^ 0x43323899) {
                case -1797535211:
                    // A null database is accepted and stored; no check happens before the
                    // assignment.
                    instance.database = database;
                    state = "\u06ec\u06eb\u06e5\u06d8\u06e5\u06e1\u06e8\u06d8\u06d9\u06d8\u06d8\u06e7\u06e5\u06dc\u06d8\u06db\u06da\u06d8\u06e8\u06e0\u06e1\u06e8\u06df\u06e2\u06da\u06dc\u06db\u06da\u06e1\u06e2\u06e0\u06db\u06d9\u06e6\u06e8\u06e0\u06d9\u06e0\u06df\u06dc\u06d6\u06e1\u06e8\u06e0\u06d7\u06d9\u06e0\u06e5\u06d8\u06db\u06da";
                    continue;
                case -1369775114:
                    // Exit; the field write in the other case does not end the method by itself.
                    return;
                case 353867652:
                    state = "\u06e4\u06e2\u06db\u06e7\u06d7\u06e1\u06e0\u06ec\u06d6\u06e5\u06d9\u06e5\u06dc\u06d7\u06e2\u06d9\u06e2\u06eb\u06d8\u06e8\u06e1\u06df\u06db\u06e6\u06dc\u06d7\u06e7\u06db\u06e7\u06e4\u06ec\u06eb\u06ec\u06df\u06d7\u06dc\u06eb\u06e8\u06e8\u06d8\u06d8";
                    continue;
                case 1930020878:
                    state = "\u06db\u06e5\u06e4\u06e7\u06ec\u06d8\u06e6\u06e4\u06d9\u06e6\u06e7\u06e4\u06e6\u06e4\u06d8\u06d8\u06df\u06df\u06e6\u06da\u06da\u06d8\u06e1\u06dc\u06eb\u06dc\u06e1\u06e0\u06e8\u06da\u06e6\u06e1\u06e7\u06d8\u06da\u06df\u06e6\u06d8\u06e0\u06e5\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Keeps the Provider of DeviceRepository in instance.deviceRepositoryProvider without
     * obtaining an instance from it.
     */
    public static void setDeviceRepositoryProvider(LoginManager instance, Provider<DeviceRepository> provider) {
        String state = "\u06e5\u06d8\u06db\u06db\u06eb\u06e5\u06d8\u06e0\u06e4\u06da\u06d9\u06eb\u06e8\u06eb\u06e4\u06ec\u06db\u06df\u06e4\u06df\u06da\u06d7\u06e7\u06d6\u06d8\u06e8\u06e1\u06e5\u06d8\u06d8\u06e6\u06dc\u06d8\u06d8\u06dc\u06e1\u06e0\u06db\u06eb";

        while(true) {
            // The last constant, 0xd9bc5125, is above 0x7fffffff, so Java reads it as a negative
            // int; XOR works on the 32-bit pattern either way. Folded: 0x141 ^ 0x1ec = 0xad, 0xad
            // ^ 0x2f = 0x82, 0x82 ^ 0xd9bc5125 = 0xd9bc51a7.
            switch(state.hashCode() ^ 0x141 ^ 0x1ec ^ 0x2f ^ 0xd9bc5125) {
                case 36582002:
                    state = "\u06d7\u06eb\u06d8\u06d8\u06e6\u06d6\u06d8\u06d8\u06d6\u06d9\u06eb\u06df\u06db\u06e1\u06d8\u06e4\u06da\u06e1\u06d8\u06df\u06e6\u06e5\u06d8\u06e8\u06e0\u06dc\u06d8\u06d6\u06d6\u06dc\u06d8\u06d7\u06da\u06e1\u06d8\u06da\u06e8\u06d6\u06d9\u06d8\u06d8\u06e0\u06d6\u06e4";
                    continue;
                case 589472914:
                    // The only case that writes the instance; a second call to this setter
                    // replaces whatever Provider was stored before.
                    instance.deviceRepositoryProvider = provider;
                    state = "\u06d9\u06ec\u06d9\u06db\u06e7\u06ec\u06dc\u06e1\u06dc\u06d8\u06e1\u06d8\u06d6\u06e6\u06d9\u06e2\u06d7\u06d6\u06d7\u06eb\u06df\u06e6\u06d8\u06d9\u06df\u06db\u06d6\u06da\u06e4\u06e6\u06d8\u06d8\u06d8";
                    continue;
                case 606285207:
                    return;
                case 617184969:
                    state = "\u06e6\u06e5\u06dc\u06d9\u06e8\u06e2\u06d9\u06eb\u06e8\u06e5\u06d7\u06e5\u06e6\u06e1\u06dc\u06d9\u06e4\u06e1\u06da\u06db\u06d8\u06e0\u06e8\u06e1\u06d8\u06e7\u06e4\u06db\u06dc\u06d6\u06da\u06eb\u06ec\u06e5\u06e0\u06e1\u06d8\u06d8";
                    continue;
                default:
                    // No state change on an unlisted key, as in the other setters.
                    continue;
            }
        }
    }

    /**
     * Stores the Provider of AccountManager in instance.accountManagerProvider; the Provider is
     * kept for later, not asked for an object here.
     */
    public static void setAccountManagerProvider(LoginManager instance, Provider<AccountManager> provider) {
        // The entry state; which of the four cases comes first is fixed by this literal's hash,
        // not by the order in which the cases are written.
        String state = "\u06e6\u06dc\u06df\u06eb\u06e5\u06e0\u06e2\u06e4\u06e1\u06d8\u06e1\u06dc\u06d7\u06e1\u06dc\u06d6\u06d8\u06d6\u06d7\u06e2\u06d8\u06e8\u06dc\u06e2\u06df\u06d8\u06d8\u06e2\u06ec\u06e6\u06d8\u06e1\u06e6\u06db\u06e5\u06eb\u06e8\u06d8\u06df\u06e1\u06e7\u06d8\u06e0\u06e5\u06da\u06d6\u06df\u06d8\u06e6\u06eb\u06db\u06e7\u06d7\u06e2\u06dc\u06db\u06d6\u06d9\u06e4";

        while(true) {
            // Mask: 0x70 ^ 0x288 = 0x2f8, 0x2f8 ^ 0x35b = 0x1a3, 0x1a3 ^ 0xc80d0ae6 = 0xc80d0b45,
            // giving key = state.hashCode() ^ 0xc80d0b45.
            switch(state.hashCode() ^ 0x70 ^ 0x288 ^ 0x35b ^ 0xc80d0ae6) {
                case -1670616082:
                    // A null instance throws NullPointerException here; nothing before this case
                    // reads the instance.
                    instance.accountManagerProvider = provider;
                    state = "\u06df\u06dc\u06e4\u06dc\u06d9\u06d6\u06d9\u06db\u06e8\u06e7\u06d8\u06e0\u06e4\u06da\u06e0\u06e1\u06e7\u06e5\u06e4\u06eb\u06e2\u06ec\u06e2\u06d8\u06d8\u06df\u06ec\u06e6\u06d8\u06e0\u06d8\u06e0\u06e6\u06e1\u06d6\u06d8\u06e6\u06e1\u06e8\u06d8";
                    continue;
                case -1653992029:
                    state = "\u06e7\u06d6\u06ec\u06d9\u06ec\u06ec\u06d6\u06da\u06e1\u06e5\u06df\u06db\u06e1\u06d8\u06eb\u06d6\u06ec\u06da\u06da\u06e2\u06da\u06e0\u06e4\u06d7\u06d6\u06e4\u06e2\u06e8\u06e0\u06db\u06e8\u06e7\u06d8\u06eb\u06e5\u06e6\u06e2\u06d7\u06e8\u06d9\u06e4\u06d6";
                    continue;
                case -345056591:
                    state = "\u06eb\u06eb\u06db\u06df\u06e4\u06d8\u06d8\u06d6\u06df\u06df\u06e2\u06d7\u06e8\u06e4\u06d9\u06e4\u06e7\u06df\u06d9\u06d7\u06e0\u06d8\u06d8\u06e5\u06e0\u06e2\u06eb\u06e1\u06e7\u06d9\u06d7\u06db\u06da\u06e5\u06df\u06d6\u06e4\u06eb\u06eb\u06d7\u06e5\u06d8\u06d6\u06e4\u06d7";
                    continue;
                case 1782802037:
                    // Returns without a value; the setter's only effect is the field write in the
                    // other case.
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Puts the Provider of AppSettingsManager into instance.appSettingsManagerProvider, without
     * calling the Provider.
     */
    public static void setAppSettingsManagerProvider(LoginManager instance, Provider<AppSettingsManager> provider) {
        String state = "\u06e4\u06e4\u06d6\u06d8\u06d9\u06d6\u06e8\u06da\u06ec\u06e1\u06dc\u06e2\u06e2\u06d6\u06e2\u06e6\u06d8\u06d6\u06dc\u06da\u06d6\u06e6\u06e0\u06e1\u06e0\u06e4\u06d7\u06d7\u06dc\u06da\u06e4\u06d7\u06e7\u06e4\u06e0\u06db\u06d6\u06d8\u06d9\u06d8\u06e8\u06d8\u06e1\u06df\u06e6";

        while(true) {
            // The decimal 2 is the same value as 0x2. Mask: 0xe9 ^ 2 = 0xeb, 0xeb ^ 0x14e = 0x1a5,
            // 0x1a5 ^ 0x7c539089 = 0x7c53912c.
            switch(state.hashCode() ^ 0xe9 ^ 2 ^ 0x14e ^ 0x7c539089) {
                case -2031826379:
                    state = "\u06e2\u06e2\u06e2\u06e1\u06d6\u06eb\u06d6\u06eb\u06e8\u06d8\u06e5\u06d8\u06d6\u06e7\u06e6\u06d8\u06d9\u06d7\u06e1\u06d8\u06d7\u06e6\u06e8\u06d8\u06e6\u06e5\u06e5\u06d8\u06e7\u06d6\u06e6\u06d8\u06eb\u06e8\u06dc";
                    continue;
                case -837817051:
                    state = "\u06e2\u06d6\u06e6\u06d8\u06e1\u06e0\u06e1\u06d8\u06d7\u06e4\u06e2\u06da\u06e1\u06e5\u06df\u06ec\u06e6\u06d8\u06ec\u06d8\u06da\u06da\u06e6\u06d6\u06d8\u06d7\u06d7\u06df\u06e1\u06df\u06d6\u06d8\u06db\u06da\u06e2\u06eb\u06dc\u06e8\u06e6\u06e1\u06eb\u06df\u06da\u06e0\u06d8\u06d6\u06e4\u06db\u06e1\u06d8\u06d8\u06dc\u06ec\u06df";
                    continue;
                case -452314421:
                    return;
                case 30555743:
                    // Writes the field and then moves on to another state rather than leaving
                    // directly.
                    instance.appSettingsManagerProvider = provider;
                    state = "\u06d9\u06d9\u06db\u06e4\u06da\u06da\u06eb\u06e8\u06d8\u06d8\u06e7\u06d8\u06da\u06e6\u06ec\u06ec\u06e2\u06eb\u06e1\u06e7\u06e8\u06dc\u06e0\u06e0\u06e7\u06db\u06d8\u06d8\u06e2\u06e8\u06e7";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Records the Provider of ConfigStore in instance.configStoreProvider for the LoginManager to
     * use later.
     */
    public static void setConfigStoreProvider(LoginManager instance, Provider<ConfigStore> provider) {
        String state = "\u06d8\u06dc\u06e5\u06da\u06e0\u06dc\u06eb\u06d7\u06da\u06db\u06e0\u06d7\u06e2\u06e5\u06e8\u06d8\u06e0\u06e1\u06dc\u06d8\u06e8\u06d6\u06d7\u06df\u06d6\u06ec\u06d7\u06df\u06eb\u06d8\u06e1\u06d8\u06da\u06d6\u06ec\u06d6\u06e8\u06e7\u06d8\u06da\u06eb\u06dc\u06d8\u06e4\u06da\u06e0";

        while(true) {
            // Mask: 0x71 ^ 0x11c = 0x16d, 0x16d ^ 7 = 0x16a, 0x16a ^ 0x39a28aca = 0x39a28ba0.
            switch(state.hashCode() ^ 0x71 ^ 0x11c ^ 7 ^ 0x39a28aca) {
                case -1178414324:
                    // The only assignment to the instance in this method; a null provider is
                    // stored as given.
                    instance.configStoreProvider = provider;
                    state = "\u06e7\u06df\u06e4\u06da\u06e5\u06d8\u06d8\u06df\u06e0\u06e8\u06d8\u06e1\u06e7\u06e8\u06d8\u06d9\u06db\u06d6\u06d8\u06d6\u06eb\u06e8\u06e4\u06e7\u06d8\u06d8\u06e2\u06db\u06d8\u06e2\u06e5\u06e5\u06d8\u06e0\u06d8\u06df\u06d8\u06e7\u06eb\u06e8\u06e2\u06e6\u06d8\u06e0\u06da\u06d8\u06e8\u06df\u06d9\u06e7\u06d6\u06e7\u06e7\u06d6";
                    continue;
                case -1117259125:
                    state = "\u06e0\u06e6\u06e5\u06e5\u06e5\u06d6\u06d8\u06e5\u06e8\u06e7\u06e2\u06eb\u06d8\u06d8\u06da\u06eb\u06e5\u06d8\u06dc\u06d9\u06df\u06e4\u06d7\u06e8\u06d8\u06d7\u06d6\u06e8\u06d8\u06dc\u06db\u06ec\u06e6\u06d9\u06e8";
                    continue;
                case 1195403243:
                    state = "\u06eb\u06e1\u06d7\u06da\u06e6\u06d6\u06d8\u06da\u06e6\u06e5\u06e1\u06d6\u06db\u06d9\u06e8\u06e7\u06d8\u06e6\u06da\u06d8\u06d8\u06d9\u06d7\u06df\u06dc\u06d6\u06ec\u06e4\u06db\u06db\u06db\u06e6\u06e6\u06e4\u06db\u06d6\u06d8\u06d9\u06db\u06da\u06e8\u06dc\u06dc\u06e2\u06d6\u06db\u06d7\u06e2\u06d9\u06e7\u06eb\u06d7";
                    continue;
                case 1519074081:
                    // Ends the loop; the only return in this setter.
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores a Provider of MobileQrcodeViewModel in the field instance.injectedServiceProvider;
     * the field name and the provided type differ, so look for the field by this name.
     */
    public static void setInjectedServiceProvider(LoginManager instance, Provider<MobileQrcodeViewModel> provider) {
        String state = "\u06d8\u06d7\u06da\u06db\u06d6\u06e1\u06d8\u06e0\u06db\u06e6\u06d8\u06e0\u06da\u06db\u06ec\u06e1\u06e5\u06eb\u06e1\u06e7\u06d6\u06ec\u06d6\u06d7\u06e7\u06e0\u06ec\u06eb\u06d6\u06d8\u06db\u06e7\u06e5\u06e5\u06d7\u06e8";

        while(true) {
            // Mask: 0x82 ^ 0x335 = 0x3b7, 0x3b7 ^ 0xa0 = 0x317, 0x317 ^ 0x2c3c0087 = 0x2c3c0390.
            switch(state.hashCode() ^ 0x82 ^ 0x335 ^ 0xa0 ^ 0x2c3c0087) {
                case -1391792666:
                    state = "\u06e6\u06d7\u06ec\u06ec\u06e7\u06d9\u06e8\u06da\u06d9\u06da\u06d6\u06e6\u06d8\u06e2\u06e6\u06e1\u06d8\u06dc\u06d9\u06dc\u06d8\u06e1\u06ec\u06d9\u06d8\u06df\u06e0\u06d7\u06e8\u06e5\u06d9\u06eb\u06d9\u06da\u06da\u06d9\u06eb\u06d9\u06db\u06e2\u06dc\u06e7\u06d8\u06e0\u06d6\u06e7\u06d8\u06e5\u06d9\u06e5\u06da\u06db\u06e1\u06d8\u06eb\u06e4\u06e0\u06e6\u06e6\u06df";
                    continue;
                case -1377828153:
                    state = "\u06d9\u06e2\u06e5\u06d8\u06e0\u06e7\u06d8\u06db\u06dc\u06d8\u06e4\u06dc\u06eb\u06dc\u06e4\u06d8\u06da\u06e1\u06db\u06da\u06db\u06d7\u06d6\u06ec\u06e2\u06d9\u06e2\u06e0\u06e5\u06e2\u06e1\u06e1\u06e8\u06dc\u06e5\u06e2\u06d6\u06e2\u06dc\u06db\u06e8\u06e6\u06eb\u06e8\u06e1\u06d8\u06d8\u06e2\u06d8\u06da";
                    continue;
                case 1667088430:
                    return;
                case 1867450739:
                    // Field write followed by a move to a new state; a null instance fails here
                    // with NullPointerException.
                    instance.injectedServiceProvider = provider;
                    state = "\u06e8\u06e7\u06e8\u06db\u06e8\u06e1\u06d8\u06e2\u06d7\u06d8\u06d8\u06da\u06e5\u06e6\u06e2\u06e4\u06da\u06df\u06e8\u06dc\u06d8\u06ec\u06da\u06e4\u06d8\u06e2\u06da\u06ec\u06eb\u06e8\u06d8\u06dc\u06d7\u06e6";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Keeps the Provider of CdnSpeedTester in instance.cdnSpeedTesterProvider; nothing is created
     * or run by this call.
     */
    public static void setCdnSpeedTesterProvider(LoginManager instance, Provider<CdnSpeedTester> provider) {
        String state = "\u06d8\u06e2\u06dc\u06d8\u06d6\u06e7\u06e8\u06dc\u06ec\u06e8\u06e5\u06e8\u06d8\u06e6\u06e6\u06e1\u06d7\u06e2\u06e0\u06e8\u06e1\u06dc\u06d8\u06df\u06dc\u06e4\u06e7\u06d8\u06e7\u06e1\u06e6\u06db\u06ec\u06d8\u06d6\u06e0\u06e6\u06e2\u06da\u06df\u06d7\u06e0\u06e6\u06e7\u06e6\u06e7\u06e6\u06d8\u06e7\u06da\u06d9\u06d8\u06e4\u06e4\u06d9\u06e1\u06d8";

        while(true) {
            // Mask: 0x194 ^ 0x36c = 0x2f8, 0x2f8 ^ 0x241 = 0xb9, 0xb9 ^ 0xb09e1b88 = 0xb09e1b31.
            // The final constant is negative as an int, which does not change the XOR.
            switch(state.hashCode() ^ 0x194 ^ 0x36c ^ 0x241 ^ 0xb09e1b88) {
                case -1626452954:
                    // The write case; the two transition-only cases around it change only the
                    // local string.
                    instance.cdnSpeedTesterProvider = provider;
                    state = "\u06db\u06d7\u06df\u06e1\u06dc\u06e6\u06dc\u06d7\u06d8\u06d8\u06eb\u06e5\u06d6\u06e0\u06d7\u06df\u06db\u06eb\u06e8\u06d8\u06da\u06e4\u06df\u06d8\u06db\u06d8\u06d8\u06d8\u06eb\u06dc\u06d8\u06db\u06eb\u06eb\u06d7\u06d9\u06da\u06e1\u06ec\u06d9\u06e2\u06e8\u06e0\u06d8\u06e7\u06d6\u06d8";
                    continue;
                case 1274117667:
                    return;
                case 1480509798:
                    state = "\u06e0\u06da\u06e0\u06dc\u06e7\u06da\u06d6\u06d6\u06e7\u06eb\u06e6\u06d6\u06d8\u06dc\u06eb\u06d8\u06e7\u06e5\u06db\u06eb\u06e7\u06e7\u06ec\u06e8\u06d8\u06df\u06db\u06ec\u06d9\u06e2\u06dc\u06d8\u06e2\u06e4\u06d9\u06df\u06eb\u06e7\u06da\u06d6\u06e7\u06d8\u06e4\u06e2\u06e1\u06e5\u06e6\u06d8\u06df\u06e5\u06df\u06eb\u06d9\u06e7\u06da\u06e5\u06e6\u06d8";
                    continue;
                case 1551074123:
                    state = "\u06e1\u06e5\u06e6\u06e5\u06e0\u06d6\u06d8\u06d6\u06e2\u06db\u06d8\u06dc\u06df\u06e0\u06e5\u06df\u06e1\u06e8\u06e8\u06d8\u06df\u06df\u06d8\u06d8\u06e1\u06eb\u06d7\u06e8\u06da\u06db\u06dc\u06e1\u06d6\u06d7\u06d7\u06e1\u06d8\u06dc\u06e4\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Provider of AppInfoReporter in instance.appInfoReporterProvider without asking it
     * for an object.
     */
    public static void setAppInfoReporterProvider(LoginManager instance, Provider<AppInfoReporter> provider) {
        String state = "\u06d7\u06e6\u06e0\u06db\u06e1\u06e7\u06e2\u06da\u06d8\u06e8\u06da\u06e4\u06dc\u06e1\u06d8\u06e7\u06d9\u06d8\u06e5\u06da\u06e8\u06e2\u06d7\u06e8\u06d8\u06e0\u06e5\u06eb\u06d7\u06d6\u06e5";

        while(true) {
            // Mask: 0x2a1 ^ 0x111 = 0x3b0, 0x3b0 ^ 0x2a3 = 0x113, 0x113 ^ 0x618415a4 = 0x618414b7.
            switch(state.hashCode() ^ 0x2a1 ^ 0x111 ^ 0x2a3 ^ 0x618415a4) {
                case -1224230796:
                    state = "\u06eb\u06e4\u06da\u06d6\u06da\u06e8\u06da\u06df\u06ec\u06d6\u06e8\u06e4\u06d7\u06db\u06da\u06e7\u06e7\u06db\u06eb\u06e4\u06e2\u06e7\u06e0\u06dc\u06d9\u06da\u06e8\u06d8\u06ec\u06e5\u06e7\u06d9\u06e6\u06d8\u06db\u06d8\u06e8\u06d8\u06d7\u06df\u06d6\u06e4\u06e6\u06e1\u06df\u06e6\u06d8\u06e4\u06eb\u06e6\u06d8\u06e4\u06e8\u06e0\u06d9\u06d9\u06e8";
                    continue;
                case -1108108168:
                    // Assigns the provider as given, null included, and advances the state.
                    instance.appInfoReporterProvider = provider;
                    state = "\u06db\u06e5\u06e5\u06d8\u06eb\u06da\u06d7\u06e4\u06e6\u06db\u06e1\u06d8\u06d8\u06e7\u06dc\u06ec\u06e0\u06dc\u06eb\u06ec\u06df\u06e5\u06dc\u06e0\u06e6\u06d8\u06d6\u06e4\u06e5\u06d8\u06e1\u06e6\u06dc\u06eb\u06da\u06d8\u06d8\u06e1\u06e6\u06e8\u06da\u06dc\u06da\u06e6\u06e8\u06d8\u06db\u06e5\u06d8\u06d7\u06da\u06df\u06dc\u06d7\u06eb\u06e8\u06e1\u06d8";
                    continue;
                case 183479457:
                    return;
                case 581211882:
                    state = "\u06ec\u06e0\u06e5\u06d8\u06db\u06eb\u06e5\u06d7\u06df\u06df\u06e0\u06db\u06d8\u06d8\u06d8\u06e5\u06d7\u06e0\u06dc\u06e8\u06e4\u06d9\u06db\u06e4\u06d7\u06db\u06d8\u06dc\u06d6\u06d8\u06e2\u06e1\u06dc";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Saves the Provider of SettingsStore in instance.settingsStoreProvider.
     */
    public static void setSettingsStoreProvider(LoginManager instance, Provider<SettingsStore> provider) {
        String state = "\u06d8\u06d6\u06e7\u06d8\u06d6\u06e4\u06d8\u06eb\u06d6\u06e6\u06e5\u06ec\u06df\u06d8\u06e2\u06d8\u06d8\u06e2\u06e5\u06e2\u06e7\u06e4\u06e5\u06e2\u06d6\u06eb\u06eb\u06e6\u06e7\u06e2\u06db\u06e5";

        while(true) {
            // Mask: 0x3a5 ^ 0x7b = 0x3de, 0x3de ^ 0x254 = 0x18a, 0x18a ^ 0xadbc9d3b = 0xadbc9cb1.
            switch(state.hashCode() ^ 0x3a5 ^ 0x7b ^ 0x254 ^ 0xadbc9d3b) {
                case -1484464914:
                    // Here the exit is the first label listed; case order in the source has no
                    // bearing on the order in which the cases run.
                    return;
                case -1206520579:
                    state = "\u06d8\u06e7\u06db\u06e0\u06eb\u06d8\u06d8\u06e4\u06e2\u06eb\u06eb\u06da\u06d7\u06e8\u06e4\u06df\u06e4\u06da\u06e0\u06ec\u06db\u06e0\u06e5\u06e8\u06d8\u06df\u06e1\u06e5\u06d8\u06e8\u06e0\u06ec\u06d8\u06d6\u06e4\u06ec\u06e2\u06e1";
                    continue;
                case -993571626:
                    state = "\u06d8\u06e0\u06d8\u06da\u06eb\u06e1\u06d8\u06ec\u06eb\u06e7\u06e4\u06dc\u06d8\u06db\u06e8\u06e4\u06e7\u06e8\u06e4\u06d8\u06e5\u06e2\u06e5\u06ec\u06e5\u06dc\u06ec\u06eb\u06eb\u06d8";
                    continue;
                case 1131132786:
                    // The only case that touches the instance; calling again replaces the earlier
                    // Provider.
                    instance.settingsStoreProvider = provider;
                    state = "\u06df\u06eb\u06e8\u06e4\u06e6\u06e7\u06d8\u06e5\u06eb\u06e2\u06e2\u06da\u06d8\u06d8\u06e8\u06eb\u06d6\u06eb\u06df\u06e2\u06dc\u06db\u06e7\u06df\u06e6\u06e1\u06d8\u06e6\u06df\u06e5\u06e2\u06e0\u06e1\u06d8\u06e5\u06db\u06e4\u06e5\u06eb\u06d9\u06e1\u06d8\u06e1\u06ec\u06e6\u06e8\u06d8\u06db\u06db\u06eb\u06d6\u06e1\u06d8\u06da\u06ec\u06e5\u06db\u06df\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Provider of CrashReporter in instance.crashReporterProvider, leaving the Provider
     * uncalled.
     */
    public static void setCrashReporterProvider(LoginManager instance, Provider<CrashReporter> provider) {
        String state = "\u06eb\u06e2\u06d7\u06eb\u06e0\u06dc\u06dc\u06e4\u06dc\u06e1\u06e5\u06db\u06e2\u06df\u06e5\u06d8\u06e4\u06d8\u06d9\u06df\u06d6\u06df\u06e6\u06df\u06d7\u06da\u06db\u06dc\u06e4\u06e7\u06e5\u06d8\u06d7\u06e2\u06e1\u06dc\u06e0\u06e2\u06da\u06da\u06d8\u06d8\u06e1\u06da\u06e8";

        while(true) {
            // Mask: 0x369 ^ 0x1d5 = 0x2bc, 0x2bc ^ 0x2a0 = 0x1c, 0x1c ^ 0x474b0a83 = 0x474b0a9f.
            switch(state.hashCode() ^ 0x369 ^ 0x1d5 ^ 0x2a0 ^ 0x474b0a83) {
                case 960609064:
                    state = "\u06d9\u06dc\u06d8\u06d8\u06d8\u06df\u06e5\u06e2\u06d9\u06eb\u06e0\u06d7\u06eb\u06e1\u06da\u06db\u06df\u06e0\u06e0\u06e0\u06df\u06e6\u06d8\u06e4\u06da\u06ec\u06e7\u06e6\u06d8\u06dc\u06e7\u06e1\u06d8\u06e7\u06e6\u06d7\u06e6\u06e2\u06ec\u06df\u06d6\u06d7\u06e1\u06e5\u06df\u06d6\u06e1\u06ec\u06d9\u06d7\u06d8\u06d9\u06e7\u06d6\u06d6\u06e4\u06d7";
                    continue;
                case 1159877484:
                    return;
                case 1342318556:
                    // Writes the field, then continues with a new state string rather than
                    // returning here.
                    instance.crashReporterProvider = provider;
                    state = "\u06e1\u06df\u06da\u06e2\u06e7\u06e0\u06ec\u06e5\u06d8\u06d8\u06e2\u06da\u06e5\u06d8\u06e7\u06eb\u06e2\u06e8\u06e4\u06e5\u06d8\u06d8\u06e1\u06da\u06e2\u06e2\u06e8\u06d8\u06d7\u06df\u06d7\u06e0\u06d9\u06dc\u06d8\u06e0\u06eb\u06dc\u06d6\u06e1\u06db\u06e8\u06d8\u06e1\u06df\u06e7\u06da\u06d8\u06e8\u06d8\u06da\u06db\u06e4\u06dc\u06d6\u06e1\u06d8\u06e7\u06da\u06df";
                    continue;
                case 1873287876:
                    state = "\u06d9\u06df\u06e2\u06d7\u06df\u06eb\u06e4\u06d8\u06e1\u06eb\u06e5\u06d6\u06d8\u06e2\u06d9\u06e7\u06d7\u06e7\u06e1\u06e0\u06e2\u06d9\u06ec\u06e1\u06ec\u06eb\u06d7\u06d9\u06e8\u06e8\u06e2\u06d7\u06e7\u06eb\u06d8\u06ec\u06da";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Puts the Provider of UpgradeManager into instance.upgradeManagerProvider.
     */
    public static void setUpgradeManagerProvider(LoginManager instance, Provider<UpgradeManager> provider) {
        String state = "\u06e0\u06e7\u06e1\u06d8\u06ec\u06e7\u06e6\u06e1\u06e6\u06ec\u06e0\u06e2\u06d9\u06e1\u06e5\u06e7\u06d8\u06ec\u06db\u06e0\u06da\u06e5\u06d8\u06df\u06d8\u06e7\u06d8\u06e8\u06e6\u06e6\u06d6\u06e8\u06d8\u06d8\u06ec\u06d8\u06e1\u06dc\u06eb\u06e5";

        while(true) {
            // Mask: 0x19f ^ 0x23f = 0x3a0, 0x3a0 ^ 0x22f = 0x18f, 0x18f ^ 0x21c3cb21 = 0x21c3caae.
            switch(state.hashCode() ^ 0x19f ^ 0x23f ^ 0x22f ^ 0x21c3cb21) {
                case -2110010963:
                    state = "\u06e2\u06e0\u06eb\u06d8\u06d9\u06d6\u06e7\u06d7\u06e7\u06e8\u06e7\u06d9\u06e4\u06dc\u06e6\u06ec\u06eb\u06d6\u06e1\u06e2\u06e7\u06dc\u06e4\u06e0\u06d8\u06d9\u06e1\u06e8\u06da\u06d7\u06e6\u06df\u06d8\u06d8\u06e8\u06df\u06d9";
                    continue;
                case -1828246012:
                    // The assignment to the instance; a null instance throws NullPointerException
                    // at this point.
                    instance.upgradeManagerProvider = provider;
                    state = "\u06d7\u06e2\u06e6\u06e8\u06d8\u06e8\u06dc\u06ec\u06df\u06d6\u06e6\u06da\u06e2\u06d7\u06e0\u06e2\u06e0\u06da\u06e7\u06e6\u06e4\u06db\u06d8\u06da\u06e6\u06df\u06e4\u06ec\u06e1\u06d8\u06d9\u06d9\u06df\u06e4\u06e7\u06eb\u06db\u06e7\u06e2\u06d6\u06e1\u06df\u06da\u06ec\u06eb\u06d7\u06e1\u06dc\u06eb\u06e8\u06eb\u06d9\u06e1\u06d8";
                    continue;
                case -1137156491:
                    return;
                case 549749968:
                    state = "\u06e6\u06e5\u06d8\u06db\u06e0\u06e5\u06d8\u06d6\u06df\u06e1\u06df\u06e1\u06eb\u06e2\u06e7\u06e1\u06d8\u06e5\u06d6\u06d8\u06d8\u06e1\u06e6\u06e5\u06d6\u06eb\u06e5\u06d8\u06da\u06d6\u06db\u06d7\u06e6\u06da\u06e4\u06eb\u06d9\u06ec\u06d6\u06d7\u06df\u06dc\u06db\u06eb\u06d7";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Provider of ConfigResponse2 in instance.configResponse2Provider; the Provider is
     * held, not called.
     */
    public static void setConfigResponse2Provider(LoginManager instance, Provider<ConfigResponse2> provider) {
        String state = "\u06d7\u06eb\u06d6\u06d8\u06db\u06d8\u06e7\u06d8\u06ec\u06e1\u06e7\u06d9\u06e2\u06e4\u06e7\u06e8\u06e7\u06da\u06db\u06e5\u06df\u06eb\u06df\u06e8\u06eb\u06d8\u06e6\u06e5\u06d9\u06d6\u06da\u06e8\u06d8\u06d9\u06d7\u06e1\u06d8\u06e7\u06e8\u06d8\u06e2\u06e2\u06e1\u06d6\u06db\u06eb\u06ec\u06e2\u06db\u06d9\u06da\u06e8\u06df\u06e7\u06e1\u06ec\u06e7\u06ec";

        while(true) {
            // Mask: 0x7d ^ 0x230 = 0x24d, 0x24d ^ 0x14e = 0x303, 0x303 ^ 0x5ef4f338 = 0x5ef4f03b.
            switch(state.hashCode() ^ 0x7d ^ 0x230 ^ 0x14e ^ 0x5ef4f338) {
                case -1670294084:
                    return;
                case 12598692:
                    state = "\u06df\u06e5\u06dc\u06e4\u06e6\u06d6\u06d8\u06db\u06df\u06e5\u06d8\u06df\u06d9\u06e5\u06d9\u06e4\u06d8\u06e0\u06e7\u06da\u06e5\u06da\u06d9\u06da\u06e4\u06d6\u06e7\u06e0\u06e6\u06d8\u06e8\u06e6\u06d8\u06eb\u06e8\u06e0\u06db\u06e6\u06ec\u06e5\u06df\u06e1\u06e7\u06d8\u06ec\u06e2\u06ec\u06e8\u06d8\u06d6\u06e4\u06eb\u06d9\u06e8\u06e7\u06e7\u06eb\u06d8";
                    continue;
                case 519325979:
                    state = "\u06df\u06d6\u06e4\u06e2\u06d7\u06eb\u06e5\u06d6\u06d8\u06df\u06d7\u06d9\u06e8\u06e5\u06dc\u06e8\u06dc\u06e1\u06da\u06d6\u06ec\u06e0\u06e4\u06da\u06db\u06e0\u06e2\u06e7\u06ec\u06d9\u06eb\u06d9\u06d9\u06e6\u06eb\u06e1\u06e4\u06d8\u06db\u06d7\u06ec\u06dc";
                    continue;
                case 1089470237:
                    // The only write in this setter; a null provider is stored without complaint.
                    instance.configResponse2Provider = provider;
                    state = "\u06db\u06d9\u06d6\u06d8\u06e4\u06ec\u06d7\u06eb\u06e4\u06ec\u06dc\u06d6\u06e5\u06d8\u06e2\u06e4\u06e8\u06e8\u06d7\u06ec\u06e2\u06e4\u06e8\u06d8\u06db\u06d8\u06e7\u06d8\u06db\u06e5\u06d6\u06d8\u06e4\u06e1\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Keeps the Provider of ChargeManager in instance.chargeManagerProvider for later lookups.
     */
    public static void setChargeManagerProvider(LoginManager instance, Provider<ChargeManager> provider) {
        String state = "\u06e8\u06d7\u06e5\u06d8\u06d9\u06e4\u06e5\u06e1\u06e8\u06e8\u06d8\u06df\u06e6\u06d9\u06da\u06da\u06e5\u06d8\u06e4\u06db\u06e6\u06d8\u06e4\u06e4\u06e0\u06e1\u06e0\u06e1\u06d8\u06ec\u06e6\u06d9\u06d9\u06e7\u06e7";

        while(true) {
            // Mask: 0x2a2 ^ 0xcf = 0x26d, 0x26d ^ 0x78 = 0x215, 0x215 ^ 0xea2a60a9 = 0xea2a62bc.
            switch(state.hashCode() ^ 0x2a2 ^ 0xcf ^ 0x78 ^ 0xea2a60a9) {
                case -671797555:
                    state = "\u06db\u06d9\u06e5\u06df\u06eb\u06e8\u06d7\u06e7\u06dc\u06eb\u06e7\u06e4\u06d7\u06d6\u06e6\u06d8\u06dc\u06e1\u06d8\u06db\u06da\u06d7\u06e1\u06ec\u06e1\u06d8\u06eb\u06dc\u06d8\u06d8\u06ec\u06e8\u06d8";
                    continue;
                case -579065252:
                    return;
                case -52383172:
                    // Field write, then a new state; the return sits in its own case.
                    instance.chargeManagerProvider = provider;
                    state = "\u06e0\u06e5\u06e5\u06dc\u06ec\u06db\u06e2\u06eb\u06d6\u06d8\u06ec\u06dc\u06dc\u06d8\u06e1\u06eb\u06da\u06e7\u06e0\u06e4\u06d9\u06e1\u06e1\u06d8\u06e4\u06dc\u06e5\u06e5\u06e2\u06e0\u06e7\u06d9\u06e4\u06dc\u06e4\u06d9\u06dc\u06ec\u06e6\u06e8\u06eb\u06e8\u06df\u06da\u06db";
                    continue;
                case 642197438:
                    state = "\u06d8\u06e2\u06e8\u06df\u06e7\u06da\u06dc\u06d7\u06e0\u06d6\u06d7\u06e1\u06d8\u06df\u06dc\u06e6\u06da\u06d6\u06d9\u06d9\u06d9\u06e8\u06e0\u06df\u06e7\u06d7\u06d7\u06eb\u06e7\u06e7\u06e0\u06eb\u06ec\u06e8\u06d6\u06d6\u06e6\u06e5\u06e4\u06e8\u06dc\u06e5\u06e1";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Provider of SingerSimilar in instance.singerSimilarProvider without calling get.
     */
    public static void setSingerSimilarProvider(LoginManager instance, Provider<SingerSimilar> provider) {
        String state = "\u06e4\u06e0\u06e1\u06ec\u06e8\u06db\u06e0\u06db\u06d6\u06e6\u06e4\u06e6\u06d8\u06e8\u06e0\u06e1\u06dc\u06d9\u06e6\u06d8\u06df\u06dc\u06e6\u06d8\u06e1\u06e8\u06e8\u06d7\u06d9\u06e7\u06dc\u06e0\u06eb\u06df\u06e4\u06e1\u06d8\u06df\u06e5\u06dc\u06e8\u06e5\u06e2\u06e1\u06d6";

        while(true) {
            // Mask: 0x142 ^ 0x3b6 = 0x2f4, 0x2f4 ^ 0x39b = 0x16f, 0x16f ^ 0x93c52fa6 = 0x93c52ec9.
            switch(state.hashCode() ^ 0x142 ^ 0x3b6 ^ 0x39b ^ 0x93c52fa6) {
                case -1377479804:
                    state = "\u06e7\u06dc\u06e0\u06e1\u06e8\u06ec\u06db\u06e7\u06d9\u06db\u06d6\u06da\u06d6\u06e5\u06e8\u06d7\u06e5\u06e2\u06db\u06e0\u06e2\u06e0\u06e2\u06e1\u06eb\u06d7\u06e8\u06df\u06dc\u06dc\u06ec\u06e2\u06e8\u06da\u06e6\u06d8\u06e1\u06e0\u06e7\u06eb\u06e1\u06ec\u06e7\u06df\u06e6\u06d7\u06ec\u06e0\u06ec\u06e8\u06dc\u06dc\u06e8\u06d8";
                    continue;
                case -766287011:
                    // The case that touches the instance; calling again overwrites the stored
                    // Provider.
                    instance.singerSimilarProvider = provider;
                    state = "\u06e2\u06e5\u06e8\u06d8\u06e5\u06eb\u06e2\u06e2\u06ec\u06e8\u06e7\u06df\u06e6\u06e5\u06ec\u06e1\u06db\u06eb\u06dc\u06e6\u06e7\u06d6\u06d8\u06e6\u06e5\u06df\u06dc\u06e6\u06d6\u06e1\u06e1\u06e2\u06e4\u06d9\u06e6\u06e6\u06db\u06d6\u06e0\u06da\u06e2\u06d6\u06d6\u06dc\u06e4\u06d8\u06e8\u06d6\u06dc\u06d8\u06dc\u06e8\u06d9\u06e6\u06e8\u06d8\u06d8";
                    continue;
                case 945037012:
                    state = "\u06d7\u06da\u06e5\u06e4\u06df\u06dc\u06d8\u06e6\u06d6\u06e0\u06e5\u06da\u06dc\u06e8\u06e4\u06db\u06e7\u06d7\u06e7\u06e5\u06d9\u06e4\u06e6\u06d6\u06e4\u06e2\u06e5\u06d8\u06d6\u06dc\u06ec\u06d9\u06e2\u06d6\u06dc\u06e5\u06e8\u06d8\u06dc\u06e6\u06e6\u06e2\u06df\u06d8\u06d8\u06e2\u06df\u06d6\u06da\u06e5";
                    continue;
                case 1411437612:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Saves the Provider of AlarmScheduler in instance.alarmSchedulerProvider; nothing is
     * scheduled by this call.
     */
    public static void setAlarmSchedulerProvider(LoginManager instance, Provider<AlarmScheduler> provider) {
        String state = "\u06d9\u06d9\u06e5\u06d8\u06eb\u06e4\u06d9\u06e2\u06df\u06e7\u06d7\u06d6\u06e6\u06d8\u06d9\u06dc\u06df\u06d8\u06e2\u06e5\u06ec\u06dc\u06e1\u06d8\u06e7\u06e5\u06ec\u06db\u06e4\u06d7\u06e5\u06d8\u06e1\u06d6\u06eb\u06d7\u06e7\u06d7\u06d8\u06e0\u06dc\u06d8\u06e7\u06e2\u06e2\u06df\u06e4\u06e6\u06d8\u06d7\u06e6\u06da\u06e5\u06d8\u06d6\u06d6";

        while(true) {
            // Mask: 0x21b ^ 0x37f = 0x164, 0x164 ^ 0x322 = 0x246, 0x246 ^ 0x9cb454db = 0x9cb4569d.
            switch(state.hashCode() ^ 0x21b ^ 0x37f ^ 0x322 ^ 0x9cb454db) {
                case -1676999081:
                    state = "\u06eb\u06df\u06ec\u06eb\u06dc\u06dc\u06d8\u06e5\u06e1\u06e0\u06e7\u06d6\u06ec\u06dc\u06d6\u06da\u06e0\u06eb\u06e2\u06ec\u06d6\u06ec\u06e8\u06df\u06e8\u06eb\u06ec\u06e1\u06d8\u06db\u06e4\u06e6";
                    continue;
                case -350050419:
                    return;
                case 457311553:
                    state = "\u06eb\u06db\u06e6\u06eb\u06e8\u06e5\u06d8\u06e1\u06df\u06e1\u06d8\u06e0\u06d8\u06d8\u06d8\u06e0\u06d6\u06eb\u06eb\u06ec\u06e8\u06e0\u06e4\u06d8\u06e2\u06d8\u06e5\u06d6\u06e1\u06e8\u06d8\u06e5\u06e8\u06dc\u06d8\u06d7\u06eb\u06e0\u06dc\u06e8\u06eb\u06ec\u06e4\u06e6\u06d8\u06d9\u06e5\u06e7\u06d8\u06e7\u06e4\u06e7\u06d9\u06e5\u06e8\u06e2\u06da\u06dc\u06d8\u06d9\u06d6\u06e1";
                    continue;
                case 908512188:
                    // Assigns the provider unchecked, then advances to another state.
                    instance.alarmSchedulerProvider = provider;
                    state = "\u06da\u06e5\u06e7\u06d8\u06e1\u06e1\u06dc\u06d8\u06e6\u06e0\u06e7\u06d9\u06e1\u06ec\u06e4\u06e2\u06df\u06df\u06eb\u06d7\u06e6\u06d8\u06e6\u06e2\u06eb\u06e2\u06d6\u06d6\u06d8\u06df\u06e0\u06df\u06e1\u06ec\u06db\u06df\u06d7\u06d6\u06ec\u06d7\u06dc\u06e1\u06eb\u06d9";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Records the Provider of PlaylistAdvertManager in instance.playlistAdvertManagerProvider.
     */
    public static void setPlaylistAdvertManagerProvider(LoginManager instance, Provider<PlaylistAdvertManager> provider) {
        String state = "\u06d6\u06e4\u06e4\u06df\u06e4\u06e1\u06e0\u06da\u06e6\u06db\u06e5\u06d8\u06d9\u06dc\u06db\u06dc\u06e5\u06da\u06e2\u06e8\u06e8\u06d8\u06e7\u06df\u06db\u06da\u06d6\u06e1\u06d8\u06d8\u06e4\u06d8\u06d6\u06e2\u06e1\u06d6\u06e0\u06e5\u06ec\u06e2\u06e6\u06d8\u06df\u06ec\u06ec\u06d9\u06d8\u06d8\u06d8\u06ec\u06e1\u06e1";

        while(true) {
            // Mask: 0x198 ^ 0x29f = 0x307, 0x307 ^ 0x3ca = 0xcd, 0xcd ^ 0xc27773c2 = 0xc277730f.
            switch(state.hashCode() ^ 0x198 ^ 0x29f ^ 0x3ca ^ 0xc27773c2) {
                case -1936407884:
                    return;
                case -1665898622:
                    state = "\u06d6\u06e5\u06e1\u06d8\u06e7\u06eb\u06dc\u06d8\u06d6\u06df\u06e4\u06e8\u06e8\u06e7\u06d8\u06d6\u06d6\u06dc\u06e4\u06e6\u06e5\u06e8\u06e4\u06e5\u06db\u06dc\u06e7\u06ec\u06dc\u06d9\u06d8\u06e5\u06ec\u06dc\u06dc\u06e1\u06e4\u06da\u06e7\u06d7\u06df\u06e7\u06e4\u06d6\u06e6";
                    continue;
                case -382562266:
                    state = "\u06eb\u06e7\u06d8\u06eb\u06e7\u06d7\u06d7\u06ec\u06e0\u06e0\u06e4\u06ec\u06d8\u06e8\u06e1\u06dc\u06d9\u06e1\u06e8\u06e8\u06d7\u06db\u06dc\u06e7\u06d8\u06d9\u06e5\u06e1\u06d8\u06e0\u06eb\u06d6\u06e8\u06e5\u06d7\u06e0\u06e1";
                    continue;
                case 1203728426:
                    // The one write to the instance; a null instance throws NullPointerException
                    // here.
                    instance.playlistAdvertManagerProvider = provider;
                    state = "\u06dc\u06eb\u06e8\u06e6\u06e2\u06d8\u06e5\u06db\u06d8\u06d8\u06db\u06e2\u06d6\u06e2\u06dc\u06dc\u06d8\u06e5\u06e7\u06df\u06dc\u06da\u06d9\u06e8\u06e1\u06e7\u06dc\u06d9\u06e8\u06d8\u06d9\u06eb\u06d8\u06df\u06e8\u06db\u06e5\u06ec\u06e4\u06e0\u06e0\u06d8\u06e4\u06ec\u06d8\u06d6\u06eb\u06d9\u06e7\u06df\u06df";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Provider of CacheStore in instance.cacheStoreProvider, not an object taken from
     * it.
     */
    public static void setCacheStoreProvider(LoginManager instance, Provider<CacheStore> provider) {
        String state = "\u06df\u06da\u06d7\u06e8\u06df\u06e1\u06d8\u06e7\u06e5\u06db\u06d8\u06e2\u06d8\u06d9\u06e8\u06e2\u06dc\u06da\u06db\u06dc\u06e0\u06da\u06e8\u06d8\u06d8\u06d8\u06ec\u06e5\u06d8\u06d8\u06e0\u06e6\u06df\u06e4\u06e7\u06e5\u06eb\u06dc\u06e7";

        while(true) {
            // The last constant, 0x89bb044, has seven hex digits and is a positive int. Mask:
            // 0x299 ^ 0x28 = 0x2b1, 0x2b1 ^ 0xdd = 0x26c, 0x26c ^ 0x89bb044 = 0x89bb228.
            switch(state.hashCode() ^ 0x299 ^ 0x28 ^ 0xdd ^ 0x89bb044) {
                case 39136578:
                    return;
                case 53857674:
                    // Writes the field and advances; the method returns only on a later pass.
                    instance.cacheStoreProvider = provider;
                    state = "\u06dc\u06e2\u06e6\u06d8\u06da\u06eb\u06e1\u06da\u06e7\u06da\u06eb\u06df\u06dc\u06d6\u06ec\u06dc\u06ec\u06d7\u06e0\u06e8\u06e4\u06ec\u06d9\u06eb\u06eb\u06e0\u06e8\u06eb\u06ec\u06d6\u06df\u06e5\u06e8\u06d8\u06e0\u06e2\u06e8\u06d8";
                    continue;
                case 1125859889:
                    state = "\u06e4\u06d7\u06d8\u06d8\u06d9\u06e7\u06ec\u06e2\u06d8\u06e5\u06db\u06db\u06e2\u06e1\u06e2\u06e5\u06d8\u06dc\u06d6\u06e2\u06e8\u06e1\u06da\u06e7\u06d8\u06da\u06e1\u06dc\u06da\u06dc\u06da\u06dc\u06d8\u06dc\u06df\u06e8\u06e8\u06e5\u06dc\u06d8\u06df\u06ec\u06e5\u06d8\u06da\u06eb\u06d6";
                    continue;
                case 2002347419:
                    state = "\u06eb\u06eb\u06e1\u06d8\u06d7\u06db\u06d8\u06d8\u06eb\u06d8\u06db\u06ec\u06d6\u06eb\u06e4\u06eb\u06e1\u06e5\u06d8\u06eb\u06e8\u06e0\u06e1\u06d8\u06dc\u06db\u06e6\u06da\u06e1\u06d9\u06ec\u06e8\u06d8\u06da\u06d9\u06e7\u06e1\u06d9\u06e6\u06db\u06d6\u06d8\u06d6\u06e4\u06e2\u06e8\u06e5\u06e0\u06d9\u06e6\u06dc\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Puts the Provider of EventTracker into instance.eventTrackerProvider; no event is tracked by
     * this call.
     */
    public static void setEventTrackerProvider(LoginManager instance, Provider<EventTracker> provider) {
        String state = "\u06e1\u06d7\u06d7\u06d9\u06e2\u06e2\u06d8\u06e0\u06e8\u06dc\u06eb\u06d8\u06eb\u06e6\u06e4\u06db\u06d9\u06e0\u06e0\u06d6\u06e6\u06e4\u06e5\u06e5\u06d8\u06e0\u06e4\u06e1\u06e2\u06ec\u06d6\u06df\u06eb\u06e8\u06e4\u06db\u06dc\u06d8";

        while(true) {
            // Mask: 0x2b0 ^ 0x3e4 = 0x154, 0x154 ^ 0x28d = 0x3d9, 0x3d9 ^ 0xe91c3e91 = 0xe91c3d48.
            switch(state.hashCode() ^ 0x2b0 ^ 0x3e4 ^ 0x28d ^ 0xe91c3e91) {
                case -112139232:
                    return;
                case 448373054:
                    state = "\u06d8\u06ec\u06ec\u06ec\u06d9\u06d6\u06d8\u06df\u06e7\u06e5\u06d8\u06d6\u06e1\u06d6\u06dc\u06dc\u06d6\u06d8\u06da\u06d7\u06da\u06da\u06e8\u06e0\u06ec\u06d8\u06e5\u06d8\u06eb\u06e2\u06e8\u06d8\u06e5\u06dc\u06e2";
                    continue;
                case 1537796673:
                    // Stores the provider as passed, null included, then moves the state on.
                    instance.eventTrackerProvider = provider;
                    state = "\u06d8\u06dc\u06e0\u06e4\u06e5\u06e6\u06e4\u06da\u06e5\u06e7\u06e8\u06df\u06e1\u06e5\u06d6\u06db\u06e7\u06da\u06da\u06e0\u06d8\u06e8\u06d8\u06d8\u06da\u06da\u06ec\u06ec\u06df\u06e5\u06d8";
                    continue;
                case 1911018573:
                    state = "\u06d6\u06eb\u06ec\u06e0\u06e7\u06dc\u06e6\u06e4\u06e5\u06d8\u06e5\u06dc\u06d6\u06d8\u06d8\u06e4\u06d6\u06d8\u06dc\u06e2\u06dc\u06d8\u06eb\u06e0\u06d9\u06e7\u06e1\u06df\u06e2\u06da\u06e8\u06e2\u06dc\u06e7\u06d8\u06ec\u06da\u06e0\u06df\u06e2\u06dc";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Provider of MediaProvider in the field instance.mediaProviderProvider; the
     * doubled word is the field's actual name.
     */
    public static void setMediaProviderProvider(LoginManager instance, Provider<MediaProvider> provider) {
        String state = "\u06da\u06e4\u06df\u06d9\u06dc\u06d9\u06d6\u06db\u06ec\u06d7\u06e8\u06db\u06e5\u06dc\u06d7\u06e0\u06ec\u06ec\u06d9\u06d9\u06e8\u06dc\u06e0\u06e8\u06d8\u06d8\u06d9\u06e5\u06d8\u06e8\u06eb\u06e8\u06d8\u06d7\u06d6\u06e2\u06ec\u06d6\u06db\u06db\u06e6\u06db\u06dc\u06dc\u06d8\u06e8\u06e2\u06d6\u06d7\u06ec";

        while(true) {
            // Mask: 0x3a3 ^ 0x185 = 0x226, 0x226 ^ 0x14e = 0x368, 0x368 ^ 0x3c78cb9b = 0x3c78c8f3.
            switch(state.hashCode() ^ 0x3a3 ^ 0x185 ^ 0x14e ^ 0x3c78cb9b) {
                case -2108745988:
                    // The only case that writes the instance; a later call with another provider
                    // replaces this one.
                    instance.mediaProviderProvider = provider;
                    state = "\u06d7\u06dc\u06e4\u06e8\u06e5\u06d8\u06d7\u06e8\u06e1\u06d8\u06db\u06e1\u06e2\u06e1\u06e6\u06d6\u06e7\u06df\u06e6\u06d9\u06e6\u06d8\u06d8\u06df\u06d6\u06d6\u06d8\u06d6\u06d9\u06e5\u06d8\u06e6\u06e4\u06e0\u06d7\u06d8\u06d8\u06e6\u06e0\u06e6\u06d8\u06e5\u06e7\u06df\u06e5\u06d8\u06e5\u06d8\u06d6\u06d6\u06d7\u06df\u06d7\u06e7\u06e2\u06eb\u06df\u06e8";
                    continue;
                case -2038783543:
                    state = "\u06ec\u06e8\u06dc\u06d8\u06e1\u06ec\u06d9\u06e0\u06eb\u06e4\u06e5\u06dc\u06e2\u06d8\u06e6\u06e7\u06e6\u06e8\u06d8\u06d8\u06db\u06e1\u06e5\u06e6\u06ec\u06e4\u06ec\u06eb\u06e0\u06da\u06ec\u06e5\u06d6\u06d8\u06d6\u06e6\u06d9\u06e8\u06e4\u06d8\u06d8\u06e6\u06e1\u06d8\u06dc\u06df\u06da\u06dc\u06d6\u06e2";
                    continue;
                case 194469647:
                    state = "\u06e7\u06e4\u06e6\u06d8\u06dc\u06d8\u06e6\u06d7\u06e8\u06db\u06e0\u06db\u06dc\u06d8\u06e0\u06e4\u06ec\u06df\u06ec\u06ec\u06d9\u06da\u06e2\u06d8\u06dc\u06db\u06ec\u06e5\u06db\u06d7\u06e6\u06e6\u06e0\u06df\u06e0\u06e2\u06e0\u06e0\u06e8\u06d8\u06e2\u06d7\u06e5\u06d8\u06e1\u06e0\u06e6\u06db\u06e6\u06e1\u06ec\u06e6\u06d6\u06d9\u06e7";
                    continue;
                case 735724968:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Saves the Provider of MpckInfoPresenter in instance.mpckInfoPresenterProvider without
     * obtaining a presenter.
     */
    public static void setMpckInfoPresenterProvider(LoginManager instance, Provider<MpckInfoPresenter> provider) {
        String state = "\u06db\u06dc\u06dc\u06eb\u06d7\u06d8\u06e0\u06d8\u06ec\u06da\u06e6\u06df\u06df\u06d6\u06e5\u06d9\u06da\u06e0\u06d6\u06e0\u06e0\u06e1\u06db\u06eb\u06d8\u06d8\u06dc\u06e0\u06dc\u06eb\u06e1\u06dc\u06d8\u06eb\u06d8\u06e0\u06d9\u06e2\u06e6\u06e5\u06e4\u06e4\u06e4\u06e2\u06d9\u06df\u06dc\u06d8";

        while(true) {
            // Mask: 0x307 ^ 0xa7 = 0x3a0, 0x3a0 ^ 0x175 = 0x2d5, 0x2d5 ^ 0x868c2a06 = 0x868c28d3.
            switch(state.hashCode() ^ 0x307 ^ 0xa7 ^ 0x175 ^ 0x868c2a06) {
                case -1757574111:
                    state = "\u06dc\u06d6\u06dc\u06d8\u06e6\u06e4\u06d9\u06da\u06e8\u06e6\u06d8\u06e6\u06e4\u06d6\u06e1\u06d7\u06ec\u06db\u06d7\u06da\u06e8\u06e7\u06e0\u06e0\u06e2\u06d9\u06da\u06dc\u06d8\u06ec\u06d7\u06e5\u06da\u06e7\u06db\u06e1\u06dc\u06e8\u06d8\u06db\u06e1\u06dc\u06e8\u06d7\u06e8\u06eb\u06d7\u06d7\u06da\u06da\u06e0";
                    continue;
                case 202462063:
                    // Field write; a null instance throws NullPointerException, and a null
                    // provider is kept.
                    instance.mpckInfoPresenterProvider = provider;
                    state = "\u06df\u06df\u06d7\u06e6\u06df\u06df\u06ec\u06e8\u06db\u06d9\u06ec\u06ec\u06e0\u06eb\u06e6\u06d8\u06da\u06e2\u06e5\u06df\u06e2\u06e4\u06e8\u06da\u06da\u06db\u06e1\u06d8\u06df\u06da\u06e1\u06d8\u06e5\u06e7\u06dc\u06d8\u06e8\u06e5\u06e7\u06d8\u06e8\u06e5\u06df\u06e5\u06e7\u06e2\u06da\u06e1\u06d8\u06e0\u06db";
                    continue;
                case 717837374:
                    state = "\u06df\u06df\u06db\u06d6\u06dc\u06e7\u06e0\u06d6\u06ec\u06da\u06da\u06ec\u06da\u06e0\u06da\u06eb\u06e4\u06dc\u06db\u06d7\u06da\u06d9\u06d8\u06e8\u06d8\u06e5\u06d7\u06e2\u06eb\u06d9\u06e4\u06ec\u06e1\u06eb\u06e6\u06e6\u06e0";
                    continue;
                case 1573332495:
                    // Exit of the loop, reached only when the state hashes to this label.
                    return;
                default:
                    // The same fallback as in the other setters: the unchanged state is hashed
                    // again on the next pass.
                    continue;
            }
        }
    }
}
