package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.network.http.request.UpgradeRequest;

/**
 * Holds the encryptor used for the request payload. encryptor must be set before
 * buildUpgradeRequest runs, or the encrypt step throws a NullPointerException.
 */
public class UpgradeManager {
    Encryptor encryptor;
    private Pkg pkg = new Pkg();

    // Builds the upgrade request from the app parameters and signature, encrypted into its data field.
    private UpgradeRequest buildUpgradeRequest() {
        // Flattened control flow: the hash of each state string selects the next step.
        String state = "\u06ec\u06df\u06e6\u06db\u06ec\u06d8\u06d8\u06eb\u06e5\u06e7\u06d8\u06d9\u06df\u06e4\u06e2\u06df\u06d7\u06e1\u06ec\u06d6\u06e0\u06db\u06e5\u06d8\u06d9\u06df\u06d8\u06da\u06e5\u06e8\u06e2\u06d9\u06e4\u06dc\u06e5\u06e1\u06d8\u06e5\u06e6\u06e2";
        // appTypeOne and appTypeTwo become 1 and 2 only in their own steps. appType copies one of
        // them, so it stays 0 if the copy runs before the assignment it reads.
        int appTypeTwo = 0;
        int appType = 0;
        int appTypeOne = 0;
        // Both stay null until their creating steps run. Steps that write into paramMap or
        // upgradeRequest must run after those.
        ParamMap paramMap = null;
        UpgradeRequest upgradeRequest = null;
        outer: while (true) {
            // Each case label is a state string's hashCode after XOR with these constants. Editing
            // any state string or constant changes which case it selects, so the labels must be
            // recomputed with it.
            switch (state.hashCode() ^ 0x76 ^ 0x60 ^ 0x164 ^ 0xefdcd5ee) {
                case -2125852997:
                    paramMap = new ParamMap();
                    state = "\u06e1\u06e1\u06e7\u06e6\u06db\u06e8\u06d8\u06d9\u06d6\u06e1\u06e5\u06d6\u06d6\u06e5\u06e8\u06eb\u06e6\u06d7\u06e4\u06eb\u06dc\u06da\u06dc\u06eb\u06e6\u06d8\u06d8\u06da\u06e5\u06e6\u06d8\u06d8\u06d8\u06e6\u06e5\u06ec\u06dc\u06e5\u06d9";
                    continue;
                case -1939662517:
                    String branchState = "\u06df\u06d8\u06e7\u06e2\u06db\u06e7\u06e2\u06db\u06d6\u06d8\u06d7\u06d8\u06e6\u06d8\u06e4\u06db\u06d8\u06e1\u06ec\u06e5\u06eb\u06ec\u06d9\u06e5\u06e7\u06e1\u06d8\u06eb\u06e7\u06ec\u06e4\u06e2\u06e1\u06e4\u06d6\u06dc\u06db\u06d6\u06d7\u06e4\u06df\u06e4\u06e7\u06e6\u06e6\u06d8\u06d7\u06da\u06d6\u06d8\u06e8\u06e1\u06db\u06db\u06d9\u06dc\u06e4\u06e4\u06e6\u06d8";
                    branch: while (true) {
                        // This loop never falls through into the next outer case. Its only exits
                        // are labelled continues that first replace state.
                        switch (branchState.hashCode() ^ 0x5e603193) {
                            case -1533427795:
                                String flagState = "\u06e1\u06d6\u06e6\u06d8\u06e6\u06e0\u06e6\u06e7\u06e0\u06d6\u06d8\u06d7\u06db\u06da\u06e8\u06d8\u06e5\u06d8\u06e5\u06db\u06e8\u06d8\u06d8\u06ec\u06df\u06db\u06e1\u06e4\u06ec\u06e2\u06e2\u06e8\u06e8\u06eb";
                                // The flag loop ends only by setting branchState and continuing
                                // the branch loop.
                                while (true) {
                                    switch (flagState.hashCode() ^ 0x32ebd00c) {
                                        case -326603855:
                                            branchState = "\u06d8\u06e4\u06e1\u06dc\u06e2\u06d9\u06e6\u06d7\u06d8\u06d8\u06df\u06e5\u06e5\u06dc\u06e2\u06d9\u06d9\u06d9\u06dc\u06e5\u06dc\u06e7\u06e6\u06d6\u06d8\u06ec\u06d8\u06d6\u06d8\u06d7\u06e4\u06da";
                                            continue branch;
                                        case -303165620:
                                            flagState = "\u06da\u06d7\u06e0\u06e1\u06dc\u06e5\u06d7\u06e1\u06e6\u06e2\u06d8\u06da\u06db\u06d7\u06e5\u06d8\u06e2\u06e0\u06e6\u06e1\u06e2\u06df\u06e8\u06e5\u06da\u06e1\u06df\u06d7\u06e7\u06dc\u06d6\u06e1\u06dc\u06d7\u06dc\u06e1\u06d8\u06dc\u06e1\u06d8\u06d9\u06e7\u06dc\u06d8";
                                            continue;
                                        case 316910361:
                                            branchState = "\u06ec\u06dc\u06da\u06e8\u06d9\u06dc\u06e1\u06df\u06d8\u06dc\u06e7\u06dc\u06da\u06df\u06e0\u06e1\u06db\u06e5\u06d9\u06e4\u06dc\u06d8\u06eb\u06e6\u06e4\u06e8\u06db\u06d6\u06e6\u06d8\u06e0";
                                            continue branch;
                                        case 1704781501:
                                            // The flag is read each time this step runs, and it
                                            // chooses between two next flag states.
                                            flagState = AppConfig.featureEnabled ? "\u06d8\u06e6\u06db\u06d6\u06e1\u06e5\u06dc\u06e4\u06df\u06e7\u06e1\u06e2\u06e5\u06ec\u06e5\u06d8\u06df\u06eb\u06e8\u06e1\u06db\u06e7\u06e2\u06e7\u06ec\u06e2\u06db\u06d7\u06e2\u06e2\u06df\u06ec\u06df\u06e6\u06d8\u06d7\u06e5\u06e0\u06d7\u06e5\u06e5\u06e4\u06e6\u06d8\u06d8\u06d9\u06da\u06d8\u06d8\u06ec\u06e4\u06e4" : "\u06e0\u06e1\u06e5\u06d8\u06e0\u06df\u06e2\u06e5\u06e0\u06e8\u06d8\u06db\u06e7\u06d9\u06df\u06d9\u06e1\u06d8\u06e0\u06e4\u06d8\u06d8\u06d9\u06e2\u06ec\u06d7\u06d7\u06e4\u06e1\u06db\u06e5\u06d8\u06e1\u06e8\u06d8\u06d8";
                                            continue;
                                    }
                                }
                            case -881776778:
                                branchState = "\u06db\u06e0\u06dc\u06d9\u06d7\u06e8\u06d8\u06e2\u06db\u06e8\u06d8\u06e4\u06d7\u06e4\u06d8\u06e7\u06d8\u06e2\u06e4\u06db\u06e2\u06ec\u06e5\u06df\u06d9\u06e1\u06d8\u06e2\u06eb\u06e4\u06e6\u06da\u06e2\u06e6\u06d9\u06d6\u06db\u06e7\u06e5\u06dc\u06e5\u06d9\u06db\u06d7\u06e2";
                                continue;
                            case -397690691:
                                state = "\u06e1\u06db\u06e1\u06e4\u06e0\u06d8\u06d8\u06e5\u06dc\u06d7\u06e7\u06da\u06d9\u06d6\u06e0\u06e5\u06d8\u06e5\u06d9\u06d7\u06e4\u06dc\u06e1\u06d8\u06ec\u06e8\u06e5\u06e0\u06eb\u06d6\u06e5\u06d8";
                                continue outer;
                            case 1208728587:
                                state = "\u06da\u06e8\u06d7\u06e1\u06d7\u06e8\u06df\u06da\u06df\u06d9\u06dc\u06e8\u06d8\u06e4\u06da\u06d8\u06e5\u06e1\u06e0\u06da\u06d6\u06db\u06eb\u06e5\u06e6\u06d8\u06e4\u06d9\u06e6\u06d8\u06e5\u06d8\u06e8\u06d6\u06e0\u06ec\u06eb\u06db\u06e8\u06d8\u06da\u06ec\u06d6\u06d8\u06dc\u06d7\u06d8\u06d8\u06e4\u06eb\u06d6\u06d8\u06d8\u06d8\u06e5\u06da\u06df\u06d8\u06e6\u06e8\u06e6\u06d8";
                                continue outer;
                        }
                    }
                case -1722099627:
                    appTypeOne = 1;
                    state = "\u06dc\u06d8\u06eb\u06e8\u06e6\u06da\u06e0\u06e2\u06e2\u06e7\u06db\u06d9\u06e7\u06eb\u06ec\u06dc\u06d8\u06e5\u06d9\u06e1\u06dc\u06d8\u06db\u06da\u06e0\u06e2\u06db\u06d8\u06e8\u06e7\u06d6\u06d8";
                    continue;
                case -1133007352:
                    state = "\u06dc\u06d6\u06e1\u06dc\u06d7\u06e1\u06d8\u06e6\u06e1\u06ec\u06e0\u06d8\u06d6\u06d8\u06df\u06e6\u06eb\u06eb\u06d9\u06d6\u06d7\u06d8\u06df\u06dc\u06e5\u06d8\u06d7\u06e7\u06e2\u06db\u06e1\u06db\u06e4\u06e7\u06ec\u06e4\u06df\u06d6\u06d8";
                    appType = appTypeTwo;
                    continue;
                case -957683816:
                    // The channel value is fixed here and is not taken from configuration.
                    paramMap.put("channel", "sdm");
                    state = "\u06e5\u06db\u06e4\u06e1\u06df\u06e8\u06d8\u06ec\u06ec\u06d6\u06ec\u06e4\u06e8\u06e6\u06ec\u06df\u06e5\u06db\u06d8\u06d8\u06e1\u06e1\u06df\u06e2\u06e4\u06d9\u06e6\u06eb\u06dc\u06d8\u06e7\u06e5\u06e7";
                    continue;
                case -654531328:
                    // app_type is boxed from whatever appType holds when this step runs, which is
                    // 0, 1 or 2.
                    paramMap.put("app_type", Integer.valueOf(appType));
                    state = "\u06da\u06dc\u06e1\u06d7\u06da\u06d8\u06e0\u06df\u06e6\u06e0\u06e4\u06e8\u06e4\u06eb\u06e8\u06d8\u06ec\u06eb\u06d9\u06db\u06da\u06d8\u06eb\u06d8\u06da\u06e4\u06e1\u06d9\u06e5\u06e0\u06e0\u06e5\u06d6\u06e0\u06e0\u06df\u06ec\u06d8\u06eb\u06db\u06e0\u06df\u06e1\u06d6\u06e4\u06d6\u06d8\u06e4\u06e6\u06e7";
                    continue;
                case -605513219:
                    appTypeTwo = 2;
                    state = "\u06e8\u06d8\u06d6\u06d8\u06e6\u06e7\u06da\u06e1\u06df\u06e6\u06d8\u06ec\u06e0\u06dc\u06d9\u06e6\u06e8\u06d8\u06d7\u06e1\u06dc\u06e8\u06e6\u06df\u06e1\u06dc\u06e6\u06d8\u06e4\u06e4\u06eb\u06e7\u06e6\u06e1\u06eb\u06e0\u06e6\u06e4\u06e2\u06d8\u06eb\u06db\u06e8\u06dc\u06e2\u06e5\u06e4\u06d6\u06e8\u06d7\u06d8\u06da";
                    continue;
                case -223738534:
                    // mode is set on the request object itself, outside the encrypted data field.
                    upgradeRequest.mode = "ott";
                    state = "\u06ec\u06d8\u06e7\u06e2\u06eb\u06e2\u06df\u06df\u06d9\u06d8\u06dc\u06da\u06df\u06d9\u06e8\u06dc\u06e6\u06e7\u06d8\u06e4\u06e5\u06da\u06d9\u06e5\u06e1\u06d8\u06e1\u06db\u06db\u06eb\u06e8\u06e1\u06e5\u06e5\u06dc\u06e0\u06d7\u06da\u06e8\u06d6\u06e5\u06d8\u06eb\u06e8\u06eb\u06e6\u06e4\u06e5\u06d8\u06e8\u06e5\u06d8\u06d8";
                    continue;
                case -162865780:
                    // The 21748 here is the 2.17.48 prefix of app_vn with the dots removed. Keep
                    // app_vc and app_vn in step when either changes.
                    paramMap.put("app_vc", Integer.valueOf(21748));
                    state = "\u06e2\u06e4\u06d8\u06e0\u06e8\u06da\u06e4\u06e7\u06ec\u06e1\u06db\u06e8\u06e4\u06e1\u06d9\u06db\u06dc\u06e4\u06e5\u06e4\u06d6\u06e8\u06e4\u06da\u06da\u06e2\u06dc\u06da\u06ec\u06d7\u06e8\u06e6\u06d8\u06d8\u06d8\u06e1\u06d8\u06d8\u06e6\u06e2\u06d8\u06ec\u06db\u06dc\u06d8";
                    continue;
                case 216874737:
                    state = "\u06df\u06e7\u06e8\u06d8\u06d6\u06da\u06e1\u06d8\u06ec\u06eb\u06df\u06e4\u06d7\u06e8\u06e8\u06d8\u06dc\u06d8\u06e0\u06e5\u06ec\u06e6\u06dc\u06d7\u06e7\u06e4\u06e0\u06db\u06e7\u06d6\u06e1\u06eb\u06d6\u06d8\u06d9\u06e1\u06e1\u06e5\u06e5\u06da\u06e7\u06e8\u06dc\u06df\u06da\u06e4";
                    continue;
                case 389620378:
                    // This copies whatever the static signature field holds at this moment. A
                    // later change to that field does not reach this map.
                    paramMap.put("signature", SignatureChecker.signature);
                    state = "\u06e4\u06e0\u06e6\u06e2\u06e1\u06e5\u06d8\u06d8\u06e1\u06e2\u06d6\u06e7\u06e6\u06d8\u06d9\u06e4\u06eb\u06ec\u06dc\u06d9\u06df\u06e6\u06e5\u06dc\u06ec\u06ec\u06d8\u06ec\u06e2\u06d7\u06d8\u06e0\u06d8\u06e8\u06d8\u06e0\u06db\u06e2";
                    continue;
                case 581997515:
                    // The whole paramMap is encrypted and encoded here in one go. Any put that
                    // runs after this step is not in data, so every parameter step must come
                    // earlier.
                    upgradeRequest.data = PayloadEncoder.encode(this.encryptor.encrypt(paramMap));
                    state = "\u06df\u06e1\u06e0\u06e4\u06e7\u06df\u06e6\u06e8\u06e5\u06df\u06da\u06da\u06df\u06df\u06d6\u06e5\u06da\u06db\u06e1\u06eb\u06dc\u06d8\u06d8\u06df\u06dc\u06e6\u06d7\u06e8\u06d6\u06da\u06da\u06df\u06dc\u06e8\u06dc\u06eb\u06e8\u06d8";
                    continue;
                case 692099615:
                    return upgradeRequest;
                case 1069375558:
                    state = "\u06dc\u06d6\u06e1\u06dc\u06d7\u06e1\u06d8\u06e6\u06e1\u06ec\u06e0\u06d8\u06d6\u06d8\u06df\u06e6\u06eb\u06eb\u06d9\u06d6\u06d7\u06d8\u06df\u06dc\u06e5\u06d8\u06d7\u06e7\u06e2\u06db\u06e1\u06db\u06e4\u06e7\u06ec\u06e4\u06df\u06d6\u06d8";
                    continue;
                case 1095023466:
                    state = "\u06d6\u06e8\u06e1\u06d8\u06e2\u06d6\u06e7\u06d6\u06e0\u06e8\u06da\u06e0\u06db\u06ec\u06dc\u06d8\u06d8\u06da\u06da\u06da\u06ec\u06e6\u06df\u06e4\u06dc\u06ec\u06dc\u06d9\u06dc\u06d8\u06d8\u06da\u06e1\u06d9\u06d7\u06d6\u06ec\u06df\u06d8\u06eb\u06db\u06d9\u06e4\u06e0\u06e6\u06d8\u06eb\u06e4\u06d6\u06e4\u06eb\u06e2";
                    appType = appTypeOne;
                    continue;
                case 1681628316:
                    paramMap.put("app_vn", "2.17.48.2505081546");
                    state = "\u06e0\u06d9\u06d6\u06d8\u06e2\u06eb\u06dc\u06e1\u06dc\u06d8\u06d8\u06eb\u06dc\u06d8\u06e1\u06e0\u06e0\u06e7\u06e6\u06d6\u06e0\u06e6\u06e8\u06e8\u06da\u06e8\u06e4\u06e8\u06e7\u06d6\u06eb\u06d9\u06d6\u06e7\u06e0\u06e6\u06eb\u06e5\u06d9\u06e2\u06e5\u06d8\u06dc\u06e2\u06e6\u06d8";
                    continue;
                case 1869753036:
                    upgradeRequest = new UpgradeRequest();
                    state = "\u06da\u06e1\u06d9\u06d7\u06e2\u06db\u06db\u06d9\u06e6\u06d8\u06ec\u06d9\u06da\u06e4\u06d8\u06e8\u06d8\u06ec\u06e7\u06e4\u06e8\u06d9\u06d9\u06e2\u06e5\u06e4\u06db\u06e4\u06d8\u06db\u06d7\u06e0\u06d8\u06d8\u06e4\u06e7\u06d6\u06d8\u06d6\u06e7\u06e8\u06d9\u06d9\u06e5";
                    continue;
                default:
                    // A state whose masked hash matches no case repeats forever, because the state
                    // is left unchanged. The loop ends only through the return of upgradeRequest.
                    continue;
            }
        }
    }
}
