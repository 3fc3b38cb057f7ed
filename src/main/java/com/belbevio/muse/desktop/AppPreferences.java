/*
 * Each setting lives under its own fixed string key in one preferences file, with a setter that
 * writes it and a getter that reads it back with a default. Object values go through the injected
 * JsonParser, and string lists through Android string sets. Several defaults are not constants but
 * are read from the static AppConfig2 configuration at the moment of the call, so a stored value
 * pins a setting while an absent one follows the config. The has methods use contains to tell
 * those two cases apart. isPlayWhileDownload and isMiAiEnabled combine a saved Store with local
 * keys and config defaults, and no call order is needed beyond construction.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Agent;
import com.belbevio.muse.desktop.common.bean.AudioEQSetting;
import com.belbevio.muse.desktop.common.bean.Box;
import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.Effector;
import com.belbevio.muse.desktop.common.bean.EftVolume;
import com.belbevio.muse.desktop.common.bean.ForceExitMsg;
import com.belbevio.muse.desktop.common.bean.LanguageItem;
import com.belbevio.muse.desktop.common.bean.MiToken;
import com.belbevio.muse.desktop.common.bean.OriginAccompConf;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.common.bean.Place;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.RemoteMobileQrcode;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.common.bean.SysConfig;
import com.belbevio.muse.desktop.common.bean.TableBroadcastConfig;
import com.belbevio.muse.desktop.common.bean.VolumeConf;
import com.belbevio.muse.desktop.network.domain.HostConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Persists device settings in the private SharedPreferences file "muse_config". Plain values are
 * stored directly, and objects are stored as strings through the JsonParser. Most setters use
 * apply(), so getters see the new value at once while the disk write runs in the background. A few
 * setters use commit() instead. Getters differ on a missing or unreadable value: some return null,
 * some a fresh default object, and some let a deserialize exception reach the caller. Check the
 * getter before relying on its result.
 */
public class AppPreferences {
    /**
     * Backing file for every key in this class. Each setter opens its own Editor on it, so every
     * write is a separate edit and none are grouped together.
     */
    private final SharedPreferences prefs;
    /**
     * Serializer for every object-valued key and for the List<Pkg> app store. Setters store its
     * toJson output as a string, and getters pass that string back to fromJson.
     */
    private final JsonParser json;

    public AppPreferences(Context context, JsonParser json) {
        // Android keeps one SharedPreferences instance per file name within a process, so several
        // AppPreferences objects built on the same app see each other's apply() writes at once.
        prefs = context.getSharedPreferences("muse_config", Context.MODE_PRIVATE);
        this.json = json;
    }

    public void setDeviceId(String id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_id", id);
        editor.apply();
    }

    public String getDeviceId() {
        // Returns "" until an id is stored. Passing null to setDeviceId makes putString remove the
        // key, so that also reads back as "".
        return prefs.getString("device_id", "");
    }

    public void setMiToken(MiToken token) {
        // toJson runs before the editor is opened, so if serialization throws, nothing is written
        // and the previous token stays in place.
        String value = json.toJson(token);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mi_token", value);
        editor.apply();
    }

    public MiToken getMiToken() {
        String value = prefs.getString("mi_token", "");
        // An empty string returns null before the parser is touched, whether nothing was stored or
        // a blank was written. A parse exception also returns null, so callers get null for every
        // unusable value and must check for it.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return json.fromJson(value, MiToken.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public void setEffector(Effector effector) {
        String value = json.toJson(effector);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("effector", value);
        editor.apply();
    }

    public Effector getEffector() {
        String value = prefs.getString("effector", "");
        if (TextUtils.isEmpty(value)) {
            return new Effector();
        }
        // Starts as null so that a thrown exception and a null parse result both reach the single
        // check below. That makes getEffector return a usable object in every case, unlike
        // getMiToken.
        Effector effector = null;
        try {
            effector = json.fromJson(value, Effector.class);
        } catch (Exception ignored) {
        }
        if (effector == null) {
            return new Effector();
        }
        return effector;
    }

    public void setLanguage(LanguageItem language) {
        String value = json.toJson(language);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", value);
        editor.apply();
    }

    public LanguageItem getLanguage() {
        String value = prefs.getString("language", "");
        // Same shape as getMiToken: an unset, empty or unparsable value gives null, not a default
        // LanguageItem.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return json.fromJson(value, LanguageItem.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public void setScreenScale(float scale) {
        // Scale and the two positions are three keys written by three separate apply() calls. A
        // reader running between those calls can see a new scale paired with old positions.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("screen_scale", scale);
        editor.apply();
    }

    public float getScreenScale() {
        // Reads 100 until a scale is stored, while both position getters read 0.
        return prefs.getFloat("screen_scale", 100F);
    }

    public void setScreenPosX(float x) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("screen_pos_x", x);
        editor.apply();
    }

    public float getScreenPosX() {
        return prefs.getFloat("screen_pos_x", 0F);
    }

    public void setScreenPosY(float y) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("screen_pos_y", y);
        editor.apply();
    }

    public float getScreenPosY() {
        return prefs.getFloat("screen_pos_y", 0F);
    }

    public void setDbRemoved(boolean removed) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("db_removed", removed);
        editor.apply();
    }

    public boolean isDbRemoved() {
        return prefs.getBoolean("db_removed", false);
    }

    public void setPlace(Place place) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("place", json.toJson(place));
        editor.apply();
    }

    public Place getPlace() {
        // There is no empty-string check or try block here, unlike getMiToken. The stored string,
        // or "" when unset, goes straight to fromJson, so any exception it throws reaches the
        // caller. Only a null result is replaced by a new Place.
        Place place = json.fromJson(prefs.getString("place", ""), Place.class);
        return place == null ? new Place() : place;
    }

    public void setBox(Box box) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("box", json.toJson(box));
        editor.apply();
    }

    public Box getBox() {
        // Same read path as getPlace: a null parse result becomes a new Box, and a thrown
        // exception is not caught.
        Box box = json.fromJson(prefs.getString("box", ""), Box.class);
        return box == null ? new Box() : box;
    }

    public void setUserVolume(int volume) {
        SharedPreferences.Editor editor = prefs.edit();
        // No range check is done, so any int, including a negative one, is stored as given. The
        // same holds for the other volume setters here.
        editor.putInt("user_volume", volume);
        editor.apply();
    }

    public void setPaySingDefaultVolume(int volume) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pay_sing_default_volume", volume);
        editor.apply();
    }

    public int getPaySingDefaultVolume() {
        // Reads 10 until a value is stored.
        return prefs.getInt("pay_sing_default_volume", 10);
    }

    public void setAiCtrlVolume(int volume) {
        SharedPreferences.Editor editor = prefs.edit();
        // Nothing in this class removes this key. Once set, hasAiCtrlVolume stays true and
        // getAiCtrlVolume stops following the config default.
        editor.putInt("ai_ctrl_volume", volume);
        editor.apply();
    }

    /**
     * Falls back to AppConfig2.songConfig.ai.defaultVolume while nothing is stored, so a changed
     * config default also changes this result. hasAiCtrlVolume tells a stored value apart from
     * that fallback.
     */
    public int getAiCtrlVolume() {
        return prefs.getInt("ai_ctrl_volume", AppConfig2.songConfig.ai.defaultVolume);
    }

    public boolean hasAiCtrlVolume() {
        return prefs.contains("ai_ctrl_volume");
    }

    public void setAiCtrl(boolean ctrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ai_ctrl", ctrl);
        editor.apply();
    }

    public boolean isAiCtrl() {
        // Reads true until a value is stored, so AI control starts switched on for a fresh file.
        return prefs.getBoolean("ai_ctrl", true);
    }

    public void setAiType(int type) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ai_type", type);
        editor.apply();
    }

    public int getAiType() {
        // Returns 0 both when nothing is stored and when 0 was stored. Only hasAiType tells these
        // apart.
        return prefs.getInt("ai_type", 0);
    }

    public void setSysConfig(SysConfig config) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sys_config", json.toJson(config));
        editor.apply();
    }

    public SysConfig getSysConfig() {
        // Same pattern as getPlace: a null result becomes a new SysConfig, and exceptions from
        // fromJson are not caught.
        SysConfig sysConfig = json.fromJson(prefs.getString("sys_config", ""), SysConfig.class);
        return sysConfig == null ? new SysConfig() : sysConfig;
    }

    public void setStore(Store store) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("store", json.toJson(store));
        editor.apply();
    }

    public Store getStore() {
        // Returns fromJson's result as it is, with no default object, so callers must handle null.
        // isPlayWhileDownload and isMiAiEnabled both check for null before using it.
        return json.fromJson(prefs.getString("store", ""), Store.class);
    }

    public void setAgent(Agent agent) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("agent", json.toJson(agent));
        editor.apply();
    }

    public Agent getAgent() {
        // The default is "{}" rather than "", so an unset agent is parsed from an empty JSON
        // object. The result is returned without a null check.
        return json.fromJson(prefs.getString("agent", "{}"), Agent.class);
    }

    public void setRemoteMobileQrcode(RemoteMobileQrcode remoteMobileQrcode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("remote_mobile_qrcode", json.toJson(remoteMobileQrcode));
        editor.apply();
    }

    public RemoteMobileQrcode getRemoteMobileQrcode() {
        // A null parse result becomes a new RemoteMobileQrcode, and parse exceptions reach the
        // caller.
        RemoteMobileQrcode remoteMobileQrcode = json.fromJson(prefs.getString("remote_mobile_qrcode", ""), RemoteMobileQrcode.class);
        return remoteMobileQrcode == null ? new RemoteMobileQrcode() : remoteMobileQrcode;
    }

    public void setBootAnimationMd5(String md5) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("boot_animation_md5", md5);
        editor.apply();
    }

    public String getBootAnimationMd5() {
        // Returns "" until a checksum is stored, so callers can compare against it without a null
        // check.
        return prefs.getString("boot_animation_md5", "");
    }

    public void setAgreementMd5(String agreementMd5) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("agreement_md5", agreementMd5);
        editor.apply();
    }

    public String getAgreementMd5() {
        // Same "" default as getBootAnimationMd5, on a separate key.
        return prefs.getString("agreement_md5", "");
    }

    public void setShowAutoSoundLight(boolean show) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_show_auto_sound_light", show);
        editor.apply();
    }

    public boolean isShowAutoSoundLight() {
        // Reads true until a value is stored.
        return prefs.getBoolean("is_show_auto_sound_light", true);
    }

    public void setSoundCtrl(PlayCtrl soundCtrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sound_ctrl", json.toJson(soundCtrl));
        editor.apply();
    }

    public PlayCtrl getSoundCtrl() {
        // A null parse result becomes a new PlayCtrl, so this never hands null to callers unless
        // fromJson throws.
        PlayCtrl ctrl = json.fromJson(prefs.getString("sound_ctrl", ""), PlayCtrl.class);
        return ctrl == null ? new PlayCtrl() : ctrl;
    }

    public void setLightCtrl(PlayCtrl soundCtrl) {
        SharedPreferences.Editor editor = prefs.edit();
        // Writes light_ctrl, not sound_ctrl, whatever the parameter is called. Sound and light
        // settings stay on separate keys.
        editor.putString("light_ctrl", json.toJson(soundCtrl));
        editor.apply();
    }

    public PlayCtrl getLightCtrl() {
        // Unlike getSoundCtrl, there is no fallback object here, so a null from fromJson reaches
        // the caller.
        return json.fromJson(prefs.getString("light_ctrl", ""), PlayCtrl.class);
    }

    public void setDoorLight(DoorLight doorLightCtrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("door_light", json.toJson(doorLightCtrl));
        editor.apply();
    }

    public DoorLight getDoorLight() {
        // A null parse result becomes a new DoorLight, and parse exceptions are not caught.
        DoorLight doorLight = json.fromJson(prefs.getString("door_light", ""), DoorLight.class);
        return doorLight == null ? new DoorLight() : doorLight;
    }

    public boolean isVolumeBalance() {
        // The default follows AppConfig2.songConfig.player.enableVolumeBalance until a local value
        // is stored.
        return prefs.getBoolean("volume_balance", AppConfig2.songConfig.player.enableVolumeBalance);
    }

    public void setVolumeBalance(boolean balance) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("volume_balance", balance);
        editor.apply();
    }

    public int getFullscreenDelay() {
        // The config default is read on every call. Until fullscreen_delay is stored, any change
        // to AppConfig2.songConfig.player.autoFullscreenDefault shows up here at once.
        int delay = AppConfig2.songConfig.player.autoFullscreenDefault;
        return prefs.getInt("fullscreen_delay", delay);
    }

    public void setFullscreenDelay(int delay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("fullscreen_delay", delay);
        editor.apply();
    }

    public int getScreenMode() {
        return prefs.getInt("screen_mode", 1);
    }

    public void setScreenMode(int mode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("screen_mode", mode);
        editor.apply();
    }

    public List<Pkg> getAppStore() {
        String value = prefs.getString("app_store", "");
        // The anonymous TypeCapture subclass carries the full generic type List<Pkg> to fromJson.
        // A plain class literal could not do this, because element types are erased at run time.
        List<Pkg> pkgs = json.fromJson(value, new TypeCapture<List<Pkg>>() {
        }.getType());
        // An absent or null list comes back as a new empty ArrayList, so callers can iterate
        // without a null check.
        return pkgs == null ? new ArrayList<>() : pkgs;
    }

    public void setAppStore(List<Pkg> pkgs) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a single JSON string rather than a string set, unlike the path, package,
        // banner and DNS lists below.
        editor.putString("app_store", json.toJson(pkgs));
        editor.apply();
    }

    public Pkg getSoundCtrlApp() {
        String value = prefs.getString("sound_ctrl_app", "");
        // A null parse result becomes a new Pkg, and parse exceptions reach the caller.
        Pkg app = json.fromJson(value, Pkg.class);
        return app == null ? new Pkg() : app;
    }

    public void setSoundCtrlApp(Pkg pkg) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sound_ctrl_app", json.toJson(pkg));
        editor.apply();
    }

    public Pkg getTitanApp() {
        String value = prefs.getString("titan_app", "");
        // Same read path as getSoundCtrlApp, on its own titan_app key.
        Pkg app = json.fromJson(value, Pkg.class);
        return app == null ? new Pkg() : app;
    }

    public void setTitanApp(Pkg pkg) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("titan_app", json.toJson(pkg));
        editor.apply();
    }

    public void setPlayWhileDownload(boolean playWhileDownload) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("play_while_download", playWhileDownload);
        editor.apply();
    }

    /**
     * Precedence runs in three steps. An explicit local choice wins first. Next, if a store has
     * been saved and it carries the flag, the store decides. Otherwise the AppConfig2 player
     * default is used.
     */
    public boolean isPlayWhileDownload() {
        if (prefs.contains("play_while_download")) {
            // The key is known to exist here, so the default argument is never used; it is only
            // there to satisfy getBoolean's signature.
            return prefs.getBoolean("play_while_download", AppConfig2.songConfig.player.playWhileDownload);
        } else if (prefs.contains("store")) {
            // No local choice yet: use the store's setting if it has one
            Store store = getStore();
            // store can be null if fromJson returned null. A store whose havePlayWhileDownload()
            // is false falls through to the config default below instead of deciding the result.
            if (store != null && store.havePlayWhileDownload()) {
                return store.isPlayWhileDownload();
            }
        }
        // Example: with no local key, a saved store with havePlayWhileDownload() true and
        // isPlayWhileDownload() false gives false, even when the config default is true. The same
        // store without the flag gives the config default.
        return AppConfig2.songConfig.player.playWhileDownload;
    }

    public void setShowMobileQrcode(boolean showMobileQrcode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_mobile_qrcode", showMobileQrcode);
        editor.apply();
    }

    public boolean isShowMobileQrcode() {
        // Follows AppConfig2.songConfig.qrCode.show until a local value is stored.
        return prefs.getBoolean("show_mobile_qrcode", AppConfig2.songConfig.qrCode.show);
    }

    public void setHasConnectNetwork(boolean hasConnectNetwork) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("has_connect_network", hasConnectNetwork);
        editor.apply();
    }

    public boolean isHasConnectNetwork() {
        // Reads false until a value is stored.
        return prefs.getBoolean("has_connect_network", false);
    }

    /**
     * The store overrides AppConfig2 only when a store is saved and haveMiAi() is true. A null
     * store or a store without the flag falls through to songConfig.ai.miAi.
     */
    public boolean isMiAiEnabled() {
        // getStore is called without the contains("store") check that isPlayWhileDownload uses.
        // With nothing saved, fromJson receives the empty default, and any exception it throws
        // reaches the caller.
        Store store = getStore();
        // Example: a saved store with haveMiAi() true and enableMiAi() false turns the feature
        // off, even when songConfig.ai.miAi is true.
        if (store != null && store.haveMiAi()) {
            return store.enableMiAi();
        }
        return AppConfig2.songConfig.ai.miAi;
    }

    public void setLastLoginSucceed(boolean lastLoginSucceed) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("last_login_succeed", lastLoginSucceed);
        editor.apply();
    }

    public boolean isLastLoginSucceed() {
        // Reads false until a login result is stored.
        return prefs.getBoolean("last_login_succeed", false);
    }

    public void setScoreMode(int scoreMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("score_mode", scoreMode);
        editor.apply();
    }

    public int getScoreMode() {
        // Reads 0 until a score mode is stored, so a stored 0 and an unset value look the same.
        return prefs.getInt("score_mode", 0);
    }

    public void setSongComment(boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("song_comment", enable);
        editor.apply();
    }

    public boolean isSongComment() {
        // Reads true until a value is stored.
        return prefs.getBoolean("song_comment", true);
    }

    public void setAgreementAgreed(boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("agreement_agreed", enable);
        editor.apply();
    }

    public boolean isAgreementAgreed() {
        // On a fresh file this reads false and getAgreementVc reads 0. The two keys are written
        // separately and are not kept in step by this class.
        return prefs.getBoolean("agreement_agreed", false);
    }

    public void setAgreementVc(int vc) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("agreement_vc", vc);
        editor.apply();
    }

    public int getAgreementVc() {
        return prefs.getInt("agreement_vc", 0);
    }

    public void setPlayerType(String playerType) {
        SharedPreferences.Editor editor = prefs.edit();
        // Any string is stored as given. Only one that equals some PlayerType's getValue() reads
        // back as a constant; anything else reads back as null.
        editor.putString("player_type", playerType);
        editor.apply();
    }

    public PlayerType getPlayerType() {
        String playerType = prefs.getString("player_type", "");
        // Linear scan over the constants in declaration order; the first one whose value equals
        // the stored string wins.
        for (PlayerType type : PlayerType.values()) {
            if (TextUtils.equals(type.getValue(), playerType)) {
                return type;
            }
        }
        return null;
    }

    public void setPubPlayType(int id) {
        SharedPreferences.Editor editor = prefs.edit();
        // The id is stored unchecked. An id that matches no PubPlayType is only noticed on read.
        editor.putInt("pub_play_type", id);
        editor.apply();
    }

    public PubPlayType getPubPlayType() {
        // Default id: PUB_PLAY_HOT when songConfig.paySing is true, otherwise PUB_PLAY_HD when
        // isFeatureL() is true, otherwise PUB_PLAY_CUSTOM. Example: paySing false and isFeatureL()
        // true with nothing stored gives PUB_PLAY_HD's id, so PUB_PLAY_HD is returned.
        int default_id = AppConfig2.songConfig.paySing ? PubPlayType.PUB_PLAY_HOT.getTypeId() : (AppConfig2.isFeatureL() ? PubPlayType.PUB_PLAY_HD.getTypeId() : PubPlayType.PUB_PLAY_CUSTOM.getTypeId());
        int id = prefs.getInt("pub_play_type", default_id);
        // A stored id that matches no constant makes this return null, not the default type. When
        // several constants share an id, the first one in declaration order is returned.
        for (PubPlayType type : PubPlayType.values()) {
            if (type.getTypeId() == id) {
                return type;
            }
        }
        return null;
    }

    public void setSettingNeedPwd(boolean flag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("setting_need_pwd", flag);
        editor.apply();
    }

    public boolean isSettingNeedPwd() {
        // Reads false until a value is stored, and likewise isPowerNeedPwd.
        return prefs.getBoolean("setting_need_pwd", false);
    }

    public void setPowerNeedPwd(boolean flag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("power_need_pwd", flag);
        editor.apply();
    }

    public boolean isPowerNeedPwd() {
        return prefs.getBoolean("power_need_pwd", false);
    }

    public void setLocalEnableDoubleScreen(boolean enableDoubleScreen) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("local_enable_double_screen", enableDoubleScreen);
        editor.apply();
    }

    public boolean isLocalEnableDoubleScreen() {
        // Reads true until a value is stored.
        return prefs.getBoolean("local_enable_double_screen", true);
    }

    public void setThirdPath(List<String> thirdPaths) {
        SharedPreferences.Editor editor = prefs.edit();
        // Copying into a HashSet drops duplicates and order: storing [a, b, a] reads back as two
        // entries in whatever order the set yields. A null list makes the HashSet constructor
        // throw before anything is written.
        editor.putStringSet("third_path", new HashSet<>(thirdPaths));
        editor.apply();
    }

    public List<String> getThirdPath() {
        // The set is copied into a new ArrayList because Android does not allow changing the set
        // that getStringSet returns. Callers may change this list freely without affecting stored
        // data.
        Set<String> thirdPathSet = prefs.getStringSet("third_path", new HashSet<>());
        if (thirdPathSet == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(thirdPathSet);
        }
    }

    public void setThirdPackage(List<String> thirdPackages) {
        SharedPreferences.Editor editor = prefs.edit();
        // Same set conversion as setThirdPath: duplicates collapse and order is lost.
        editor.putStringSet("third_package", new HashSet<>(thirdPackages));
        editor.apply();
    }

    public List<String> getThirdPackage() {
        // Copied into a new list for the same reason as getThirdPath.
        Set<String> thirdPackageSet = prefs.getStringSet("third_package", new HashSet<>());
        if (thirdPackageSet == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(thirdPackageSet);
        }
    }

    public void setVideoScale(int videoScale) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("video_scale", videoScale);
        editor.apply();
    }

    public int getVideoScale() {
        // Reads 3 until a value is stored.
        return prefs.getInt("video_scale", 3);
    }

    public void setFloatCtrl(boolean floatCtrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("float_ctrl", floatCtrl);
        editor.apply();
    }

    public boolean isFloatCtrl() {
        // Reads true until a value is stored.
        return prefs.getBoolean("float_ctrl", true);
    }

    public void setEftVolume(EftVolume eftVolume) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("eft_volume", json.toJson(eftVolume));
        editor.apply();
    }

    public EftVolume getEftVolume() {
        String value = prefs.getString("eft_volume", "");
        // Same shape as getMiToken: an unset, empty or unparsable value gives null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return json.fromJson(value, EftVolume.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public boolean isTabMarket() {
        // Reads false until a value is stored.
        return prefs.getBoolean("tab_market", false);
    }

    public void setTabMarket(boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("tab_market", enable);
        editor.apply();
    }

    public VolumeConf getVolumeConf() {
        // Starts from a new VolumeConf, so an unset key or a parse exception returns that object.
        // A null returned by fromJson without throwing replaces it, and then null is returned.
        VolumeConf runtime = new VolumeConf();
        String value = prefs.getString("volume_conf", "");
        if (!TextUtils.isEmpty(value)) {
            try {
                runtime = json.fromJson(value, VolumeConf.class);
            } catch (Exception ignore) {
            }
        }
        return runtime;
    }

    public void setVolumeConf(VolumeConf runtime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("volume_conf", json.toJson(runtime));
        editor.apply();
    }

    /**
     * True as soon as any value has been written, even one getVolumeConf cannot parse, so this
     * does not promise a parsed object.
     */
    public boolean hasVolumeConf() {
        return prefs.contains("volume_conf");
    }

    public OriginAccompConf getOriginAccompConf() {
        // Same pattern as getVolumeConf: the default object covers an unset key and a thrown
        // exception, but not a null parse result.
        OriginAccompConf asv = new OriginAccompConf();
        String value = prefs.getString("origin_accomp_conf", "");
        if (!TextUtils.isEmpty(value)) {
            try {
                asv = json.fromJson(value, OriginAccompConf.class);
            } catch (Exception ignore) {
            }
        }
        return asv;
    }

    public void setOriginAccompConf(OriginAccompConf asv) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("origin_accomp_conf", json.toJson(asv));
        editor.apply();
    }

    /**
     * True once any value has been written, whether or not it parses.
     */
    public boolean hasOriginAccompConf() {
        return prefs.contains("origin_accomp_conf");
    }

    public boolean isPersistentDownloadList() {
        // Reads true until a value is stored.
        return prefs.getBoolean("persistent_download_list", true);
    }

    public void setPersistentDownloadList(boolean persistentDownloadList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("persistent_download_list", persistentDownloadList);
        editor.apply();
    }

    public void setSelectedBannerHref(List<String> selectedBannerHref) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a string set, so duplicate hrefs collapse and their order is not kept.
        editor.putStringSet("selected_banner_href", new HashSet<>(selectedBannerHref));
        editor.apply();
    }

    public List<String> getSelectedBannerHref() {
        // Returned as a fresh copy, so changing the list does not touch the stored set.
        Set<String> selectedBannerHrefSet = prefs.getStringSet("selected_banner_href", new HashSet<>());
        if (selectedBannerHrefSet == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(selectedBannerHrefSet);
        }
    }

    public void setLocalFixMarquee(String localFixMarquee) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("local_fix_marquee", localFixMarquee);
        editor.apply();
    }

    public String getLocalFixMarquee() {
        // Returns "" until a value is stored.
        return prefs.getString("local_fix_marquee", "");
    }

    public void setEnableDeviceRecord(boolean enableDeviceRecord) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("enable_device_record", enableDeviceRecord);
        editor.apply();
    }

    public boolean isEnableDeviceRecord() {
        // Reads true until a value is stored.
        return prefs.getBoolean("enable_device_record", true);
    }

    public void setMaxVolume(int maxVolume) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("max_volume", maxVolume);
        editor.apply();
    }

    public int getMaxVolume() {
        // Falls back to AppConfig2.songConfig.audio.maxVolume while nothing is stored. hasMaxVolume
        // tells the two cases apart.
        return prefs.getInt("max_volume", AppConfig2.songConfig.audio.maxVolume);
    }

    public boolean hasMaxVolume() {
        return prefs.contains("max_volume");
    }

    public void setThunderSdkCompleteDate(long date) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("thunder_sdk_complete_date", date);
        editor.apply();
    }

    public long getThunderSdkCompleteDate() {
        // Returns 0 until a date is stored, so callers cannot tell a stored 0 from no date at all.
        return prefs.getLong("thunder_sdk_complete_date", 0);
    }

    public void setAudioEq(AudioEQSetting audioEq) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("audio_eq", json.toJson(audioEq));
        editor.apply();
    }

    public AudioEQSetting getAudioEq() {
        String value = prefs.getString("audio_eq", "");
        // Parse exceptions are not caught here; only a null result is replaced by a new
        // AudioEQSetting.
        AudioEQSetting audioEQSetting = json.fromJson(value, AudioEQSetting.class);
        if (audioEQSetting == null) {
            audioEQSetting = new AudioEQSetting();
        }

        // An empty boost list, on either a new or a parsed object, is filled with the result of
        // AudioEqManager.parseBoostList. The filled list is not written back, so this repeats on
        // every read until setAudioEq stores one.
        if (audioEQSetting.isBoostListEmpty()) {
            audioEQSetting.setBoostList(AudioEqManager.parseBoostList(""));
        }

        return audioEQSetting;
    }

    public void setImaxServer(String imaxServer) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("imax_server", imaxServer);
        editor.apply();
    }

    public String getImaxServer() {
        // Returns "" until a server is stored.
        return prefs.getString("imax_server", "");
    }

    public void setTableBroadcast(TableBroadcastConfig tableBroadcast) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("table_broadcast", json.toJson(tableBroadcast));
        editor.apply();
    }

    public TableBroadcastConfig getTableBroadcast() {
        String value = prefs.getString("table_broadcast", "");
        // A null parse result becomes a new TableBroadcastConfig, and parse exceptions reach the
        // caller.
        TableBroadcastConfig tableBroadcastConfig = json.fromJson(value, TableBroadcastConfig.class);
        return tableBroadcastConfig == null ? new TableBroadcastConfig() : tableBroadcastConfig;
    }

    public void setForceExitMsg(ForceExitMsg msg) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("force_exit_msg", json.toJson(msg));
        editor.apply();
    }

    public ForceExitMsg getForceExitMsg() {
        String value = prefs.getString("force_exit_msg", "");
        // No fallback: the fromJson result, including null, goes straight to the caller.
        return json.fromJson(value, ForceExitMsg.class);
    }

    public void setAudioDelay(int audioDelay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("audio_delay", audioDelay);
        editor.apply();
    }

    public int getAudioDelay() {
        // Reads 0 until a delay is stored.
        return prefs.getInt("audio_delay", 0);
    }

    public boolean isScoreOnVga() {
        // Defaults to AppConfig2.isFeatureN() until a local value is stored.
        boolean defaultVal = AppConfig2.isFeatureN();
        return prefs.getBoolean("score_on_vga", defaultVal);
    }

    public void setScoreOnVga(boolean scoreOnVga) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("score_on_vga", scoreOnVga);
        editor.apply();
    }

    public QuickRotationType getQuickRotationType() {
        String value = prefs.getString("quick_rotation_type", "");
        for (QuickRotationType quickRotationType : QuickRotationType.values()) {
            // Matches the constant's name() exactly, so setQuickRotationType must be given a name
            // such as "ROTATION_0_90". Any other string, including the empty default, reads back
            // as ROTATION_0_90.
            if (TextUtils.equals(quickRotationType.name(), value)) {
                return quickRotationType;
            }
        }
        return QuickRotationType.ROTATION_0_90;
    }

    public void setQuickRotationType(String quickRotationType) {
        SharedPreferences.Editor editor = prefs.edit();
        // The string is stored unchecked. An unknown name is only handled on read, by the fallback
        // in getQuickRotationType.
        editor.putString("quick_rotation_type", quickRotationType);
        editor.apply();
    }

    public void setSdkDns(String sdkDns) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sdk_dns", sdkDns);
        editor.apply();
    }

    public String getSdkDns() {
        // Falls back to AppConfig2.songConfig.thunder.dns. getUserDns falls back to "" instead.
        String defaultVal = AppConfig2.songConfig.thunder.dns;
        return prefs.getString("sdk_dns", defaultVal);
    }

    public void setUserDns(String userDns) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_dns", userDns);
        editor.apply();
    }

    public String getUserDns() {
        // Returns "" until a DNS is stored.
        return prefs.getString("user_dns", "");
    }

    public void setCloudDnsList(List<String> cloudDnsList) {
        SharedPreferences.Editor editor = prefs.edit();
        // Kept as a string set: duplicates collapse and order is lost.
        editor.putStringSet("cloud_dns_list", new HashSet<>(cloudDnsList));
        editor.apply();
    }

    public List<String> getCloudDnsList() {
        // Copied into a new list, so callers may change it without touching the stored set.
        Set<String> cloudDnsListSet = prefs.getStringSet("cloud_dns_list", new HashSet<>());
        if (cloudDnsListSet == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(cloudDnsListSet);
        }
    }

    public void setACount(int aCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("a_count", aCount);
        // commit() writes to disk on the calling thread and blocks until the write finishes,
        // unlike apply(). Its boolean success result is ignored here.
        editor.commit();
    }

    public int getACount() {
        // Returns -1 until setACount runs. This lets callers tell an unset count from a stored 0,
        // as long as -1 itself is never stored.
        return prefs.getInt("a_count", -1);
    }


    public void setCavcaCharge(boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cavca_charge", enable);
        editor.apply();
    }

    public boolean isCavcaCharge() {
        // Reads false until a value is stored.
        return prefs.getBoolean("cavca_charge", false);
    }


    public void setCavcaChargeImageUrls(String urls) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cavca_charge_image_urls", urls);
        editor.apply();
    }

    public String getCavcaChargeImageUrls() {
        // Kept as one string, not a list; this class does not split it.
        return prefs.getString("cavca_charge_image_urls", "");
    }

    public void setHostConfig(HostConfig hostConfig) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("host_config", json.toJson(hostConfig));
        // Written with commit(), so the host config is on disk before this method returns.
        editor.commit();
    }

    public HostConfig getHostConfig() {
        String value = prefs.getString("host_config", "");
        // An empty value gives a new HostConfig. A non-empty one goes to fromJson unguarded, so a
        // parse exception reaches the caller and a null result is returned as it is.
        if (TextUtils.isEmpty(value)) {
            return new HostConfig();
        }
        return json.fromJson(value, HostConfig.class);
    }

    public void setHostUserForceIp(String forceIp) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("host_user_force_ip", forceIp);
        // Also committed synchronously, like setHostConfig.
        editor.commit();
    }

    public String getHostUserForceIp() {
        // Returns "" until an IP is stored.
        return prefs.getString("host_user_force_ip", "");
    }

    public void setLastVersionCode(int versionCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("last_version_code", versionCode);
        editor.apply();
    }

    public int getLastVersionCode() {
        // Reads 0 until a version code is stored.
        return prefs.getInt("last_version_code", 0);
    }

    public void setVersionTipShown(boolean shown) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("version_tip_shown", shown);
        editor.apply();
    }

    public boolean hasShownVersionTip() {
        // Reads false until setVersionTipShown stores a value.
        return prefs.getBoolean("version_tip_shown", false);
    }

    /**
     * True once an AI type has been chosen on this box (setAiType), so a type coming from the
     * server no longer replaces it.
     */
    public boolean hasAiType() {
        return prefs.contains("ai_type");
    }

    public boolean isPitchAllowed() {
        // Follows AppConfig2.songConfig.player.supportPitch until a local value is stored.
        return prefs.getBoolean("pitch_allowed", AppConfig2.songConfig.player.supportPitch);
    }

    public int getACountAll() {
        // -1 marks a total that was never set, like getACount.
        return prefs.getInt("a_count_all", -1);
    }

    public boolean isMigrating() {
        // No setter in this class writes db_migrating, so through this class alone it always reads
        // false.
        return prefs.getBoolean("db_migrating", false);
    }

    public boolean isDebugEnabled() {
        // Follows AppConfig2.debugFlag until a local value is stored.
        return prefs.getBoolean("debug_enabled", AppConfig2.debugFlag);
    }

    public void setSongSearchEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("song_search", enabled);
        editor.apply();
    }

    public boolean isSongSearchEnabled() {
        // Reads false until a value is stored.
        return prefs.getBoolean("song_search", false);
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("auto_update", enabled);
        editor.apply();
    }

    public boolean isAutoUpdateEnabled() {
        // Reads true until a value is stored.
        return prefs.getBoolean("auto_update", true);
    }

    public void setScreenSaverEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("screen_saver", enabled);
        editor.apply();
    }

    public boolean isScreenSaverEnabled() {
        // Reads false until a value is stored.
        return prefs.getBoolean("screen_saver", false);
    }

    public void setAutoPlayEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("auto_play", enabled);
        editor.apply();
    }

    /**
     * Reads true until set: ordered songs start on their own unless this is turned off.
     */
    public boolean isAutoPlayEnabled() {
        return prefs.getBoolean("auto_play", true);
    }

    public void setMvSwitchEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("mv_switch", enabled);
        editor.apply();
    }

    /**
     * Reads false until set: the switch to users' own MVs.
     */
    public boolean isMvSwitchEnabled() {
        return prefs.getBoolean("mv_switch", false);
    }

    /** The store's stream option switched off on this box (the settings' own switch). */
    public void setOptionDisabled(boolean disabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("option_disabled", disabled);
        editor.apply();
    }

    public boolean isOptionDisabled() {
        // Reads false until setOptionDisabled stores a value.
        return prefs.getBoolean("option_disabled", false);
    }

    public boolean isVideoOutputEnabled() {
        // No setter in this class writes video_output, so through this class alone it reads false.
        return prefs.getBoolean("video_output", false);
    }

    public boolean isLedEnabled() {
        // No setter in this class writes led, so through this class alone it reads false.
        return prefs.getBoolean("led", false);
    }

    public boolean isRemoteControlEnabled() {
        // No setter in this class writes remote_control, so through this class alone it reads
        // true.
        return prefs.getBoolean("remote_control", true);
    }

    public void setLocalStreamMode(boolean open) {
        SharedPreferences.Editor editor = prefs.edit();
        // Nothing in this class reads local_stream_mode back; it is only written here, with
        // apply().
        editor.putBoolean("local_stream_mode", open);
        editor.apply();
    }
}
