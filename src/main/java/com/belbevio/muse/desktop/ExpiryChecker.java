/*
 * Decides whether a given time falls inside a window after a build time parsed from a hard-coded
 * version string, but only when the song config turns expiry checks on.
 */
package com.belbevio.muse.desktop;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ExpiryChecker {
    public static boolean isValid(long elapsedTime) {
        if (AppConfig2.songConfig.auth.checkExpires) {
            long buildTime = getBuildTime();
            // valid for 10 days after the build time
            long expiryTime = buildTime + 864000000L;
            // Side effect: every check stores the computed expiry time in
            // AppConfig2.elapsedMillis.
            AppConfig2.elapsedMillis = expiryTime;
            return elapsedTime < expiryTime;
        } else {
            return true;
        }
    }

    private static long getBuildTime() {
        String currentVersion = "2.17.48.2505081546";
        String[] parts = currentVersion.split("\\.");
        if (parts.length == 0) return 0;
        String datePart = parts[parts.length - 1];
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm", Locale.getDefault());
        try {
            // The last dot-separated segment is parsed as yyMMddHHmm in the default time zone. If
            // parsing fails the build time is 0, so the expiry becomes ten days after the epoch.
            return sdf.parse(datePart).getTime();
        } catch (Exception ignored) {
            return 0;
        }
    }
}
