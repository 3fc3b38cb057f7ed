package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

/**
 * Coordinates upgrade state for the desktop app. The only state set in this file is the context
 * and the downloader, both assigned in the constructor.
 */
public class UpgradeManager {

    MuseHttpService api;
    SystemCtrlManager systemInfo;
    ServiceProvider<ProvidedService> argList;
    Encryptor formatter;

    private Context context;
    private boolean checking = false;
    private DownloadStatusListener cleanTask;
    private ProgressReporter progressReporter;
    private UpgradeDownloader cacheHelper;

    private boolean cleanupDone = false;

    private Pkg pkg = new Pkg();

    /**
     * The Application context is kept for the object's lifetime and is passed to the downloader
     * below.
     */
    public UpgradeManager(Application context) {
        this.context = context;
        // This is created eagerly, so cacheHelper is non-null once construction finishes.
        cacheHelper = new UpgradeDownloader(context);
    }

    /**
     * Passes the value to the system helper (with or without the context, depending on
     * the flattened control flow) and always returns an empty string.
     */
    private String decodeString(String value, String decodedString) {
        // This is the starting key of a string-driven state machine. Each case sets the next state
        // and loops, so the order of calls below is fixed only by these string values.
        String state = "\u06e6\u06d9\u06e5\u06e2\u06d8\u06d7\u06db\u06db\u06e6\u06d8\u06e0\u06e8\u06e2\u06d9\u06dc\u06d9\u06d9\u06e7\u06e6\u06d8\u06e7\u06d8\u06e4\u06da\u06e0\u06dc\u06e2\u06d6\u06e6\u06db\u06df\u06e1\u06d8\u06eb\u06ec\u06d6\u06d7\u06d8\u06eb\u06d9\u06df\u06d8\u06e4\u06e5\u06e4\u06e1\u06e5\u06db\u06d6\u06d9\u06d6\u06d8\u06db\u06df\u06e5\u06e4\u06d9\u06d6";
        outer:
        while (true) {
            // The case to run is chosen by the string's hashCode XORed with these constants.
            // Changing any state literal or any constant changes which case matches.
            switch (state.hashCode() ^ 0x85 ^ 0x323 ^ 0x3e1 ^ 0x88a6b434) {
                case -1841314374:
                    state = "\u06e1\u06e2\u06e6\u06e1\u06eb\u06db\u06e7\u06df\u06df\u06d6\u06db\u06d7\u06e2\u06dc\u06dc\u06e1\u06dc\u06db\u06e7\u06e5\u06dc\u06e5\u06e5\u06dc\u06d8\u06eb\u06dc\u06ec\u06db\u06e8\u06d8";
                    continue;
                case -86565877:
                    // This is the only return in the method, so every path that ends normally
                    // yields an empty string.
                    return "";
                case 20655074:
                    state = "\u06e1\u06e2\u06da\u06d6\u06eb\u06d7\u06e6\u06df\u06dc\u06d8\u06e8\u06e0\u06dc\u06e0\u06e1\u06d9\u06df\u06e6\u06e4\u06e2\u06e2\u06db\u06e6\u06db\u06d6\u06e5\u06e0\u06d7\u06e8\u06da\u06ec\u06df\u06d9\u06da\u06e0\u06e5\u06e5\u06d8";
                    continue;
                case 316080254:
                    // This is the two-argument overload, which also receives the stored context.
                    // The next state decides whether the loop reaches the return.
                    com.belbevio.muse.desktop.feature.system.SystemHelper.apply(
                            context,
                            value
                    );
                    state = "\u06e6\u06d8\u06e2\u06e2\u06df\u06e7\u06d7\u06e0\u06da\u06e2\u06ec\u06eb\u06d6\u06e4\u06d8\u06d8\u06df\u06eb\u06e7\u06db\u06d8\u06da\u06d9\u06d6\u06e5\u06d8\u06ec\u06e5\u06e4\u06e1\u06e4\u06e7\u06d8\u06dc\u06d8\u06e6\u06e0\u06d6";
                    continue;
                case 728605432:
                    state = "\u06e6\u06ec\u06e8\u06e8\u06e6\u06df\u06d6\u06db\u06df\u06d6\u06e6\u06d8\u06df\u06da\u06ec\u06e2\u06e8\u06e5\u06d8\u06e8\u06df\u06d7\u06e8\u06eb\u06e1\u06e4\u06e4\u06e8\u06d8\u06e4\u06d8\u06e1\u06d8\u06d9\u06e8\u06e5\u06e2\u06e7\u06e7\u06db\u06da\u06eb\u06e0\u06db\u06e5\u06d8";
                    continue;
                case 1197598854:
                    state = "\u06d6\u06ec\u06d8\u06d8\u06da\u06eb\u06dc\u06d8\u06d9\u06e8\u06d8\u06d8\u06d7\u06d6\u06e7\u06e4\u06e4\u06dc\u06d8\u06d7\u06e1\u06e0\u06e2\u06d9\u06e8\u06d8\u06e8\u06d8\u06db\u06e7\u06e7\u06e8\u06da\u06e6\u06e1\u06df\u06ec\u06dc\u06e4\u06ec\u06e5\u06e5\u06e6\u06d8\u06d8\u06da\u06ec\u06d9\u06df\u06db\u06e6\u06e7\u06d9";
                    continue;
                // This nested machine never returns on its own. It leaves only by assigning the
                // outer state and continuing the outer loop.
                case 1348366106: {
                    String innerState = "\u06e1\u06e5\u06e8\u06d8\u06e0\u06d7\u06e2\u06eb\u06e1\u06e1\u06d9\u06e8\u06db\u06e0\u06e7\u06d8\u06da\u06e5\u06d9\u06e4\u06ec\u06e7\u06e5\u06d6\u06e6\u06d8\u06db\u06e7\u06ec\u06d6\u06e0\u06eb";
                    inner:
                    while (true) {
                        switch (innerState.hashCode() ^ 0x6179e37a) {
                            case -1501122346:
                                state = "\u06ec\u06e2\u06dc\u06d8\u06e0\u06da\u06e6\u06d8\u06e8\u06ec\u06e0\u06e6\u06df\u06e1\u06e0\u06d8\u06d6\u06d8\u06d6\u06e8\u06d6\u06d8\u06ec\u06d7\u06d8\u06d8\u06e5\u06ec\u06e8\u06d8\u06dc\u06dc\u06e6\u06d8\u06eb\u06eb\u06dc\u06d8\u06ec\u06df\u06d7\u06d7\u06dc\u06e5\u06e7\u06d8\u06dc\u06d8\u06ec\u06df\u06dc";
                                continue outer;
                            case -1494948722:
                                innerState = "\u06e6\u06e7\u06e5\u06e8\u06e6\u06e0\u06d9\u06d7\u06df\u06e5\u06df\u06e6\u06dc\u06d7\u06e6\u06e0\u06e0\u06e6\u06dc\u06e4\u06eb\u06df\u06df\u06eb\u06d8\u06eb\u06d7\u06da\u06e1\u06d8\u06e4\u06e2\u06d9\u06d6\u06d7\u06eb\u06dc\u06d7\u06d8\u06e5\u06dc\u06e7\u06dc\u06e6\u06e4\u06d7\u06da\u06e7";
                                continue;
                            case -785658476: {
                                // This is a third level of the same pattern. It leaves only by
                                // setting innerState and continuing the inner loop.
                                String flagState = "\u06e4\u06da\u06db\u06eb\u06eb\u06ec\u06d7\u06e4\u06ec\u06d8\u06e6\u06e1\u06d8\u06d7\u06d9\u06e1\u06d8\u06da\u06e2\u06df\u06d6\u06d7\u06e2\u06d7\u06e8\u06dc\u06d8\u06db\u06e8\u06d8\u06d8\u06e5\u06da\u06e5\u06d8\u06d9\u06d9\u06d7\u06e0\u06df\u06d6\u06e4\u06d6\u06d8\u06d8\u06e7\u06e8\u06d7\u06d6\u06da\u06e1\u06d8\u06da\u06d9\u06ec\u06e4\u06dc\u06d7\u06d9\u06e6\u06e5";
                                while (true) {
                                    switch (flagState.hashCode() ^ 0x3f3488d7) {
                                        case -1514003362:
                                            innerState = "\u06dc\u06e5\u06e1\u06d8\u06e0\u06db\u06eb\u06eb\u06ec\u06d8\u06e0\u06eb\u06e2\u06e6\u06d9\u06e5\u06dc\u06dc\u06db\u06da\u06dc\u06e0\u06d7\u06e8\u06d8\u06eb\u06e7\u06d9\u06eb\u06e6\u06dc\u06eb\u06d8\u06d6\u06d6\u06dc\u06e5\u06d8\u06d9\u06d8\u06e2\u06d7\u06d7\u06e5\u06d8\u06dc\u06e4\u06e1\u06dc\u06e5\u06dc";
                                            continue inner;
                                        case -1470587385:
                                            flagState = "\u06e8\u06db\u06d8\u06e1\u06e6\u06e5\u06d8\u06dc\u06e1\u06df\u06dc\u06dc\u06e1\u06d8\u06e4\u06d7\u06d8\u06dc\u06d8\u06e5\u06d8\u06d7\u06e2\u06da\u06db\u06d6\u06e6\u06e7\u06e0\u06df\u06e8\u06e5\u06dc\u06d6\u06e1\u06e2\u06ec\u06e5\u06e6\u06d8\u06e2\u06e2\u06e4\u06db\u06d8\u06eb\u06d9\u06e1\u06e1\u06d8\u06d7\u06df\u06e6\u06d9\u06e5\u06dc\u06df\u06e6\u06d8";
                                            continue;
                                        case -1043482456:
                                            innerState = "\u06e0\u06e5\u06e6\u06ec\u06e1\u06d9\u06db\u06d9\u06e0\u06e6\u06db\u06da\u06e2\u06e2\u06df\u06e2\u06e6\u06d8\u06d8\u06db\u06e8\u06da\u06da\u06d6\u06e6\u06d8\u06e6\u06d8\u06e7\u06d9\u06e8\u06e1\u06d9\u06d6\u06e6\u06dc\u06e2\u06e6\u06d9\u06e7\u06eb\u06e5\u06e6\u06d8";
                                            continue inner;
                                        case 1683099166:
                                            // This is the only point where a runtime value affects
                                            // the path. AppConfig.enabled selects which flagState
                                            // comes next, and so which inner case follows.
                                            flagState = AppConfig.enabled
                                                    ? "\u06eb\u06d8\u06e6\u06d8\u06dc\u06ec\u06e5\u06d8\u06d7\u06e8\u06e5\u06e5\u06df\u06e4\u06ec\u06df\u06d8\u06dc\u06eb\u06d6\u06d8\u06e6\u06e2\u06e4\u06e4\u06e1\u06e8\u06d9\u06d7\u06e1\u06d8\u06e2\u06db\u06db\u06e1\u06e4\u06e1\u06eb\u06e6\u06d6\u06d8\u06e7\u06df\u06e1\u06e0\u06d6\u06e0"
                                                    : "\u06e5\u06d9\u06e8\u06eb\u06da\u06d8\u06e5\u06e5\u06dc\u06d8\u06da\u06e5\u06e0\u06e2\u06e7\u06da\u06e1\u06e1\u06e7\u06d8\u06e1\u06e1\u06ec\u06e0\u06e7\u06e8\u06d8\u06e8\u06e1\u06d8\u06d8\u06e0\u06eb\u06e4";
                                            continue;
                                        // When no case matches, flagState stays unchanged and the
                                        // same switch runs again.
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 72537983:
                                state = "\u06e4\u06eb\u06e4\u06e8\u06db\u06e7\u06d8\u06d7\u06e8\u06eb\u06da\u06e8\u06dc\u06e6\u06e4\u06eb\u06db\u06e0\u06e8\u06e5\u06d8\u06d8\u06d6\u06d6\u06e6\u06e2\u06d6\u06d8\u06e8\u06d6\u06e7\u06d8\u06e2\u06db\u06e8\u06d8\u06d9\u06e0\u06d8\u06d8\u06e2\u06d7\u06df\u06e1\u06d7\u06e6";
                                continue outer;
                            // When no case matches, innerState stays unchanged and the inner loop
                            // repeats.
                            default:
                                continue;
                        }
                    }
                }
                case 1515391787:
                    // This is the single-argument overload, which does not receive the context. It
                    // runs on a different path from the two-argument call above.
                    com.belbevio.muse.desktop.feature.system.SystemHelper.apply(value);
                    state = "\u06e6\u06ec\u06e8\u06e8\u06e6\u06df\u06d6\u06db\u06df\u06d6\u06e6\u06d8\u06df\u06da\u06ec\u06e2\u06e8\u06e5\u06d8\u06e8\u06df\u06d7\u06e8\u06eb\u06e1\u06e4\u06e4\u06e8\u06d8\u06e4\u06d8\u06e1\u06d8\u06d9\u06e8\u06e5\u06e2\u06e7\u06e7\u06db\u06da\u06eb\u06e0\u06db\u06e5\u06d8";
                    continue;
                // When no case matches, state stays unchanged and the outer loop repeats.
                default:
                    continue;
            }
        }
    }
}
