/*
 * Runs the app's self-upgrade. checkManual sends a request built from fixed app parameters and the
 * signature to the upgrade service, then reports on the main thread whether the decoded pack is
 * newer than AppConfig2.versionCode. download goes through startUpgrade, whose steps store the
 * package and listener in fields and call performUpgrade; that method captures both for one
 * UpgradeDownloader run and updates the package's status, progress and path. install and
 * processPending pass a downloaded path to handlePackage, whose path depends only on
 * AppConfig2.silentInstall and which calls checkUpgrade (MD5 check, then a PackageInstaller
 * session) or requestInstall (the installer screen).
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.belbevio.muse.desktop.common.bean.Pack;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.network.http.request.UpgradeRequest;

import dagger.Lazy;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Coordinates upgrade state for the desktop app. The constructor sets the context and the
 * downloader; startUpgrade sets the package, the listener and the flags.
 */
public class UpgradeManager {

    /**
     * The upgrade service client, called only by checkManual. Nothing in this class assigns it, so
     * it must be set before checkManual runs, or that call throws a NullPointerException after the
     * request has already been built.
     */
    MuseHttpService api;
    SystemCtrlManager systemCtrlManager;
    /**
     * A dagger Lazy holder. buildUpgradeRequest does not go through it; it reads the static
     * SignatureVerifier.signature directly.
     */
    Lazy<SignatureVerifier> dependencyProvider;
    /**
     * Serializes the request parameters before they are encoded. It must be set before
     * buildUpgradeRequest runs, or that step throws a NullPointerException.
     */
    JsonParser formatter;

    /**
     * Only the constructor assigns this, and it passes an Application. Because that is not an
     * Activity, any activity started from it needs FLAG_ACTIVITY_NEW_TASK, which installApk adds.
     * installSilently also uses it for the PackageManager and the result broadcast.
     */
    private Context context;
    /**
     * One startUpgrade step sets this to true, and another startUpgrade step reads it to pick the
     * method's route. No line in this class sets it back to false.
     */
    private boolean checking = false;
    /**
     * The listener from the latest startUpgrade call. performUpgrade copies it into a final local
     * before the download starts. A later startUpgrade that replaces this field does not reroute
     * the events of a download already running.
     */
    private DownloadStatusListener cleanTask;
    private DownloadCallback progressReporter;
    /**
     * Created once in the constructor and never replaced. cancel() and the cancel step in
     * startUpgrade therefore stop the same downloader that performUpgrade started.
     */
    private UpgradeDownloader cacheHelper;

    /**
     * Holds the cleanCache argument of the latest startUpgrade. download always passes false here.
     */
    private boolean cleanupDone = false;

    /**
     * The package that performUpgrade downloads and processPending hands on. It starts as a new
     * Pkg, not null, so processPending's null check can only fail after startUpgrade has stored a
     * null package.
     */
    private Pkg pkg = new Pkg();

    /**
     * Keeps the Application as context and builds the downloader on that same context. The
     * non-private fields api, formatter, systemCtrlManager and dependencyProvider are not set
     * here, so the caller must set them.
     */
    public UpgradeManager(Application context) {
        this.context = context;
        cacheHelper = new UpgradeDownloader(context);
    }

    /**
     * Passes the value to the system helper (with or without the context, depending on
     * the flattened control flow) and always returns an empty string.
     */
    private String decodeString(String value, String decodedString) {
        // Each pass hashes the state string, XORs the hash with fixed constants and switches on
        // the result. A case either stores a new state and loops, or returns. A key that matches
        // no case falls into default, which loops with the state unchanged, so every state string
        // must map to one of the cases.
        String state = "\u06e6\u06d9\u06e5\u06e2\u06d8\u06d7\u06db\u06db\u06e6\u06d8\u06e0\u06e8\u06e2\u06d9\u06dc\u06d9\u06d9\u06e7\u06e6\u06d8\u06e7\u06d8\u06e4\u06da\u06e0\u06dc\u06e2\u06d6\u06e6\u06db\u06df\u06e1\u06d8\u06eb\u06ec\u06d6\u06d7\u06d8\u06eb\u06d9\u06df\u06d8\u06e4\u06e5\u06e4\u06e1\u06e5\u06db\u06d6\u06d9\u06d6\u06d8\u06db\u06df\u06e5\u06e4\u06d9\u06d6";
        outer:
        while (true) {
            switch (state.hashCode() ^ 0x85 ^ 0x323 ^ 0x3e1 ^ 0x88a6b434) {
                case -1841314374:
                    state = "\u06e1\u06e2\u06e6\u06e1\u06eb\u06db\u06e7\u06df\u06df\u06d6\u06db\u06d7\u06e2\u06dc\u06dc\u06e1\u06dc\u06db\u06e7\u06e5\u06dc\u06e5\u06e5\u06dc\u06d8\u06eb\u06dc\u06ec\u06db\u06e8\u06d8";
                    continue;
                case -86565877:
                    // This is the method's only exit. An exception from either SystemHelper.apply
                    // call propagates to the caller, and the return is not reached.
                    return "";
                case 20655074:
                    state = "\u06e1\u06e2\u06da\u06d6\u06eb\u06d7\u06e6\u06df\u06dc\u06d8\u06e8\u06e0\u06dc\u06e0\u06e1\u06d9\u06df\u06e6\u06e4\u06e2\u06e2\u06db\u06e6\u06db\u06d6\u06e5\u06e0\u06d7\u06e8\u06da\u06ec\u06df\u06d9\u06da\u06e0\u06e5\u06e5\u06d8";
                    continue;
                case 316080254:
                    // This overload gets the application context as well as the value. The other
                    // apply step passes only the value. Which step runs depends on the route
                    // through the nested loops, and that route can vary only with
                    // AppConfig2.enabled.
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
                case 1348366106: {
                    // The middle loop has its own XOR mask. It leaves only through continue outer
                    // after setting state, so this case block cannot complete normally and never
                    // falls through into the next outer case.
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
                                // The innermost loop returns to the middle loop only through
                                // continue inner, after setting innerState. As with the other
                                // levels, an unmatched key spins here through default.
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
                                            // the path. AppConfig2.enabled selects which flagState
                                            // comes next, and so which inner case follows.
                                            flagState = AppConfig2.enabled
                                                    ? "\u06eb\u06d8\u06e6\u06d8\u06dc\u06ec\u06e5\u06d8\u06d7\u06e8\u06e5\u06e5\u06df\u06e4\u06ec\u06df\u06d8\u06dc\u06eb\u06d6\u06d8\u06e6\u06e2\u06e4\u06e4\u06e1\u06e8\u06d9\u06d7\u06e1\u06d8\u06e2\u06db\u06db\u06e1\u06e4\u06e1\u06eb\u06e6\u06d6\u06d8\u06e7\u06df\u06e1\u06e0\u06d6\u06e0"
                                                    : "\u06e5\u06d9\u06e8\u06eb\u06da\u06d8\u06e5\u06e5\u06dc\u06d8\u06da\u06e5\u06e0\u06e2\u06e7\u06da\u06e1\u06e1\u06e7\u06d8\u06e1\u06e1\u06ec\u06e0\u06e7\u06e8\u06d8\u06e8\u06e1\u06d8\u06d8\u06e0\u06eb\u06e4";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 72537983:
                                state = "\u06e4\u06eb\u06e4\u06e8\u06db\u06e7\u06d8\u06d7\u06e8\u06eb\u06da\u06e8\u06dc\u06e6\u06e4\u06eb\u06db\u06e0\u06e8\u06e5\u06d8\u06d8\u06d6\u06d6\u06e6\u06e2\u06d6\u06d8\u06e8\u06d6\u06e7\u06d8\u06e2\u06db\u06e8\u06d8\u06d9\u06e0\u06d8\u06d8\u06e2\u06d7\u06df\u06e1\u06d7\u06e6";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                }
                case 1515391787:
                    // This overload takes the value without the context. Its next state is the
                    // same one that case 728605432 stores, so both steps continue the same way.
                    com.belbevio.muse.desktop.feature.system.SystemHelper.apply(value);
                    state = "\u06e6\u06ec\u06e8\u06e8\u06e6\u06df\u06d6\u06db\u06df\u06d6\u06e6\u06d8\u06df\u06da\u06ec\u06e2\u06e8\u06e5\u06d8\u06e8\u06df\u06d7\u06e8\u06eb\u06e1\u06e4\u06e4\u06e8\u06d8\u06e4\u06d8\u06e1\u06d8\u06d9\u06e8\u06e5\u06e2\u06e7\u06e7\u06db\u06da\u06eb\u06e0\u06db\u06e5\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    // Opens the system package installer for the APK at the given path. It is static and uses
    // neither the context field nor api, only the Context passed in.
    public static void installApk(Context context, String apkPath) {
        // intent and file start as null, and each is filled by its own step. Any step that calls a
        // method on intent depends on the creation step having run earlier in the state sequence;
        // otherwise it throws a NullPointerException.
        String state = "\u06db\u06e2\u06df\u06e2\u06dc\u06dc\u06d8\u06e2\u06e7\u06e5\u06d8\u06ec\u06db\u06e2\u06e1\u06e0\u06da\u06d7\u06eb\u06d8\u06d8\u06e5\u06d8\u06da\u06db\u06d9\u06e1\u06e0\u06ec\u06df\u06d6\u06d9\u06e7"; Intent intent = null; File file = null;
        outer:
        while (true) { switch (state.hashCode() ^ 0x3bf ^ 0x295 ^ 0x3c9 ^ 0x53a36562) {
                case -1521664639:
                    // getUriForFile needs a provider in the app manifest that declares this exact
                    // authority and whose paths cover apkPath; otherwise it throws
                    // IllegalArgumentException. The content URI it returns can be opened by the
                    // installer only because of the read-grant flag added in another step.
                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.huiaichang.sdm.desktoq.muse.fileProvider", file), "application/vnd.android.package-archive");
                    state = "\u06e0\u06e5\u06e7\u06d8\u06e1\u06dc\u06e0\u06d6\u06d9\u06e5\u06d9\u06e6\u06e7\u06e1\u06e8\u06d8\u06e8\u06d6\u06e0\u06ec\u06df\u06d8\u06e2\u06e0\u06e0\u06e1\u06e5\u06e2\u06d8\u06d8\u06dc\u06df\u06ec\u06e1\u06e0\u06e8\u06d8\u06db\u06e6\u06d6\u06e2\u06e8";
                    continue;
                case -1438663014: {
                    // Chooses between a content URI (API 24+) and a file URI
                    String branchState = "\u06db\u06d7\u06ec\u06d8\u06e1\u06dc\u06d8\u06db\u06e5\u06da\u06ec\u06e8\u06d8\u06d8\u06d7\u06dc\u06d6\u06d8\u06eb\u06e2\u06da\u06ec\u06e6\u06d6\u06d8\u06e0\u06d8\u06e1\u06d7\u06e5\u06d9\u06eb\u06e5\u06e7\u06da\u06e7\u06d8\u06d8\u06eb\u06da\u06e5\u06d8\u06e4\u06da\u06d8\u06d8\u06e5\u06df\u06e8\u06da\u06e0\u06e6\u06e8\u06e8\u06e0\u06df\u06db\u06d6\u06e8\u06e4\u06d7";
                    branch:
                    while (true) { switch (branchState.hashCode() ^ 0x9020a991) {
                            case -2029278898:
                                branchState = "\u06e5\u06e6\u06e4\u06e8\u06e2\u06d7\u06db\u06e6\u06d6\u06dc\u06e4\u06e2\u06df\u06df\u06d6\u06e1\u06dc\u06ec\u06e7\u06dc\u06d9\u06e7\u06e4\u06e2\u06e5\u06da\u06e2\u06e8\u06e5\u06e1\u06d8";
                                continue;
                            case -1095398584:
                                state = "\u06ec\u06e0\u06dc\u06eb\u06eb\u06dc\u06e8\u06d8\u06e2\u06d7\u06d9\u06d8\u06d7\u06d8\u06db\u06da\u06d7\u06e5\u06d8\u06db\u06d9\u06dc\u06d8\u06e6\u06e2\u06e1\u06e2\u06d8\u06e4\u06e2\u06db\u06d6\u06d8";
                                continue outer;
                            case -1011534387:
                                state = "\u06ec\u06e5\u06dc\u06eb\u06e5\u06e0\u06eb\u06e4\u06da\u06d7\u06d6\u06d8\u06da\u06d8\u06e2\u06eb\u06d9\u06d9\u06e7\u06e1\u06e2\u06d7\u06e8\u06e5\u06d8\u06da\u06da\u06e6\u06d8\u06e2\u06e5\u06dc\u06da\u06dc\u06e8\u06e6\u06e5";
                                continue outer;
                            case 17860721: {
                                String versionState = "\u06e0\u06d8\u06e6\u06d6\u06e4\u06d9\u06d6\u06e5\u06e7\u06ec\u06e1\u06d8\u06d6\u06e5\u06db\u06ec\u06d8\u06da\u06df\u06df\u06df\u06e4\u06d9\u06d8\u06ec\u06eb\u06e0\u06eb\u06db\u06e2\u06e2\u06d6\u06e6\u06e1\u06e5\u06d8";
                                while (true) { switch (versionState.hashCode() ^ 0x8053b553) {
                                        case -1782146216:
                                            versionState = "\u06e0\u06dc\u06eb\u06e7\u06db\u06df\u06d7\u06e4\u06d6\u06e2\u06e0\u06e5\u06d8\u06df\u06e4\u06eb\u06ec\u06e0\u06e1\u06d8\u06d8\u06eb\u06d9\u06eb\u06ec\u06e6\u06d8\u06d7\u06d6\u06e6\u06da\u06df\u06e6\u06d8\u06ec\u06d6\u06dc\u06e8\u06d9\u06d6\u06d8\u06d9\u06e6\u06e0\u06d8\u06db\u06db\u06e8\u06d8\u06d8\u06e5\u06df\u06e5\u06d8\u06d6\u06e5\u06e7\u06dc\u06e2\u06e1\u06d8";
                                            continue;
                                        case -1565957998:
                                            versionState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "\u06d6\u06e7\u06eb\u06ec\u06da\u06ec\u06e6\u06e4\u06d6\u06eb\u06e7\u06e4\u06db\u06e6\u06df\u06da\u06db\u06ec\u06e0\u06db\u06ec\u06e0\u06e2\u06e7\u06d6\u06d9\u06dc\u06df\u06ec\u06d6\u06e2\u06d7\u06d6\u06d8\u06e6\u06ec\u06d6\u06e4\u06e8\u06d6\u06d8\u06e4\u06d8\u06e8\u06d8\u06e2\u06df\u06ec\u06e5\u06e1\u06e2" : "\u06ec\u06da\u06e7\u06e1\u06df\u06e1\u06e2\u06eb\u06e8\u06d8\u06e0\u06e2\u06d8\u06d8\u06e5\u06e1\u06db\u06d7\u06db\u06dc\u06d8\u06d8\u06eb\u06d7\u06d6\u06e5\u06d8\u06dc\u06e8\u06e5\u06db\u06e8\u06dc\u06d8\u06e6\u06db\u06dc\u06d8\u06e2\u06e5\u06d8\u06e0\u06da\u06eb\u06e4\u06d7\u06db";
                                            continue;
                                        case -610839189:
                                            branchState = "\u06d9\u06e4\u06eb\u06e5\u06d9\u06eb\u06eb\u06d8\u06e8\u06ec\u06e0\u06e0\u06e4\u06d6\u06e7\u06e7\u06dc\u06da\u06df\u06d8\u06dc\u06d8\u06e2\u06da\u06e6\u06e5\u06da\u06d6\u06d8\u06ec\u06d8\u06d9\u06e7\u06e5\u06ec\u06da\u06e4\u06dc\u06d8\u06e8\u06e6\u06e6\u06db\u06d8\u06d8\u06d8\u06d7\u06d8\u06e8\u06d7\u06e6\u06eb\u06e0\u06e6\u06d8\u06e1\u06e1\u06d6\u06d8";
                                            continue branch;
                                        case -292507935:
                                            branchState = "\u06e7\u06e2\u06d8\u06d7\u06e8\u06d9\u06e0\u06db\u06dc\u06d8\u06d6\u06da\u06e1\u06ec\u06e5\u06d8\u06df\u06dc\u06e5\u06ec\u06ec\u06db\u06d8\u06e1\u06e2\u06e8\u06e0\u06d9\u06e6\u06e0\u06e4\u06da\u06d9\u06e7\u06e0\u06e6\u06d8\u06e0\u06e7\u06e6\u06d8\u06dc\u06eb\u06dc";
                                            continue branch;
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
                case -1243081435:
                    state = "\u06ec\u06e6\u06d8\u06e8\u06e8\u06d8\u06dc\u06e4\u06ec\u06e2\u06e2\u06e5\u06d8\u06e4\u06d6\u06e1\u06da\u06e6\u06e1\u06d8\u06ec\u06e6\u06eb\u06db\u06e4\u06d6\u06d8\u06ec\u06e0\u06e2\u06d8\u06d8\u06eb\u06db\u06dc\u06da\u06e7\u06e8\u06ec\u06dc\u06d8\u06e5\u06e6\u06e8\u06d8\u06dc\u06d6\u06e1\u06e0\u06e0\u06ec\u06e0\u06d8\u06e6\u06ec\u06d6\u06e5\u06d8";
                    continue;
                case -509076783:
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    state = "\u06e2\u06dc\u06e8\u06d8\u06d8\u06d6\u06e7\u06d9\u06e2\u06d9\u06e5\u06df\u06d7\u06dc\u06e6\u06d9\u06db\u06eb\u06e4\u06e2\u06e5\u06df\u06e1\u06d8\u06e8\u06ec\u06df\u06df\u06ec\u06d7\u06d6\u06e7\u06e2\u06e8\u06e7\u06d8\u06db\u06dc\u06e8\u06eb\u06e1\u06dc\u06e8\u06d7\u06e6\u06d8\u06ec\u06da\u06d8\u06d8";
                    continue;
                case -15253581:
                    // This stores the same next state as the Uri.fromFile step, so both routes
                    // join after the data is set.
                    state = "\u06e2\u06dc\u06e8\u06d8\u06d8\u06d6\u06e7\u06d9\u06e2\u06d9\u06e5\u06df\u06d7\u06dc\u06e6\u06d9\u06db\u06eb\u06e4\u06e2\u06e5\u06df\u06e1\u06d8\u06e8\u06ec\u06df\u06df\u06ec\u06d7\u06d6\u06e7\u06e2\u06e8\u06e7\u06d8\u06db\u06dc\u06e8\u06eb\u06e1\u06dc\u06e8\u06d7\u06e6\u06d8\u06ec\u06da\u06d8\u06d8";
                    continue;
                case 438059778:
                    // The log text names checkUpgrade even though it is written from installApk,
                    // so log searches for this install route should use that text.
                    Logger2.log("checkUpgrade navigateToSystemInstall");
                    state = "\u06e5\u06e5\u06e4\u06df\u06d6\u06e8\u06e1\u06db\u06e8\u06e7\u06e2\u06d6\u06d8\u06d8\u06db\u06d9\u06df\u06d9\u06eb\u06df\u06eb\u06e5\u06d8\u06d6\u06ec\u06d7\u06e2\u06e6\u06e0\u06e4\u06eb\u06e5\u06d8\u06da\u06e2\u06d9\u06e2\u06e4\u06e0";
                    continue;
                case 442984105:
                    // The grant matters only for the content URI from FileProvider, letting the
                    // receiving installer read it for the lifetime of that activity.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    state = "\u06ec\u06da\u06e0\u06e6\u06d8\u06e6\u06eb\u06dc\u06e6\u06e6\u06e5\u06e7\u06d9\u06e8\u06d7\u06d6\u06d8\u06e1\u06eb\u06e5\u06d8\u06d8\u06e5\u06e4\u06e8\u06e8\u06e2\u06e7\u06e0\u06d6";
                    continue;
                case 467070022:
                    // Throws ActivityNotFoundException when nothing handles the intent. It is not
                    // caught here, so through requestInstall it reaches handlePackage's caller.
                    context.startActivity(intent);
                    state = "\u06d6\u06d7\u06e2\u06ec\u06d9\u06ec\u06e1\u06e6\u06df\u06e5\u06db\u06e8\u06e5\u06e0\u06e0\u06e8\u06dc\u06e1\u06d8\u06e1\u06e5\u06e8\u06d8\u06e0\u06e8\u06d9\u06e0\u06e4\u06d6\u06e0\u06e8\u06e7\u06da\u06d8\u06eb\u06d6\u06d7\u06eb\u06e2\u06e8\u06eb\u06dc\u06e2";
                    continue;
                case 634476582:
                    // Needed because the context passed in may be an Application. Starting an
                    // activity from a non-Activity context without this flag throws
                    // AndroidRuntimeException.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    state = "\u06e5\u06da\u06e1\u06d8\u06e0\u06e8\u06e8\u06d8\u06e4\u06e4\u06d7\u06e0\u06e8\u06dc\u06eb\u06e6\u06e7\u06d8\u06d7\u06d7\u06d8\u06e4\u06e6\u06e1\u06d8\u06e6\u06e7\u06d8\u06e4\u06e8\u06e7\u06d8\u06e0\u06e7\u06e8\u06df\u06d7\u06d9\u06e0\u06d7\u06e6\u06d8\u06e6\u06e2\u06d8\u06da\u06df\u06e6\u06d8\u06d6\u06e2\u06d8\u06e4\u06d6\u06e5\u06e0\u06d7\u06ec\u06e6\u06e4\u06dc\u06d8";
                    continue;
                case 1011077853:
                    // ACTION_VIEW combined with the APK MIME type, set in another step, is the
                    // intent the system package installer answers.
                    intent = new Intent(Intent.ACTION_VIEW);
                    state = "\u06d8\u06dc\u06e4\u06e7\u06dc\u06da\u06e7\u06e6\u06d8\u06df\u06e1\u06e6\u06d8\u06e1\u06e1\u06d6\u06df\u06d9\u06e1\u06da\u06d7\u06d8\u06db\u06e2\u06d6\u06d8\u06d6\u06e6\u06e6\u06ec\u06d6\u06e6\u06d8";
                    continue;
                case 1468595470:
                    state = "\u06ec\u06db\u06db\u06d7\u06e4\u06e5\u06d8\u06dc\u06e7\u06e7\u06e7\u06e7\u06e5\u06d7\u06da\u06d8\u06da\u06d6\u06e6\u06d8\u06e5\u06d8\u06e1\u06ec\u06df\u06d8\u06d8\u06ec\u06e1\u06e7\u06d9\u06e7\u06e1\u06d8";
                    continue;
                case 1580699839:
                    return;
                case 1955395067:
                    // new File does not check that anything exists at apkPath. This method does
                    // not detect a missing file; the FileProvider step or the installer itself has
                    // to.
                    file = new File(apkPath);
                    state = "\u06db\u06ec\u06d8\u06d8\u06d7\u06e7\u06eb\u06e1\u06d9\u06e8\u06ec\u06d6\u06d8\u06d8\u06e2\u06d7\u06e6\u06d8\u06db\u06d7\u06e6\u06d6\u06e8\u06e6\u06d8\u06e2\u06d7\u06db\u06e5\u06e8\u06d8\u06d8\u06db\u06e5\u06d8";
                    continue;
                case 2098031143:
                    // Adds the default category that activity intent filters declare for implicit
                    // launches.
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    state = "\u06df\u06eb\u06e6\u06d8\u06d6\u06d8\u06e4\u06eb\u06dc\u06dc\u06d8\u06e0\u06d7\u06dc\u06d8\u06d6\u06da\u06e6\u06eb\u06e7\u06d8\u06d8\u06e0\u06ec\u06eb\u06e0\u06d8\u06e8\u06eb\u06e0\u06d6\u06d8\u06d6\u06dc\u06e4\u06e1\u06d9\u06d8\u06d8\u06d6\u06eb\u06dc\u06e5\u06e0\u06d6\u06d8\u06d6\u06db\u06eb\u06e6\u06e1\u06dc\u06df\u06d9\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }

    // Builds the upgrade request from the app parameters and signature, serialized and encoded
    // into its data field.
    private UpgradeRequest buildUpgradeRequest() {
        // Flattened control flow: the hash of each state string selects the next step.
        String state = "\u06ec\u06df\u06e6\u06db\u06ec\u06d8\u06d8\u06eb\u06e5\u06e7\u06d8\u06d9\u06df\u06e4\u06e2\u06df\u06d7\u06e1\u06ec\u06d6\u06e0\u06db\u06e5\u06d8\u06d9\u06df\u06d8\u06da\u06e5\u06e8\u06e2\u06d9\u06e4\u06dc\u06e5\u06e1\u06d8\u06e5\u06e6\u06e2";
        // appTypeOne and appTypeTwo receive 1 and 2 in their own steps, and appType copies one of
        // them. Apart from the signature value, AppConfig2.featureEnabled is the only runtime
        // input, so it alone decides the route and thus whether app_type is sent as 1 or 2.
        int appTypeTwo = 0;
        int appType = 0;
        int appTypeOne = 0;
        ParamMap paramMap = null;
        UpgradeRequest upgradeRequest = null;
        outer: while (true) {
            switch (state.hashCode() ^ 0x76 ^ 0x60 ^ 0x164 ^ 0xefdcd5ee) {
                case -2125852997:
                    paramMap = new ParamMap();
                    state = "\u06e1\u06e1\u06e7\u06e6\u06db\u06e8\u06d8\u06d9\u06d6\u06e1\u06e5\u06d6\u06d6\u06e5\u06e8\u06eb\u06e6\u06d7\u06e4\u06eb\u06dc\u06da\u06dc\u06eb\u06e6\u06d8\u06d8\u06da\u06e5\u06e6\u06d8\u06d8\u06d8\u06e6\u06e5\u06ec\u06dc\u06e5\u06d9";
                    continue;
                case -1939662517:
                    // This case has no braces, and the inner switches have no default. A key that
                    // matches no inner case leaves that switch, and the while(true) tries the same
                    // state again, which spins just as default: continue does elsewhere.
                    String branchState = "\u06df\u06d8\u06e7\u06e2\u06db\u06e7\u06e2\u06db\u06d6\u06d8\u06d7\u06d8\u06e6\u06d8\u06e4\u06db\u06d8\u06e1\u06ec\u06e5\u06eb\u06ec\u06d9\u06e5\u06e7\u06e1\u06d8\u06eb\u06e7\u06ec\u06e4\u06e2\u06e1\u06e4\u06d6\u06dc\u06db\u06d6\u06d7\u06e4\u06df\u06e4\u06e7\u06e6\u06e6\u06d8\u06d7\u06da\u06d6\u06d8\u06e8\u06e1\u06db\u06db\u06d9\u06dc\u06e4\u06e4\u06e6\u06d8";
                    branch: while (true) {
                        switch (branchState.hashCode() ^ 0x5e603193) {
                            case -1533427795:
                                String flagState = "\u06e1\u06d6\u06e6\u06d8\u06e6\u06e0\u06e6\u06e7\u06e0\u06d6\u06d8\u06d7\u06db\u06da\u06e8\u06d8\u06e5\u06d8\u06e5\u06db\u06e8\u06d8\u06d8\u06ec\u06df\u06db\u06e1\u06e4\u06ec\u06e2\u06e2\u06e8\u06e8\u06eb";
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
                                            // The state strings are all constants, so the entire
                                            // step order of this method is fixed by this one flag.
                                            // For the same flag value, every call runs the same
                                            // steps and builds the same parameters.
                                            flagState = AppConfig2.featureEnabled ? "\u06d8\u06e6\u06db\u06d6\u06e1\u06e5\u06dc\u06e4\u06df\u06e7\u06e1\u06e2\u06e5\u06ec\u06e5\u06d8\u06df\u06eb\u06e8\u06e1\u06db\u06e7\u06e2\u06e7\u06ec\u06e2\u06db\u06d7\u06e2\u06e2\u06df\u06ec\u06df\u06e6\u06d8\u06d7\u06e5\u06e0\u06d7\u06e5\u06e5\u06e4\u06e6\u06d8\u06d8\u06d9\u06da\u06d8\u06d8\u06ec\u06e4\u06e4" : "\u06e0\u06e1\u06e5\u06d8\u06e0\u06df\u06e2\u06e5\u06e0\u06e8\u06d8\u06db\u06e7\u06d9\u06df\u06d9\u06e1\u06d8\u06e0\u06e4\u06d8\u06d8\u06d9\u06e2\u06ec\u06d7\u06d7\u06e4\u06e1\u06db\u06e5\u06d8\u06e1\u06e8\u06d8\u06d8";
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
                    // Copies 2 if the appTypeTwo step has already run; otherwise it copies the
                    // initial 0. The appTypeOne copy step works the same way with 1.
                    appType = appTypeTwo;
                    continue;
                case -957683816:
                    // Every parameter value is a literal or a static field. Two calls produce the
                    // same data unless SignatureVerifier.signature or AppConfig2.featureEnabled
                    // has changed between them.
                    paramMap.put("channel", "sdm");
                    state = "\u06e5\u06db\u06e4\u06e1\u06df\u06e8\u06d8\u06ec\u06ec\u06d6\u06ec\u06e4\u06e8\u06e6\u06ec\u06df\u06e5\u06db\u06d8\u06d8\u06e1\u06e1\u06df\u06e2\u06e4\u06d9\u06e6\u06eb\u06dc\u06d8\u06e7\u06e5\u06e7";
                    continue;
                case -654531328:
                    // Integer.valueOf boxes the int, so the map holds an Integer and the JSON
                    // carries a plain number such as 1 or 2.
                    paramMap.put("app_type", Integer.valueOf(appType));
                    state = "\u06da\u06dc\u06e1\u06d7\u06da\u06d8\u06e0\u06df\u06e6\u06e0\u06e4\u06e8\u06e4\u06eb\u06e8\u06d8\u06ec\u06eb\u06d9\u06db\u06da\u06d8\u06eb\u06d8\u06da\u06e4\u06e1\u06d9\u06e5\u06e0\u06e0\u06e5\u06d6\u06e0\u06e0\u06df\u06ec\u06d8\u06eb\u06db\u06e0\u06df\u06e1\u06d6\u06e4\u06d6\u06d8\u06e4\u06e6\u06e7";
                    continue;
                case -605513219:
                    appTypeTwo = 2;
                    state = "\u06e8\u06d8\u06d6\u06d8\u06e6\u06e7\u06da\u06e1\u06df\u06e6\u06d8\u06ec\u06e0\u06dc\u06d9\u06e6\u06e8\u06d8\u06d7\u06e1\u06dc\u06e8\u06e6\u06df\u06e1\u06dc\u06e6\u06d8\u06e4\u06e4\u06eb\u06e7\u06e6\u06e1\u06eb\u06e0\u06e6\u06e4\u06e2\u06d8\u06eb\u06db\u06e8\u06dc\u06e2\u06e5\u06e4\u06d6\u06e8\u06d7\u06d8\u06da";
                    continue;
                case -223738534:
                    // mode is a separate field of UpgradeRequest and is not put into paramMap, so
                    // it travels outside the encoded data.
                    upgradeRequest.mode = "ott";
                    state = "\u06ec\u06d8\u06e7\u06e2\u06eb\u06e2\u06df\u06df\u06d9\u06d8\u06dc\u06da\u06df\u06d9\u06e8\u06dc\u06e6\u06e7\u06d8\u06e4\u06e5\u06da\u06d9\u06e5\u06e1\u06d8\u06e1\u06db\u06db\u06eb\u06e8\u06e1\u06e5\u06e5\u06dc\u06e0\u06d7\u06da\u06e8\u06d6\u06e5\u06d8\u06eb\u06e8\u06eb\u06e6\u06e4\u06e5\u06d8\u06e8\u06e5\u06d8\u06d8";
                    continue;
                case -162865780:
                    // This version code is a literal, separate from AppConfig2.versionCode, which
                    // onCheckResponse compares against. Changing one does not change the other.
                    paramMap.put("app_vc", Integer.valueOf(21748));
                    state = "\u06e2\u06e4\u06d8\u06e0\u06e8\u06da\u06e4\u06e7\u06ec\u06e1\u06db\u06e8\u06e4\u06e1\u06d9\u06db\u06dc\u06e4\u06e5\u06e4\u06d6\u06e8\u06e4\u06da\u06da\u06e2\u06dc\u06da\u06ec\u06d7\u06e8\u06e6\u06d8\u06d8\u06d8\u06e1\u06d8\u06d8\u06e6\u06e2\u06d8\u06ec\u06db\u06dc\u06d8";
                    continue;
                case 216874737:
                    state = "\u06df\u06e7\u06e8\u06d8\u06d6\u06da\u06e1\u06d8\u06ec\u06eb\u06df\u06e4\u06d7\u06e8\u06e8\u06d8\u06dc\u06d8\u06e0\u06e5\u06ec\u06e6\u06dc\u06d7\u06e7\u06e4\u06e0\u06db\u06e7\u06d6\u06e1\u06eb\u06d6\u06d8\u06d9\u06e1\u06e1\u06e5\u06e5\u06da\u06e7\u06e8\u06dc\u06df\u06da\u06e4";
                    continue;
                case 389620378:
                    // The static signature is read at the moment this step runs, not through
                    // dependencyProvider. Whatever it holds then goes into the map.
                    paramMap.put("signature", SignatureVerifier.signature);
                    state = "\u06e4\u06e0\u06e6\u06e2\u06e1\u06e5\u06d8\u06d8\u06e1\u06e2\u06d6\u06e7\u06e6\u06d8\u06d9\u06e4\u06eb\u06ec\u06dc\u06d9\u06df\u06e6\u06e5\u06dc\u06ec\u06ec\u06d8\u06ec\u06e2\u06d7\u06d8\u06e0\u06d8\u06e8\u06d8\u06e0\u06db\u06e2";
                    continue;
                case 581997515:
                    // The whole paramMap is serialized and encoded here in one go. Any put that
                    // runs after this step is not in data, so every parameter step must come
                    // earlier.
                    upgradeRequest.data = PayloadEncoder.encode(this.formatter.toJson(paramMap));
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
                    // app_vn is a literal sent as is; it is not derived from app_vc.
                    paramMap.put("app_vn", "2.17.48.2505081546");
                    state = "\u06e0\u06d9\u06d6\u06d8\u06e2\u06eb\u06dc\u06e1\u06dc\u06d8\u06d8\u06eb\u06dc\u06d8\u06e1\u06e0\u06e0\u06e7\u06e6\u06d6\u06e0\u06e6\u06e8\u06e8\u06da\u06e8\u06e4\u06e8\u06e7\u06d6\u06eb\u06d9\u06d6\u06e7\u06e0\u06e6\u06eb\u06e5\u06d9\u06e2\u06e5\u06d8\u06dc\u06e2\u06e6\u06d8";
                    continue;
                case 1869753036:
                    // upgradeRequest is null until this step. The mode and data steps write into
                    // it, so this step must come before both, or they throw a
                    // NullPointerException.
                    upgradeRequest = new UpgradeRequest();
                    state = "\u06da\u06e1\u06d9\u06d7\u06e2\u06db\u06db\u06d9\u06e6\u06d8\u06ec\u06d9\u06da\u06e4\u06d8\u06e8\u06d8\u06ec\u06e7\u06e4\u06e8\u06d9\u06d9\u06e2\u06e5\u06e4\u06db\u06e4\u06d8\u06db\u06d7\u06e0\u06d8\u06d8\u06e4\u06e7\u06d6\u06d8\u06d6\u06e7\u06e8\u06d9\u06d9\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }

    // Control flow is flattened into a state machine driven by the hash codes of the state strings.
    // handlePackage reads neither the api nor the dependencyProvider field.
    public void handlePackage(Pkg pkg, String path) {
        // Neither pkg nor path affects which steps run. AppConfig2.silentInstall is the only
        // runtime value that can change the route, so for a given flag value the same install
        // calls happen in the same order.
        String state = "\u06eb\u06e7\u06e6\u06e2\u06e0\u06d9\u06e0\u06e2\u06e1\u06e0\u06e6\u06e2\u06d6\u06e8\u06e2\u06e1\u06d6\u06e1\u06ec\u06eb\u06d6\u06d8\u06db\u06e0\u06e6\u06d8\u06e0\u06db\u06e6\u06d8\u06e2\u06da\u06e0";
        stateLoop:
        while (true) {
            switch (state.hashCode() ^ 0x280 ^ 0x13d ^ 0x290 ^ 0xfa80100a) {
                case 210774466:
                    // If this step runs with a null pkg, checkUpgrade's first line throws a
                    // NullPointerException. checkUpgrade sets checkedPkg, which requestInstall's
                    // guard reads. When both run, this one must come first for the guard to cover
                    // this path.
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
                    // requestInstall may throw from startActivity. The exception leaves this loop
                    // without reaching the return and goes on to install or processPending.
                    requestInstall(path);
                    // This stores the same next state as case -178328991, so after requestInstall
                    // the loop continues as it does from that step.
                    state = "\u06e7\u06e7\u06d6\u06e6\u06d8\u06e5\u06d8\u06eb\u06e4\u06db\u06e6\u06eb\u06eb\u06eb\u06e4\u06e6\u06dc\u06e1\u06e2\u06d6\u06ec\u06dc\u06e7\u06db\u06da\u06d6\u06eb\u06d9\u06dc\u06db\u06d8";
                    continue;
                case -802350424:
                    state = "\u06eb\u06e6\u06d8\u06d8\u06e5\u06e8\u06d7\u06d7\u06e1\u06d6\u06e8\u06e1\u06d8\u06d6\u06eb\u06e4\u06df\u06e2\u06e2\u06d8\u06e8\u06e8\u06eb\u06e7\u06d6\u06da\u06e5\u06d8\u06d9\u06e2\u06e6\u06d8\u06e1\u06dc\u06db\u06d8\u06d9\u06ec";
                    continue;
                case -577273166: {
                    String branchState = "\u06eb\u06da\u06e5\u06d8\u06da\u06e7\u06e7\u06d8\u06e4\u06e6\u06ec\u06e0\u06dc\u06d8\u06db\u06e1\u06e6\u06d8\u06e6\u06d9\u06d8\u06ec\u06e5\u06d6\u06d7\u06e2\u06d8\u06d8\u06ec\u06e7\u06d7\u06e1\u06db\u06eb";
                    branchLoop:
                    while (true) {
                        switch (branchState.hashCode() ^ 0x5f1907bd) {
                            case 1497705693:
                                state = "\u06e0\u06d9\u06d6\u06d8\u06d8\u06e8\u06e8\u06d8\u06d7\u06dc\u06db\u06e0\u06e4\u06e6\u06ec\u06d9\u06e0\u06d6\u06db\u06e1\u06da\u06e1\u06e0\u06d7\u06df\u06db\u06e7\u06ec\u06dc\u06d8\u06d6\u06dc\u06e7\u06d8\u06db\u06df\u06e0\u06df\u06d7\u06d7";
                                continue stateLoop;
                            case -206686689: {
                                String flagState = "\u06e1\u06e4\u06d6\u06e8\u06da\u06dc\u06d8\u06db\u06d7\u06e5\u06d8\u06db\u06d9\u06e8\u06d6\u06db\u06eb\u06d6\u06d9\u06e5\u06e6\u06d8\u06e7\u06e1\u06e0\u06e2\u06da\u06e6\u06d8\u06e1\u06e4\u06e7\u06d8\u06e1\u06e1\u06d9\u06da\u06e5\u06ec\u06e8\u06dc\u06e5\u06ec\u06df\u06e0\u06dc\u06e8\u06d8\u06e5";
                                while (true) {
                                    switch (flagState.hashCode() ^ 0x6f004898) {
                                        case -1118897030:
                                            flagState = "\u06d7\u06d6\u06d6\u06d8\u06d9\u06ec\u06dc\u06eb\u06e6\u06e7\u06ec\u06d9\u06d9\u06e2\u06d9\u06d7\u06e1\u06e6\u06ec\u06e8\u06e4\u06da\u06da\u06e7\u06ec\u06e7\u06e6\u06d8\u06eb\u06e8\u06e4\u06d8\u06d9\u06d7\u06d8\u06da\u06d8\u06d8\u06e8\u06e1\u06dc\u06e2\u06e0\u06df";
                                            continue;
                                        case -1954520895:
                                            // AppConfig2.silentInstall is read each time this case
                                            // runs, and it picks which of two flag states comes
                                            // next.
                                            flagState = AppConfig2.silentInstall
                                                    ? "\u06e1\u06d8\u06e6\u06db\u06ec\u06e1\u06d8\u06e8\u06ec\u06e2\u06e8\u06d9\u06e7\u06e2\u06da\u06e8\u06d8\u06db\u06da\u06e2\u06e4\u06e2\u06dc\u06e6\u06d7\u06e5\u06e5\u06e8\u06d8\u06ec\u06e4\u06e7\u06db\u06df\u06d6\u06d8\u06db\u06e1\u06dc\u06d8\u06e5\u06da\u06e7\u06e0\u06df\u06ec\u06ec\u06df\u06e0\u06db\u06da\u06dc\u06d8\u06e4\u06e7\u06e6\u06e4\u06e7\u06df"
                                                    : "\u06ec\u06e7\u06da\u06eb\u06e4\u06df\u06db\u06e7\u06dc\u06dc\u06e7\u06d8\u06e6\u06e2\u06e8\u06e4\u06d8\u06eb\u06d7\u06d8\u06e4\u06e5\u06df\u06e0\u06e8\u06e7\u06ec\u06e4\u06ec";
                                            continue;
                                        case -1331425664:
                                            branchState = "\u06e5\u06e5\u06e6\u06d8\u06e1\u06e0\u06e6\u06e6\u06df\u06da\u06e4\u06d9\u06e2\u06db\u06df\u06dc\u06e0\u06d7\u06e1\u06d8\u06ec\u06e0\u06e6\u06d8\u06d8\u06e5\u06e8\u06d8\u06db\u06da\u06eb\u06df\u06eb\u06e8\u06e1\u06d7\u06d6\u06d8\u06dc\u06da\u06e1\u06d8\u06dc\u06d8\u06e6\u06d8\u06d8\u06db\u06e6\u06d8";
                                            continue branchLoop;
                                        case -373198117:
                                            branchState = "\u06eb\u06dc\u06da\u06ec\u06dc\u06d8\u06e4\u06e6\u06e8\u06e6\u06e4\u06d7\u06d7\u06e6\u06e5\u06df\u06d6\u06db\u06df\u06eb\u06e5\u06d8\u06df\u06e5\u06d6\u06eb\u06d8\u06e5\u06e6\u06e7\u06e2";
                                            continue branchLoop;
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
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * AppConfig2 is not read here; checking is the only runtime value that can change the route.
     * performUpgrade reads this.pkg and this.cleanTask when its step runs, so the steps that store
     * pkg2 and listener must come before it for the new package and listener to be used.
     */
    public void startUpgrade(Pkg pkg2, boolean cleanCache, DownloadStatusListener listener) {
        // Flattened control flow: the hash of the state string picks the next step.
        String str = "\u06e4\u06dc\u06e1\u06df\u06e1\u06dc\u06df\u06db\u06e1\u06dc\u06d7\u06dc\u06da\u06dc\u06e8\u06dc\u06d8\u06d8\u06d7\u06e7\u06eb\u06dc\u06e0\u06dc\u06d8\u06e0\u06e6\u06d7\u06db\u06e6\u06e8\u06d8\u06e0\u06e7\u06e5\u06d8\u06e6\u06eb\u06e5\u06d8\u06e2\u06da\u06ec\u06e6\u06ec";
        outer: while (true) {
            switch (str.hashCode() ^ 0x23f ^ 0x29 ^ 0x1d9 ^ 0x77a5d1b8) {
                case -1456182919:
                    this.pkg = pkg2;
                    str = "\u06ec\u06eb\u06e6\u06e2\u06e8\u06dc\u06e2\u06e5\u06e1\u06d9\u06d6\u06df\u06df\u06e5\u06df\u06d9\u06d7\u06ec\u06d7\u06d9\u06ec\u06d8\u06ec\u06d8\u06d8\u06e4\u06e0\u06e1\u06d8\u06e4\u06e2\u06d6\u06e8\u06e4\u06df\u06e2\u06d9\u06e1\u06ec\u06e5\u06d8\u06ec\u06eb\u06e8\u06e7\u06e8\u06e0\u06eb\u06e1\u06e1\u06e6\u06e2\u06e6\u06d8\u06e1";
                    continue;
                case -1385540812:
                    str = "\u06df\u06e0\u06d6\u06dc\u06e8\u06e6\u06e8\u06d7\u06eb\u06e7\u06eb\u06da\u06e2\u06d9\u06d9\u06e0\u06e1\u06e2\u06e2\u06df\u06df\u06e4\u06e7\u06d8\u06e0\u06e4\u06e4\u06e1\u06d8\u06d9\u06e2\u06db\u06db\u06eb\u06e5\u06d8\u06dc\u06d6\u06e2\u06e4\u06da\u06dc\u06d8\u06e8\u06e5\u06e1\u06d9\u06e4\u06dc";
                    continue;
                case -1382965108:
                    // With a null pkg stored, performUpgrade's first setStatus throws a
                    // NullPointerException. The exception leaves startUpgrade, and fields stored
                    // by earlier steps keep their new values.
                    performUpgrade();
                    str = "\u06e5\u06e0\u06dc\u06db\u06eb\u06db\u06df\u06d7\u06d7\u06da\u06d8\u06e0\u06d9\u06eb\u06da\u06e0\u06e5\u06dc\u06eb\u06e1\u06d8\u06d8\u06df\u06e7\u06d6\u06e6\u06e6\u06e6\u06d8\u06df\u06d6\u06d8\u06d8\u06e5\u06e4\u06e1\u06d7\u06d8";
                    continue;
                case -1267989292:
                    str = "\u06e0\u06da\u06e2\u06e2\u06e1\u06e4\u06ec\u06d9\u06e0\u06e1\u06d8\u06e5\u06df\u06d8\u06e4\u06eb\u06e6\u06d8\u06e0\u06d7\u06e2\u06e1\u06ec\u06d8\u06d8\u06dc\u06eb\u06db\u06d8\u06e8\u06e6\u06d8\u06d7\u06ec\u06e1\u06e6\u06e7\u06eb\u06d6\u06e5\u06ec\u06eb\u06eb\u06e0";
                    continue;
                case -1011872465:
                    {
                        String str2 = "\u06e4\u06d7\u06eb\u06e5\u06e0\u06dc\u06e1\u06e5\u06eb\u06dc\u06db\u06e8\u06d7\u06dc\u06e1\u06eb\u06d7\u06d6\u06d8\u06e6\u06eb\u06e7\u06e4\u06e5\u06dc\u06dc\u06dc\u06d7\u06e5\u06e5\u06d6\u06db\u06da\u06eb\u06e6\u06ec\u06da\u06d6\u06d9\u06e1\u06d8\u06d9\u06e7\u06e8\u06e5\u06db\u06d7\u06db\u06df\u06d9\u06dc\u06ec\u06dc\u06e6\u06ec\u06e6";
                        middle: while (true) {
                            switch (str2.hashCode() ^ 0x6c467535) {
                                case -1642437752:
                                    str = "\u06da\u06db\u06d6\u06d8\u06e4\u06db\u06df\u06e2\u06e8\u06ec\u06ec\u06db\u06e5\u06e7\u06e7\u06ec\u06ec\u06e1\u06e6\u06d8\u06e6\u06db\u06e1\u06db\u06e5\u06d9\u06e8\u06d7\u06dc\u06d8\u06d9\u06e4\u06ec\u06d7\u06e6\u06d8\u06e7\u06e8\u06d9\u06da\u06d9\u06d6\u06d8\u06e7\u06db\u06e8\u06d8\u06d7\u06dc\u06e4\u06df\u06df\u06d8\u06e7\u06d9\u06dc\u06da\u06d6\u06e0";
                                    continue outer;
                                case -801829365:
                                    str = "\u06e2\u06e2\u06e6\u06e0\u06e8\u06e8\u06e8\u06e5\u06e8\u06e5\u06e5\u06d7\u06e4\u06eb\u06df\u06e2\u06e5\u06d9\u06d9\u06da\u06d7\u06e5\u06e4\u06e5\u06e2\u06eb\u06e7\u06e7\u06d8";
                                    continue outer;
                                case -121901796:
                                    {
                                        String str3 = "\u06d8\u06d6\u06dc\u06d6\u06da\u06d9\u06d6\u06da\u06dc\u06dc\u06e6\u06e1\u06e5\u06d8\u06e4\u06d7\u06d6\u06d9\u06e5\u06db\u06d9\u06d6\u06df\u06e8\u06d8\u06db\u06df\u06db\u06eb\u06da\u06da\u06e7\u06d6\u06d8\u06e5\u06db\u06e0";
                                        while (true) {
                                            switch (str3.hashCode() ^ 0x48e66da1) {
                                                case -1649206928:
                                                    str2 = "\u06e0\u06d6\u06e5\u06d8\u06d8\u06d8\u06e5\u06eb\u06e1\u06e5\u06e1\u06e8\u06d8\u06d9\u06e2\u06e8\u06e2\u06d9\u06da\u06da\u06e2\u06d9\u06ec\u06e5\u06d8\u06e6\u06e4\u06da\u06e6\u06e2\u06e5";
                                                    continue middle;
                                                case -1439567725:
                                                    // For the same value of checking, every call takes
                                                    // the same steps in the same order, because all
                                                    // other state strings are constants.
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
                    // No line in this class resets checking. Once this step has run, every later
                    // call takes the route for true.
                    checking = true;
                    str = "\u06e6\u06df\u06ec\u06e1\u06d7\u06d8\u06d8\u06d7\u06e2\u06df\u06e7\u06e1\u06e6\u06e6\u06dc\u06d8\u06d7\u06e0\u06e8\u06d8\u06d9\u06df\u06e6\u06d8\u06ec\u06d6\u06da\u06dc\u06e8\u06dc\u06d8\u06eb\u06e7\u06e5\u06d8\u06e6\u06e6\u06d8\u06d9\u06e4\u06d8\u06d8";
                    continue;
                case -69825429:
                    Logger2.info("UpgradeManager startUpgrade");
                    str = "\u06d7\u06e0\u06df\u06e8\u06eb\u06e0\u06dc\u06d8\u06da\u06df\u06da\u06eb\u06df\u06d7\u06e4\u06d8\u06d6\u06eb\u06e1\u06db\u06ec\u06dc\u06e1\u06e5\u06e8\u06e0\u06d8\u06dc\u06e1\u06e6\u06e8\u06e7\u06dc\u06d8\u06e2\u06d6\u06d9\u06e1\u06d9\u06e6\u06e2\u06d9\u06d7\u06e5\u06dc\u06db\u06e5\u06e5\u06ec";
                    continue;
                case 247322313:
                    return;
                case 493880651:
                    this.cleanTask = listener;
                    str = "\u06df\u06e1\u06e6\u06da\u06d8\u06e5\u06d8\u06dc\u06e7\u06db\u06e0\u06df\u06e0\u06e1\u06df\u06e1\u06da\u06d8\u06ec\u06e0\u06e1\u06d8\u06dc\u06d8\u06d6\u06d8\u06e5\u06db\u06e5\u06d8\u06e1\u06e6\u06dc\u06d6\u06e5\u06da\u06ec\u06e7\u06ec\u06e1\u06df\u06e8\u06e0\u06e6\u06e7\u06d8\u06d8\u06d7\u06e1\u06d6\u06e6\u06d7\u06e2\u06e7\u06da\u06e8\u06e6\u06d8";
                    continue;
                case 687395468:
                    // Stops a download that may still be running, before another one starts.
                    // cacheHelper is the same object each time, so this cancels the one an earlier
                    // performUpgrade started.
                    this.cacheHelper.cancel();
                    // This stores the same next state as case -1642437752, so the cancel step and
                    // that branch continue identically.
                    str = "\u06da\u06db\u06d6\u06d8\u06e4\u06db\u06df\u06e2\u06e8\u06ec\u06ec\u06db\u06e5\u06e7\u06e7\u06ec\u06ec\u06e1\u06e6\u06d8\u06e6\u06db\u06e1\u06db\u06e5\u06d9\u06e8\u06d7\u06dc\u06d8\u06d9\u06e4\u06ec\u06d7\u06e6\u06d8\u06e7\u06e8\u06d9\u06da\u06d9\u06d6\u06d8\u06e7\u06db\u06e8\u06d8\u06d7\u06dc\u06e4\u06df\u06df\u06d8\u06e7\u06d9\u06dc\u06da\u06d6\u06e0";
                    continue;
                case 1844093968:
                    // download passes false here. Nothing in this class reads cleanupDone back.
                    cleanupDone = cleanCache;
                    str = "\u06d8\u06d9\u06d6\u06d7\u06d8\u06da\u06da\u06e4\u06ec\u06da\u06da\u06e1\u06d6\u06e0\u06d6\u06d8\u06e5\u06e6\u06d6\u06da\u06db\u06da\u06d7\u06d9\u06e4\u06d6\u06da\u06d9\u06eb\u06eb\u06da\u06db\u06e6\u06d8\u06d9\u06e5\u06da\u06dc\u06e1\u06eb\u06e4\u06d6\u06d8\u06e7\u06d8\u06e5\u06d6\u06e0\u06e5\u06d7\u06d8\u06df\u06e2\u06dc";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Drives pending-package handling through a string-keyed state loop. The pkg field is the
     * only package this loop reads.
     *
     * Runs until the state reaches the single return case. Every other path loops back with a new
     * state, so a state that never leads to that case keeps this method running forever.
     */
    public void processPending() {
        // local and cfg each copy the pkg field in separate steps. The null check and the path
        // check look at cfg, but handlePackage receives local. They name the same package only if
        // pkg is not reassigned between those steps, for example by startUpgrade on another
        // thread.
        String state = "\u06e6\u06dc\u06e5\u06d8\u06d6\u06e2\u06d6\u06d8\u06e4\u06e1\u06e1\u06e6\u06eb\u06d9\u06d8\u06e5\u06e1\u06dc\u06e8\u06d8\u06e4\u06e6\u06e7\u06d8\u06e8\u06d7\u06dc\u06d8\u06e1\u06eb\u06d8\u06e0\u06e2\u06eb\u06d9\u06db\u06e8\u06ec\u06dc\u06e2";
        Pkg local = null;
        Pkg cfg = null;
        outer: while (true) {
            // The label lets the nested loops leave the switch with break dispatch. The assignment
            // after the switch then stores the same state that follows the handlePackage step.
            dispatch: switch (state.hashCode() ^ 0x14ebff75) {
                case -1015147343:
                    state = "\u06eb\u06e5\u06e5\u06df\u06e8\u06e6\u06d8\u06e5\u06e1\u06d9\u06e8\u06e7\u06d8\u06e1\u06ec\u06e0\u06d7\u06ec\u06e5\u06d8\u06e8\u06ec\u06e6\u06ec\u06d7\u06e5\u06d9\u06e5\u06e5\u06e5\u06e5\u06d9\u06e5\u06dc\u06e1\u06e1\u06da\u06e1\u06d8\u06df\u06e0\u06e8\u06df\u06e7\u06e8\u06d8";
                    continue;
                case -833888535:
                    return;
                case -524122606:
                    local = pkg;
                    state = "\u06dc\u06d8\u06e7\u06e1\u06e2\u06e7\u06da\u06e4\u06e0\u06ec\u06e4\u06d6\u06d8\u06e0\u06db\u06da\u06df\u06e5\u06df\u06e5\u06e4\u06e1\u06e2\u06d6\u06df\u06e8\u06d8\u06e8\u06e5\u06e1\u06d8\u06e4\u06d8\u06db\u06e0\u06ec\u06dc\u06e1\u06df\u06df\u06eb\u06d9\u06e6";
                    continue;
                case 639900653:
                    cfg = pkg;
                    state = "\u06d8\u06d6\u06e1\u06d8\u06dc\u06e4\u06e8\u06d8\u06e7\u06e0\u06da\u06d6\u06e5\u06e1\u06dc\u06ec\u06e6\u06d6\u06e6\u06d8\u06df\u06d9\u06e4\u06e2\u06d9\u06ec\u06e0\u06eb\u06e0\u06d7\u06e5\u06db\u06d7\u06e2\u06e2\u06e4\u06d8\u06d9\u06e4\u06dc\u06d9\u06e7\u06e8\u06e7\u06d8\u06e6\u06df\u06d6\u06d8\u06e6\u06d8\u06ec\u06d8\u06e6\u06e7\u06e5\u06e1\u06e6";
                    continue;
                case 1365494963:
                    {
                        String pathState = "\u06e7\u06e8\u06e4\u06db\u06df\u06e6\u06d8\u06d9\u06e4\u06e1\u06d7\u06df\u06e1\u06d8\u06e5\u06df\u06d9\u06e6\u06e8\u06d7\u06e1\u06da\u06e5\u06d8\u06ec\u06d9\u06e0\u06dc\u06d6\u06dc\u06ec\u06df\u06df\u06dc\u06e7\u06d8\u06e2\u06e4\u06e6\u06e4\u06eb\u06ec\u06d7\u06e5\u06e8\u06d8\u06dc\u06e6\u06d6\u06db\u06d7\u06e6";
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
                                                    // TextUtils.isEmpty treats null and an empty string
                                                    // alike, so a package whose path was never set takes
                                                    // the same branch as one with an empty path. cfg
                                                    // must be non-null here, or getPath throws.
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
                                    // Leaves the dispatch switch instead of looping in place, and
                                    // the statement after the switch picks the next state.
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
                                                    // cfg is null only when the pkg field is null. The
                                                    // field starts as a new Pkg and is reassigned only
                                                    // by startUpgrade, so that requires startUpgrade to
                                                    // have been given a null package.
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
                    // local.getPath() is read before handlePackage runs. If checkUpgrade then
                    // runs, it stores that same path back on the same package.
                    handlePackage(local, local.getPath());
                    state = "\u06e2\u06e4\u06e5\u06d8\u06e8\u06d9\u06e1\u06e0\u06e8\u06e1\u06d8\u06da\u06e8\u06e7\u06db\u06e1\u06d6\u06df\u06e4\u06e2\u06e4\u06db\u06e2\u06e2\u06e5\u06e6\u06d6\u06e5\u06d8\u06df\u06e5\u06dc\u06df\u06da\u06e7\u06dc\u06e0\u06e4\u06dc\u06dc\u06dc\u06da\u06d8\u06d6\u06d8\u06e7\u06d9\u06dc\u06d8\u06eb\u06e8\u06e8\u06d8\u06e2\u06d6\u06dc\u06e1\u06d6\u06e7";
                    continue;
                default:
                    continue;
            }
            // Reached only through break dispatch. Every continue inside the switch skips it and
            // keeps the state that case stored.
            state = "\u06e2\u06e4\u06e5\u06d8\u06e8\u06d9\u06e1\u06e0\u06e8\u06e1\u06d8\u06da\u06e8\u06e7\u06db\u06e1\u06d6\u06df\u06e4\u06e2\u06e4\u06db\u06e2\u06e2\u06e5\u06e6\u06d6\u06e5\u06d8\u06df\u06e5\u06dc\u06df\u06da\u06e7\u06dc\u06e0\u06e4\u06dc\u06dc\u06dc\u06da\u06d8\u06d6\u06d8\u06e7\u06d9\u06dc\u06d8\u06eb\u06e8\u06e8\u06d8\u06e2\u06d6\u06dc\u06e1\u06d6\u06e7";
        }
    }

    /**
     * Asks the upgrade server whether a newer pack exists for this box. The answer arrives on the
     * main thread: onUpgrade with a pack newer than the running version, else onNoUpgrade;
     * onError when the request fails or the server refuses it.
     */
    public void checkManual(UpgradeCheckListener listener) {
        Logger2.info("UpgradeManager checkManual");
        // buildUpgradeRequest runs on the calling thread; subscribeOn moves only the network call
        // to the io scheduler. The Disposable from subscribe is not stored, so cancel() does not
        // affect this request.
        api.upgrade(buildUpgradeRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCheckResponse(response, listener), error -> {
                    Logger2.error(error, "UpgradeManager checkManual error");
                    if (listener != null) {
                        // String.valueOf turns a null error message into the text "null" rather
                        // than passing null to the listener.
                        listener.onError(String.valueOf(error.getMessage()));
                    }
                });
    }

    /**
     * Runs on the main thread because of observeOn. With no listener, the response is dropped
     * without being decoded or parsed.
     */
    private void onCheckResponse(com.belbevio.muse.desktop.network.http.response.UpgradeResponse response, UpgradeCheckListener listener) {
        if (listener == null) {
            return;
        }
        if (response == null || !response.isOK()) {
            // A null response produces onError with an empty message. A response that isOK rejects
            // passes the server's errmsg unchanged.
            listener.onError(response == null ? "" : response.getErrmsg());
            return;
        }
        // An empty or null result skips decoding and leads to onNoUpgrade. Otherwise the text is
        // decoded with PayloadEncoder.decode and parsed with formatter, which must be set; any
        // exception here is thrown inside subscribe's success callback.
        Pack pack = TextUtils.isEmpty(response.getResult())
                ? null : formatter.fromJson(PayloadEncoder.decode(response.getResult()), Pack.class);
        // Example: with AppConfig2.versionCode 100, a pack whose vc is 100 or 99 gives
        // onNoUpgrade, and vc 101 with at least one pkg gives onUpgrade, so an equal code counts
        // as not newer. The chain stops at the first true test, so getPkgs() is never called on a
        // null pack.
        if (pack == null || pack.isEmpty() || pack.getPkgs() == null || pack.getPkgs().isEmpty()
                || pack.getVc() <= AppConfig2.versionCode) {
            listener.onNoUpgrade();
        } else {
            listener.onUpgrade(pack);
        }
    }

    /**
     * Downloads pkg (a patch when one fits the installed version, else the whole APK). The
     * listener hears the progress, each retry, and onInstall with the APK's path once it is
     * complete and its MD5 matches.
     */
    public void download(Pkg pkg, boolean force, UpgradeDownloadListener listener) {
        // force appears only in this log line and changes nothing about what startUpgrade does. A
        // null pkg throws here, before startUpgrade.
        Logger2.info("UpgradeManager download %s, force: %s", pkg.getPkg(), force);
        // Passes false for cleanCache and wraps the listener in an adapter that renames the
        // events. Each callback checks the listener for null, so download with a null listener
        // still downloads and simply drops every event.
        startUpgrade(pkg, false, new DownloadStatusListener() {
            @Override
            public void onStart() {
                // UpgradeDownloader reports a cancelled download through onStart.
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onSuccess(String path) {
                if (listener != null) {
                    // This is the same path performUpgrade stores on the package just before
                    // calling this listener, so install(pkg, path) and processPending see the same
                    // file.
                    listener.onInstall(path);
                }
            }

            @Override
            public void onProgressPercent(int progress) {
                // UpgradeDownloader reports the number of the retry through this call.
                if (listener != null) {
                    listener.onRetry(progress);
                }
            }

            @Override
            public void onProgressBytes(long soFar, long total) {
                if (listener != null) {
                    // soFar and total are passed on unchanged. The percentage stored on the
                    // package is computed separately in performUpgrade.
                    listener.onProgress(soFar, total);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /**
     * Installs the downloaded APK of pkg found at path.
     */
    public void install(Pkg pkg, String path) {
        // A null pkg throws here in the log call, before handlePackage runs.
        Logger2.info("UpgradeManager install %s: %s", pkg.getPkg(), path);
        // The route, a PackageInstaller session or the installer screen, depends on
        // AppConfig2.silentInstall inside handlePackage, not on anything passed to install.
        handlePackage(pkg, path);
    }

    /**
     * Stops only the downloader. A checkManual request in flight or a PackageInstaller session
     * that has already been committed is not affected.
     */
    public void cancel() {
        Logger2.info("UpgradeManager cancel");
        cacheHelper.cancel();
    }

    /**
     * Starts the download of the package startUpgrade stored; its events go to the stored
     * listener, and the downloaded path is kept on the package for processPending.
     */
    private void performUpgrade() {
        // Copies the field values into finals that the callbacks capture. This download's events
        // keep updating this package and this listener even if startUpgrade later stores different
        // ones.
        final Pkg target = this.pkg;
        final DownloadStatusListener statusListener = this.cleanTask;
        // Set before download is called, so whichever status a callback writes later (none,
        // waiting or fail) replaces DOWNLOADING, never the other way round.
        target.setStatus(Pkg.STATUS_DOWNLOADING);
        cacheHelper.download(target, new DownloadCallback() {
            @Override
            public void onStart() {
                // A cancelled download returns the package to STATUS_NONE, not STATUS_FAIL, so
                // status alone separates cancellation from a download error.
                target.setStatus(Pkg.STATUS_NONE);
                if (statusListener != null) {
                    statusListener.onStart();
                }
            }

            @Override
            public void onSuccess(String path) {
                // The path is stored before the status becomes WAITING, so on this thread any code
                // that sees WAITING also finds the path set. processPending hands this path to
                // handlePackage.
                target.setPath(path);
                target.setStatus(Pkg.STATUS_WAITING);
                if (statusListener != null) {
                    statusListener.onSuccess(path);
                }
            }

            @Override
            public void onProgressPercent(int percent) {
                if (statusListener != null) {
                    statusListener.onProgressPercent(percent);
                }
            }

            @Override
            public void onProgressBytes(long soFar, long total) {
                // Skips the update when total is 0 or negative, which also avoids dividing by
                // zero. Example: soFar 1,500,000 and total 6,000,000 give 150,000,000 / 6,000,000
                // = 25, stored as 25.
                if (total > 0) {
                    target.setProgress((int) (100L * soFar / total));
                }
                if (statusListener != null) {
                    statusListener.onProgressBytes(soFar, total);
                }
            }

            @Override
            public void onError(String message) {
                // checkUpgrade and installSilently also set FAIL, so this status alone does not
                // say whether the download, the MD5 check or the session failed.
                target.setStatus(Pkg.STATUS_FAIL);
                if (statusListener != null) {
                    statusListener.onError(message);
                }
            }
        });
    }

    /**
     * The package checkUpgrade looked at last.
     */
    private Pkg checkedPkg;

    /**
     * The silent install (AppConfig2.silentInstall, a box where this app may install packages):
     * pkg's APK at path goes to the system's package installer without asking; a file that is
     * missing or whose MD5 differs from the package's marks the package failed instead.
     */
    private void checkUpgrade(Pkg pkg, String path) {
        // A null pkg throws here, before checkedPkg changes.
        Logger2.info("UpgradeManager checkUpgrade %s: %s", pkg.getPkg(), path);
        // Stored before validation, so requestInstall's guard also sees a package that fails the
        // checks below.
        checkedPkg = pkg;
        // The path is stored even when it turns out invalid. That is what lets requestInstall
        // match a failed package by its path.
        pkg.setPath(path);
        // The tests run in order and stop at the first one that fails, so Md5Utils.verify only
        // reads an existing regular file. A missing path or a directory fails at isFile without
        // being hashed.
        if (TextUtils.isEmpty(path) || !new File(path).isFile() || !Md5Utils.verify(path, pkg.getMd5())) {
            Logger2.error("UpgradeManager checkUpgrade invalid apk: %s", path);
            pkg.setStatus(Pkg.STATUS_FAIL);
        } else {
            // INSTALLING is set before the session starts. installSilently replaces it with FAIL
            // if creating, writing or committing the session throws.
            pkg.setStatus(Pkg.STATUS_INSTALLING);
            installSilently(pkg, path);
        }
    }

    /** Sent back by the package installer with the result of a silent install. */
    static final String ACTION_INSTALL_RESULT = "com.belbevio.muse.desktop.INSTALL_RESULT";

    /**
     * Writes the APK into a session of the system's PackageInstaller and commits it; the system
     * replaces the package (InstallReceiver hears it) and sends its result to
     * ACTION_INSTALL_RESULT. A session that cannot be written marks the package failed.
     */
    private void installSilently(Pkg pkg, String path) {
        // The session is created through the Application's PackageManager, so it belongs to this
        // app's package.
        android.content.pm.PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        // MODE_FULL_INSTALL makes the session replace the whole package, rather than add splits to
        // an installed one.
        android.content.pm.PackageInstaller.SessionParams params = new android.content.pm.PackageInstaller.SessionParams(
                android.content.pm.PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // Declares which package the session must contain. The install fails if the staged APK
        // names a different package.
        params.setAppPackageName(pkg.getPkg());
        File apk = new File(path);
        // -1 means no session exists yet, so the catch block abandons a session only when
        // createSession has succeeded.
        int id = -1;
        try {
            id = installer.createSession(params);
            // try-with-resources closes the session object on every path. Closing does not abandon
            // it, so a session that has already been committed still proceeds.
            try (android.content.pm.PackageInstaller.Session session = installer.openSession(id)) {
                try (java.io.InputStream in = new java.io.FileInputStream(apk);
                     java.io.OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
                    // Copies 64 KiB per read until read returns -1 at end of file. Example: a 200
                    // KiB file takes reads of 64, 64, 64 and 8 KiB, then -1 ends the loop.
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // fsync flushes the written bytes to storage before commit. It needs the
                    // stream still open, which is why it runs inside the inner try.
                    session.fsync(out);
                }
                // setPackage limits the result broadcast to this app's own receivers registered
                // for ACTION_INSTALL_RESULT.
                Intent result = new Intent(ACTION_INSTALL_RESULT).setPackage(context.getPackageName());
                // From API 31, a PendingIntent must declare its mutability. It is left mutable so
                // the installer can add its status extras to the broadcast.
                int flags = Build.VERSION.SDK_INT >= 31 ? android.app.PendingIntent.FLAG_MUTABLE : 0;
                // The session id serves as the request code, keeping each session's PendingIntent
                // distinct. commit returns at once and the outcome arrives later as a broadcast,
                // so reaching the next line means only that the commit was handed over.
                session.commit(android.app.PendingIntent.getBroadcast(context, id, result, flags).getIntentSender());
            }
            Logger2.info("UpgradeManager installSilently session %s: %s", id, path);
        } catch (java.io.IOException | RuntimeException e) {
            Logger2.error(e, "UpgradeManager installSilently failed: %s", path);
            if (id != -1) {
                // Abandoning releases the session and the bytes already staged in it.
                installer.abandonSession(id);
            }
            pkg.setStatus(Pkg.STATUS_FAIL);
        }
    }

    /**
     * Hands the APK at path to the system installer, unless checkUpgrade found it invalid.
     */
    private void requestInstall(String path) {
        // Example: after checkUpgrade has marked a package FAIL with path a.apk,
        // requestInstall("a.apk") returns without opening anything, while a call with another path
        // still proceeds. TextUtils.equals also treats two null paths as equal.
        if (checkedPkg != null && checkedPkg.getStatus() == Pkg.STATUS_FAIL && TextUtils.equals(checkedPkg.getPath(), path)) {
            Logger2.error("UpgradeManager requestInstall skipped, invalid apk: %s", path);
            return;
        }
        // Passes this manager's Application context. Exceptions from startActivity propagate to
        // handlePackage's caller.
        installApk(context, path);
    }
}
