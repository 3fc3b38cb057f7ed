package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

public class UpgradeManager {
    MuseHttpService api;
    SystemCtrlManager systemInfo;
    private DownloadStatusListener cleanTask;
    private UpgradeDownloader cacheHelper;
    /**
     * The field starts as a fresh Pkg, so it is non-null until startUpgrade assigns the caller's
     * value.
     */
    private Pkg pkg = new Pkg();
    /**
     * This flag is set only inside startUpgrade and is read there to choose between two steps.
     */
    private boolean checking = false;
    private boolean cleanupDone = false;

    public void startUpgrade(Pkg pkg2, boolean cleanCache, DownloadStatusListener listener) {
        // Flattened control flow: the hash of the state string picks the next step.
        String str = "\u06e4\u06dc\u06e1\u06df\u06e1\u06dc\u06df\u06db\u06e1\u06dc\u06d7\u06dc\u06da\u06dc\u06e8\u06dc\u06d8\u06d8\u06d7\u06e7\u06eb\u06dc\u06e0\u06dc\u06d8\u06e0\u06e6\u06d7\u06db\u06e6\u06e8\u06d8\u06e0\u06e7\u06e5\u06d8\u06e6\u06eb\u06e5\u06d8\u06e2\u06da\u06ec\u06e6\u06ec";
        outer: while (true) {
            // Each case runs one step and stores the next state in str, so str must always hash,
            // after this mask, to one of the case labels. A value that matches none falls to
            // default, leaves str unchanged and spins here forever. The four constants fold to the
            // single mask 0x77a5d277 (0x23f ^ 0x29 = 0x216, ^ 0x1d9 = 0x3cf, ^ 0x77a5d1b8 =
            // 0x77a5d277), so changing any one of them remaps every label.
            switch (str.hashCode() ^ 0x23f ^ 0x29 ^ 0x1d9 ^ 0x77a5d1b8) {
                case -1456182919:
                    // The argument replaces the field as given, including a null.
                    this.pkg = pkg2;
                    str = "\u06ec\u06eb\u06e6\u06e2\u06e8\u06dc\u06e2\u06e5\u06e1\u06d9\u06d6\u06df\u06df\u06e5\u06df\u06d9\u06d7\u06ec\u06d7\u06d9\u06ec\u06d8\u06ec\u06d8\u06d8\u06e4\u06e0\u06e1\u06d8\u06e4\u06e2\u06d6\u06e8\u06e4\u06df\u06e2\u06d9\u06e1\u06ec\u06e5\u06d8\u06ec\u06eb\u06e8\u06e7\u06e8\u06e0\u06eb\u06e1\u06e1\u06e6\u06e2\u06e6\u06d8\u06e1";
                    continue;
                case -1385540812:
                    str = "\u06df\u06e0\u06d6\u06dc\u06e8\u06e6\u06e8\u06d7\u06eb\u06e7\u06eb\u06da\u06e2\u06d9\u06d9\u06e0\u06e1\u06e2\u06e2\u06df\u06df\u06e4\u06e7\u06d8\u06e0\u06e4\u06e4\u06e1\u06d8\u06d9\u06e2\u06db\u06db\u06eb\u06e5\u06d8\u06dc\u06d6\u06e2\u06e4\u06da\u06dc\u06d8\u06e8\u06e5\u06e1\u06d9\u06e4\u06dc";
                    continue;
                case -1382965108:
                    performUpgrade();
                    str = "\u06e5\u06e0\u06dc\u06db\u06eb\u06db\u06df\u06d7\u06d7\u06da\u06d8\u06e0\u06d9\u06eb\u06da\u06e0\u06e5\u06dc\u06eb\u06e1\u06d8\u06d8\u06df\u06e7\u06d6\u06e6\u06e6\u06e6\u06d8\u06df\u06d6\u06d8\u06d8\u06e5\u06e4\u06e1\u06d7\u06d8";
                    continue;
                case -1267989292:
                    str = "\u06e0\u06da\u06e2\u06e2\u06e1\u06e4\u06ec\u06d9\u06e0\u06e1\u06d8\u06e5\u06df\u06d8\u06e4\u06eb\u06e6\u06d8\u06e0\u06d7\u06e2\u06e1\u06ec\u06d8\u06d8\u06dc\u06eb\u06db\u06d8\u06e8\u06e6\u06d8\u06d7\u06ec\u06e1\u06e6\u06e7\u06eb\u06d6\u06e5\u06ec\u06eb\u06eb\u06e0";
                    continue;
                case -1011872465:
                    {
                        // This nested dispatcher has its own mask. It leaves only through continue
                        // outer, after setting str, so control never falls through into the next
                        // outer case.
                        String str2 = "\u06e4\u06d7\u06eb\u06e5\u06e0\u06dc\u06e1\u06e5\u06eb\u06dc\u06db\u06e8\u06d7\u06dc\u06e1\u06eb\u06d7\u06d6\u06d8\u06e6\u06eb\u06e7\u06e4\u06e5\u06dc\u06dc\u06dc\u06d7\u06e5\u06e5\u06d6\u06db\u06da\u06eb\u06e6\u06ec\u06da\u06d6\u06d9\u06e1\u06d8\u06d9\u06e7\u06e8\u06e5\u06db\u06d7\u06db\u06df\u06d9\u06dc\u06ec\u06dc\u06e6\u06ec\u06e6";
                        middle: while (true) {
                            switch (str2.hashCode() ^ 0x6c467535) {
                                case -1642437752:
                                    // This state string is identical to the one set after
                                    // cacheHelper.cancel(), so both paths continue with the same
                                    // step.
                                    str = "\u06da\u06db\u06d6\u06d8\u06e4\u06db\u06df\u06e2\u06e8\u06ec\u06ec\u06db\u06e5\u06e7\u06e7\u06ec\u06ec\u06e1\u06e6\u06d8\u06e6\u06db\u06e1\u06db\u06e5\u06d9\u06e8\u06d7\u06dc\u06d8\u06d9\u06e4\u06ec\u06d7\u06e6\u06d8\u06e7\u06e8\u06d9\u06da\u06d9\u06d6\u06d8\u06e7\u06db\u06e8\u06d8\u06d7\u06dc\u06e4\u06df\u06df\u06d8\u06e7\u06d9\u06dc\u06da\u06d6\u06e0";
                                    continue outer;
                                case -801829365:
                                    str = "\u06e2\u06e2\u06e6\u06e0\u06e8\u06e8\u06e8\u06e5\u06e8\u06e5\u06e5\u06d7\u06e4\u06eb\u06df\u06e2\u06e5\u06d9\u06d9\u06da\u06d7\u06e5\u06e4\u06e5\u06e2\u06eb\u06e7\u06e7\u06d8";
                                    continue outer;
                                case -121901796:
                                    {
                                        // The innermost dispatcher leaves only through continue
                                        // middle, after setting str2, so it never falls through
                                        // into the following middle case.
                                        String str3 = "\u06d8\u06d6\u06dc\u06d6\u06da\u06d9\u06d6\u06da\u06dc\u06dc\u06e6\u06e1\u06e5\u06d8\u06e4\u06d7\u06d6\u06d9\u06e5\u06db\u06d9\u06d6\u06df\u06e8\u06d8\u06db\u06df\u06db\u06eb\u06da\u06da\u06e7\u06d6\u06d8\u06e5\u06db\u06e0";
                                        while (true) {
                                            switch (str3.hashCode() ^ 0x48e66da1) {
                                                case -1649206928:
                                                    str2 = "\u06e0\u06d6\u06e5\u06d8\u06d8\u06d8\u06e5\u06eb\u06e1\u06e5\u06e1\u06e8\u06d8\u06d9\u06e2\u06e8\u06e2\u06d9\u06da\u06da\u06e2\u06d9\u06ec\u06e5\u06d8\u06e6\u06e4\u06da\u06e6\u06e2\u06e5";
                                                    continue middle;
                                                case -1439567725:
                                                    // This is the only branch that reads state. The
                                                    // current value of checking picks which of the two
                                                    // next states runs.
                                                    str3 = checking
                                                            ? "\u06dc\u06dc\u06e2\u06dc\u06e6\u06da\u06db\u06df\u06e0\u06e2\u06df\u06e5\u06d8\u06e2\u06d6\u06df\u06da\u06e7\u06d6\u06d8\u06db\u06e1\u06e1\u06e1\u06ec\u06d7\u06d8\u06ec\u06db\u06df\u06df\u06e8"
                                                            : "\u06dc\u06ec\u06e2\u06eb\u06e0\u06e8\u06e5\u06d6\u06d8\u06d8\u06ec\u06e6\u06e1\u06d8\u06e8\u06e7\u06d8\u06d8\u06d8\u06eb\u06e6\u06d8\u06e5\u06da\u06e0\u06e4\u06df\u06d6\u06d9\u06df\u06e7\u06db\u06e6\u06d8\u06e8\u06e2\u06df\u06e4\u06df\u06d6\u06d8";
                                                    continue;
                                                case -1259043633:
                                                    str3 = "\u06e8\u06e0\u06da\u06dc\u06e2\u06d8\u06da\u06e4\u06dc\u06d9\u06dc\u06e4\u06db\u06da\u06e6\u06d8\u06e4\u06e4\u06e4\u06e1\u06d9\u06d8\u06e4\u06d6\u06d8\u06eb\u06ec\u06e4\u06e1\u06df\u06dc\u06e4\u06ec\u06e6\u06d8\u06d7\u06d8\u06dc\u06d6\u06dc\u06e0\u06d7\u06e5\u06d6\u06e1\u06e2\u06ec\u06eb\u06e0\u06e7\u06e4\u06e5\u06e5\u06df\u06d7\u06ec";
                                                    continue;
                                                case 1015880446:
                                                    str2 = "\u06e5\u06e8\u06df\u06e0\u06eb\u06e6\u06d8\u06df\u06dc\u06ec\u06d7\u06da\u06e4\u06e5\u06eb\u06e8\u06d7\u06e8\u06d8\u06eb\u06d7\u06e5\u06d8\u06d6\u06e5\u06e4\u06e5\u06da\u06e0\u06e0\u06d7\u06d6\u06df\u06eb\u06e8\u06dc\u06d7";
                                                    continue middle;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1616564680:
                                    str2 = "\u06d6\u06ec\u06e0\u06e1\u06ec\u06e6\u06e1\u06e4\u06dc\u06e7\u06ec\u06d9\u06d9\u06e1\u06dc\u06d8\u06e7\u06eb\u06e4\u06d6\u06e4\u06dc\u06dc\u06e5\u06e7\u06e2\u06e5\u06e0\u06df\u06e2\u06e1\u06da\u06e6\u06e8\u06df\u06e7\u06e5\u06e0\u06e8\u06e7\u06dc\u06e5\u06e4";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                case -888295741:
                    str = "\u06d7\u06d8\u06df\u06e6\u06dc\u06ec\u06e2\u06e0\u06e6\u06e7\u06e6\u06e6\u06d8\u06db\u06e5\u06d8\u06d6\u06ec\u06d9\u06e2\u06d8\u06d7\u06df\u06e2\u06d7\u06e2\u06d7\u06d9\u06e5\u06e4\u06e5";
                    continue;
                case -788772004:
                    str = "\u06ec\u06e5\u06df\u06e6\u06e5\u06d8\u06e1\u06d9\u06e2\u06e2\u06db\u06e0\u06ec\u06d7\u06e6\u06d8\u06e1\u06eb\u06df\u06db\u06e0\u06e8\u06d8\u06e4\u06e2\u06e1\u06d8\u06da\u06df\u06e5\u06d8\u06ec\u06d7\u06e1\u06d8\u06da\u06da\u06d8\u06e1\u06e6\u06e7\u06d8\u06e6\u06e8\u06eb\u06e6\u06e5\u06e8\u06d8\u06e2\u06e0\u06e8\u06d8\u06d9\u06d8\u06d8\u06e6\u06d9\u06e7\u06df\u06d8\u06db";
                    continue;
                case -502497236:
                    // Setting this flag changes the path taken at the checking test if the
                    // dispatcher reaches it again.
                    checking = true;
                    str = "\u06e6\u06df\u06ec\u06e1\u06d7\u06d8\u06d8\u06d7\u06e2\u06df\u06e7\u06e1\u06e6\u06e6\u06dc\u06d8\u06d7\u06e0\u06e8\u06d8\u06d9\u06df\u06e6\u06d8\u06ec\u06d6\u06da\u06dc\u06e8\u06dc\u06d8\u06eb\u06e7\u06e5\u06d8\u06e6\u06e6\u06d8\u06d9\u06e4\u06d8\u06d8";
                    continue;
                case -69825429:
                    MuseLog.info("UpgradeManager startUpgrade");
                    str = "\u06d7\u06e0\u06df\u06e8\u06eb\u06e0\u06dc\u06d8\u06da\u06df\u06da\u06eb\u06df\u06d7\u06e4\u06d8\u06d6\u06eb\u06e1\u06db\u06ec\u06dc\u06e1\u06e5\u06e8\u06e0\u06d8\u06dc\u06e1\u06e6\u06e8\u06e7\u06dc\u06d8\u06e2\u06d6\u06d9\u06e1\u06d9\u06e6\u06e2\u06d9\u06d7\u06e5\u06dc\u06db\u06e5\u06e5\u06ec";
                    continue;
                case 247322313:
                    // This is the only way out of startUpgrade. Every other case continues the
                    // loop.
                    return;
                case 493880651:
                    // The listener is kept in a field, so it outlives this call.
                    this.cleanTask = listener;
                    str = "\u06df\u06e1\u06e6\u06da\u06d8\u06e5\u06d8\u06dc\u06e7\u06db\u06e0\u06df\u06e0\u06e1\u06df\u06e1\u06da\u06d8\u06ec\u06e0\u06e1\u06d8\u06dc\u06d8\u06d6\u06d8\u06e5\u06db\u06e5\u06d8\u06e1\u06e6\u06dc\u06d6\u06e5\u06da\u06ec\u06e7\u06ec\u06e1\u06df\u06e8\u06e0\u06e6\u06e7\u06d8\u06d8\u06d7\u06e1\u06d6\u06e6\u06d7\u06e2\u06e7\u06da\u06e8\u06e6\u06d8";
                    continue;
                case 687395468:
                    // This call stops the helper's work before the shared follow-on state is
                    // reached.
                    this.cacheHelper.cancel();
                    str = "\u06da\u06db\u06d6\u06d8\u06e4\u06db\u06df\u06e2\u06e8\u06ec\u06ec\u06db\u06e5\u06e7\u06e7\u06ec\u06ec\u06e1\u06e6\u06d8\u06e6\u06db\u06e1\u06db\u06e5\u06d9\u06e8\u06d7\u06dc\u06d8\u06d9\u06e4\u06ec\u06d7\u06e6\u06d8\u06e7\u06e8\u06d9\u06da\u06d9\u06d6\u06d8\u06e7\u06db\u06e8\u06d8\u06d7\u06dc\u06e4\u06df\u06df\u06d8\u06e7\u06d9\u06dc\u06da\u06d6\u06e0";
                    continue;
                case 1844093968:
                    // The caller's flag is stored unchanged. A false here overwrites an earlier
                    // true.
                    cleanupDone = cleanCache;
                    str = "\u06d8\u06d9\u06d6\u06d7\u06d8\u06da\u06da\u06e4\u06ec\u06da\u06da\u06e1\u06d6\u06e0\u06d6\u06d8\u06e5\u06e6\u06d6\u06da\u06db\u06da\u06d7\u06d9\u06e4\u06d6\u06da\u06d9\u06eb\u06eb\u06da\u06db\u06e6\u06d8\u06d9\u06e5\u06da\u06dc\u06e1\u06eb\u06e4\u06d6\u06d8\u06e7\u06d8\u06e5\u06d6\u06e0\u06e5\u06d7\u06d8\u06df\u06e2\u06dc";
                    continue;
                default:
                    continue;
            }
        }
    }
}
