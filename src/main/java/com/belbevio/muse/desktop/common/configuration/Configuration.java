package com.belbevio.muse.desktop.common.configuration;

/**
 * The product configuration of one box: which screens, buttons, players and checks it has. The
 * field values below are this build's settings; AppConfig2.songConfig is the live copy the app
 * reads and the settings screens change (e.g. thunder.dns, thunder.downloadResolution,
 * audio.ctrlMode, qrCode.show), and AppConfig2.userConfig keeps the build values to fall back on.
 * The licence checks (auth) are on.
 */
public class Configuration {
    /** Desk-top box (power-off instead of exit, launch screen extras). */
    public boolean isDesktop = true;
    /** Several launcher apps share the box. */
    public boolean isMultiApp = false;
    /** Pay-per-song mode instead of a time licence. */
    public boolean paySing = false;
    /** Report device commands made on the box. */
    public boolean needMade = false;
    public boolean supportDisco = true;
    public boolean supportLan = true;
    public boolean supportNas = false;
    public boolean supportUDiskPlay = true;
    /** A thunder-family box (thunder SDK and player present). */
    public boolean isThunderDevice = false;

    public Ui ui = new Ui();
    public Auth auth = new Auth();
    public Audio audio = new Audio();
    public SongConf song = new SongConf();
    public Player player = new Player();
    public Thunder thunder = new Thunder();
    public Network network = new Network();
    public Ai ai = new Ai();
    public Data data = new Data();
    public Language language = new Language();
    public License license = new License();
    public QrCode qrCode = new QrCode();

    public static class Ui {
        public boolean statusBar = false;
        public boolean navigationBar = false;
        public boolean songSingleColumn = false;
        public boolean logo = true;
        public boolean launchLogo = true;
        public boolean launchAnimation = true;
        public boolean testMode = false;
        public boolean homepageSetting = true;
        public boolean homepageExit = true;
        public boolean playlistAdvert = true;
        public boolean showNetStatusButton = true;
        /** Surface rotation of the screen: 0, 1 (90°), 2 (180°) or 3 (270°). */
        public int screenRotation = 0;
        public boolean lightCtrl = false;
        public boolean appCenter = true;
        public boolean ageTest = false;
        public boolean areaSwitch = true;
        public boolean floatVgaLayout = false;
        public boolean showBootLogoSetting = false;
        public boolean showCurrentAndDownloadInMain = true;
        public boolean showDownloadSpeed = true;
        public boolean showHdmiVolumeSetting = false;
        public boolean tvStatusClickable = true;
        public boolean touchCorrect = false;
        public boolean zhuyinKeyboard = false;
        public boolean wordLimit = true;
        public boolean showBattery = false;
        public Skin skin = new Skin();
    }

    public static class Skin {
        public boolean skinCenter = true;
    }

    /** Licence and device checks at start. */
    public static class Auth {
        public boolean checkExpires = true;
        public boolean checkSerialNo = true;
        public boolean checkNetwork = true;
    }

    public static class Audio {
        public boolean EQ = true;
        /** Volume controller: "player", "system", "system_mute_change", "effector" or "sdm". */
        public String ctrlMode = "system";
        public boolean keepSysVolume = false;
        public int maxVolume = 100;
        public boolean sysVolumeListener = true;
        public int pubPlayVolume = 60;
        public int pubPlaySwitchVolumeType = 0;
        public int pubPlayOriginAccomp = 0;
        public int pubPlaySwitchOriginAccompType = 0;
        public int orderSongVolume = 60;
        public int orderSongSwitchVolumeType = 0;
        public int orderSongOriginAccomp = 0;
        public int orderSongSwitchOriginAccompType = 0;
    }

    public static class SongConf {
        public boolean score = true;
        public boolean record = false;
        public boolean comment = true;
        public boolean tableBroadcast = true;
        public boolean similar = false;
        public boolean singGuide = true;
    }

    public static class Player {
        /** "MediaPlayer", "ThunderPlayer" or "IjkPlayer". */
        public String defaultPlayerType = "MediaPlayer";
        public boolean changePlayerType = false;
        public boolean playWhileDownload = true;
        public boolean showPlayWhileDownloadButton = true;
        /** Minutes without a key press before the video goes full screen. */
        public int autoFullscreenDefault = 1;
        public boolean doubleScreen = false;
        public boolean enableVolumeBalance = false;
        public boolean showPresentationInMainActivity = false;
        public boolean supportPitch = true;
    }

    public static class Thunder {
        /** The DNS the song SDK resolves with; "" means the system's. */
        public String dns = "";
        public String downloadResolution = "720p";
        public boolean isH265 = false;
        /** The launch binds the box's system service (a desk-top box's store logos wait for it). */
        public boolean tsService = true;
    }

    public static class Network {
        public boolean ethernet = true;
        public boolean statusIconSysWifi = false;
    }

    public static class Ai {
        public boolean miAi = false;
        public boolean iFly = false;
        public int defaultVolume = 50;
        public boolean homepageButton = false;
        public boolean aiSwitcher = false;
    }

    public static class Data {
        public boolean clearThirdCache = false;
        public boolean dataPreload = true;
        public boolean storagePermissionAuth = false;
    }

    public static class Language {
        public boolean homepageButton = false;
    }

    public static class License {
        public boolean button = true;
        public boolean handActivate = true;
        public boolean mobileActivate = true;
        public boolean supportGiftCode = true;
    }

    public static class QrCode {
        public boolean show = true;
    }
}
