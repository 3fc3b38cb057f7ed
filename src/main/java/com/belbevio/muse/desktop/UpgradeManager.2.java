package com.belbevio.muse.desktop;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * installApk is static and uses neither context nor api. It relies only on the Context passed in.
 */
public class UpgradeManager {
    private Context context;
    MuseHttpService api;

    // Opens the system package installer for the APK at the given path
    public static void installApk(Context context, String apkPath) {
        // intent and file start as null and are filled in by later states. Any state that uses
        // them must be reached only after the states that assign them, or it throws
        // NullPointerException.
        String state = "\u06db\u06e2\u06df\u06e2\u06dc\u06dc\u06d8\u06e2\u06e7\u06e5\u06d8\u06ec\u06db\u06e2\u06e1\u06e0\u06da\u06d7\u06eb\u06d8\u06d8\u06e5\u06d8\u06da\u06db\u06d9\u06e1\u06e0\u06ec\u06df\u06d6\u06d9\u06e7"; Intent intent = null; File file = null;
        // The outer label lets the nested switches below jump straight to the next top-level
        // state.
        outer:
        while (true) { switch (state.hashCode() ^ 0x3bf ^ 0x295 ^ 0x3c9 ^ 0x53a36562) {
                case -1521664639:
                    // The authority string must match a FileProvider declared in the manifest, and
                    // the APK path must lie under one of that provider's configured paths, or
                    // getUriForFile throws IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.huiaichang.sdm.desktoq.muse.fileProvider", file), "application/vnd.android.package-archive");
                    state = "\u06e0\u06e5\u06e7\u06d8\u06e1\u06dc\u06e0\u06d6\u06d9\u06e5\u06d9\u06e6\u06e7\u06e1\u06e8\u06d8\u06e8\u06d6\u06e0\u06ec\u06df\u06d8\u06e2\u06e0\u06e0\u06e1\u06e5\u06e2\u06d8\u06d8\u06dc\u06df\u06ec\u06e1\u06e0\u06e8\u06d8\u06db\u06e6\u06d6\u06e2\u06e8";
                    continue;
                case -1438663014: {
                    // Chooses between a content URI (API 24+) and a file URI
                    String branchState = "\u06db\u06d7\u06ec\u06d8\u06e1\u06dc\u06d8\u06db\u06e5\u06da\u06ec\u06e8\u06d8\u06d8\u06d7\u06dc\u06d6\u06d8\u06eb\u06e2\u06da\u06ec\u06e6\u06d6\u06d8\u06e0\u06d8\u06e1\u06d7\u06e5\u06d9\u06eb\u06e5\u06e7\u06da\u06e7\u06d8\u06d8\u06eb\u06da\u06e5\u06d8\u06e4\u06da\u06d8\u06d8\u06e5\u06df\u06e8\u06da\u06e0\u06e6\u06e8\u06e8\u06e0\u06df\u06db\u06d6\u06e8\u06e4\u06d7";
                    // The branch label lets the innermost version check hand a new branchState
                    // back to this loop.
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
                                        // Unmatched values repeat this loop with the same
                                        // versionState.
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
                    state = "\u06e2\u06dc\u06e8\u06d8\u06d8\u06d6\u06e7\u06d9\u06e2\u06d9\u06e5\u06df\u06d7\u06dc\u06e6\u06d9\u06db\u06eb\u06e4\u06e2\u06e5\u06df\u06e1\u06d8\u06e8\u06ec\u06df\u06df\u06ec\u06d7\u06d6\u06e7\u06e2\u06e8\u06e7\u06d8\u06db\u06dc\u06e8\u06eb\u06e1\u06dc\u06e8\u06d7\u06e6\u06d8\u06ec\u06da\u06d8\u06d8";
                    continue;
                case 438059778:
                    AppLog.log("checkUpgrade navigateToSystemInstall");
                    state = "\u06e5\u06e5\u06e4\u06df\u06d6\u06e8\u06e1\u06db\u06e8\u06e7\u06e2\u06d6\u06d8\u06d8\u06db\u06d9\u06df\u06d9\u06eb\u06df\u06eb\u06e5\u06d8\u06d6\u06ec\u06d7\u06e2\u06e6\u06e0\u06e4\u06eb\u06e5\u06d8\u06da\u06e2\u06d9\u06e2\u06e4\u06e0";
                    continue;
                case 442984105:
                    // A content URI can only be read by the receiving installer if read permission
                    // is granted with the intent. Without this flag the installer cannot open the
                    // package.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    state = "\u06ec\u06da\u06e0\u06e6\u06d8\u06e6\u06eb\u06dc\u06e6\u06e6\u06e5\u06e7\u06d9\u06e8\u06d7\u06d6\u06d8\u06e1\u06eb\u06e5\u06d8\u06d8\u06e5\u06e4\u06e8\u06e8\u06e2\u06e7\u06e0\u06d6";
                    continue;
                case 467070022:
                    // This only hands the APK to the installer and returns at once. The actual
                    // install, and any user confirmation, happen outside this method.
                    context.startActivity(intent);
                    state = "\u06d6\u06d7\u06e2\u06ec\u06d9\u06ec\u06e1\u06e6\u06df\u06e5\u06db\u06e8\u06e5\u06e0\u06e0\u06e8\u06dc\u06e1\u06d8\u06e1\u06e5\u06e8\u06d8\u06e0\u06e8\u06d9\u06e0\u06e4\u06d6\u06e0\u06e8\u06e7\u06da\u06d8\u06eb\u06d6\u06d7\u06eb\u06e2\u06e8\u06eb\u06dc\u06e2";
                    continue;
                case 634476582:
                    // The context may not be an Activity. Starting an activity from a non-Activity
                    // context without FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    state = "\u06e5\u06da\u06e1\u06d8\u06e0\u06e8\u06e8\u06d8\u06e4\u06e4\u06d7\u06e0\u06e8\u06dc\u06eb\u06e6\u06e7\u06d8\u06d7\u06d7\u06d8\u06e4\u06e6\u06e1\u06d8\u06e6\u06e7\u06d8\u06e4\u06e8\u06e7\u06d8\u06e0\u06e7\u06e8\u06df\u06d7\u06d9\u06e0\u06d7\u06e6\u06d8\u06e6\u06e2\u06d8\u06da\u06df\u06e6\u06d8\u06d6\u06e2\u06d8\u06e4\u06d6\u06e5\u06e0\u06d7\u06ec\u06e6\u06e4\u06dc\u06d8";
                    continue;
                case 1011077853:
                    // An ACTION_VIEW intent carrying the APK MIME type is what routes to the
                    // system package installer.
                    intent = new Intent(Intent.ACTION_VIEW);
                    state = "\u06d8\u06dc\u06e4\u06e7\u06dc\u06da\u06e7\u06e6\u06d8\u06df\u06e1\u06e6\u06d8\u06e1\u06e1\u06d6\u06df\u06d9\u06e1\u06da\u06d7\u06d8\u06db\u06e2\u06d6\u06d8\u06d6\u06e6\u06e6\u06ec\u06d6\u06e6\u06d8";
                    continue;
                case 1468595470:
                    state = "\u06ec\u06db\u06db\u06d7\u06e4\u06e5\u06d8\u06dc\u06e7\u06e7\u06e7\u06e7\u06e5\u06d7\u06da\u06d8\u06da\u06d6\u06e6\u06d8\u06e5\u06d8\u06e1\u06ec\u06df\u06d8\u06d8\u06ec\u06e1\u06e7\u06d9\u06e7\u06e1\u06d8";
                    continue;
                // This is the only exit from the loop. Every other case assigns a new state and
                // continues.
                case 1580699839:
                    return;
                case 1955395067:
                    // A null apkPath makes the File constructor throw NullPointerException. The
                    // path is not checked for existence here.
                    file = new File(apkPath);
                    state = "\u06db\u06ec\u06d8\u06d8\u06d7\u06e7\u06eb\u06e1\u06d9\u06e8\u06ec\u06d6\u06d8\u06d8\u06e2\u06d7\u06e6\u06d8\u06db\u06d7\u06e6\u06d6\u06e8\u06e6\u06d8\u06e2\u06d7\u06db\u06e5\u06e8\u06d8\u06d8\u06db\u06e5\u06d8";
                    continue;
                case 2098031143:
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    state = "\u06df\u06eb\u06e6\u06d8\u06d6\u06d8\u06e4\u06eb\u06dc\u06dc\u06d8\u06e0\u06d7\u06dc\u06d8\u06d6\u06da\u06e6\u06eb\u06e7\u06d8\u06d8\u06e0\u06ec\u06eb\u06e0\u06d8\u06e8\u06eb\u06e0\u06d6\u06d8\u06d6\u06dc\u06e4\u06e1\u06d9\u06d8\u06d8\u06d6\u06eb\u06dc\u06e5\u06e0\u06d6\u06d8\u06d6\u06db\u06eb\u06e6\u06e1\u06dc\u06df\u06d9\u06e0";
                    continue;
                // A state with no matching case is left unchanged and loops again, so every value
                // assigned to state must match one of these cases.
                default:
                    continue;
            }
        }
    }
}
