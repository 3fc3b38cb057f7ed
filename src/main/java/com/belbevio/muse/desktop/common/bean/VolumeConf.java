/*
 * Holds the volume for public play and for ordered songs, each with a switch type. The switch type
 * says whether the volume follows the playing song, the last play of that mode, or stays fixed.
 * The fields start from AppConfig2.songConfig.audio, and Store.getVolumeConf overwrites all four.
 * The constants name the three switch types, 0 to 2, for each mode.
 */
package com.belbevio.muse.desktop.common.bean;

import com.belbevio.muse.desktop.AppConfig2;

/**
 * 音量配置
 */
public class VolumeConf {
    /*
     * 公播音量
     */
    public int pub_play_volume = AppConfig2.songConfig.audio.pubPlayVolume;
    /*
     * 公播设置中音量继承参数：0-跟播放歌曲音量相同 1-跟上一次公播音量相同 2- 持续固定此音量
     */
    public int pub_play_switch_volume_type = AppConfig2.songConfig.audio.pubPlaySwitchVolumeType;
    /*
     * 点播音量
     */
    public int order_song_volume = AppConfig2.songConfig.audio.orderSongVolume;
    /*
     * 点播设置中音量继承参数： 0-跟播放歌曲音量相同 1-跟上一次点播音量相同 2- 持续固定此音量
     */
    public int order_song_switch_volume_type = AppConfig2.songConfig.audio.orderSongSwitchVolumeType;

    // 切歌继承
    public static final int PUB_PLAY_FOLLOW_PRE_SONG = 0; // 跟播放歌曲音量相同
    public static final int PUB_PLAY_FOLLOW_PRE_PUB_PLAY = 1; // 跟上一次公播音量相同
    public static final int PUB_PLAY_FIX_VOLUME = 2; // 持续固定此音量
    // 切歌继承
    public static final int ORDER_SONG_FOLLOW_PRE_SONG = 0; // 跟播放歌曲音量相同
    public static final int ORDER_SONG_FOLLOW_PRE_ORDER_SONG = 1; // 跟上一次点播音量相同
    public static final int ORDER_SONG_FIX_VOLUME = 2; //  持续固定此音量

}
