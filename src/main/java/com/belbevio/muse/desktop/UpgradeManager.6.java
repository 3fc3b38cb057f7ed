package com.belbevio.muse.desktop;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Pkg;

/**
 * Drives pending-package handling through a string-keyed state loop. The single Pkg field is the
 * only package this loop reads.
 */
public class UpgradeManager {
    MuseHttpService api;
    buv<arg> argList;
    private Pkg pkg = new Pkg();

    /**
     * Runs until the state reaches the single return case. Every other path loops back with a new
     * state, so a state that never leads to that case keeps this method running forever.
     */
    public void processPending() {
        String state = "\u06e6\u06dc\u06e5\u06d8\u06d6\u06e2\u06d6\u06d8\u06e4\u06e1\u06e1\u06e6\u06eb\u06d9\u06d8\u06e5\u06e1\u06dc\u06e8\u06d8\u06e4\u06e6\u06e7\u06d8\u06e8\u06d7\u06dc\u06d8\u06e1\u06eb\u06d8\u06e0\u06e2\u06eb\u06d9\u06db\u06e8\u06ec\u06dc\u06e2";
        // Stays null until the pkg assignment case runs. The handlePackage case dereferences it,
        // so that assignment must come first in the state order or the call throws
        // NullPointerException.
        Pkg local = null;
        // Also null until assigned. The path check dereferences it, while the null check below
        // reads it without dereferencing.
        Pkg cfg = null;
        outer: while (true) {
            // The case is chosen by the state string's hashCode XORed with a fixed mask. Any
            // string assigned to state must land on one of these labels after the XOR, or the
            // default branch re-runs this switch with state unchanged.
            dispatch: switch (state.hashCode() ^ 0x14ebff75) {
                case -1015147343:
                    state = "\u06eb\u06e5\u06e5\u06df\u06e8\u06e6\u06d8\u06e5\u06e1\u06d9\u06e8\u06e7\u06d8\u06e1\u06ec\u06e0\u06d7\u06ec\u06e5\u06d8\u06e8\u06ec\u06e6\u06ec\u06d7\u06e5\u06d9\u06e5\u06e5\u06e5\u06e5\u06d9\u06e5\u06dc\u06e1\u06e1\u06da\u06e1\u06d8\u06df\u06e0\u06e8\u06df\u06e7\u06e8\u06d8";
                    continue;
                case -833888535:
                    // The only way out of processPending.
                    return;
                case -524122606:
                    // local and cfg both refer to the same pkg object. The path checked through
                    // cfg is therefore the path later passed from local.
                    local = pkg;
                    state = "\u06dc\u06d8\u06e7\u06e1\u06e2\u06e7\u06da\u06e4\u06e0\u06ec\u06e4\u06d6\u06d8\u06e0\u06db\u06da\u06df\u06e5\u06df\u06e5\u06e4\u06e1\u06e2\u06d6\u06df\u06e8\u06d8\u06e8\u06e5\u06e1\u06d8\u06e4\u06d8\u06db\u06e0\u06ec\u06dc\u06e1\u06df\u06df\u06eb\u06d9\u06e6";
                    continue;
                case 639900653:
                    // Same object as local, so a non-null cfg here means local is non-null as
                    // well.
                    cfg = pkg;
                    state = "\u06d8\u06d6\u06e1\u06d8\u06dc\u06e4\u06e8\u06d8\u06e7\u06e0\u06da\u06d6\u06e5\u06e1\u06dc\u06ec\u06e6\u06d6\u06e6\u06d8\u06df\u06d9\u06e4\u06e2\u06d9\u06ec\u06e0\u06eb\u06e0\u06d7\u06e5\u06db\u06d7\u06e2\u06e2\u06e4\u06d8\u06d9\u06e4\u06dc\u06d9\u06e7\u06e8\u06e7\u06d8\u06e6\u06df\u06d6\u06d8\u06e6\u06d8\u06ec\u06d8\u06e6\u06e7\u06e5\u06e1\u06e6";
                    continue;
                case 1365494963:
                    {
                        String pathState = "\u06e7\u06e8\u06e4\u06db\u06df\u06e6\u06d8\u06d9\u06e4\u06e1\u06d7\u06df\u06e1\u06d8\u06e5\u06df\u06d9\u06e6\u06e8\u06d7\u06e1\u06da\u06e5\u06d8\u06ec\u06d9\u06e0\u06dc\u06d6\u06dc\u06ec\u06df\u06df\u06dc\u06e7\u06d8\u06e2\u06e4\u06e6\u06e4\u06eb\u06ec\u06d7\u06e5\u06e8\u06d8\u06dc\u06e6\u06d6\u06db\u06d7\u06e6";
                        // Inner loop with its own state string and mask. It leaves only by
                        // continue outer, which replaces the outer state, or by break dispatch,
                        // which falls through to the shared state set after the switch.
                        pathLoop: while (true) {
                            switch (pathState.hashCode() ^ 0x1dd937fe) {
                                case -1782545259:
                                    {
                                        String checkState = "\u06e8\u06e5\u06d8\u06d8\u06e5\u06e1\u06d8\u06dc\u06e8\u06e2\u06e7\u06e8\u06d7\u06e5\u06d7\u06dc\u06e5\u06e7\u06e2\u06dc\u06eb\u06e8\u06e8\u06e6\u06d8\u06d9\u06da\u06e6\u06dc\u06e4\u06e0\u06e0\u06ec\u06e2\u06eb\u06e4\u06eb";
                                        while (true) {
                                            switch (checkState.hashCode() ^ 0x73eb4282) {
                                                case -1967768849:
                                                    pathState = "\u06df\u06db\u06e7\u06e8\u06df\u06d8\u06d8\u06df\u06e2\u06d6\u06eb\u06e4\u06dc\u06e4\u06df\u06e2\u06ec\u06e8\u06e4\u06e6\u06db\u06ec\u06ec\u06e8\u06e6\u06e1\u06df\u06e6\u06d7\u06d6\u06e6\u06d8\u06e5\u06e6\u06ec\u06eb\u06e7\u06e8\u06d7\u06db\u06d9\u06e6\u06d6\u06d8\u06d9\u06e5\u06db\u06e4\u06e4";
                                                    continue pathLoop;
                                                case -1049153337:
                                                    // TextUtils.isEmpty treats both null and "" as
                                                    // empty, so a null path and an empty path take the
                                                    // same branch.
                                                    checkState = !TextUtils.isEmpty(cfg.getPath())
                                                            ? "\u06d6\u06dc\u06df\u06df\u06df\u06e7\u06e0\u06e7\u06e5\u06ec\u06dc\u06d8\u06e1\u06e1\u06df\u06e0\u06df\u06eb\u06e0\u06e0\u06ec\u06e7\u06db\u06e6\u06ec\u06e1\u06e5\u06d9\u06d8\u06e2\u06e2\u06d6\u06d9\u06dc\u06e8\u06d7\u06db\u06e2\u06e8\u06e1\u06d9\u06da\u06dc\u06d6\u06e7\u06d7\u06e1\u06e8\u06d8\u06ec\u06df\u06d7"
                                                            : "\u06e7\u06df\u06ec\u06da\u06d7\u06da\u06e5\u06e8\u06e5\u06e6\u06d6\u06d6\u06eb\u06db\u06db\u06d6\u06d8\u06dc\u06d8\u06e6\u06da\u06e5\u06d8\u06e6\u06ec\u06d7\u06d7\u06db\u06e6\u06d8\u06e2\u06e8\u06e5\u06d8\u06e0\u06dc\u06da\u06e4\u06d8\u06d7\u06d6\u06da\u06ec\u06e0\u06d6\u06d8";
                                                    continue;
                                                case -941194850:
                                                    pathState = "\u06e8\u06e8\u06d6\u06d8\u06d9\u06da\u06d8\u06db\u06e1\u06d7\u06db\u06df\u06dc\u06d8\u06df\u06ec\u06e8\u06d6\u06d9\u06e6\u06ec\u06e1\u06e8\u06d8\u06e2\u06df\u06e1\u06d8\u06e1\u06e0\u06e2\u06e1\u06e7\u06ec\u06e1\u06e6\u06d7\u06d7\u06e4\u06dc\u06d8";
                                                    continue pathLoop;
                                                case 316972864:
                                                    checkState = "\u06d8\u06e5\u06d8\u06d8\u06da\u06df\u06d8\u06d8\u06e5\u06dc\u06e0\u06df\u06e2\u06e0\u06d8\u06e5\u06e1\u06d8\u06db\u06e1\u06e1\u06d8\u06e1\u06e0\u06d8\u06d8\u06db\u06ec\u06e7\u06dc\u06db\u06e0\u06d7\u06ec\u06e6\u06d6\u06e2\u06d7\u06d6\u06db\u06e4\u06e4\u06ec\u06e6\u06e0\u06e1\u06e6\u06d9\u06e4\u06e1\u06e7\u06e6\u06e7";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1146799781:
                                    // Leaves the outer switch, not the loop. Execution continues
                                    // at the state assignment after the switch.
                                    break dispatch;
                                case 1807609206:
                                    pathState = "\u06da\u06e4\u06eb\u06e4\u06df\u06e8\u06d8\u06e1\u06d8\u06e2\u06eb\u06ec\u06d9\u06e4\u06e8\u06d8\u06dc\u06e7\u06e1\u06e7\u06d7\u06d6\u06e5\u06e6\u06d6\u06e7\u06dc\u06d8\u06d9\u06da\u06e6\u06db\u06e0\u06da\u06da\u06e2\u06e8";
                                    continue;
                                case 1896548009:
                                    state = "\u06d7\u06eb\u06ec\u06ec\u06d8\u06d7\u06d8\u06d6\u06e4\u06e2\u06db\u06da\u06eb\u06dc\u06d8\u06eb\u06e4\u06da\u06d9\u06e1\u06e1\u06e0\u06d7\u06ec\u06db\u06e6\u06dc\u06d7\u06e5\u06e2";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1716799051:
                    {
                        String nullState = "\u06db\u06e0\u06d8\u06e1\u06e0\u06e7\u06e8\u06e5\u06dc\u06d9\u06dc\u06ec\u06e2\u06d7\u06d9\u06e6\u06e7\u06e5\u06d9\u06d9\u06df\u06e0\u06e5\u06d6\u06d8\u06e7\u06e8\u06d9\u06da\u06da\u06e5\u06e6\u06e1\u06e5\u06da\u06dc\u06da\u06e5\u06eb\u06e1\u06e2\u06e8\u06e8\u06e2\u06d9\u06e4\u06e6\u06d8\u06d8\u06db\u06dc\u06d8\u06df\u06d8\u06db";
                        nullLoop: while (true) {
                            switch (nullState.hashCode() ^ 0xb0fdc6a6) {
                                case -2098875567:
                                    nullState = "\u06dc\u06eb\u06da\u06d6\u06ec\u06e8\u06d8\u06e1\u06e5\u06d8\u06d8\u06e1\u06da\u06e6\u06d8\u06da\u06e4\u06ec\u06e5\u06e2\u06db\u06da\u06da\u06e5\u06d8\u06e2\u06e0\u06e6\u06d8\u06dc\u06e2\u06e1\u06d8\u06db\u06df\u06d8";
                                    continue;
                                case 524022731:
                                    {
                                        String checkState = "\u06d9\u06e0\u06e2\u06e1\u06da\u06e1\u06d8\u06da\u06df\u06df\u06df\u06e8\u06e5\u06ec\u06e7\u06d8\u06e7\u06d6\u06ec\u06dc\u06e7\u06e5\u06e1\u06ec\u06d9\u06e7\u06e7\u06e6\u06db\u06dc\u06d6\u06d6\u06d9\u06e5\u06d8\u06e8\u06e7\u06e6\u06e6\u06dc\u06d8\u06d6\u06e1\u06e7\u06d8";
                                        while (true) {
                                            switch (checkState.hashCode() ^ 0x330b3d77) {
                                                case -1722968458:
                                                    nullState = "\u06e1\u06d6\u06eb\u06e1\u06e6\u06e8\u06d8\u06eb\u06ec\u06ec\u06dc\u06d6\u06d6\u06d8\u06da\u06ec\u06dc\u06dc\u06e8\u06d6\u06d8\u06da\u06e1\u06e0\u06eb\u06df\u06e2\u06e4\u06ec\u06db\u06e0\u06db\u06eb\u06d8\u06e6\u06d6\u06d8\u06e0\u06e4\u06d6\u06e5\u06e0\u06e1\u06d8\u06d7\u06d9\u06df";
                                                    continue nullLoop;
                                                case -1593750837:
                                                    checkState = "\u06e2\u06ec\u06e8\u06df\u06d6\u06df\u06d8\u06e8\u06d6\u06e8\u06e4\u06e1\u06d8\u06e7\u06d8\u06d7\u06e0\u06db\u06e0\u06e7\u06da\u06da\u06eb\u06e0\u06e1\u06d7\u06e5\u06d8\u06e6\u06dc\u06da\u06d7\u06e5\u06d6\u06e0\u06e7\u06d8\u06d8\u06d8\u06db\u06e5\u06d8\u06dc\u06d7\u06e6\u06d8\u06e7\u06e6\u06e7\u06e4";
                                                    continue;
                                                case -1118672854:
                                                    // Only tests the reference; the path itself is
                                                    // checked separately in the other branch.
                                                    checkState = cfg != null
                                                            ? "\u06df\u06d8\u06e1\u06d9\u06eb\u06e8\u06d8\u06d7\u06d7\u06d6\u06ec\u06e1\u06e6\u06d8\u06e5\u06dc\u06e2\u06e4\u06e6\u06e1\u06d9\u06d9\u06e1\u06db\u06d9\u06d7\u06d6\u06d6\u06d8\u06df\u06dc\u06d8\u06e5\u06ec\u06e7\u06eb\u06d7\u06d7\u06df\u06df\u06d8\u06e5\u06e5\u06d8\u06da\u06e5\u06d7\u06da\u06e4\u06e5\u06d8"
                                                            : "\u06e2\u06d7\u06d6\u06e6\u06e1\u06ec\u06e2\u06e6\u06eb\u06d8\u06d9\u06e8\u06e7\u06d8\u06d9\u06dc\u06e8\u06d8\u06eb\u06dc\u06d8\u06ec\u06e0\u06e8\u06d8\u06db\u06e5\u06d9\u06ec\u06e5\u06d8\u06d8\u06db\u06d8\u06d8\u06dc\u06e5\u06e2\u06e5\u06e8\u06eb\u06e8\u06e5\u06d8\u06d8";
                                                    continue;
                                                case 885926913:
                                                    nullState = "\u06d7\u06da\u06e1\u06d7\u06db\u06dc\u06d8\u06d8\u06db\u06d6\u06d8\u06db\u06e4\u06d7\u06e0\u06e8\u06d9\u06db\u06d8\u06e1\u06d8\u06e2\u06da\u06e4\u06e8\u06e5\u06eb\u06e5\u06d9\u06dc\u06e1\u06d9\u06d9\u06e1\u06eb\u06df\u06dc\u06e5\u06e8\u06e1\u06d6\u06d8\u06e6\u06e8\u06dc";
                                                    continue nullLoop;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 860269872:
                                    // Same exit as the other break dispatch; both end at the
                                    // shared assignment after the switch.
                                    break dispatch;
                                case 1061102622:
                                    state = "\u06e1\u06e8\u06d6\u06e7\u06eb\u06e7\u06e1\u06df\u06d6\u06da\u06d8\u06dc\u06e5\u06da\u06df\u06dc\u06e2\u06d6\u06d6\u06e7\u06e8\u06dc\u06dc\u06e7\u06ec\u06df\u06e8\u06d8\u06e6\u06e2\u06e7\u06da\u06df\u06e6\u06d8\u06e6\u06d9\u06df\u06e7\u06eb\u06dc\u06d8\u06db\u06e2\u06e2\u06e4\u06eb\u06e6\u06d8\u06e2\u06e1\u06e8\u06d8";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1729458121:
                    // Passes the path from the same pkg that was tested above. The path may still
                    // be null or empty if this state is reached without going through that check.
                    handlePackage(local, local.getPath());
                    state = "\u06e2\u06e4\u06e5\u06d8\u06e8\u06d9\u06e1\u06e0\u06e8\u06e1\u06d8\u06da\u06e8\u06e7\u06db\u06e1\u06d6\u06df\u06e4\u06e2\u06e4\u06db\u06e2\u06e2\u06e5\u06e6\u06d6\u06e5\u06d8\u06df\u06e5\u06dc\u06df\u06da\u06e7\u06dc\u06e0\u06e4\u06dc\u06dc\u06dc\u06da\u06d8\u06d6\u06d8\u06e7\u06d9\u06dc\u06d8\u06eb\u06e8\u06e8\u06d8\u06e2\u06d6\u06dc\u06e1\u06d6\u06e7";
                    continue;
                // An unmatched hash re-runs the loop with state unchanged.
                default:
                    continue;
            }
            // This is the same string set after handlePackage, so every break dispatch exit goes
            // to the same next state as the handlePackage case.
            state = "\u06e2\u06e4\u06e5\u06d8\u06e8\u06d9\u06e1\u06e0\u06e8\u06e1\u06d8\u06da\u06e8\u06e7\u06db\u06e1\u06d6\u06df\u06e4\u06e2\u06e4\u06db\u06e2\u06e2\u06e5\u06e6\u06d6\u06e5\u06d8\u06df\u06e5\u06dc\u06df\u06da\u06e7\u06dc\u06e0\u06e4\u06dc\u06dc\u06dc\u06da\u06d8\u06d6\u06d8\u06e7\u06d9\u06dc\u06d8\u06eb\u06e8\u06e8\u06d8\u06e2\u06d6\u06dc\u06e1\u06d6\u06e7";
        }
    }
}
