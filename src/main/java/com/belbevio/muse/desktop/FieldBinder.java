/*
 * Writes injected dependencies into the fields of an AiOptions instance, with one static method
 * per field. Each method runs a loop whose switch key comes from hashing a local string and
 * masking it with constants. A matching case either swaps in another string, writes the field, or
 * returns, so the arguments never affect which branch runs. One method stores a PlayerManager
 * directly and another a JsonParser; the rest store dagger Lazy holders, which defers creating
 * those dependencies until get() is called on them. Each method writes a different field and they
 * share no state besides the options object, so they can be called in any order.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.ai.AiManager;
import dagger.Lazy;

/**
 * Assigns injected dependencies to the fields of {@link AiOptions}. Each method walks a
 * string-hash state machine whose only effect is a single field assignment.
 */
public final class FieldBinder {

    /**
     * Stores the PlayerManager instance itself rather than a Lazy, so the manager must already
     * exist when this runs. The loop-and-switch shape below is repeated by every method in the
     * class, each with its own strings, constants and case labels.
     */
    public static void injectPlayerManager(AiOptions options, PlayerManager playerManager) {
        // Starting state of the loop. The string is only ever replaced by other literals, never by
        // anything built from the arguments. That makes the sequence of switch keys the same on
        // every call, whatever options and playerManager are.
        String str = "\u06eb\u06e6\u06e0\u06e4\u06e6\u06da\u06d9\u06e5\u06d8\u06e0\u06e4\u06e2\u06d6\u06d8\u06e5\u06d8\u06d7\u06da\u06df\u06dc\u06e2\u06d6\u06d8\u06e5\u06df\u06d6\u06d8\u06d6\u06d9\u06d8\u06dc\u06d9\u06e8\u06d8\u06d9\u06e8\u06d6\u06dc\u06d6\u06da\u06e2\u06df\u06e6\u06df\u06db\u06e1\u06e5\u06d8\u06e5\u06d8";
        while (true) {
            // The four XORs fold into one mask because XOR is associative: 0x125 ^ 0x197 is 0xb2,
            // 0xb2 ^ 0x26e is 0x2dc, and 0x2dc ^ 0xdc7e47f8 is 0xdc7e4524. The key is therefore
            // str.hashCode() ^ 0xdc7e4524. String.hashCode depends only on the characters and
            // wraps on int overflow, so equal strings always give equal keys, even for long
            // strings.
            switch ((((str.hashCode() ^ 0x125) ^ 0x197) ^ 0x26e) ^ 0xdc7e47f8) {
                // This case and the next only replace the state string. They do not touch options
                // or playerManager; their sole effect is to route the next loop pass to a
                // different key.
                case -1362571181:
                    str = "\u06e4\u06db\u06e1\u06d8\u06d8\u06e8\u06e8\u06d8\u06e8\u06ec\u06e0\u06e1\u06e5\u06d6\u06e2\u06e1\u06e7\u06d8\u06d8\u06e6\u06e8\u06d6\u06eb\u06df\u06ec\u06d6\u06e0\u06db\u06d6\u06dc\u06ec\u06e5\u06e6\u06e5\u06e1\u06e6\u06d8\u06d7\u06db\u06d7\u06ec\u06db\u06e6\u06dc\u06da\u06db\u06da\u06e7\u06e7\u06e5\u06dc\u06dc\u06d7\u06e7\u06e8\u06db\u06e0\u06e6";
                    continue;
                case -602689083:
                    str = "\u06d7\u06e5\u06df\u06e8\u06e4\u06dc\u06d8\u06d9\u06d8\u06e1\u06e0\u06e7\u06eb\u06dc\u06e1\u06e4\u06e0\u06ec\u06e8\u06d8\u06d9\u06e2\u06e6\u06dc\u06e0\u06dc\u06d8\u06db\u06e2\u06ec\u06e0\u06d7\u06d7\u06eb\u06eb\u06e2\u06db\u06d7\u06e5\u06e1\u06d7\u06da\u06d9\u06e7\u06e7\u06e2\u06e1\u06db\u06d9\u06d8\u06e7";
                    continue;
                // The only case that uses the arguments. If options is null, the field write here
                // throws NullPointerException. A null playerManager is stored as it is, because
                // there is no check.
                case 811309716:
                    options.playerManager = playerManager;
                    // The write is followed by a new state string rather than an immediate return.
                    // The method can leave the loop only through the return case.
                    str = "\u06e4\u06e0\u06eb\u06e6\u06e8\u06e5\u06eb\u06e4\u06e6\u06ec\u06db\u06e6\u06e6\u06e7\u06e4\u06e0\u06e2\u06e4\u06e5\u06dc\u06e5\u06e1\u06d8\u06d8\u06ec\u06d6\u06d9\u06d6\u06e7";
                    continue;
                // Sole exit from the loop. Nothing is returned; the effect of the call is whatever
                // field value was written to options before this point.
                case 1519177876:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Lazy wrapper rather than a SongRecordStore, so no store is built at injection
     * time. Dagger's Lazy creates the value on its first get() and hands back that same value on
     * later calls.
     */
    public static void injectSongRecordStore(AiOptions options, Lazy<SongRecordStore> inject) {
        // Same routing scheme as injectPlayerManager, with a different starting string and mask,
        // so keys from one method mean nothing in another.
        String str = "\u06ec\u06ec\u06dc\u06d8\u06e8\u06ec\u06da\u06e4\u06d8\u06e8\u06da\u06e8\u06e2\u06d7\u06e1\u06da\u06dc\u06db\u06dc\u06d8\u06da\u06e4\u06d7\u06ec\u06e4\u06e1\u06d6\u06e8\u06e1\u06d7\u06da\u06e8\u06d8\u06da\u06e2\u06dc\u06d8\u06ec\u06d8\u06dc\u06d8\u06d9\u06e2\u06d8\u06e7\u06e2";
        while (true) {
            // Folded mask: 0x1da ^ 0x1c1 is 0x1b, 0x1b ^ 0x168 is 0x173, and 0x173 ^ 0x9f3fb650 is
            // 0x9f3fb723. The key is therefore str.hashCode() ^ 0x9f3fb723.
            switch ((((str.hashCode() ^ 0x1da) ^ 0x1c1) ^ 0x168) ^ 0x9f3fb650) {
                // The return case comes first here. The order of switch labels has no bearing on
                // which case runs; only the computed key does.
                case -1975075885:
                    return;
                case -1974737870:
                    str = "\u06eb\u06d7\u06d6\u06e8\u06df\u06e1\u06d8\u06d7\u06eb\u06dc\u06d8\u06df\u06eb\u06d6\u06d8\u06e5\u06dc\u06dc\u06d8\u06dc\u06e5\u06e7\u06d7\u06e5\u06d8\u06dc\u06d8\u06e1\u06e1\u06dc\u06db\u06e4\u06df\u06e4\u06e5\u06d9\u06e0\u06e4\u06e2\u06ec\u06da\u06ec\u06eb\u06ec\u06e6\u06d8";
                    continue;
                case -264649437:
                    // Writes the holder field without any null check. A second call replaces the
                    // earlier holder.
                    options.songRecordStoreHolder = inject;
                    str = "\u06e4\u06db\u06e0\u06ec\u06df\u06d8\u06e1\u06e1\u06d8\u06e6\u06ec\u06d8\u06dc\u06db\u06ec\u06e7\u06eb\u06d7\u06ec\u06d7\u06d8\u06d8\u06e2\u06e5\u06e4\u06e2\u06da\u06db\u06da\u06e2\u06e4\u06ec\u06e4\u06e6\u06d7\u06d8\u06e1\u06da\u06e7\u06e8\u06d8\u06e5\u06da\u06e8\u06d8\u06e2\u06e5\u06ec\u06e0\u06db\u06e5\u06d8";
                    continue;
                case 1915937642:
                    str = "\u06d9\u06e1\u06db\u06e0\u06d7\u06e6\u06e6\u06e1\u06da\u06db\u06d7\u06e0\u06e8\u06d8\u06d8\u06e4\u06e6\u06d6\u06e8\u06d7\u06e1\u06eb\u06e7\u06df\u06eb\u06dc\u06e1\u06d8\u06d9\u06d9\u06eb\u06df\u06eb\u06d6\u06e0\u06e8\u06e4\u06d6\u06d6\u06e1\u06da\u06df\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Like injectPlayerManager, this takes the JsonParser directly instead of through Lazy, so the
     * parser instance must exist before the call.
     */
    public static void injectJsonParser(AiOptions options, JsonParser parser) {
        String str = "\u06e8\u06e2\u06e7\u06e7\u06e7\u06e1\u06da\u06df\u06d9\u06eb\u06e2\u06e7\u06e4\u06e1\u06d8\u06e5\u06e8\u06d8\u06d8\u06d8\u06df\u06e6\u06d8\u06dc\u06e6\u06e5\u06d8\u06e6\u06e2\u06e1\u06d8\u06e2\u06e6\u06da";
        while (true) {
            // The constants fold as 0x125 ^ 0x3a = 0x11f, 0x11f ^ 0x39d = 0x282, and 0x282 ^
            // 0x3d73c362 = 0x3d73c1e0. The key is therefore str.hashCode() ^ 0x3d73c1e0.
            switch ((((str.hashCode() ^ 0x125) ^ 0x3a) ^ 0x39d) ^ 0x3d73c362) {
                case -1997895670:
                    str = "\u06d9\u06db\u06e8\u06e2\u06e5\u06d8\u06dc\u06d8\u06d8\u06d7\u06e5\u06dc\u06e0\u06d7\u06d8\u06e6\u06e2\u06e5\u06d6\u06db\u06d7\u06e0\u06eb\u06da\u06e8\u06d7\u06eb\u06dc\u06e0\u06e0\u06e5\u06d9\u06e8\u06e7\u06d7\u06d9\u06e7\u06d6\u06d8\u06d9\u06e5\u06e1\u06d8";
                    continue;
                case -1981888207:
                    // Overwrites any earlier value of jsonParser, so calling the method twice
                    // leaves the second parser in place.
                    options.jsonParser = parser;
                    str = "\u06dc\u06da\u06d8\u06e8\u06e4\u06e2\u06d6\u06e8\u06d6\u06dc\u06d7\u06d9\u06e5\u06dc\u06e7\u06e7\u06e6\u06e6\u06eb\u06d6\u06e6\u06d8\u06e5\u06e0\u06e7\u06e4\u06da\u06d7\u06e5\u06db\u06e5\u06e5\u06d6\u06e5\u06df\u06e2\u06e4\u06d6\u06e4\u06d8\u06db\u06d7\u06e6";
                    continue;
                case -1740546547:
                    return;
                case -290408897:
                    str = "\u06e1\u06d8\u06e8\u06e8\u06e6\u06ec\u06e4\u06e0\u06df\u06eb\u06ec\u06e6\u06df\u06df\u06dc\u06d8\u06e6\u06d7\u06d7\u06df\u06e8\u06e2\u06da\u06eb\u06d8\u06d8\u06e2\u06dc\u06df\u06dc\u06da\u06df\u06e7\u06e6\u06e7\u06d9\u06e5\u06e7\u06d8\u06d6\u06e6\u06d8\u06d8\u06e7\u06e2\u06df";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * AiManager arrives behind Lazy, so this method only records the holder and never resolves the
     * manager itself.
     */
    public static void injectAiManager(AiOptions options, Lazy<AiManager> inject) {
        String str = "\u06e8\u06df\u06e7\u06d7\u06db\u06dc\u06d8\u06d8\u06e1\u06db\u06d9\u06d7\u06e0\u06e2\u06da\u06e7\u06e1\u06e2\u06e8\u06d8\u06da\u06da\u06ec\u06e1\u06e7\u06dc\u06d8\u06e0\u06dc\u06ec\u06d7\u06e2\u06e8\u06d7\u06dc\u06e8\u06dc\u06e5\u06d7\u06ec\u06d7\u06e5\u06e0\u06df\u06e8\u06d8\u06df\u06d7\u06d9\u06e6\u06df\u06e5";
        while (true) {
            // Folded mask: 0x22a ^ 0xa9 = 0x283, 0x283 ^ 0x43 = 0x2c0, and 0x2c0 ^ 0x6cbaa8d9 =
            // 0x6cbaaa19.
            switch ((((str.hashCode() ^ 0x22a) ^ 0xa9) ^ 0x43) ^ 0x6cbaa8d9) {
                case -1215277515:
                    return;
                case -158470836:
                    str = "\u06e0\u06e7\u06db\u06e8\u06eb\u06d6\u06d8\u06e4\u06da\u06db\u06e7\u06e5\u06d8\u06d8\u06e4\u06dc\u06e1\u06eb\u06e8\u06d6\u06d8\u06da\u06db\u06e5\u06d8\u06df\u06e7\u06ec\u06d7\u06e5\u06e5\u06dc\u06d8\u06e2\u06eb\u06e4\u06e7\u06eb\u06d7\u06d8\u06e1\u06d8\u06db\u06d7\u06dc\u06d8\u06d6\u06d9\u06e7\u06d7\u06d8";
                    continue;
                case 268077143:
                    str = "\u06e0\u06e1\u06e4\u06df\u06e0\u06da\u06df\u06eb\u06ec\u06e6\u06e1\u06dc\u06dc\u06e1\u06ec\u06df\u06e1\u06d8\u06db\u06e8\u06e5\u06d6\u06d8\u06d8\u06e0\u06d7\u06e5\u06d8\u06ec\u06da\u06e7\u06d9\u06e6\u06d6\u06d8\u06e0\u06e0\u06e8\u06e1\u06eb\u06dc\u06d8\u06e7\u06e0\u06d9\u06d9\u06d6\u06d8\u06d8\u06e0\u06d9\u06e5\u06d8";
                    continue;
                case 2005023982:
                    // Writes aiManagerHolder and then moves to a fresh state string. Leaving the
                    // method still depends on the loop matching the return case labelled
                    // -1215277515.
                    options.aiManagerHolder = inject;
                    str = "\u06e4\u06e6\u06e0\u06dc\u06e1\u06e0\u06d8\u06e1\u06e1\u06d8\u06e5\u06e5\u06e5\u06d8\u06d6\u06d9\u06ec\u06e1\u06d9\u06e5\u06d9\u06eb\u06da\u06e5\u06e4\u06eb\u06e2\u06d6\u06e8\u06e2\u06ec\u06da\u06e4\u06d6\u06e7\u06d8\u06e7\u06e6\u06e5\u06d8\u06da\u06e8\u06db\u06df\u06e5\u06d6";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Records a Lazy AccountManager holder. As in the other Lazy-based methods, get() is never
     * called on the holder here.
     */
    public static void injectAccountManager(AiOptions options, Lazy<AccountManager> inject) {
        String str = "\u06e8\u06e4\u06e1\u06d8\u06e4\u06e7\u06e8\u06e1\u06e5\u06da\u06da\u06e1\u06da\u06db\u06e2\u06ec\u06ec\u06df\u06eb\u06dc\u06d7\u06e1\u06dc\u06d8\u06d8\u06e5\u06d7\u06d8\u06d8\u06e4\u06d9\u06d7\u06eb\u06e5\u06d8\u06d9\u06e5\u06d9\u06e7\u06dc\u06e1\u06d8\u06e4\u06e2\u06eb\u06e4\u06e2\u06e6\u06dc\u06e8\u06dc\u06d9\u06da\u06dc\u06d8\u06d7\u06e5\u06ec";
        while (true) {
            // Four XORs with int constants act together as one 32-bit mask on the string hash.
            // Every value involved stays an int, so the key needs no cast or range check before
            // the switch.
            switch ((((str.hashCode() ^ 0x137) ^ 0x2d2) ^ 0x178) ^ 0x7c922566) {
                case -1215373005:
                    return;
                case -417401124:
                    str = "\u06e8\u06e6\u06e6\u06d8\u06d8\u06d9\u06db\u06d7\u06dc\u06e6\u06d8\u06da\u06e0\u06e2\u06d9\u06e1\u06e5\u06d8\u06d7\u06e7\u06e7\u06d9\u06da\u06db\u06e2\u06eb\u06d7\u06e6\u06dc\u06e1\u06e4\u06e5\u06e4\u06e6\u06e7\u06e8\u06d8\u06db\u06e2\u06e0\u06df\u06dc\u06e7\u06d8\u06e8\u06e1\u06e7\u06dc\u06da\u06d9\u06e4\u06df\u06e1\u06d8";
                    continue;
                case 488705700:
                    str = "\u06e7\u06d6\u06e7\u06d8\u06db\u06db\u06d9\u06e6\u06eb\u06e5\u06e4\u06d9\u06e5\u06e7\u06e1\u06e7\u06ec\u06e6\u06e6\u06d8\u06e0\u06da\u06e8\u06d6\u06d7\u06eb\u06db\u06da\u06d8\u06d8\u06df\u06dc\u06df\u06e0\u06e1\u06e7\u06d8\u06db\u06e4\u06df\u06e8\u06e1\u06d8\u06eb\u06e5\u06dc\u06e6\u06e6\u06e1\u06d8\u06e8\u06d9\u06e5\u06ec\u06d7\u06e5\u06dc\u06df\u06e1\u06d8";
                    continue;
                case 571835699:
                    // The holder is stored by reference, so options and the caller hold the same
                    // Lazy instance. Whichever side calls get() first causes the value to be
                    // created for both.
                    options.accountManagerHolder = inject;
                    str = "\u06d6\u06e5\u06e0\u06e7\u06e5\u06d7\u06d9\u06e5\u06e7\u06e8\u06e5\u06ec\u06df\u06d8\u06dc\u06e8\u06e7\u06d7\u06e7\u06da\u06df\u06e5\u06db\u06e8\u06e0\u06eb\u06ec\u06df\u06eb\u06d8\u06e6\u06e1\u06e6\u06eb\u06e7\u06df\u06e1\u06da\u06d7\u06da\u06e4\u06d6";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Takes the volume manager through Lazy, so options can be filled in before any
     * MuseVolumeManager exists.
     */
    public static void injectVolumeManager(AiOptions options, Lazy<MuseVolumeManager> inject) {
        String str = "\u06da\u06d8\u06e1\u06d8\u06e1\u06e5\u06e4\u06e5\u06d9\u06d8\u06d8\u06df\u06d7\u06df\u06e5\u06da\u06ec\u06df\u06e0\u06e0\u06dc\u06e0\u06e2\u06eb\u06e5\u06dc\u06eb\u06dc\u06e6\u06d8\u06e2\u06dc\u06da";
        while (true) {
            switch ((((str.hashCode() ^ 0x13b) ^ 0x171) ^ 0x279) ^ 0xc05befd9) {
                case -462454689:
                    return;
                case 1155059794:
                    str = "\u06e4\u06d7\u06d6\u06d8\u06db\u06df\u06e1\u06db\u06eb\u06e4\u06e6\u06e5\u06d7\u06e1\u06d8\u06e0\u06e2\u06e7\u06d8\u06d8\u06df\u06da\u06da\u06df\u06e4\u06dc\u06d8\u06df\u06e6\u06e1\u06e4\u06e6\u06d8\u06d8\u06d9\u06eb\u06db\u06e1\u06d6\u06e0\u06e6\u06e8\u06d9\u06eb\u06d8\u06e5";
                    continue;
                case 1942935659:
                    // The only statement in this method with an effect outside it. The
                    // neighbouring cases change nothing but the local string.
                    options.volumeManagerHolder = inject;
                    str = "\u06d7\u06d8\u06eb\u06da\u06e4\u06d9\u06e6\u06e1\u06d8\u06d7\u06eb\u06e1\u06d8\u06e8\u06d6\u06d6\u06dc\u06d9\u06e8\u06d8\u06d7\u06e1\u06d6\u06d8\u06da\u06ec\u06e5\u06d8\u06e4\u06e4\u06d8\u06d8\u06ec\u06e5\u06e1\u06d8\u06e0\u06e6\u06d7\u06db\u06e0\u06e6\u06d8";
                    continue;
                case 2112120163:
                    str = "\u06d7\u06e8\u06e0\u06e8\u06ec\u06e7\u06e2\u06db\u06e5\u06da\u06e0\u06e5\u06d8\u06e6\u06d8\u06e1\u06d8\u06e8\u06eb\u06e6\u06d8\u06df\u06d8\u06d8\u06d8\u06ec\u06d8\u06e7\u06e0\u06e7\u06df\u06d9\u06e0\u06e5\u06e8\u06e6\u06d9\u06da\u06e4\u06e4";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores a Lazy DesktopHelper in the field aiHelperHolder. The field name does not follow the
     * type name, so trace the helper through this method rather than by searching for the name.
     */
    public static void injectAiHelper(AiOptions options, Lazy<DesktopHelper> inject) {
        String str = "\u06e0\u06da\u06e1\u06d8\u06e5\u06e6\u06e5\u06e6\u06db\u06db\u06dc\u06e7\u06df\u06d6\u06e4\u06e8\u06eb\u06e5\u06e5\u06df\u06d6\u06dc\u06d8\u06d8\u06df\u06d8\u06d8\u06e1\u06e1\u06e8\u06e5\u06e7\u06d9\u06d7\u06d8\u06d6\u06d8\u06d8\u06da\u06e8\u06d8\u06eb\u06e5\u06df\u06da\u06ec\u06e7\u06e4\u06e6\u06d7\u06dc\u06ec\u06e7";
        while (true) {
            switch ((((str.hashCode() ^ 0x3f) ^ 0x3aa) ^ 0x23b) ^ 0x8d4d9167) {
                case -2008769962:
                    // Here the assignment case is the first label. As elsewhere, label order does
                    // not matter; only a key match selects a case.
                    options.aiHelperHolder = inject;
                    str = "\u06e4\u06e5\u06d9\u06d8\u06e4\u06e6\u06da\u06e1\u06e5\u06da\u06e8\u06e0\u06d7\u06d9\u06dc\u06db\u06e5\u06dc\u06db\u06e8\u06e2\u06d6\u06d7\u06ec\u06da\u06e7\u06d6\u06e8\u06eb\u06da\u06e8\u06db\u06df\u06d6\u06e4\u06ec\u06dc\u06d7\u06db\u06ec\u06df\u06e2\u06d9\u06e1\u06e0\u06e1\u06e8\u06d8";
                    continue;
                case 670745035:
                    str = "\u06e2\u06d7\u06ec\u06e7\u06e1\u06e0\u06e7\u06e7\u06eb\u06e1\u06d6\u06e4\u06e1\u06d6\u06db\u06e2\u06d8\u06d8\u06ec\u06e1\u06da\u06ec\u06e5\u06dc\u06e4\u06ec\u06eb\u06df\u06e1\u06db\u06e2\u06e8\u06df\u06e7\u06e7\u06dc\u06d8\u06e1\u06d6\u06e7\u06e7\u06eb\u06d8";
                    continue;
                case 1128423485:
                    str = "\u06e0\u06d6\u06e8\u06df\u06db\u06eb\u06e7\u06e5\u06db\u06e4\u06e1\u06d9\u06ec\u06e7\u06d6\u06e6\u06e7\u06e6\u06dc\u06d8\u06da\u06d9\u06e5\u06e8\u06e2\u06d6\u06e8\u06d8\u06df\u06eb\u06e4\u06e5\u06e5\u06dc\u06e2\u06db\u06e4";
                    continue;
                case 1557548709:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Lazy RoomViewModel holder without resolving it, so no view model is created while
     * options is being populated.
     */
    public static void injectRoomViewModel(AiOptions options, Lazy<RoomViewModel> inject) {
        String str = "\u06e2\u06e2\u06e1\u06d8\u06d6\u06d7\u06e6\u06ec\u06db\u06dc\u06d7\u06db\u06d8\u06db\u06db\u06e2\u06ec\u06d8\u06d8\u06db\u06e4\u06e8\u06d8\u06d7\u06d7\u06d6\u06d8\u06e4\u06df\u06d6\u06d8\u06db\u06ec\u06e5\u06e0\u06d8\u06d8\u06d8\u06e2\u06da\u06e8";
        while (true) {
            switch ((((str.hashCode() ^ 0x3b1) ^ 0x3b2) ^ 0x26f) ^ 0xa6537028) {
                case -1668910984:
                    // Replaces any holder set by an earlier call. A null inject is stored without
                    // a check.
                    options.roomViewModelHolder = inject;
                    str = "\u06e7\u06e7\u06e6\u06d8\u06d8\u06d9\u06e1\u06e6\u06e6\u06e8\u06e2\u06db\u06df\u06d7\u06d9\u06d7\u06d9\u06da\u06e1\u06e1\u06da\u06e5\u06e7\u06db\u06da\u06e8\u06db\u06e4\u06d9\u06d6\u06dc\u06dc\u06e8\u06d8\u06e2\u06ec\u06d8\u06d8\u06e1\u06db\u06e5\u06e6\u06d8\u06d8\u06d8\u06d7\u06e6\u06e0\u06da\u06d9\u06e6";
                    continue;
                case 13815377:
                    str = "\u06eb\u06d6\u06ec\u06e6\u06db\u06d8\u06e0\u06d8\u06e7\u06d8\u06d7\u06d8\u06d8\u06d8\u06d7\u06ec\u06da\u06e1\u06dc\u06df\u06e7\u06dc\u06e6\u06d9\u06e0\u06e4\u06da\u06d9\u06d6\u06d8\u06e5\u06e8\u06d7";
                    continue;
                case 165914463:
                    str = "\u06d7\u06e4\u06dc\u06e5\u06eb\u06e5\u06e4\u06ec\u06e5\u06dc\u06e8\u06dc\u06d8\u06d7\u06e4\u06df\u06ec\u06dc\u06d6\u06d8\u06e2\u06d7\u06e6\u06d8\u06d8\u06ec\u06e6\u06d8\u06e8\u06d6\u06e7\u06d8\u06e4\u06e7\u06dc\u06d8\u06df\u06d9\u06df\u06e8\u06d9\u06d6\u06d8\u06e5\u06d9\u06d6\u06d8\u06d6\u06e6\u06da\u06e7\u06d8\u06d8\u06d8\u06dc\u06d7\u06e5\u06d6\u06e0\u06d8\u06e1\u06db\u06e8\u06d8";
                    continue;
                case 677514584:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * One of two methods taking Lazy<DeviceRepository>. This one writes deviceRepositoryHolder,
     * while injectDeviceRepositoryAlt writes deviceRepositoryAltHolder, so the two fields can hold
     * different holders.
     */
    public static void injectDeviceRepository(AiOptions options, Lazy<DeviceRepository> inject) {
        String str = "\u06dc\u06e7\u06d7\u06ec\u06ec\u06e1\u06db\u06dc\u06e7\u06d8\u06d8\u06e7\u06e8\u06e4\u06e0\u06d6\u06d8\u06df\u06d9\u06e0\u06e5\u06d7\u06e0\u06d8\u06df\u06d9\u06d9\u06d6\u06db\u06e8\u06d6\u06eb";
        while (true) {
            switch ((((str.hashCode() ^ 0x35c) ^ 0x11) ^ 0x185) ^ 0xa7016b5b) {
                case -1943137502:
                    // This field must stay distinct from deviceRepositoryAltHolder; if both
                    // methods wrote the same field, whichever ran last would overwrite the other.
                    options.deviceRepositoryHolder = inject;
                    str = "\u06dc\u06d7\u06d8\u06d8\u06e1\u06e2\u06dc\u06d8\u06eb\u06d9\u06e6\u06e7\u06e2\u06e5\u06e2\u06d8\u06e7\u06e8\u06e5\u06d8\u06db\u06db\u06dc\u06da\u06df\u06e6\u06e4\u06d7\u06df\u06ec\u06e6\u06da\u06db\u06e5\u06e1\u06d8\u06e6\u06e7\u06e5\u06d6\u06ec\u06e1\u06d8\u06ec\u06d7\u06d8\u06d7\u06d8\u06e6\u06d8\u06df\u06e8\u06e6\u06d8";
                    continue;
                case -1909959236:
                    str = "\u06ec\u06da\u06eb\u06da\u06db\u06d7\u06e4\u06d8\u06e8\u06e2\u06e5\u06ec\u06e7\u06d6\u06e6\u06d6\u06e7\u06d8\u06ec\u06eb\u06e0\u06e0\u06e6\u06d8\u06d8\u06d7\u06d9\u06eb\u06e6\u06e6\u06eb\u06e7\u06d9\u06e5\u06d8\u06dc\u06e6\u06eb";
                    continue;
                case -874269238:
                    str = "\u06df\u06e4\u06d9\u06da\u06e4\u06e8\u06d8\u06d7\u06da\u06db\u06df\u06e1\u06ec\u06ec\u06e1\u06d8\u06d8\u06ec\u06d7\u06dc\u06d9\u06df\u06d8\u06df\u06e5\u06ec\u06d8\u06e0\u06d9\u06e6\u06e1\u06d8\u06d8\u06e6\u06d6\u06eb\u06e6\u06d6";
                    continue;
                case 423104395:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the Lazy MobileQrcodeViewModel holder in mobileQrcodeHolder, again without calling
     * get().
     */
    public static void injectMobileQrcodeViewModel(AiOptions options, Lazy<MobileQrcodeViewModel> inject) {
        String str = "\u06e0\u06d7\u06dc\u06d8\u06e2\u06d8\u06eb\u06da\u06e5\u06eb\u06e1\u06d8\u06db\u06d7\u06e1\u06e8\u06d8\u06ec\u06d9\u06e8\u06d8\u06d8\u06df\u06d6\u06d8\u06d6\u06e1\u06e4\u06da\u06db\u06e0\u06e0\u06eb\u06d7";
        while (true) {
            switch ((((str.hashCode() ^ 0x29d) ^ 0x378) ^ 0x3a5) ^ 0x1eb9663f) {
                case -1638367307:
                    str = "\u06e0\u06e2\u06e5\u06e1\u06e8\u06e1\u06d8\u06ec\u06d8\u06e5\u06d8\u06d7\u06d7\u06e4\u06d9\u06e0\u06dc\u06d8\u06e4\u06dc\u06e6\u06e5\u06e4\u06e7\u06e6\u06ec\u06e7\u06da\u06dc\u06e1\u06d8\u06eb\u06eb\u06d8";
                    continue;
                case -1312631211:
                    return;
                case 180174079:
                    str = "\u06e1\u06d7\u06e1\u06d8\u06d9\u06df\u06e6\u06db\u06e1\u06e8\u06ec\u06ec\u06e8\u06d8\u06d9\u06e6\u06d6\u06d8\u06e7\u06e6\u06d8\u06d8\u06eb\u06e4\u06d7\u06db\u06e1\u06dc\u06e8\u06e6\u06d9\u06dc\u06df\u06dc\u06d8\u06df";
                    continue;
                case 2027199936:
                    // Sole write to options in this method. The other two non-return cases only
                    // swap the state string.
                    options.mobileQrcodeHolder = inject;
                    str = "\u06db\u06e7\u06e5\u06db\u06e2\u06d7\u06ec\u06e8\u06d8\u06e8\u06e8\u06e2\u06d9\u06eb\u06da\u06e4\u06e1\u06ec\u06e5\u06ec\u06ec\u06eb\u06e6\u06e7\u06d8\u06d7\u06e1\u06e1\u06e8\u06d9\u06d7\u06e0\u06e4\u06e4\u06dc\u06d8\u06d7\u06ec\u06d6\u06ec\u06e7\u06e6";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores a Lazy SongRecordManager holder, kept apart from the songRecordStoreHolder field that
     * injectSongRecordStore sets.
     */
    public static void injectSongRecordManager(AiOptions options, Lazy<SongRecordManager> inject) {
        String str = "\u06e2\u06e6\u06e1\u06d8\u06d6\u06e7\u06db\u06e2\u06eb\u06e5\u06e1\u06db\u06ec\u06da\u06e1\u06df\u06db\u06e8\u06e8\u06eb\u06d6\u06e5\u06d6\u06e0\u06d8\u06d8\u06da\u06d9\u06d9\u06e2\u06df\u06dc\u06eb\u06e2\u06e7\u06e8\u06d8\u06d7";
        while (true) {
            switch ((((str.hashCode() ^ 0x28f) ^ 0xfd) ^ 0x219) ^ 0x10073ae3) {
                case -2105463152:
                    str = "\u06e6\u06dc\u06db\u06e8\u06e4\u06e5\u06e2\u06e7\u06db\u06e0\u06df\u06e1\u06d6\u06d9\u06e6\u06d9\u06ec\u06db\u06e6\u06d7\u06d7\u06d8\u06d6\u06e6\u06d6\u06e4\u06dc\u06eb\u06d8\u06e6\u06d8\u06e7\u06ec\u06d8\u06db\u06e1\u06e6\u06ec\u06e8\u06db\u06d9\u06e2\u06d9";
                    continue;
                case -989275790:
                    // Overwrites songRecordManagerHolder only; injectSongRecordStore's field is
                    // left unchanged.
                    options.songRecordManagerHolder = inject;
                    str = "\u06da\u06ec\u06e0\u06db\u06db\u06e6\u06ec\u06e1\u06da\u06e5\u06d6\u06e1\u06e4\u06eb\u06dc\u06d8\u06d6\u06d7\u06ec\u06d9\u06e7\u06e7\u06e8\u06e2\u06e2\u06e8\u06d6\u06df\u06e6\u06d8\u06d6\u06d7\u06e1\u06d8\u06e2\u06d8\u06e5\u06d8\u06d8\u06d8\u06d6\u06e7\u06df";
                    continue;
                case -908034058:
                    return;
                case 2100618524:
                    str = "\u06ec\u06d7\u06db\u06e6\u06d9\u06e0\u06e6\u06d8\u06e8\u06d8\u06e2\u06e1\u06dc\u06e7\u06e6\u06d7\u06e5\u06d6\u06e8\u06d8\u06d9\u06e1\u06d8\u06d9\u06d7\u06df\u06e1\u06ec\u06db\u06eb\u06d9\u06e8\u06d8\u06df\u06e4\u06e5\u06d8\u06ec\u06e6\u06eb\u06e6\u06e5\u06e1\u06ec\u06df\u06e7\u06d9\u06e2\u06e6\u06df\u06d9\u06e8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * The second DeviceRepository injection point. It has the same parameter shape as
     * injectDeviceRepository but its own state strings and mask, and it writes only
     * deviceRepositoryAltHolder.
     */
    public static void injectDeviceRepositoryAlt(AiOptions options, Lazy<DeviceRepository> inject) {
        String str = "\u06ec\u06d7\u06eb\u06e7\u06e7\u06db\u06d7\u06d6\u06e1\u06d7\u06e8\u06d8\u06d8\u06e4\u06e5\u06e6\u06e8\u06e8\u06d8\u06e8\u06e4\u06e8\u06d8\u06db\u06e1\u06d7\u06e0\u06da\u06d6\u06d8\u06e5\u06da\u06d6\u06e0\u06e4\u06db\u06eb\u06d6\u06e7\u06e0\u06e1\u06df\u06e5\u06df\u06e2\u06e1\u06dc\u06e2\u06e1\u06e5\u06e7\u06d8\u06ec\u06d7\u06e1\u06d8\u06e2\u06e6\u06e5\u06d8";
        while (true) {
            switch ((((str.hashCode() ^ 0x22f) ^ 0x83) ^ 0x23) ^ 0xc0281a19) {
                case -2104995479:
                    // Writes the alternate holder. Passing the same Lazy to both DeviceRepository
                    // methods makes the two fields share one instance.
                    options.deviceRepositoryAltHolder = inject;
                    str = "\u06df\u06e7\u06e1\u06e7\u06db\u06e7\u06e2\u06dc\u06e6\u06d6\u06d9\u06e5\u06d8\u06e6\u06e5\u06d9\u06e1\u06e4\u06df\u06ec\u06e7\u06e5\u06eb\u06e5\u06df\u06ec\u06d7\u06e0\u06db\u06d7\u06d6";
                    continue;
                case -2086185779:
                    str = "\u06e2\u06d9\u06ec\u06e8\u06dc\u06e5\u06d9\u06db\u06e4\u06d9\u06e0\u06d8\u06d8\u06e5\u06d7\u06e1\u06d6\u06e6\u06da\u06da\u06e4\u06da\u06d9\u06e0\u06d7\u06e0\u06d9\u06e8\u06d8\u06e1\u06d8\u06e4\u06db\u06e4\u06da\u06eb\u06e6\u06d7\u06e0\u06d7\u06e6\u06d8\u06da\u06dc\u06e2\u06da\u06e0\u06e7\u06e4\u06d7\u06e6";
                    continue;
                case 756700220:
                    return;
                case 1863170580:
                    str = "\u06e0\u06e8\u06db\u06dc\u06df\u06e1\u06e6\u06e8\u06eb\u06e4\u06df\u06db\u06dc\u06d6\u06e1\u06e6\u06d8\u06d7\u06e4\u06e1\u06d8\u06e2\u06e4\u06da\u06eb\u06d6\u06db\u06e7\u06e1\u06dfO\u06e5\u06e7";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Records the Lazy PubPlayQueue holder. Like the other methods, it returns nothing, and its
     * effect shows only through the options field.
     */
    public static void injectPubPlayQueue(AiOptions options, Lazy<PubPlayQueue> inject) {
        String str = "\u06e2\u06d8\u06e8\u06d8\u06d7\u06d8\u06eb\u06e6\u06e6\u06d8\u06da\u06db\u06d6\u06d8\u06d9\u06ec\u06d7\u06d8\u06e5\u06eb\u06eb\u06dc\u06d8\u06e1\u06e2\u06e1\u06d8\u06e2\u06e5\u06d8\u06e4\u06dc\u06e5\u06d8\u06d6\u06dc\u06e6\u06d8\u06e2\u06e5\u06e2\u06d7\u06e1\u06e6\u06e5\u06d9\u06e6\u06e8\u06da\u06ec\u06d8\u06df\u06e5\u06d8";
        while (true) {
            // Folded mask: 0x36e ^ 0x32e = 0x40, 0x40 ^ 0x29a = 0x2da, and 0x2da ^ 0x9f3519be =
            // 0x9f351b64. The key is therefore str.hashCode() ^ 0x9f351b64.
            switch ((((str.hashCode() ^ 0x36e) ^ 0x32e) ^ 0x29a) ^ 0x9f3519be) {
                case -2114133423:
                    str = "\u06e6\u06e0\u06e8\u06e4\u06e4\u06d9\u06d6\u06e5\u06e0\u06e7\u06e1\u06e5\u06ec\u06e8\u06e6\u06e4\u06e5\u06d8\u06d8\u06e6\u06d6\u06d9\u06da\u06e2\u06df\u06d7\u06e2\u06d6\u06d8\u06ec\u06e0\u06d7\u06df\u06da\u06dc\u06d8\u06e6\u06d9\u06db";
                    continue;
                case -1738920629:
                    // A null options makes this write throw NullPointerException. A null inject is
                    // stored unchanged.
                    options.pubPlayQueueHolder = inject;
                    str = "\u06ec\u06ec\u06dc\u06db\u06d7\u06e4\u06da\u06e5\u06d7\u06e6\u06e0\u06ec\u06dc\u06ec\u06e4\u06ec\u06ec\u06e5\u06df\u06e6\u06eb\u06da\u06e1\u06e7\u06d8\u06e5\u06e0\u06d8\u06dc\u06e5\u06d8\u06e0\u06df\u06df\u06e1\u06d8\u06e4\u06e0\u06e5\u06d6\u06d8\u06e5\u06e7\u06ec";
                    continue;
                case 970286285:
                    str = "\u06e2\u06e5\u06ec\u06dc\u06d6\u06dc\u06d8\u06d6\u06db\u06e5\u06db\u06db\u06e8\u06e7\u06ec\u06e2\u06e7\u06dc\u06df\u06d7\u06e5\u06ec\u06e0\u06e8\u06d8\u06e6\u06d7\u06e7\u06e2\u06d7\u06da";
                    continue;
                case 1981495567:
                    return;
                default:
                    continue;
            }
        }
    }
}
