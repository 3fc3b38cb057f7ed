/*
 * Holds the original-vocal or accompaniment choice for public play and for ordered songs. Each
 * mode also has a switch type that says what the choice follows when the song changes. The fields
 * start from AppConfig2.songConfig.audio when the object is built, and Store.getOriginAccompConf
 * overwrites all four.
 */
package com.belbevio.muse.desktop.common.bean;

import com.belbevio.muse.desktop.AppConfig2;

/**
 * 原唱/伴唱配置
 */
public class OriginAccompConf {

    /**
     * ORIGIN is 1 and ACCOMP is 2, which match the 1/2 values of the two *_origin_accomp fields.
     */
    public static final int ACCOMP = 2;
    public static final int ORIGIN = 1;

    /*
     * 公播原唱/伴唱配置：1-原声 2-伴唱
     */
    public int pub_play_origin_accomp = AppConfig2.songConfig.audio.pubPlayOriginAccomp;

    /*
     * 公播原唱/伴唱切换类型: 0-跟播放歌曲相同 1-跟上一次公播原唱/伴唱状态相同 2-固定原唱/伴唱
     */
    public int pub_play_switch_origin_accomp_type = AppConfig2.songConfig.audio.pubPlaySwitchOriginAccompType;
    /*
     * 点播原唱/伴唱配置：1-原声 2-伴唱
     */
    public int order_song_origin_accomp = AppConfig2.songConfig.audio.orderSongOriginAccomp;

    /*
     * 点播原唱/伴唱切换类型: 0-跟播放歌曲相同 1-跟上一次点播原唱/伴唱状态相同 2-固定原唱/伴唱
     */
    public int order_song_switch_origin_accomp_type = AppConfig2.songConfig.audio.orderSongSwitchOriginAccompType;

    // 切歌继承
    public static final int PUB_PLAY_FOLLOW_PRE_SONG = 0; // 跟播放歌曲原唱/伴唱状态相同
    public static final int PUB_PLAY_FOLLOW_PRE_PUB_PLAY = 1; // 公播原唱/伴唱状态相同
    public static final int PUB_PLAY_FIX_ORIGIN_ACCOMP = 2; // 固定原唱/伴唱
    // 切歌继承
    public static final int ORDER_SONG_FOLLOW_PRE_SONG = 0; // 跟播放歌曲原唱/伴唱状态相同
    public static final int ORDER_SONG_FOLLOW_PRE_ORDER_SONG = 1; // 点播原唱/伴唱状态相同
    public static final int ORDER_SONG_FIX_ORIGIN_ACCOMP = 2; // 固定原唱/伴唱

}
