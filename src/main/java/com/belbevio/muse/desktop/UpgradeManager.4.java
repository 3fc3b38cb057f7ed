package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;

/**
 * Only handlePackage is shown here, and it does not read the api or argList fields.
 */
public class UpgradeManager {

    MuseHttpService api;

    LazyRef<UpgradeHelper> argList;

    // Control flow is flattened into a state machine driven by the hash codes of the state strings.
    public void handlePackage(Pkg pkg, String path) {
        // The starting case is whichever one this string's hashCode selects, so any edit to the
        // string moves the entry point.
        String state = "\u06eb\u06e7\u06e6\u06e2\u06e0\u06d9\u06e0\u06e2\u06e1\u06e0\u06e6\u06e2\u06d6\u06e8\u06e2\u06e1\u06d6\u06e1\u06ec\u06eb\u06d6\u06d8\u06db\u06e0\u06e6\u06d8\u06e0\u06db\u06e6\u06d8\u06e2\u06da\u06e0";
        stateLoop:
        while (true) {
            // The three small constants XOR to 0x12d (0x280 ^ 0x290 = 0x010, then ^ 0x13d), so the
            // combined mask is 0xfa801127. Changing any one of them remaps every case.
            switch (state.hashCode() ^ 0x280 ^ 0x13d ^ 0x290 ^ 0xfa80100a) {
                case 210774466:
                    // Each state string must hash to one of these case values. If it doesn't, the
                    // default branch keeps the same state and the loop never ends.
                    checkUpgrade(pkg, path);
                    state = "\u06df\u06d8\u06e6\u06d8\u06e2\u06dc\u06e7\u06d8\u06e0\u06e5\u06e5\u06d8\u06ec\u06e0\u06dc\u06db\u06ec\u06d6\u06e7\u06e1\u06e1\u06d8\u06e4\u06e5\u06e6\u06dc\u06e2\u06e8\u06e8\u06e5\u06e7\u06d7";
                    continue;
                case -178328991:
                    state = "\u06e7\u06e7\u06d6\u06e6\u06d8\u06e5\u06d8\u06eb\u06e4\u06db\u06e6\u06eb\u06eb\u06eb\u06e4\u06e6\u06dc\u06e1\u06e2\u06d6\u06ec\u06dc\u06e7\u06db\u06da\u06d6\u06eb\u06d9\u06dc\u06db\u06d8";
                    continue;
                case 1215481604:
                    state = "\u06d9\u06df\u06e6\u06d8\u06d9\u06dc\u06e2\u06e5\u06e0\u06e7\u06e6\u06e8\u06e1\u06d7\u06d6\u06d7\u06e2\u06d6\u06da\u06e6\u06eb\u06d6\u06ec\u06e4\u06e5\u06d8\u06e6\u06dc\u06d7\u06ec\u06ec\u06d7\u06d9\u06d7\u06d6\u06eb\u06ec";
                    continue;
                case 606771038:
                    state = "\u06e4\u06da\u06d6\u06df\u06dc\u06e0\u06eb\u06ec\u06db\u06e2\u06df\u06e0\u06e8\u06e2\u06e2\u06eb\u06ec\u06e5\u06da\u06d9\u06e7\u06e2\u06d7\u06d9\u06e1\u06e1\u06e5\u06d8\u06db\u06d8\u06d7";
                    continue;
                case -1106444733:
                    // After requestInstall, the next state is the same string that case -178328991
                    // assigns, so both cases lead to the same next step.
                    requestInstall(path);
                    state = "\u06e7\u06e7\u06d6\u06e6\u06d8\u06e5\u06d8\u06eb\u06e4\u06db\u06e6\u06eb\u06eb\u06eb\u06e4\u06e6\u06dc\u06e1\u06e2\u06d6\u06ec\u06dc\u06e7\u06db\u06da\u06d6\u06eb\u06d9\u06dc\u06db\u06d8";
                    continue;
                case -802350424:
                    state = "\u06eb\u06e6\u06d8\u06d8\u06e5\u06e8\u06d7\u06d7\u06e1\u06d6\u06e8\u06e1\u06d8\u06d6\u06eb\u06e4\u06df\u06e2\u06e2\u06d8\u06e8\u06e8\u06eb\u06e7\u06d6\u06da\u06e5\u06d8\u06d9\u06e2\u06e6\u06d8\u06e1\u06dc\u06db\u06d8\u06d9\u06ec";
                    continue;
                // This block has no break, yet it never falls into the next case. Its inner loop
                // exits only through continue stateLoop.
                case -577273166: {
                    String branchState = "\u06eb\u06da\u06e5\u06d8\u06da\u06e7\u06e7\u06d8\u06e4\u06e6\u06ec\u06e0\u06dc\u06d8\u06db\u06e1\u06e6\u06d8\u06e6\u06d9\u06d8\u06ec\u06e5\u06d6\u06d7\u06e2\u06d8\u06d8\u06ec\u06e7\u06d7\u06e1\u06db\u06eb";
                    branchLoop:
                    while (true) {
                        // The nested loop uses its own mask and leaves only after setting the
                        // outer state.
                        switch (branchState.hashCode() ^ 0x5f1907bd) {
                            case 1497705693:
                                state = "\u06e0\u06d9\u06d6\u06d8\u06d8\u06e8\u06e8\u06d8\u06d7\u06dc\u06db\u06e0\u06e4\u06e6\u06ec\u06d9\u06e0\u06d6\u06db\u06e1\u06da\u06e1\u06e0\u06d7\u06df\u06db\u06e7\u06ec\u06dc\u06d8\u06d6\u06dc\u06e7\u06d8\u06db\u06df\u06e0\u06df\u06d7\u06d7";
                                continue stateLoop;
                            case -206686689: {
                                // As with the enclosing case, this loop exits only through
                                // continue branchLoop, so there is no fall-through to case
                                // -848688313.
                                String flagState = "\u06e1\u06e4\u06d6\u06e8\u06da\u06dc\u06d8\u06db\u06d7\u06e5\u06d8\u06db\u06d9\u06e8\u06d6\u06db\u06eb\u06d6\u06d9\u06e5\u06e6\u06d8\u06e7\u06e1\u06e0\u06e2\u06da\u06e6\u06d8\u06e1\u06e4\u06e7\u06d8\u06e1\u06e1\u06d9\u06da\u06e5\u06ec\u06e8\u06dc\u06e5\u06ec\u06df\u06e0\u06dc\u06e8\u06d8\u06e5";
                                while (true) {
                                    switch (flagState.hashCode() ^ 0x6f004898) {
                                        case -1118897030:
                                            flagState = "\u06d7\u06d6\u06d6\u06d8\u06d9\u06ec\u06dc\u06eb\u06e6\u06e7\u06ec\u06d9\u06d9\u06e2\u06d9\u06d7\u06e1\u06e6\u06ec\u06e8\u06e4\u06da\u06da\u06e7\u06ec\u06e7\u06e6\u06d8\u06eb\u06e8\u06e4\u06d8\u06d9\u06d7\u06d8\u06da\u06d8\u06d8\u06e8\u06e1\u06dc\u06e2\u06e0\u06df";
                                            continue;
                                        case -1954520895:
                                            // AppConfig.isEnabled is read each time this case
                                            // runs, and it picks which of two flag states comes
                                            // next.
                                            flagState = AppConfig.isEnabled
                                                    ? "\u06e1\u06d8\u06e6\u06db\u06ec\u06e1\u06d8\u06e8\u06ec\u06e2\u06e8\u06d9\u06e7\u06e2\u06da\u06e8\u06d8\u06db\u06da\u06e2\u06e4\u06e2\u06dc\u06e6\u06d7\u06e5\u06e5\u06e8\u06d8\u06ec\u06e4\u06e7\u06db\u06df\u06d6\u06d8\u06db\u06e1\u06dc\u06d8\u06e5\u06da\u06e7\u06e0\u06df\u06ec\u06ec\u06df\u06e0\u06db\u06da\u06dc\u06d8\u06e4\u06e7\u06e6\u06e4\u06e7\u06df"
                                                    : "\u06ec\u06e7\u06da\u06eb\u06e4\u06df\u06db\u06e7\u06dc\u06dc\u06e7\u06d8\u06e6\u06e2\u06e8\u06e4\u06d8\u06eb\u06d7\u06d8\u06e4\u06e5\u06df\u06e0\u06e8\u06e7\u06ec\u06e4\u06ec";
                                            continue;
                                        case -1331425664:
                                            branchState = "\u06e5\u06e5\u06e6\u06d8\u06e1\u06e0\u06e6\u06e6\u06df\u06da\u06e4\u06d9\u06e2\u06db\u06df\u06dc\u06e0\u06d7\u06e1\u06d8\u06ec\u06e0\u06e6\u06d8\u06d8\u06e5\u06e8\u06d8\u06db\u06da\u06eb\u06df\u06eb\u06e8\u06e1\u06d7\u06d6\u06d8\u06dc\u06da\u06e1\u06d8\u06dc\u06d8\u06e6\u06d8\u06d8\u06db\u06e6\u06d8";
                                            continue branchLoop;
                                        case -373198117:
                                            branchState = "\u06eb\u06dc\u06da\u06ec\u06dc\u06d8\u06e4\u06e6\u06e8\u06e6\u06e4\u06d7\u06d7\u06e6\u06e5\u06df\u06d6\u06db\u06df\u06eb\u06e5\u06d8\u06df\u06e5\u06d6\u06eb\u06d8\u06e5\u06e6\u06e7\u06e2";
                                            continue branchLoop;
                                        // An unmatched flag state is left unchanged, so this loop
                                        // would repeat without end.
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case -848688313:
                                state = "\u06d7\u06e1\u06e6\u06d8\u06d7\u06eb\u06d9\u06e6\u06db\u06d7\u06eb\u06e1\u06e7\u06da\u06e6\u06dc\u06d8\u06e2\u06d6\u06d8\u06e8\u06db\u06e1\u06e7\u06e5\u06ec\u06da\u06da\u06d6\u06e4\u06e4\u06e8\u06df\u06e0\u06dc\u06e1\u06ec\u06e6\u06d8\u06e0\u06d9\u06df\u06df\u06e8\u06e1\u06d8";
                                continue stateLoop;
                            case 498251285:
                                branchState = "\u06d9\u06d8\u06db\u06e6\u06d6\u06e2\u06d6\u06d8\u06eb\u06e0\u06df\u06e5\u06d8\u06e0\u06db\u06e7\u06d8\u06d7\u06e1\u06d8\u06e5\u06df\u06e6\u06e7\u06dc\u06dc\u06e1\u06e0\u06d8\u06d8\u06e7\u06d8\u06d6\u06e7\u06d9\u06da\u06d6\u06d9\u06e0\u06e5\u06e6\u06e7\u06d8\u06eb\u06e1\u06eb";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case 1589741507:
                    // This is the only way out of handlePackage.
                    return;
                default:
                    continue;
            }
        }
    }
}
