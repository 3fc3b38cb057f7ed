package com.belbevio.muse.desktop;

import android.os.Build;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.configuration.Configuration;
import com.belbevio.muse.desktop.network.domain.SongUrlDomainConfig;

/**
 * Global, mutable app settings. Most feature checks return fixed values, so many derived flags
 * below are constant in this build.
 */
public class AppConfig2 {
    /**
     * Evaluated once at class init. With the current flags, isFeatureI and every flag in
     * isRestrictedRegion return false, so this is 20; otherwise it would be 5 or 180.
     */
    public static int listPageSize = AppConfig2.isFeatureI() ? 5 : (AppConfig2.isRestrictedRegion() ? 180 : 20);
    public static Configuration userConfig = new Configuration();
    public static Configuration songConfig = new Configuration();

    /**
     * Uses the first host only. An empty host array makes class init fail with an
     * ExceptionInInitializerError.
     */
    public static String httpsBaseUrl = "https://" + HostConfig2.httpsHosts[0];
    public static String wssBaseUrl = "wss://" + HostConfig2.wssHosts[0];
    public static String connectionBaseUrl = "https://conn.vendor.example";

    public static int versionCode = 101;
    public static int serverPort = 48758;
    public static boolean scoreEnabledByDefault = true;
    public static boolean debugFlag = false;
    public static long elapsedMillis;
    public static SongUrlDomainConfig songUrlDomainConfig = new SongUrlDomainConfig();

    /**
     * Defaults to false, so isDesktop() is true until setMobile(true). The PageSizes classes read
     * isDesktop() when first loaded, so set this before touching them.
     */
    private static boolean mobile;
    private static boolean tablet;
    private static boolean wideScreen;

    public static boolean isMobile() {
        return mobile;
    }

    public static boolean isDesktop() {
        return !mobile;
    }

    public static void setMobile(boolean enableMobile) {
        mobile = enableMobile;
    }

    public static void setTablet(boolean enableTablet) {
        tablet = enableTablet;
    }

    public static boolean isTablet() {
        return tablet;
    }

    public static void setWideScreen(boolean enableWide) {
        wideScreen = enableWide;
    }

    public static boolean isWideScreen() {
        return wideScreen;
    }

    public static boolean isTabletOrWide() {
        return tablet || wideScreen;
    }

    /**
     * Always false, because isPrivateFeature() returns false. That leaves isExtendedMode() equal
     * to isFeatureL().
     */
    public static boolean isCompactMode() {
        return isPrivateFeature();
    }

    /**
     * Currently always true, because isBaseFeature() returns true.
     */
    public static boolean isCoreEdition() {
        return isBaseFeature() || isFeatureB();
    }

    /**
     * Currently always true, because isFeatureQ() returns true.
     */
    public static boolean isLegacyDevice() {
        return isFeatureQ() || isFeatureT();
    }

    public static boolean isExtendedMode() {
        return isCompactMode() || isFeatureL();
    }

    public static boolean isRestrictedRegion() {
        return isFeatureH() || isFeatureK() || isFeatureJ() || isFeatureO() || isFeatureL() || isFeatureP();
    }

    /**
     * With isFeatureL() false, this reduces to isMobile().
     */
    public static boolean isSpecialBuild() {
        return isFeatureL() || isMobile();
    }

    public static boolean isMultiTrack() {
        return isFeatureL() || isFeatureK() || isOg40pDevice();
    }

    /**
     * Exact, case-sensitive match on Build.MODEL, checked only when isFeatureN() is true
     * (currently false).
     */
    public static boolean isOg40pDevice() {
        return isFeatureN() && "og40p".equals(Build.MODEL);
    }

    public static boolean isOfflineCapable() {
        return isFeatureN() || PlayerManager.isS200TwModel();
    }

    private static boolean isPrivateFeature() {
        return false;
    }

    public static boolean isPremiumReady() {
        return PlayerManager.isS200TwModel();
    }

    public static boolean isRecordingEnabled() {
        return songConfig.song.record && ScoreConfig.isScoreActive();
    }

    public static boolean isBaseFeature() {
        return true;
    }

    /**
     * Fixed per build. Of these, only Q and R return true.
     */
    public static boolean isFeatureA() { return false; }
    public static boolean isFeatureB() { return false; }
    public static boolean isFeatureC() { return false; }
    public static boolean isFeatureD() { return false; }
    public static boolean isFeatureE() { return false; }
    public static boolean isFeatureF() { return false; }
    public static boolean isFeatureG() { return false; }
    public static boolean isFeatureH() { return false; }
    public static boolean isFeatureI() { return false; }
    public static boolean isFeatureJ() { return false; }
    public static boolean isFeatureK() { return false; }
    public static boolean isFeatureL() { return false; }
    public static boolean isFeatureM() { return false; }
    public static boolean isFeatureN() { return false; }
    public static boolean isFeatureO() { return false; }
    public static boolean isFeatureP() { return false; }
    public static boolean isFeatureQ() { return true; }
    public static boolean isFeatureR() { return true; }
    public static boolean isFeatureS() { return false; }
    public static boolean isFeatureT() { return false; }

    public static class ScoreConfig {
        public static boolean defaultOn = true;
        public static boolean enabled = true;
        public static boolean scoreFlag;

        public static boolean isScoreEnabled() {
            // With feature N, scoring also needs scoreFlag and scoreEnabledByDefault. scoreFlag
            // starts false.
            if (AppConfig2.isFeatureN()) {
                return songConfig.song.score && scoreFlag && AppConfig2.scoreEnabledByDefault;
            }
            return songConfig.song.score;
        }

        public static boolean isScoreActive() {
            if (AppConfig2.isFeatureN()) {
                return isScoreEnabled() && enabled;
            }
            // Without feature N, this is the same test as isScoreEnabled() plus the enabled
            // switch.
            return songConfig.song.score && enabled;
        }
    }

    public static class CommentConfig {
        public static boolean enabled = true;

        public static boolean isCommentEnabled() {
            return songConfig.song.comment && enabled;
        }
    }

    public static class BroadcastConfig {
        public static int broadcastLimit = 80;
        public static boolean defaultOn = true;
        /**
         * Starts false, so broadcast stays off until this is set, whatever the song config says.
         */
        public static boolean enabled;

        public static boolean isBroadcastEnabled() {
            return songConfig.song.tableBroadcast && enabled;
        }
    }

    public interface TimeoutHolder {
        interface Timeout {
            /**
             * An interface field, so it is implicitly static final and fixed when the interface is
             * first used: 60000 while isFeatureJ() is false.
             */
            int millis = isFeatureJ() ? 15000 : 60000;
        }
    }

    public static class AiConfig {
        public static int aiMode;
        public static String aiProvider = "";

        /**
         * aiMode 0 defers to aiProvider (case-insensitive), then to songConfig. Mode 1 means this
         * provider, and any mode other than 0, 1 or 2 makes both checks false.
         */
        public static boolean isMiAi() {
            if (aiMode == 0) {
                if (!TextUtils.isEmpty(aiProvider)) {
                    return "mi".equalsIgnoreCase(aiProvider);
                }
                return AppConfig2.songConfig.ai.miAi;
            }
            return aiMode == 1;
        }

        public static boolean isIFlyAi() {
            if (aiMode == 0) {
                // Either provider string counts as this provider.
                if (!TextUtils.isEmpty(aiProvider)) {
                    return "xf".equalsIgnoreCase(aiProvider) || "xf_mi".equalsIgnoreCase(aiProvider);
                }
                return AppConfig2.songConfig.ai.iFly;
            }
            return aiMode == 2;
        }
    }

    public static class SwitchConfig {
        public static boolean enabled;
    }

    /**
     * Each nested class computes total = size * multiplier once, on first load. Later writes to
     * size or multiplier do not update total. With the current flags (core edition, desktop),
     * SizeSetC is 3 * 4 = 12 and SizeSetE is 3 * 3 = 9.
     */
    public static class PageSizes {
        public static int baseSize = 4;

        public static class SizeSetA {
            public static int size = (!AppConfig2.isCoreEdition() && !AppConfig2.isDesktop()) ? 10 : 6;
            public static int multiplier = 1;
            public static int total = size * multiplier;
        }

        public static class SizeSetB {
            public static int size = AppConfig2.isCoreEdition() ? 7 : (AppConfig2.isDesktop() ? 6 : 10);
            public static int multiplier = 1;
            public static int total = size * multiplier;
        }

        public static class SizeSetC {
            public static int size = AppConfig2.isCoreEdition() ? 3 : (AppConfig2.isDesktop() ? 2 : 4);
            public static int multiplier = (!AppConfig2.isCoreEdition() && AppConfig2.isDesktop()) ? 7 : 4;
            public static int total = size * multiplier;
        }

        public static class SizeSetD {
            public static int size = AppConfig2.isDesktop() ? 5 : 7;
            public static int multiplier = 2;
            public static int total = size * multiplier;
        }

        public static class SizeSetE {
            public static int size = (!AppConfig2.isCoreEdition()
                    ? (AppConfig2.isDesktop() ? 4 : 2)
                    : AppConfig2.isDesktop() ? 3 : 2);
            public static int multiplier = AppConfig2.isCoreEdition()
                    ? (AppConfig2.isDesktop() ? 3 : 4)
                    : (AppConfig2.isDesktop() ? 1 : 4);
            public static int total = size * multiplier;
        }

        public static class SizeSetF {
            public static int size = AppConfig2.isDesktop() ? 2 : 3;
            public static int multiplier = (!AppConfig2.isCoreEdition() && AppConfig2.isDesktop()) ? 5 : 4;
            public static int total = size * multiplier;
        }

        public static class SizeSetG {
            public static int size = 1;
            public static int multiplier = AppConfig2.isCoreEdition() ? 4 : (AppConfig2.isDesktop() ? 6 : 5);
            public static int total = size * multiplier;
        }

        public static class SizeSetH {
            public static int size = AppConfig2.isDesktop() ? 5 : 6;
            public static int multiplier = 2;
            public static int total = size * multiplier;
        }

        public static class SizeSetI {
            public static int size = AppConfig2.isDesktop() ? 5 : 6;
            public static int multiplier = 2;
            public static int total = size * multiplier;
        }

        public static class SizeSetJ {
            public static int size = AppConfig2.isCoreEdition() ? 7 : (AppConfig2.isDesktop() ? 5 : 6);
            public static int multiplier = AppConfig2.isCoreEdition()
                    ? (AppConfig2.isDesktop() ? 1 : 2)
                    : (AppConfig2.isDesktop() ? 1 : 2);
            public static int total = size * multiplier;
        }

        public static class SizeSetK {
            public static int size = AppConfig2.isDesktop() ? 5 : 6;
            public static int multiplier = 2;
            public static int total = size * multiplier;
        }

        public static class SizeSetL {
            public static int size = AppConfig2.isCoreEdition() ? 4 : (AppConfig2.isDesktop() ? 3 : 5);
            public static int multiplier = 2;
            public static int total = size * multiplier;
        }
    }

    public static class ChannelConfig {
        public static String channel = "";
    }

    public static class ToggleFlags {
        public static boolean defaultOn = true;
        public static boolean enabled;
    }
}
