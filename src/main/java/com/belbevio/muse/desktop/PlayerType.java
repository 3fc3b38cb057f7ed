package com.belbevio.muse.desktop;

/**
 * The players the box can play through. Each has the value stored for it in the settings
 * ("player_type", matched by AppPreferences.getPlayerType) and a name shown to people. The first
 * three values are the ones the configuration's defaultPlayerType uses.
 */
public enum PlayerType {
    MEDIA_PLAYER("MediaPlayer", "Media Player"),
    THUNDER_PLAYER("ThunderPlayer", "Thunder Player"),
    IJK_PLAYER("IjkPlayer", "Ijk Player"),
    KEEP_PLAYER_THUNDER_PLAYER("KeepPlayerThunderPlayer", "Keep Player (Thunder)"),
    KEEP_PLAYER_IJK_PLAYER("KeepPlayerIjkPlayer", "Keep Player (Ijk)"),
    HISI_PLAYER("HisiPlayer", "HiSilicon Player"),
    SK_A40_PLAYER("SkA40Player", "SK A40 Player"),
    YML_A40_PLAYER("YmlA40Player", "YML A40 Player"),
    OG_3A_THUNDER_PLAYER("Og3aThunderPlayer", "OG 3A Thunder Player"),
    OG_A40_MEDIA_PLAYER("OgA40MediaPlayer", "OG A40 Media Player"),
    OG_A40_THUNDER_PLAYER("OgA40ThunderPlayer", "OG A40 Thunder Player"),
    CAR_THUNDER_PLAYER("CarThunderPlayer", "Car Thunder Player"),
    SDM_A40_PLAYER("SdmA40Player", "SDM A40 Player"),
    SDM_A40_VLC_PLAYER("SdmA40VlcPlayer", "SDM A40 VLC Player"),
    RK_3568_MEDIA_PLAYER("Rk3568MediaPlayer", "RK3568 Media Player"),
    ZX_A40_PLAYER("ZxA40Player", "ZX A40 Player");

    private final String value;
    private final String name;

    PlayerType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
