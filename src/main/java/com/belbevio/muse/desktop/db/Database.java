/*
 * Gives the rest of the app one object through which device settings, account and login state, and
 * HTTP cookies are read and written. The constructor builds an AppPreferences from the context and
 * JSON parser, and a CookieStore from the context alone. Every public method after that forwards
 * its argument or return value to one of these two, adding no checks, defaults or caching. The two
 * cookie methods go to the CookieStore and all other calls go to AppPreferences. Only isReady
 * works out its own answer, by testing the stored store for null; every other getter returns
 * whatever the backing object gives at that moment.
 */
package com.belbevio.muse.desktop.db;

import android.content.Context;

import com.belbevio.muse.desktop.AppPreferences;
import com.belbevio.muse.desktop.CookieStore;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.PlayerType;
import com.belbevio.muse.desktop.PubPlayType;
import com.belbevio.muse.desktop.QuickRotationType;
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

import java.util.List;

import okhttp3.Cookie;

/**
 * Facade with two collaborators created once per instance, so two Database objects built from the
 * same context each get their own AppPreferences and CookieStore objects.
 */
public class Database {

    /**
     * Backs every call except saveCookies and loadCookies. It is the only collaborator handed the
     * JsonParser, and object-typed settings such as MiToken, Place, SysConfig or HostConfig are
     * passed to it as objects.
     */
    private AppPreferences appPreferences;
    /**
     * Built from the Context only; saveCookies and loadCookies are its only users in this class.
     */
    private CookieStore cookieStore;

    /**
     * Neither argument is checked here; both are passed straight on, so any rejection of a null
     * comes from the AppPreferences or CookieStore constructors. The two fields are assigned only
     * here, and no shown method reassigns them.
     */
    public Database(Context context, JsonParser jsonParser) {
        appPreferences = new AppPreferences(context, jsonParser);
        cookieStore = new CookieStore(context);
    }

    public void setDeviceId(String deviceId) {
        appPreferences.setDeviceId(deviceId);
    }

    public String getDeviceId() {
        return appPreferences.getDeviceId();
    }

    /**
     * The okhttp3 Cookie list goes to cookieStore as given. None of the settings methods in this
     * class read or write cookies, and the cookie methods touch no setting.
     */
    public void saveCookies(List<Cookie> cookies) {
        cookieStore.saveCookies(cookies);
    }

    /**
     * Returns what cookieStore yields; no filtering, for example of expired entries, happens at
     * this level.
     */
    public List<Cookie> loadCookies() {
        return cookieStore.loadCookies();
    }

    /**
     * The token travels as a MiToken object in both directions; no conversion or validation is
     * done here.
     */
    public void setMiToken(MiToken token) {
        appPreferences.setMiToken(token);
    }

    public MiToken getMiToken() {
        return appPreferences.getMiToken();
    }

    public void setEffector(Effector effector) {
        appPreferences.setEffector(effector);
    }

    public Effector getEffector() {
        return appPreferences.getEffector();
    }

    public void setLanguage(LanguageItem langItem) {
        appPreferences.setLanguage(langItem);
    }

    public LanguageItem getLanguage() {
        return appPreferences.getLanguage();
    }

    /**
     * Scale, X position and Y position are three independent floats with their own setters.
     * Changing one never changes the others at this level, so moving and resizing the screen takes
     * three calls.
     */
    public void setScreenScale(float scale) {
        appPreferences.setScreenScale(scale);
    }

    public float getScreenScale() {
        return appPreferences.getScreenScale();
    }

    public void setScreenPosX(float scale) {
        appPreferences.setScreenPosX(scale);
    }

    public float getScreenPosX() {
        return appPreferences.getScreenPosX();
    }

    public void setScreenPosY(float scale) {
        appPreferences.setScreenPosY(scale);
    }

    public float getScreenPosY() {
        return appPreferences.getScreenPosY();
    }

    /**
     * Only a boolean is written through appPreferences; nothing in this class removes data when it
     * is set.
     */
    public void setDbRemoved(boolean isR) {
        appPreferences.setDbRemoved(isR);
    }

    public boolean isDbRemoved() {
        return appPreferences.isDbRemoved();
    }

    public void setPlace(Place place) {
        appPreferences.setPlace(place);
    }

    public Place getPlace() {
        return appPreferences.getPlace();
    }

    public void setBox(Box box) {
        appPreferences.setBox(box);
    }

    public Box getBox() {
        return appPreferences.getBox();
    }

    public void setUserVolume(int volume) {
        appPreferences.setUserVolume(volume);
    }

    public void setPaySingDefaultVolume(int volume) {
        appPreferences.setPaySingDefaultVolume(volume);
    }

    public int getPaySingDefaultVolume() {
        return appPreferences.getPaySingDefaultVolume();
    }

    public void setAiCtrlVolume(int volume) {
        appPreferences.setAiCtrlVolume(volume);
    }

    public int getAiCtrlVolume() {
        return appPreferences.getAiCtrlVolume();
    }

    /**
     * The presence check and the read are separate calls to appPreferences, so checking
     * hasAiCtrlVolume and then calling getAiCtrlVolume does not rule out a write between the two.
     */
    public boolean hasAiCtrlVolume() {
        return appPreferences.hasAiCtrlVolume();
    }

    public void setAiCtrl(boolean value) {
        appPreferences.setAiCtrl(value);
    }

    public boolean isAiCtrl() {
        return appPreferences.isAiCtrl();
    }

    /**
     * The lock reported by isAiTypeLocked is answered by appPreferences.hasAiType, not by
     * comparing getAiType with any value here.
     */
    public void setAiType(int value) {
        appPreferences.setAiType(value);
    }

    public int getAiType() {
        return appPreferences.getAiType();
    }

    public void setSysConfig(SysConfig config) {
        appPreferences.setSysConfig(config);
    }

    public SysConfig getSysConfig() {
        return appPreferences.getSysConfig();
    }

    /**
     * Whatever getStore later returns also decides isReady, which is true exactly when that result
     * is non-null.
     */
    public void setStore(Store store) {
        appPreferences.setStore(store);
    }

    public Store getStore() {
        return appPreferences.getStore();
    }

    public void setAgent(Agent agent) {
        appPreferences.setAgent(agent);
    }

    public Agent getAgent() {
        return appPreferences.getAgent();
    }

    public void setRemoteMobileQrcode(RemoteMobileQrcode qrcode) {
        appPreferences.setRemoteMobileQrcode(qrcode);
    }

    public RemoteMobileQrcode getRemoteMobileQrcode() {
        return appPreferences.getRemoteMobileQrcode();
    }

    /**
     * Stored as a plain string; no hashing or comparison is done in this class, and the same holds
     * for the agreement md5 below.
     */
    public void setBootAnimationMd5(String md5) {
        appPreferences.setBootAnimationMd5(md5);
    }

    public String getBootAnimationMd5() {
        return appPreferences.getBootAnimationMd5();
    }

    public void setAgreementMd5(String md5) {
        appPreferences.setAgreementMd5(md5);
    }

    public String getAgreementMd5() {
        return appPreferences.getAgreementMd5();
    }

    public void setShowAutoSoundLight(boolean isShow) {
        appPreferences.setShowAutoSoundLight(isShow);
    }

    public boolean isShowAutoSoundLight() {
        return appPreferences.isShowAutoSoundLight();
    }

    public void setSoundCtrl(PlayCtrl playCtrl) {
        appPreferences.setSoundCtrl(playCtrl);
    }

    public PlayCtrl getSoundCtrl() {
        return appPreferences.getSoundCtrl();
    }

    public void setLightCtrl(PlayCtrl playCtrl) {
        appPreferences.setLightCtrl(playCtrl);
    }

    public PlayCtrl getLightCtrl() {
        return appPreferences.getLightCtrl();
    }

    public void setDoorLight(DoorLight light) {
        appPreferences.setDoorLight(light);
    }

    public DoorLight getDoorLight() {
        return appPreferences.getDoorLight();
    }

    public boolean isVolumeBalance() {
        return appPreferences.isVolumeBalance();
    }

    public void setVolumeBalance(boolean isBalance) {
        appPreferences.setVolumeBalance(isBalance);
    }

    public int getFullscreenDelay() {
        return appPreferences.getFullscreenDelay();
    }

    public void setFullscreenDelay(int min) {
        appPreferences.setFullscreenDelay(min);
    }

    public int getScreenMode() {
        return appPreferences.getScreenMode();
    }

    public void setScreenMode(int value) {
        appPreferences.setScreenMode(value);
    }

    /**
     * The package list is passed through as given. getSoundCtrlApp and getTitanApp are separate
     * entries at this level and are not looked up in this list.
     */
    public List<Pkg> getAppStore() {
        return appPreferences.getAppStore();
    }

    public void setAppStore(List<Pkg> pkgList) {
        appPreferences.setAppStore(pkgList);
    }

    public Pkg getSoundCtrlApp() {
        return appPreferences.getSoundCtrlApp();
    }

    public void setSoundCtrlApp(Pkg pkg) {
        appPreferences.setSoundCtrlApp(pkg);
    }

    public Pkg getTitanApp() {
        return appPreferences.getTitanApp();
    }

    public void setTitanApp(Pkg pkg) {
        appPreferences.setTitanApp(pkg);
    }

    public void setPlayWhileDownload(boolean playWhileDownload) {
        appPreferences.setPlayWhileDownload(playWhileDownload);
    }

    public boolean isPlayWhileDownload() {
        return appPreferences.isPlayWhileDownload();
    }

    public void setShowMobileQrcode(boolean showMobileQrcode) {
        appPreferences.setShowMobileQrcode(showMobileQrcode);
    }

    public boolean isShowMobileQrcode() {
        return appPreferences.isShowMobileQrcode();
    }

    /**
     * A stored flag: nothing here queries connectivity, and the answer comes from appPreferences.
     */
    public void setHasConnectNetwork(boolean hasConnectNetwork) {
        appPreferences.setHasConnectNetwork(hasConnectNetwork);
    }

    public boolean isHasConnectNetwork() {
        return appPreferences.isHasConnectNetwork();
    }

    /**
     * Read-only in this class, like isPitchAllowed, isMigrating and the video output, LED and
     * remote control checks further down. This class has no setter for them and can only report
     * them.
     */
    public boolean isMiAiEnabled() {
        return appPreferences.isMiAiEnabled();
    }

    public void setLastLoginSucceed(boolean lastLoginSucceed) {
        appPreferences.setLastLoginSucceed(lastLoginSucceed);
    }

    public boolean isLastLoginSucceed() {
        return appPreferences.isLastLoginSucceed();
    }

    public void setScoreMode(int scoreMode) {
        appPreferences.setScoreMode(scoreMode);
    }

    public int getScoreMode() {
        return appPreferences.getScoreMode();
    }

    public void setSongComment(boolean songComment) {
        appPreferences.setSongComment(songComment);
    }

    public boolean isSongComment() {
        return appPreferences.isSongComment();
    }

    /**
     * Acceptance is kept as a flag and an int vc, next to the agreement md5 above. This class
     * never compares the three, so it does not decide whether a stored acceptance still applies.
     */
    public void setAgreementAgreed(boolean agreed) {
        appPreferences.setAgreementAgreed(agreed);
    }

    public boolean isAgreementAgreed() {
        return appPreferences.isAgreementAgreed();
    }

    public void setAgreementVc(int vc) {
        appPreferences.setAgreementVc(vc);
    }

    public int getAgreementVc() {
        return appPreferences.getAgreementVc();
    }

    /**
     * Takes a String but getPlayerType returns a PlayerType, so the mapping between the two is
     * done inside appPreferences. The same split appears in setPubPlayType, which takes an int,
     * and in setQuickRotationType, which takes a String.
     */
    public void setPlayerType(String type) {
        appPreferences.setPlayerType(type);
    }

    public PlayerType getPlayerType() {
        return appPreferences.getPlayerType();
    }

    public void setPubPlayType(int value) {
        appPreferences.setPubPlayType(value);
    }

    public PubPlayType getPubPlayType() {
        return appPreferences.getPubPlayType();
    }

    /**
     * The settings password flag and the power password flag below are independent; setting one
     * leaves the other as it was at this level.
     */
    public void setSettingNeedPwd(boolean value) {
        appPreferences.setSettingNeedPwd(value);
    }
    public boolean isSettingNeedPwd() {
        return appPreferences.isSettingNeedPwd();
    }

    public void setPowerNeedPwd(boolean value) {
        appPreferences.setPowerNeedPwd(value);
    }

    public boolean isPowerNeedPwd() {
        return appPreferences.isPowerNeedPwd();
    }

    public void setLocalEnableDoubleScreen(boolean enableDoubleScreen) {
        appPreferences.setLocalEnableDoubleScreen(enableDoubleScreen);
    }

    public boolean isLocalEnableDoubleScreen() {
        return appPreferences.isLocalEnableDoubleScreen();
    }

    /**
     * Paths and packages are kept as two separate lists; nothing here keeps them the same length
     * or pairs their entries.
     */
    public void setThirdPath(List<String> paths) {
        appPreferences.setThirdPath(paths);
    }

    public List<String> getThirdPath() {
        return appPreferences.getThirdPath();
    }

    public void setThirdPackage(List<String> pkgs) {
        appPreferences.setThirdPackage(pkgs);
    }

    public List<String> getThirdPackage() {
        return appPreferences.getThirdPackage();
    }

    public void setVideoScale(int value) {
        appPreferences.setVideoScale(value);
    }

    public int getVideoScale() {
        return appPreferences.getVideoScale();
    }

    public void setFloatCtrl(boolean floatCtrl) {
        appPreferences.setFloatCtrl(floatCtrl);
    }

    public boolean isFloatCtrl() {
        return appPreferences.isFloatCtrl();
    }

    public void setEftVolume(EftVolume eftVolume) {
        appPreferences.setEftVolume(eftVolume);
    }

    public EftVolume getEftVolume() {
        return appPreferences.getEftVolume();
    }

    public boolean isTabMarket() {
        return appPreferences.isTabMarket();
    }

    public void setTabMarket(boolean tabMarket) {
        appPreferences.setTabMarket(tabMarket);
    }

    public VolumeConf getVolumeConf() {
        return appPreferences.getVolumeConf();
    }

    public void setVolumeConf(VolumeConf conf) {
        appPreferences.setVolumeConf(conf);
    }

    /**
     * Follows the same pattern as hasAiCtrlVolume: presence and value are two separate
     * appPreferences calls, and the same goes for hasOriginAccompConf and hasMaxVolume.
     */
    public boolean hasVolumeConf() {
        return appPreferences.hasVolumeConf();
    }

    public OriginAccompConf getOriginAccompConf() {
        return appPreferences.getOriginAccompConf();
    }

    public void setOriginAccompConf(OriginAccompConf conf) {
        appPreferences.setOriginAccompConf(conf);
    }

    public boolean hasOriginAccompConf() {
        return appPreferences.hasOriginAccompConf();
    }

    public boolean isPersistentDownloadList() {
        return appPreferences.isPersistentDownloadList();
    }

    public void setPersistentDownloadList(boolean persistentDownloadList) {
        appPreferences.setPersistentDownloadList(persistentDownloadList);
    }

    public void setSelectedBannerHref(List<String> hrefList) {
        appPreferences.setSelectedBannerHref(hrefList);
    }

    public List<String> getSelectedBannerHref() {
        return appPreferences.getSelectedBannerHref();
    }

    public void setLocalFixMarquee(String localFixMarquee) {
        appPreferences.setLocalFixMarquee(localFixMarquee);
    }

    public String getLocalFixMarquee() {
        return appPreferences.getLocalFixMarquee();
    }

    public void setEnableDeviceRecord(boolean enableDeviceRecord) {
        appPreferences.setEnableDeviceRecord(enableDeviceRecord);
    }

    public boolean isEnableDeviceRecord() {
        return appPreferences.isEnableDeviceRecord();
    }

    public void setMaxVolume(int volume) {
        appPreferences.setMaxVolume(volume);
    }

    public int getMaxVolume() {
        return appPreferences.getMaxVolume();
    }

    public boolean hasMaxVolume() {
        return appPreferences.hasMaxVolume();
    }

    /**
     * A long passed through unchanged; no unit or clock is applied in this class.
     */
    public void setThunderSdkCompleteDate(long thunderSdkCompleteDate) {
        appPreferences.setThunderSdkCompleteDate(thunderSdkCompleteDate);
    }

    public long getThunderSdkCompleteDate() {
        return appPreferences.getThunderSdkCompleteDate();
    }

    public void setAudioEq(AudioEQSetting setting) {
        appPreferences.setAudioEq(setting);
    }

    public AudioEQSetting getAudioEq() {
        return appPreferences.getAudioEq();
    }

    public void setImaxServer(String imaxServer) {
        appPreferences.setImaxServer(imaxServer);
    }

    public String getImaxServer() {
        return appPreferences.getImaxServer();
    }

    public void setTableBroadcast(TableBroadcastConfig config) {
        appPreferences.setTableBroadcast(config);
    }

    public TableBroadcastConfig getTableBroadcast() {
        return appPreferences.getTableBroadcast();
    }

    /**
     * The message object is passed through as is, and the audio delay that follows is a plain int
     * with no range check here.
     */
    public void setForceExitMsg(ForceExitMsg msg) {appPreferences.setForceExitMsg(msg);}

    public ForceExitMsg getForceExitMsg() {return appPreferences.getForceExitMsg();}

    public void setAudioDelay(int value) {appPreferences.setAudioDelay(value);}

    public int getAudioDelay() {return appPreferences.getAudioDelay();}


    public boolean isScoreOnVga() {
        return appPreferences.isScoreOnVga();
    }

    public void setScoreOnVga(boolean scoreOnVga) {
        appPreferences.setScoreOnVga(scoreOnVga);
    }

    /**
     * The setter names its String parameter theme, yet this getter returns a QuickRotationType;
     * appPreferences does the conversion, not this class.
     */
    public QuickRotationType getQuickRotationType() {
        return appPreferences.getQuickRotationType();
    }

    public void setQuickRotationType(String theme) {
        appPreferences.setQuickRotationType(theme);
    }

    /**
     * Three DNS sources are kept apart: one set through setSdkDns, one through setUserDns, and a
     * list through setCloudDnsList. This class neither picks between them nor merges them.
     */
    public void setSdkDns(String dns) {appPreferences.setSdkDns(dns);}
    public String getSdkDns() {return appPreferences.getSdkDns();}

    public void setUserDns(String dns) {appPreferences.setUserDns(dns);}
    public String getUserDns() {return appPreferences.getUserDns();}

    public void setCloudDnsList(List<String> dnsList) {appPreferences.setCloudDnsList(dnsList);}
    public List<String> getCloudDnsList() {return appPreferences.getCloudDnsList();}


    /**
     * setACount writes through appPreferences.setACount, while getCountAll reads
     * appPreferences.getACountAll, a different call, so the two are not the same value at this
     * level.
     */
    public void setACount(int aCount) { appPreferences.setACount(aCount);}
    public int getACount() {return appPreferences.getACount();}

    public void setCavcaCharge(boolean isCavcaCharge){ appPreferences.setCavcaCharge(isCavcaCharge);}
    public boolean isCavcaCharge(){ return appPreferences.isCavcaCharge();}

    public void setCavcaChargeImageUrls(String cavcaChargeImageUrls){ appPreferences.setCavcaChargeImageUrls(cavcaChargeImageUrls);}
    public String getCavcaChargeImageUrls(){ return appPreferences.getCavcaChargeImageUrls();}

    /**
     * The HostConfig object and the hostUserForceIp string are stored separately; neither replaces
     * or overrides the other here.
     */
    public void setHostConfig(HostConfig hostConfig) {appPreferences.setHostConfig(hostConfig);}
    public HostConfig getHostConfig() {return appPreferences.getHostConfig();}

    public void setHostUserForceIp(String hostUserForceIp) {appPreferences.setHostUserForceIp(hostUserForceIp);}
    public String getHostUserForceIp() {return appPreferences.getHostUserForceIp();}

    /**
     * The app version code the new-version tip was last settled for; 0 when never stored.
     */
    public void setLastVersionCode(int versionCode) {appPreferences.setLastVersionCode(versionCode);}
    public int getLastVersionCode() {return appPreferences.getLastVersionCode();}

    /**
     * The tip flag is stored apart from the version code, and setting either one leaves the other
     * unchanged at this level. hasShownVersionTip reads this flag.
     */
    public void setVersionTipShown(boolean shown) {appPreferences.setVersionTipShown(shown);}
    public boolean hasShownVersionTip() {return appPreferences.hasShownVersionTip();}

    /**
     * True when the AI type was chosen on this box, so applyAiType from the server leaves it.
     */
    public boolean isAiTypeLocked() {return appPreferences.hasAiType();}

    public boolean isPitchAllowed() {return appPreferences.isPitchAllowed();}

    /**
     * Reads appPreferences.getACountAll, not getACount, so it does not return the value written by
     * setACount.
     */
    public int getCountAll() {return appPreferences.getACountAll();}

    public boolean isMigrating() {return appPreferences.isMigrating();}

    /**
     * True once a store has been saved, that is after the first successful login.
     */
    public boolean isReady() {return appPreferences.getStore() != null;}

    /**
     * The debug switch of this box.
     */
    public boolean isEnabled() {return appPreferences.isDebugEnabled();}

    public void setSongSearchEnabled(boolean enabled) {appPreferences.setSongSearchEnabled(enabled);}
    public boolean isSongSearchEnabled() {return appPreferences.isSongSearchEnabled();}

    public void setAutoUpdateEnabled(boolean enabled) {appPreferences.setAutoUpdateEnabled(enabled);}
    public boolean isAutoUpdateEnabled() {return appPreferences.isAutoUpdateEnabled();}

    public void setScreenSaverEnabled(boolean enabled) {appPreferences.setScreenSaverEnabled(enabled);}
    public boolean isScreenSaverEnabled() {return appPreferences.isScreenSaverEnabled();}

    public void setAutoPlayEnabled(boolean enabled) {appPreferences.setAutoPlayEnabled(enabled);}
    public boolean isAutoPlayEnabled() {return appPreferences.isAutoPlayEnabled();}

    public void setMvSwitchEnabled(boolean enabled) {appPreferences.setMvSwitchEnabled(enabled);}
    /**
     * Named get but returns a boolean from appPreferences.isMvSwitchEnabled; it pairs with
     * setMvSwitchEnabled above.
     */
    public boolean getMvSwitchEnabled() {return appPreferences.isMvSwitchEnabled();}

    /**
     * Reversed sense compared with the Enabled flags nearby: the parameter is named disabled, so
     * true here means the option is off.
     */
    public void setOptionDisabled(boolean disabled) {appPreferences.setOptionDisabled(disabled);}

    public boolean isOptionDisabled() {return appPreferences.isOptionDisabled();}

    public boolean isVideoOutputEnabled() {return appPreferences.isVideoOutputEnabled();}

    public boolean isLedEnabled() {return appPreferences.isLedEnabled();}

    public boolean isRemoteControlEnabled() {return appPreferences.isRemoteControlEnabled();}

    /**
     * Write-only in this class; there is no getter for the stream mode here.
     */
    public void setLocalStreamMode(boolean open) {appPreferences.setLocalStreamMode(open);}

}
