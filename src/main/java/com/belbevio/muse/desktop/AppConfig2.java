/*
 * Holds the app's global settings as static fields and answers build and device questions from
 * them. Most is* methods do one of three things: read mutable flags set elsewhere at start-up,
 * combine the fixed isFeature answers (only isFeatureQ and isFeatureR return true), or read
 * songConfig, whose nested song, ui, audio and ai parts are read afresh on each call. The nested
 * classes group score, comment, broadcast, AI and page-size settings. listPageSize and each
 * page-size class are computed once, when their class is first loaded. So any flag they read, such
 * as mobile, must be set before that first use.
 */
package com.belbevio.muse.desktop;

import android.os.Build;
import android.text.TextUtils;

import com.belbevio.muse.common.bean.GlobalColorStyleBean;
import com.belbevio.muse.common.bean.GlobalStyleBean;
import com.belbevio.muse.desktop.common.configuration.Configuration;
import com.belbevio.muse.desktop.network.domain.SongUrlDomainConfig;

import java.util.HashSet;
import java.util.Set;

public class AppConfig2 {
    /**
     * Evaluated once at class load. isFeatureI and isRestrictedRegion both return false here, so 5
     * and 180 are skipped and the value is 20.
     */
    public static int listPageSize = AppConfig2.isFeatureI() ? 5 : (AppConfig2.isRestrictedRegion() ? 180 : 20);
    public static Configuration userConfig = new Configuration();
    /**
     * Read on every call by isPortrait, the ctrl-mode checks, the score, comment and broadcast
     * checks and the AI fallbacks. Replacing this object or its nested parts therefore takes
     * effect at once.
     */
    public static Configuration songConfig = new Configuration();

    /**
     * Both URLs take element 0 of HostConfig2's domain arrays once, when this class is
     * initialized. An empty array there would make that initialization fail, and later changes to
     * the arrays don't reach these strings.
     */
    public static String httpsBaseUrl = "https://" + HostConfig2.connDomains[0];
    public static String wssBaseUrl = "wss://" + HostConfig2.wssDomains[0];
    public static String connectionBaseUrl = "https://conn.vendor.example";

    public static int versionCode = 101;
    public static int serverPort = 48758;
    /**
     * Consulted only by ScoreConfig.isScoreEnabled, and only when isFeatureN is true, which it
     * never is in this class.
     */
    public static boolean scoreEnabledByDefault = true;
    public static boolean debugFlag = false;
    public static long elapsedMillis;
    public static SongUrlDomainConfig songUrlDomainConfig = new SongUrlDomainConfig();

    /**
     * The public CDN's base URL, set from the cloud config (AppSettingsManager): relative picture
     * paths (singer pictures, app icons, advert images; "imageBaseUrl" in their comments) are
     * read under it.
     */
    public static String cdnPath = "";
    public static String imageDir = "";
    public static String fallbackImageDir = "";
    /** Host names the HTTPS client accepts besides its own (see WhitelistHostnameVerifier). */
    public static final Set<String> whitelistDomains = new HashSet<>();
    /** Web-socket ping interval in seconds. */
    public static int pingInterval = 15;

    /** Runtime state: the box's MAC address and device type, filled in at start. */
    public static String macAddress = "";
    public static int deviceType;
    public static boolean networkConnected;
    /** Songs come from a NAS, or from a song server on the LAN. */
    public static boolean nasMode;
    public static boolean lanMode;
    /** The LAN song server runs on another box rather than on this one. */
    public static boolean remoteMls;
    /** The box itself serves the LAN (label "LAN_SERVER"). */
    public static boolean lanServerMode;
    public static boolean dialogShowing;
    public static boolean signatureBroken;
    public static boolean modernDevice;
    public static boolean magtonDevice;
    /** Low-performance box: see setLowPerformance and isLiteMode. */
    private static boolean lowPerformance;
    /** 0 landscape, 1 portrait, as last chosen in the screen settings. */
    public static int rotationMode;

    /** Skin in use, reported with operations. */
    public static int skinType;
    public static String skinName = "";
    public static boolean defaultSkinFlag;
    public static GlobalStyleBean globalStyle = new GlobalStyleBean();
    public static GlobalColorStyleBean globalColorStyle = new GlobalColorStyleBean();

    /** UI language code sent with requests; languageType 2 shows traditional characters. */
    public static String language = "cn";
    public static int languageType = 1;
    /** The two language codes shown together in double-language mode, or null. */
    public static String[] langPair;
    public static boolean doubleLangEnabled;

    /**
     * Switches of this build's pages. Backgrounds: a page with its switch on draws its own
     * bg_app instead of letting the screen behind show through.
     */
    public static boolean enabled = true;
    public static boolean featureEnabled;
    public static boolean showBackground;
    public static boolean backgroundEnabled;
    public static boolean useAppBackground;
    public static boolean useBackgroundImage;
    /** Page transitions without animation. */
    public static boolean enableAnimation;
    /** Move the focus with a delayed DPAD key once a page has opened. */
    public static boolean focusDelayEnabled;
    public static boolean focusRequestEnabled;
    public static boolean needRequestFocus;
    public static boolean defaultFocusEnabled;
    public static boolean useKeyFocus;
    public static boolean keyNavigation = true;
    public static boolean keyNavigationEnabled;
    public static boolean homeFocusFix;
    public static boolean keyHintEnabled = true;
    public static boolean cloudEnabled = true;
    public static boolean roomAuthEnabled;
    public static boolean roomServerMode;
    public static boolean standalone = true;
    public static boolean remoteControlMode;
    public static boolean userMvEnabled;
    public static boolean useSystemVolumeManager;
    public static boolean songTitleEnabled = true;
    public static boolean showQuickRotation;
    public static boolean quickRotationEnabled;
    public static boolean searchHeaderEnabled;
    public static boolean roomStatusVisible = true;
    public static boolean opReportEnabled = true;
    public static boolean privateFeature;
    public static boolean domainParserEnabled = true;
    public static boolean overlaysDisabled;
    public static boolean compactStatus;
    public static boolean playerFlag;
    public static boolean checkPortrait;
    public static boolean autoRestartCheck;
    public static boolean storeSupportLt;
    /** The box installs a downloaded upgrade itself; otherwise it asks the system's installer. */
    public static boolean silentInstall;
    public static boolean volumeHostEnabled;
    public static boolean venueMode;
    public static boolean narrowLayout;
    public static boolean fullWidthCtrl;
    public static boolean compactCtrl;
    public static boolean compactLayout;
    public static boolean asyncRecorder;
    public static boolean searchButtonEnabled = true;
    public static boolean packageEventDisabled;
    public static boolean upgradePersistent;
    public static boolean systemBuild;
    public static boolean systemFeatureSupported;
    public static boolean deviceRecordSupported;
    /** More than one screen, and whether this process drives the primary one. */
    public static boolean multiScreen;
    public static boolean isPrimaryScreen = true;

    /**
     * Form-factor flags, each set on its own by its setter. isDesktop is just the negation of
     * mobile, so a tablet that never calls setMobile(true) still counts as desktop.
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

    /**
     * True when either tablet or wideScreen was set; isWideLogoMargin checks wideScreen alone.
     */
    public static boolean isTabletOrWide() {
        return tablet || wideScreen;
    }

    /**
     * Always false, because isPrivateFeature returns false; isExtendedMode and every caller of
     * this get that answer.
     */
    public static boolean isCompactMode() {
        return isPrivateFeature();
    }

    /**
     * Always true, because isBaseFeature returns true, so the page-size classes below take their
     * isCoreEdition branches.
     */
    public static boolean isCoreEdition() {
        return isBaseFeature() || isFeatureB();
    }

    /**
     * Always true through isFeatureQ.
     */
    public static boolean isLegacyDevice() {
        return isFeatureQ() || isFeatureT();
    }

    /**
     * Always false, since isCompactMode and isFeatureL both return false.
     */
    public static boolean isExtendedMode() {
        return isCompactMode() || isFeatureL();
    }

    /**
     * False, since all six features it ORs return false; listPageSize relies on this to pick 20
     * rather than 180.
     */
    public static boolean isRestrictedRegion() {
        return isFeatureH() || isFeatureK() || isFeatureJ() || isFeatureO() || isFeatureL() || isFeatureP();
    }

    /**
     * With isFeatureL false this follows isMobile, so its answer changes when setMobile is called.
     */
    public static boolean isSpecialBuild() {
        return isFeatureL() || isMobile();
    }

    /**
     * False in this build: isFeatureL and isFeatureK return false, and isOg40pDevice needs
     * isFeatureN, which is false.
     */
    public static boolean isMultiTrack() {
        return isFeatureL() || isFeatureK() || isOg40pDevice();
    }

    /**
     * Compares the device model exactly and case-sensitively with "og40p", but only once
     * isFeatureN is true. Here it returns false on any device.
     */
    public static boolean isOg40pDevice() {
        return isFeatureN() && "og40p".equals(Build.MODEL);
    }

    /**
     * With isFeatureN false the result is whatever PlayerManager.isS200TwModel reports, the same
     * as isPremiumReady.
     */
    public static boolean isOfflineCapable() {
        return isFeatureN() || PlayerManager.isS200TwModel();
    }

    private static boolean isPrivateFeature() {
        return false;
    }

    public static boolean isPremiumReady() {
        return PlayerManager.isS200TwModel();
    }

    /**
     * Recording needs the song's record switch and an active score. With isFeatureN false,
     * songConfig.song.score and ScoreConfig.enabled must both be true as well.
     */
    public static boolean isRecordingEnabled() {
        return songConfig.song.record && ScoreConfig.isScoreActive();
    }

    public static boolean isBaseFeature() {
        return true;
    }

    /**
     * Songs come from a NAS or a LAN song server rather than from the cloud.
     */
    public static boolean isLocalMode() {
        return nasMode || lanMode;
    }

    public static boolean isCloudMode() {
        return !isLocalMode();
    }

    /**
     * Set from the cloud config. allowStaticBackground is true only for privateFeature builds on a
     * screen that is not wide; a low-performance box then draws static page backgrounds.
     */
    public static void setLowPerformance(boolean low, boolean allowStaticBackground) {
        // lowPerformance is always overwritten, so a later call with low false turns isLiteMode
        // off.
        lowPerformance = low;
        // The four background flags are only ever turned on here, never off. Once a
        // low-performance box with static backgrounds has been configured, they stay on even if
        // this is called again with false.
        if (low && allowStaticBackground) {
            showBackground = true;
            backgroundEnabled = true;
            useAppBackground = true;
            useBackgroundImage = true;
        }
    }

    public static boolean isLiteMode() {
        return lowPerformance;
    }

    /**
     * Odd rotation values count as portrait: 1 and 3 give true, 0 and 2 give false. A negative odd
     * value leaves a remainder of -1 and so gives false.
     */
    public static boolean isPortrait() {
        return songConfig.ui.screenRotation % 2 == 1;
    }

    /**
     * Exact, case-sensitive match on the audio control mode. A null mode gives false here and in
     * isCentralCtrlMode, and a mode matching neither string leaves both false.
     */
    public static boolean isEffectorCtrlMode() {
        return "effector".equals(songConfig.audio.ctrlMode);
    }

    public static boolean isCentralCtrlMode() {
        return "sdm".equals(songConfig.audio.ctrlMode);
    }

    public static boolean isThunderFamily() {
        return songConfig.isThunderDevice;
    }

    /**
     * True whenever songConfig.supportDisco is false.
     */
    public static boolean isDiscoDisabled() {
        return !songConfig.supportDisco;
    }

    public static boolean isAiLightEnabled() {
        return songConfig.ui.lightCtrl;
    }

    public static boolean isRoomServerMode() {
        return roomServerMode;
    }

    public static boolean isStandalone() {
        return standalone;
    }

    public static boolean isVenueMode() {
        return venueMode;
    }

    public static boolean isNarrowLayout() {
        return narrowLayout;
    }

    public static boolean isFullWidthCtrl() {
        return fullWidthCtrl;
    }

    public static boolean isCompactCtrl() {
        return compactCtrl;
    }

    public static boolean isCompactLayout() {
        return compactLayout;
    }

    public static boolean isWideLogoMargin() {
        return isWideScreen();
    }

    /** Taller grid items on a desktop screen (145dp instead of 138dp). */
    public static boolean useTallItems() {
        return isDesktop();
    }

    public static boolean isSearchButtonEnabled() {
        return searchButtonEnabled;
    }

    public static boolean isPackageEventDisabled() {
        return packageEventDisabled;
    }

    public static boolean isUpgradePersistent() {
        return upgradePersistent;
    }

    public static boolean isSystemBuild() {
        return systemBuild;
    }

    public static boolean isSystemFeatureSupported() {
        return systemFeatureSupported;
    }

    public static boolean isDeviceRecordSupported() {
        return deviceRecordSupported;
    }

    public static boolean isAsyncRecorder() {
        return asyncRecorder;
    }

    public static boolean isMultiScreen() {
        return multiScreen;
    }

    public static String getLanguage() {
        return language;
    }

    public static int getLanguageType() {
        return languageType;
    }

    public static String[] getLangPair() {
        return langPair;
    }

    /**
     * Called once the default skin package is in place.
     */
    public static void applyDefaultSkin(int type, boolean staticBackground) {
        // skinType is always replaced, but staticBackground only switches useAppBackground on.
        // Passing false keeps whatever an earlier call or setLowPerformance left.
        skinType = type;
        if (staticBackground) {
            useAppBackground = true;
        }
    }

    /**
     * Fixed answers for this build: of these twenty-one switches only isFeatureQ and isFeatureR
     * return true. The derived checks above are built from these values.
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
    public static boolean isFeatureScore() { return false; }

    /**
     * Score switches: enabled is the app-side gate combined with the song config, and scoreFlag
     * only matters when isFeatureN is true.
     */
    public static class ScoreConfig {
        public static boolean defaultOn = true;
        public static boolean enabled = true;
        public static boolean scoreFlag;
        /** Pitch (MIDI) lines are drawn while scoring. */
        public static boolean midiEnabled = true;

        public static boolean isScoreDisabled() {
            return !isScoreActive();
        }

        /**
         * With isFeatureN false this is just songConfig.song.score. The three-way test with
         * scoreFlag and scoreEnabledByDefault applies only when isFeatureN is true.
         */
        public static boolean isScoreEnabled() {
            if (AppConfig2.isFeatureN()) {
                return songConfig.song.score && scoreFlag && AppConfig2.scoreEnabledByDefault;
            }
            return songConfig.song.score;
        }

        /**
         * Adds the enabled gate to isScoreEnabled, and both branches amount to the same test when
         * isFeatureN is false. For example, score true with enabled false gives false, so
         * isScoreDisabled and isRecordingEnabled treat scoring as off.
         */
        public static boolean isScoreActive() {
            if (AppConfig2.isFeatureN()) {
                return isScoreEnabled() && enabled;
            }
            return songConfig.song.score && enabled;
        }
    }

    public static class CommentConfig {
        public static boolean enabled = true;

        /**
         * Both the song config's comment switch and this class's enabled gate must be true.
         */
        public static boolean isCommentEnabled() {
            return songConfig.song.comment && enabled;
        }
    }

    public static class BroadcastConfig {
        public static int broadcastLimit = 80;
        public static boolean defaultOn = true;
        public static boolean enabled;

        /**
         * enabled starts false, so broadcasting stays off until it is set, whatever
         * songConfig.song.tableBroadcast says. defaultOn plays no part in this test.
         */
        public static boolean isBroadcastEnabled() {
            return songConfig.song.tableBroadcast && enabled;
        }
    }

    public interface TimeoutHolder {
        interface Timeout {
            /**
             * An interface field set by a method call is initialized when the interface is first
             * used. isFeatureJ returns false, so this is 60000 ms.
             */
            int millis = isFeatureJ() ? 15000 : 60000;
        }
    }

    public static class AiConfig {
        public static int aiMode;
        public static String aiProvider = "";
        /** Whether this box has a working voice assistant, and the user's wake-up switch. */
        public static boolean miAiAvailable;
        public static boolean wakeupOn;

        /**
         * The user's switch counts only when the assistant is available: wakeupOn true with
         * miAiAvailable false gives false.
         */
        public static boolean isWakeupOn() {
            return wakeupOn && miAiAvailable;
        }

        public static boolean isMiAi() {
            // In aiMode 0 the provider string decides, case-insensitively, and songConfig.ai.miAi
            // is used only when that string is empty or null. Mode 1 forces true and every other
            // mode gives false. Provider "xf_mi" does not equal "mi", so it gives false here.
            if (aiMode == 0) {
                if (!TextUtils.isEmpty(aiProvider)) {
                    return "mi".equalsIgnoreCase(aiProvider);
                }
                return AppConfig2.songConfig.ai.miAi;
            }
            return aiMode == 1;
        }

        public static boolean isIFlyAi() {
            // Same scheme with mode 2. In mode 0 both "xf" and "xf_mi" count, so provider "XF_MI"
            // makes this true and isMiAi false. Any mode other than 0 or 2 gives false.
            if (aiMode == 0) {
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
     * Grid dimensions per page: each SizeSet's total is size times multiplier, worked out once
     * when that nested class is first loaded. setMobile must already have run by then, and later
     * edits to size or multiplier don't update total.
     */
    public static class PageSizes {
        public static int baseSize = 4;

        public static class SizeSetA {
            /**
             * isCoreEdition is true, so the test fails, size is 6 and total is 6.
             */
            public static int size = (!AppConfig2.isCoreEdition() && !AppConfig2.isDesktop()) ? 10 : 6;
            public static int multiplier = 1;
            public static int total = size * multiplier;
        }

        public static class SizeSetB {
            /**
             * Core edition picks 7 whether or not this is a desktop, giving a total of 7.
             */
            public static int size = AppConfig2.isCoreEdition() ? 7 : (AppConfig2.isDesktop() ? 6 : 10);
            public static int multiplier = 1;
            public static int total = size * multiplier;
        }

        public static class SizeSetC {
            public static int size = AppConfig2.isCoreEdition() ? 3 : (AppConfig2.isDesktop() ? 2 : 4);
            /**
             * With isCoreEdition true, size is 3 and multiplier 4, so total is 12. The multiplier
             * of 7 needs a non-core desktop build.
             */
            public static int multiplier = (!AppConfig2.isCoreEdition() && AppConfig2.isDesktop()) ? 7 : 4;
            public static int total = size * multiplier;
            /** Gap between playlist cards, in px. */
            public static int spacing = 20;
        }

        public static class SizeSetD {
            /**
             * Desktop gives 5 × 2 = 10, mobile gives 7 × 2 = 14.
             */
            public static int size = AppConfig2.isDesktop() ? 5 : 7;
            public static int multiplier = 2;
            public static int total = size * multiplier;
        }

        public static class SizeSetE {
            /**
             * In the core edition, desktop takes size 3 and multiplier 3 for a total of 9, and
             * mobile takes size 2 and multiplier 4 for 8.
             */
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
            /**
             * Core edition keeps multiplier 4, so desktop totals 2 × 4 = 8 and mobile 3 × 4 = 12.
             */
            public static int multiplier = (!AppConfig2.isCoreEdition() && AppConfig2.isDesktop()) ? 5 : 4;
            public static int total = size * multiplier;
            /** Gap between singer cards, in px. */
            public static int spacing = 20;
        }

        public static class SizeSetG {
            public static int size = 1;
            /**
             * Core edition gives 4, so total is 1 × 4 = 4.
             */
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
            /**
             * Both branches give 1 on desktop and 2 otherwise, so with size 7 the total is 7 or
             * 14.
             */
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
            /**
             * Core edition picks 4, for a total of 8.
             */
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
