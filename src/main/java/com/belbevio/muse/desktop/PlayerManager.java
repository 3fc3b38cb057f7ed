/*
 * Chooses the media player backend and its pitch and dual-output abilities for the running device,
 * from the device model and the edition and feature flags in AppConfig2. The constructor derives
 * the effective model, fills a table that maps model names to player configs and fixes the codec
 * flag. initPlayer must then run to start the recording-readiness wait, choose currentConfig and
 * write the IJK tuning into static fields. The readiness part calls the registered ReadyListener
 * once, on onDataReady, two minutes after initDeviceChooser, or at once when registered after data
 * is ready. Many static helpers test Build.MODEL directly instead of the derived model.
 */
package com.belbevio.muse.desktop;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlayerManager {
    /**
     * A mutable list with one entry; isSupportedModel matches Build.MODEL against it exactly and
     * case-sensitively.
     */
    private static final List<String> supportedModels = new ArrayList<>(Arrays.asList(new String[]{"S905x3"}));
    /**
     * Persisted settings read and written here: the device-record flag, the pitch permission and
     * the stored player type.
     */
    private final com.belbevio.muse.desktop.db.Database settings;
    private final int level;

    /**
     * computeHardwareFlags must run first because checkRk312xLimit compares against the model it
     * derives.
     */
    public PlayerManager(com.belbevio.muse.desktop.db.Database database) {
        level = 2;
        this.settings = database;
        computeHardwareFlags();
        buildPlayerConfigs();
        checkRk312xLimit();
    }

    /**
     * Call after construction: selectDefaultPlayer searches the table the constructor filled, and
     * applyIjkTuning reads the config it picked.
     */
    public void initPlayer() {
        initDeviceChooser();
        selectDefaultPlayer();
        applyIjkTuning();
    }
    private ReadyListener readyListener;
    private Disposable subscription;
    private final List<PlayerConfig> playerConfigs = new ArrayList<>();
    private String model;
    /**
     * altCodecEnabled and decodeFlag are static, so every instance shares them; applyIjkTuning
     * overwrites them only for rk312x and rk3368 under the IJK player.
     */
    public static boolean altCodecEnabled = false;
    public static int decodeFlag = 909203026;
    /**
     * An IJK config with an empty model name, so the getters work before initPlayer replaces it.
     */
    private PlayerConfig currentConfig = new PlayerConfig("", PlayerType.IJK_PLAYER, false, false);
    /**
     * Starts true; only setPitchSupported in the core edition can turn it off.
     */
    private boolean pitchEnabled = true;
    private boolean codecAllowed = true;
    /**
     * Filled by initDeviceChooser; being a set, repeated calls add no duplicates.
     */
    private final HashSet<String> whitelistedModels = new HashSet<>();
    public static boolean forceFlag = false;
    /**
     * Set by onDataReady and never cleared.
     */
    private boolean ready = false;

    /**
     * Once data is ready the listener is called at once and not kept; otherwise it replaces any
     * earlier listener and waits for notifyReady.
     */
    public void setReadyListener(ReadyListener readyListener) {
        if (ready) {
            this.readyListener = null;
            readyListener.onReady();
            return;
        }
        this.readyListener = readyListener;
    }


    /**
     * Stores z both as the in-memory scoring default and as the persisted device-record flag,
     * cancels the pending two-minute timer, then notifies any waiting listener.
     */
    public void onDataReady(boolean z) {
        ready = true;
        AppConfig2.scoreEnabledByDefault = z;
        disposeTimer();
        settings.setEnableDeviceRecord(z);
        notifyReady();
    }

    private void computeHardwareFlags() {
        // Falls back to an empty string so later equals calls on model have a non-null receiver.
        this.model = Build.MODEL;
        if (model == null) {
            this.model = "";
        }
        // Under feature I, ROM code "64" or "1" replaces the model so the yml_rk3128 or yml_a40
        // table entries match; any other code keeps Build.MODEL.
        if (AppConfig2.isFeatureI()) {
            String romCode = DeviceInfo.getRomCode();
            if ("64".equals(romCode)) {
                this.model = "yml_rk3128";
            } else if ("1".equals(romCode)) {
                this.model = "yml_a40";
            }
        }
        // True when the API level is 26 or higher or the raw Build.MODEL is listed, but
        // SDM_BSL_3568 and the A527 prefixes are always excluded; for example API 28 with
        // SDM_BSL_3568 gives false. The ROM-code remapping above does not affect it.
        AppConfig2.modernDevice = (Build.VERSION.SDK_INT >= 26 || Build.MODEL.equals("SK_3128") || Build.MODEL.equals("rk3288") || Build.MODEL.equals("QUAD-CORE T3 p3") || Build.MODEL.equals("note") || Build.MODEL.equals("og40") || Build.MODEL.equals("og40-a") || Build.MODEL.equals("og40-e") || Build.MODEL.equals("og40p") || Build.MODEL.equals("A40_MOVEBOX_P") || Build.MODEL.equals("mix") || Build.MODEL.equals("note_plus") || Build.MODEL.equals("og3aplus") || Build.MODEL.equals("SKYROCKER_KTV_OG3A_PLUS_8000") || Build.MODEL.equals("ogx") || Build.MODEL.equals("og3a") || Build.MODEL.equals("lk_rk3568")) && !"SDM_BSL_3568".equals(Build.MODEL) && !isSdmA527Model();
        // Unlike modernDevice, this uses the derived model.
        AppConfig2.magtonDevice = this.model.equals("magton");
    }

    /**
     * The core edition gets the full table and returns early; other editions get only three
     * entries. The last two constructor arguments are pitchCapable and dualOutput.
     */
    private void buildPlayerConfigs() {
        // Computed once so every entry whose dual output depends on API level 23 or higher shares
        // the same value.
        boolean sdkAtLeast23 = isSdkAtLeast23();
        if (AppConfig2.isCoreEdition()) {
            // Feature C is tested first, so when both C and D are set only the C entries are
            // added.
            if (AppConfig2.isFeatureC()) {
                playerConfigs.add(new PlayerConfig("rk312x", PlayerType.THUNDER_PLAYER, false, false));
                playerConfigs.add(new PlayerConfig("rk3368", PlayerType.THUNDER_PLAYER, false, false));
            } else if (AppConfig2.isFeatureD()) {
                playerConfigs.add(new PlayerConfig("rk312x", PlayerType.KEEP_PLAYER_THUNDER_PLAYER, false, false));
                playerConfigs.add(new PlayerConfig("rk3368", PlayerType.KEEP_PLAYER_THUNDER_PLAYER, false, false));
                playerConfigs.add(new PlayerConfig("HTD-Robot-003-test", PlayerType.KEEP_PLAYER_THUNDER_PLAYER, false, false));
                playerConfigs.add(new PlayerConfig("SOOCAR_3128_310", PlayerType.IJK_PLAYER, false, false));
            }
            playerConfigs.add(new PlayerConfig("QUAD-CORE T3 p3", PlayerType.SK_A40_PLAYER, true, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("yml_rk3128", PlayerType.MEDIA_PLAYER, false, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("yml_a40", PlayerType.YML_A40_PLAYER, true, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("KTV_XY_8000", PlayerType.OG_3A_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("DORMEVAN_KTV_8000", PlayerType.OG_3A_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("DORMEVAN_KTV_7100", PlayerType.OG_A40_MEDIA_PLAYER, true, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("og40", PlayerType.OG_A40_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("og40-a", PlayerType.OG_A40_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("og40-e", PlayerType.OG_A40_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("og40p", PlayerType.OG_A40_MEDIA_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("A40_MOVEBOX_P", PlayerType.OG_A40_THUNDER_PLAYER, true, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("mix", PlayerType.OG_A40_MEDIA_PLAYER, true, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("note", PlayerType.OG_A40_MEDIA_PLAYER, true, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("note_plus", PlayerType.OG_A40_MEDIA_PLAYER, true, sdkAtLeast23));
            playerConfigs.add(new PlayerConfig("og3aplus", PlayerType.OG_3A_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("SKYROCKER_KTV_OG3A_PLUS_8000", PlayerType.OG_3A_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("og3a", PlayerType.OG_3A_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("ogx", PlayerType.OG_3A_THUNDER_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("Car Entertainment", PlayerType.THUNDER_PLAYER, false, false));
            playerConfigs.add(new PlayerConfig("uis8581a2h10_Automotive", PlayerType.CAR_THUNDER_PLAYER, false, false));
            playerConfigs.add(new PlayerConfig("ORIGJOY_S100", PlayerType.IJK_PLAYER, false, false));
            playerConfigs.add(new PlayerConfig("S200_TW", PlayerType.IJK_PLAYER, false, false));
            // SK_3128 uses the media player with API-dependent dual output, except on a legacy
            // ROM, where it uses the thunder player without it.
            if (!DeviceInfo.isLegacyRom()) {
                playerConfigs.add(new PlayerConfig("SK_3128", PlayerType.MEDIA_PLAYER, false, sdkAtLeast23));
            } else {
                playerConfigs.add(new PlayerConfig("SK_3128", PlayerType.THUNDER_PLAYER, false, false));
            }
            playerConfigs.add(new PlayerConfig("rk3288", PlayerType.IJK_PLAYER, true, false));
            playerConfigs.add(new PlayerConfig("msm8953 for arm64", PlayerType.IJK_PLAYER, false, false));
            playerConfigs.add(new PlayerConfig("X96Air_P3", PlayerType.THUNDER_PLAYER, false, false));
            playerConfigs.add(new PlayerConfig("magton", PlayerType.SDM_A40_VLC_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("SDM_A40_M34", PlayerType.SDM_A40_PLAYER, true, true));
            playerConfigs.add(new PlayerConfig("SDM_BSL_3568", PlayerType.RK_3568_MEDIA_PLAYER, true, true));
            return;
        }
        // Outside the core edition these entries are pitch-capable but never dual-output.
        playerConfigs.add(new PlayerConfig("KTV_XY_8000", PlayerType.HISI_PLAYER, true, false));
        playerConfigs.add(new PlayerConfig("DORMEVAN_KTV_8000", PlayerType.HISI_PLAYER, true, false));
        playerConfigs.add(new PlayerConfig("og3a", PlayerType.THUNDER_PLAYER, true, false));
    }

    /**
     * Seeds scoringEnabledByDefault from the persisted flag. When recording is off or the model is
     * whitelisted no timer starts, so the listener is notified only through onDataReady or
     * setReadyListener after ready.
     */
    private void initDeviceChooser() {
        this.whitelistedModels.add("Car Entertainment");
        this.whitelistedModels.add("MiTV-ANSP0");
        this.whitelistedModels.add("SMART_TV");
        AppConfig2.scoreEnabledByDefault = this.settings.isEnableDeviceRecord();
        if (isWhitelistedModel()) {
            Logger2.log("DeviceChooser recorder 设备不支持录音");
            return;
        }
        // Drops any earlier timer so repeated calls leave at most one pending.
        disposeTimer();
        // Notify the listener after two minutes if the data never reports ready
        this.subscription = Observable.timer(2L, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> onTimerTick(l));
    }

    /**
     * The emitted value is ignored; the tick only triggers notification.
     */
    private void onTimerTick(Long l) {
        notifyReady();
    }

    /**
     * Clears the field after the call, so when both the timer and onDataReady fire the listener
     * still runs once.
     */
    private void notifyReady() {
        ReadyListener readyListener2 = this.readyListener;
        if (readyListener2 != null) {
            readyListener2.onReady();
            this.readyListener = null;
        }
    }

    /**
     * Does nothing when no timer was started or it has already been disposed.
     */
    private void disposeTimer() {
        Disposable disposable = this.subscription;
        if (disposable != null && !disposable.isDisposed()) {
            this.subscription.dispose();
        }
    }

    /**
     * Only the core edition with derived model rk312x loses codec permission, which isCodecAllowed
     * reports.
     */
    private void checkRk312xLimit() {
        if (AppConfig2.isCoreEdition() && "rk312x".equals(this.model)) {
            this.codecAllowed = false;
        }
    }

    /**
     * Each later step overwrites the earlier choice: the song-config default, then the SDM, A40
     * M34, magton, H700 and ZX family checks, then an exact table match, then the stored
     * preference. For example, in the core edition with default "MediaPlayer" on rk3288,
     * MEDIA_PLAYER is set first and then replaced by the table's pitch-capable IJK entry.
     */
    private void selectDefaultPlayer() {
        String str = AppConfig2.songConfig.player.defaultPlayerType;
        // c stays 65535 when the name matches none of the three strings, leaving currentConfig as
        // it was; the hash test only narrows the name before equals confirms it.
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -174160181) {
            if (hashCode != 1236935621) {
                if (hashCode == 1794742469 && str.equals("ThunderPlayer")) {
                    c = 1;
                }
            } else if (str.equals("MediaPlayer")) {
                c = 0;
            }
        } else if (str.equals("IjkPlayer")) {
            c = 2;
        }
        if (c == 0) {
            this.currentConfig = new PlayerConfig("", PlayerType.MEDIA_PLAYER, false, isSdkAtLeast23());
        } else if (c == 1) {
            this.currentConfig = new PlayerConfig("", PlayerType.THUNDER_PLAYER, false, false);
        } else if (c == 2) {
            this.currentConfig = new PlayerConfig("", PlayerType.IJK_PLAYER, false, false);
        }
        if (isSdmPlayerModel()) {
            this.currentConfig = new PlayerConfig("", PlayerType.KEEP_PLAYER_IJK_PLAYER, false, false);
        }
        if (isSdmA40M34Model()) {
            this.currentConfig = new PlayerConfig("", PlayerType.SDM_A40_PLAYER, true, true);
        }
        if (isMagtonModel()) {
            this.currentConfig = new PlayerConfig("", PlayerType.SDM_A40_VLC_PLAYER, true, true);
        }
        if (isSdmH700Model()) {
            this.currentConfig = new PlayerConfig("", PlayerType.IJK_PLAYER, false, false);
        }
        if (isZxModel()) {
            this.currentConfig = new PlayerConfig("", PlayerType.ZX_A40_PLAYER, DeviceFeatures.isPitchCapable(), isSdkAtLeast23());
        }
        // The first entry whose name equals the derived model wins and overrides every family
        // check above.
        for (PlayerConfig next : this.playerConfigs) {
            if (TextUtils.equals(next.modelName, this.model)) {
                this.currentConfig = next;
                break;
            }
        }
        // The stored type is read once and repaired before use: thunder on API 19 or lower becomes
        // IJK, and IJK on the model that isNotX96Air excludes becomes thunder. setPlayerType
        // reacts only to the three base types, so any other stored type keeps the choice made
        // above.
        if (AppConfig2.songConfig.player.changePlayerType) {
            PlayerType playerType = this.settings.getPlayerType();
            if (playerType == PlayerType.THUNDER_PLAYER && !isSdkAbove19()) {
                this.settings.setPlayerType(PlayerType.IJK_PLAYER.getValue());
            }
            if (playerType == PlayerType.IJK_PLAYER && this.model.equals("X96Air_P3")) {
                this.settings.setPlayerType(PlayerType.THUNDER_PLAYER.getValue());
            }
            setPlayerType(this.settings.getPlayerType());
        }
    }

    /**
     * Finds the enum value equal to the argument; only MEDIA, THUNDER and IJK replace
     * currentConfig, always with an empty name and pitchCapable false. Null or any other type
     * leaves it unchanged.
     */
    private void setPlayerType(PlayerType playerType) {
        if (playerType != null) {
            for (PlayerType playerType2 : PlayerType.values()) {
                if (playerType2 == playerType) {
                    switch (playerType2) {
                        case MEDIA_PLAYER:
                            this.currentConfig = new PlayerConfig("", PlayerType.MEDIA_PLAYER, false, isSdkAtLeast23());
                            continue;
                        case THUNDER_PLAYER:
                            this.currentConfig = new PlayerConfig("", PlayerType.THUNDER_PLAYER, false, false);
                            continue;
                        case IJK_PLAYER:
                            this.currentConfig = new PlayerConfig("", PlayerType.IJK_PLAYER, false, false);
                            continue;
                    }
                }
            }
        }
    }

    private boolean isSdkAtLeast23() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * Applies only when the chosen type is plain IJK: rk312x switches decodeFlag to its other
     * value and turns the alternate codec on, rk3368 restores the initial values, and any other
     * model leaves the statics untouched.
     */
    private void applyIjkTuning() {
        if (this.currentConfig.playerType == PlayerType.IJK_PLAYER) {
            String str = this.model;
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != -930859235) {
                if (hashCode == -930857253 && str.equals("rk3368")) {
                    c = 1;
                }
            } else if (str.equals("rk312x")) {
                c = 0;
            }
            if (c == 0) {
                decodeFlag = 842094169;
                altCodecEnabled = true;
            } else if (c == 1) {
                decodeFlag = 909203026;
                altCodecEnabled = false;
            }
        }
    }

    public PlayerType getPlayerType() {
        return this.currentConfig.playerType;
    }

    /**
     * In the core edition, a listed model takes z and any other model is forced to true; outside
     * the core edition the call changes nothing. For example, og40 with false gives false, while
     * rk3288 with false gives true.
     */
    public void setPitchSupported(boolean z) {
        if (AppConfig2.isCoreEdition()) {
            switch (this.model) {
                case "DORMEVAN_KTV_8000":
                case "KTV_XY_8000":
                case "DORMEVAN_KTV_7100":
                case "og40":
                case "og40-a":
                case "og40-e":
                case "og40p":
                case "A40_MOVEBOX_P":
                case "mix":
                case "note":
                case "note_plus":
                case "og3aplus":
                case "SKYROCKER_KTV_OG3A_PLUS_8000":
                case "ogx":
                case "og3a":
                case "lk_rk3568":
                    this.pitchEnabled = z;
                    return;
                default:
                    this.pitchEnabled = true;
                    return;
            }
        }
    }

    /**
     * Whether pitch shifting is switched on.
     */
    public boolean isEnabled() {
        return pitchEnabled;
    }

    /**
     * Needs a pitch-capable config, pitchEnabled and the settings permission; magton models also
     * need the ROM flag, so magton with all three true but an unflagged ROM returns false.
     */
    public boolean canUseSurface() {
        boolean z = true;
        boolean z2 = this.currentConfig.pitchCapable && this.pitchEnabled && this.settings.isPitchAllowed();
        if (isMagtonModel()) {
            if (!z2 || !DeviceInfo.isRomFlagged()) {
                z = false;
            }
            return z;
        }
        return z2;
    }

    public boolean isDualOutput() {
        return this.currentConfig.dualOutput;
    }

    /**
     * True for six player types; HISI, the SK, YML and ZX A40 types, the SDM types and the
     * keep-player types all give false.
     */
    public boolean usesKnownPlayer() {
        return this.currentConfig.playerType == PlayerType.IJK_PLAYER || this.currentConfig.playerType == PlayerType.THUNDER_PLAYER || this.currentConfig.playerType == PlayerType.MEDIA_PLAYER || this.currentConfig.playerType == PlayerType.OG_A40_MEDIA_PLAYER || this.currentConfig.playerType == PlayerType.OG_A40_THUNDER_PLAYER || this.currentConfig.playerType == PlayerType.CAR_THUNDER_PLAYER;
    }

    public static boolean isRk3288() {
        return Build.MODEL.equals("rk3288");
    }

    /**
     * Uses the derived model, so a ROM-code remapping changes the result.
     */
    public boolean isKeepPlayerModel() {
        return (AppConfig2.isFeatureC() || AppConfig2.isFeatureD()) && ("HTD-Robot-003-test".equals(model) || "rk312x".equals(model));
    }

    /**
     * The "SDM" prefix already covers "SDM_3128_". Models claimed by the magton, A40 M34, BSL 3568
     * or H700 checks are excluded, which keeps this family apart from them.
     */
    public static boolean isSdmPlayerModel() {
        return AppConfig2.isFeatureQ() && (Build.MODEL.startsWith("SDM") || Build.MODEL.startsWith("SDM_3128_") || Build.MODEL.startsWith("FS_3128_")) && !isMagtonModel() && !isSdmA40M34Model() && !isSdmBsl3568() && !isSdmH700Model();
    }

    public static boolean isMagtonModel() {
        return AppConfig2.isFeatureQ() && (TextUtils.equals(Build.MODEL, "magton") || Build.MODEL.startsWith("SDM_A40_4.4_") || Build.MODEL.startsWith("FS_A40_4.4_"));
    }

    public static boolean isSdmA40M34Model() {
        // The A527 prefixes match whatever the feature flags are, and FS_A40_7.1_P2 also matches
        // under feature N alone.
        return (AppConfig2.isFeatureQ() && (TextUtils.equals(Build.MODEL, "SDM_A40_M34") || Build.MODEL.startsWith("SDM_A40_7.1_") || Build.MODEL.startsWith("FS_A40_7.1_"))) || Build.MODEL.startsWith("SDM_A527_") || Build.MODEL.startsWith("FS_A527_") || (AppConfig2.isFeatureN() && TextUtils.equals(Build.MODEL, "FS_A40_7.1_P2"));
    }

    public static boolean isSdmA527Model() {
        return Build.MODEL.startsWith("SDM_A527_") || Build.MODEL.startsWith("FS_A527_");
    }

    public static boolean isSdmBsl3568() {
        return AppConfig2.isLegacyDevice() && TextUtils.equals(Build.MODEL, "SDM_BSL_3568");
    }

    /**
     * Models whose player stays at full volume while the music is muted by the
     * "action_music_mute" broadcast (the H700 family).
     */
    public static boolean isMuteBroadcastModel() {
        return isSdmH700Model();
    }

    public static boolean isS18Model() {
        return AppConfig2.isFeatureQ() && TextUtils.equals(Build.MODEL, "S18");
    }

    public static boolean isSdmH700Model() {
        return AppConfig2.isFeatureQ() && (Build.MODEL.startsWith("SDM_H700_") || Build.MODEL.startsWith("FS_H700_"));
    }

    /**
     * ZX_CV counts only when DeviceIdentity reports the device as identified; all tests use the
     * derived model.
     */
    private boolean isZxModel() {
        return AppConfig2.isFeatureN() && (this.model.equals("ZX_HS") || this.model.equals("ZX_MH") || this.model.equals("ZX_AU") || (this.model.equals("ZX_CV") && DeviceIdentity.isIdentified()) || this.model.startsWith("ZX_A40_"));
    }

    public boolean isOgKtvModel() {
        return "DORMEVAN_KTV_7100".equals(this.model) || "og3aplus".equals(this.model) || "SKYROCKER_KTV_OG3A_PLUS_8000".equals(this.model) || "KTV_XY_8000".equals(this.model) || "DORMEVAN_KTV_8000".equals(this.model) || "og3a".equals(this.model) || "ogx".equals(this.model) || "og40".equals(this.model) || "og40-a".equals(this.model) || "og40-e".equals(this.model) || "og40p".equals(this.model);
    }

    public boolean isYmlA40() {
        return "yml_a40".equals(this.model);
    }

    /**
     * Car models are excluded even though their table entries use thunder players.
     */
    public boolean usesBasicPlayer() {
        return (this.currentConfig.playerType == PlayerType.MEDIA_PLAYER || this.currentConfig.playerType == PlayerType.THUNDER_PLAYER || this.currentConfig.playerType == PlayerType.IJK_PLAYER) && !isCarEntertainment();
    }

    private boolean isCarEntertainment() {
        return TextUtils.equals(this.model, "Car Entertainment") || TextUtils.equals(this.model, "uis8581a2h10_Automotive");
    }

    /**
     * Mirrors the resulting dualOutput into supportPitch; a type that setPlayerType ignores leaves
     * the previous config, so supportPitch reflects that config.
     */
    public void updatePlayerType(PlayerType playerType) {
        if (AppConfig2.songConfig.player.changePlayerType) {
            setPlayerType(playerType);
            AppConfig2.songConfig.player.supportPitch = isDualOutput();
        }
    }

    /**
     * True when scoring is off by default or the model is listed; before initDeviceChooser the set
     * is empty, so only the scoring flag counts.
     */
    public boolean isWhitelistedModel() {
        return !AppConfig2.scoreEnabledByDefault || this.whitelistedModels.contains(this.model);
    }

    public boolean isOg3aFamily() {
        return "og3aplus".equals(this.model) || "SKYROCKER_KTV_OG3A_PLUS_8000".equals(this.model) || "og3a".equals(this.model) || "ogx".equals(this.model);
    }

    public boolean isLkRk3568() {
        return "lk_rk3568".equals(this.model);
    }

    public boolean isCodecAllowed() {
        return this.codecAllowed;
    }

    public static boolean isSdkAbove19() {
        return Build.VERSION.SDK_INT > 19;
    }

    public static boolean isNotX96Air() {
        return !Build.MODEL.equals("X96Air_P3");
    }

    /**
     * 1 for HISI or the og 3A thunder player, 2 for the og A40 thunder player, 0 for every other
     * type.
     */
    public int getPlayerKind() {
        if (this.currentConfig.playerType == PlayerType.HISI_PLAYER || this.currentConfig.playerType == PlayerType.OG_3A_THUNDER_PLAYER) {
            return 1;
        }
        if (this.currentConfig.playerType == PlayerType.OG_A40_THUNDER_PLAYER) {
            return 2;
        }
        return 0;
    }

    public boolean isThunderFamily() {
        return this.currentConfig.playerType == PlayerType.THUNDER_PLAYER || this.currentConfig.playerType == PlayerType.KEEP_PLAYER_THUNDER_PLAYER || this.currentConfig.playerType == PlayerType.OG_A40_THUNDER_PLAYER || this.currentConfig.playerType == PlayerType.OG_3A_THUNDER_PLAYER;
    }

    public boolean isOgA40MediaPlayer() {
        return this.currentConfig.playerType == PlayerType.OG_A40_MEDIA_PLAYER;
    }

    public boolean isUis8581Model() {
        return Build.MODEL.equals("uis8581a2h10_Automotive");
    }

    public static boolean isTablePcModel() {
        return Build.MODEL.equals("TablePC") || Build.MODEL.equals("s10-mini");
    }

    public static boolean isOrigjoyModel() {
        return AppConfig2.isFeatureJ() && Build.MODEL.equals("ORIGJOY_S100");
    }

    /** The ORIGJOY S100 box; the same check as isOrigjoyModel. */
    public static boolean isS100Model() {
        return isOrigjoyModel();
    }

    public static boolean isS200TwModel() {
        return AppConfig2.isFeatureJ() && Build.MODEL.equals("S200_TW");
    }

    public static boolean isSoocarModel() {
        return AppConfig2.isFeatureD() && "SOOCAR_3128_310".equals(Build.MODEL);
    }

    public static boolean isSoocarOrSdm() {
        return isSdmPlayerModel() || (AppConfig2.isFeatureD() && "SOOCAR_3128_310".equals(Build.MODEL));
    }

    public static boolean isPhilipSdmModel() {
        return "PHILIP_SDM_28_SONG".equals(Build.MODEL);
    }

    public static boolean isFsH313Model() {
        return Build.MODEL.startsWith("FS_H313_");
    }

    public static boolean isH313Family() {
        // Calls the static check in AppConfig2, not this class's instance isThunderFamily.
        return AppConfig2.isThunderFamily() || Build.MODEL.startsWith("FS_H313_");
    }

    public static boolean isPhilipSdmSongModel() {
        return "PHILIP_SDM_28_SONG".equals(Build.MODEL);
    }

    public static boolean isSupportedModel() {
        return supportedModels.contains(Build.MODEL);
    }

    public int getVersion() {
        return 2;
    }

    public interface ReadyListener {
        void onReady();
    }

    /**
     * Immutable model-to-player entry; an empty modelName marks a config built during selection
     * rather than taken from the table.
     */
    private static class PlayerConfig {
        private final String modelName;
        private final PlayerType playerType;
        private final boolean pitchCapable;
        private final boolean dualOutput;

        public PlayerConfig(String str, PlayerType playerType2, boolean z, boolean z2) {
            this.modelName = str;
            this.playerType = playerType2;
            this.pitchCapable = z;
            this.dualOutput = z2;
        }
    }
}
