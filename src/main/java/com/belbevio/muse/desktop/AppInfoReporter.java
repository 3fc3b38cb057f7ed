package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppInfoReporter {
    Provider<PlayerManager> eventSubject;
    private Context context;
    private MuseHttpService reportApi;
    private AppListStore appListStore;

    /**
     * Builds a sorted list of the installed apps, one "package|label|systemFlag" line each,
     * leaving out packages whose name contains "android". If the list differs from the saved
     * one, it is saved and returned; otherwise an empty string is returned.
     */
    private String collectAppSignature() {
        PackageManager packageManager = context.getPackageManager();
        List<String> names = new ArrayList<>();
        Iterator<ApplicationInfo> appIterator = packageManager.getInstalledApplications(0).iterator();
        while (appIterator.hasNext()) {
            ApplicationInfo appInfo = appIterator.next();
            // This is a substring match, so any package with "android" anywhere in its name is
            // skipped, not only the platform packages.
            if (appInfo.packageName.contains("android")) {
                continue;
            }
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append(appInfo.packageName);
            infoBuilder.append("|");
            infoBuilder.append(appInfo.loadLabel(packageManager));
            infoBuilder.append("|");
            // "1" marks a system app, "0" a user-installed one
            infoBuilder.append((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? "1" : "0");
            names.add(infoBuilder.toString());
        }
        // Sorting makes the text independent of the order PackageManager lists apps in, so an
        // unchanged set of apps compares equal to the saved copy.
        Collections.sort(names, String::compareTo);

        StringBuilder nameBuilder = new StringBuilder();
        Iterator<String> nameIterator = names.iterator();
        while (nameIterator.hasNext()) {
            nameBuilder.append(nameIterator.next());
            // Every line ends with a newline, including the last one.
            nameBuilder.append("\n");
        }

        // The new list is saved before it is returned, so the next call reports no change whatever
        // the caller does with it.
        if (!TextUtils.equals(nameBuilder.toString(), getSavedAppList())) {
            saveAppList(nameBuilder.toString());
            return nameBuilder.toString();
        }
        Logger2.log("\u83b7\u53d6\u5230\u7684\u5e94\u7528\u5217\u8868\u65e0\u66f4\u65b0");
        return "";
    }
}
