package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.PlayerType;

import java.util.ArrayList;
import java.util.List;

public class Store {
    public String name;
    // logo
    private String boot_logo_url;// 开机logo图片地址
    private String boot_logo_md5;
    // 开机动画
    private String boot_animation_url;// 开机动画地址
    private String boot_animation_md5;
    // app启动logo
    private String app_launch_logo_url;
    private String app_launch_logo_md5;
    // app主界面logo
    private String app_main_logo_url;
    private String app_main_logo_md5;

    // app皮肤
    private String skin_package_url;
    private String skin_package_md5;
    // 边下边播
    private int play_while_download = -1;
    // 米AI
    private int enable_miai = -1;
    // 语音AI
    private int show_voice_ai_switch = -1;
    /**
     * This field, show_voice_ai_switch, enable_miai and play_while_download all start at -1. The
     * have* getters test for > -1 and the positive getters need exactly 1, so 0 means set but off.
     */
    private int show_voice_ai_btn = -1;

    // 屏幕展示方式: 0-双屏 1-显示双屏设置 2-单屏
    private int screen_display_mode = 0;
    // 语音AI命令配置(json)
    private String voice_ai_cmd_json = "";
    // 评分开关
    private int enable_score = 0;
    // 录歌开关
    private int enable_record = 0;
    // 推流开关
    private int enable_stream = 0;
    // 自动声光: 0-显示
    private int disable_auto_light_sound = 0;
    // 包厢灯.
    private String door_light_open;
    private String door_light_close;
    private String door_light_clean;
    // 灯光开关
    private PlayCtrl light_ctrl;
    // 功放开关
    private PlayCtrl sound_ctrl;
    // 新UI对应的最大音量
    private int max_volume = 100;
    //米AI播放时默认音量
    private int mi_volume = AppConfig2.songConfig.ai.defaultVolume;
    // 音频控制模式
    public String audio_ctrl_mode = "";
    // 功能控制相关
    // 呼叫类型
    private List<String> call_types;
    // 是否启用歌曲标签
    private int disable_song_title = 0;
    // 是否启用调节屏幕亮度
    private int enable_screen_brtn_ctrl = 2;
    // 该门店默认的歌曲排序方式
    private int default_song_sort_type = 0;
    // 该门店的默认语言
    private String default_lang = "";
    // 门店计费模式 2-礼品码计费 3-新计费系统
    private int charge_mode = AppConfig2.isFeatureN() ? 3 : 1;
    // 礼品码充值弹窗背景
    private String gift_code_modal_bg;
    // NAS开关: 1-打开
    public int use_nas;
    public List<String> nas_ips = new ArrayList<>(); //NAS IP；与use_nas=1搭配使用

    // 局域网服务
    public int use_lan;// 1-打开
    public int is_lan_server;// 1-作为局域网服务端
    public List<String> lan_ips = new ArrayList<>(); //局域网IP；与use_lan = 1搭配使用

    // 公播音量
    public int pub_play_volume = AppConfig2.songConfig.audio.pubPlayVolume;
    // 公播设置中音量继承参数：0-跟播放歌曲音量相同 1-跟上一次公播音量相同 2- 持续固定此音量
    public int pub_play_switch_volume_type = AppConfig2.songConfig.audio.pubPlaySwitchVolumeType;
    // 点播音量
    public int order_song_volume = AppConfig2.songConfig.audio.orderSongVolume;
    // 点播设置中音量继承参数： 0-跟播放歌曲音量相同 1-跟上一次点播音量相同 2- 持续固定此音量
    public int order_song_switch_volume_type = AppConfig2.songConfig.audio.orderSongSwitchVolumeType;

    // 公播原唱/伴唱配置：1-原声 2-伴唱
    public int pub_play_origin_accomp = AppConfig2.songConfig.audio.pubPlayOriginAccomp;
    // 公播原唱/伴唱切换类型: 0-跟播放歌曲相同 1-跟上一次公播原唱/伴唱状态相同 2-固定原唱/伴唱
    public int pub_play_switch_origin_accomp_type = AppConfig2.songConfig.audio.pubPlaySwitchOriginAccompType;
    // 点播原唱/伴唱配置：1-原声 2-伴唱
    public int order_song_origin_accomp = AppConfig2.songConfig.audio.orderSongOriginAccomp;
    // 点播原唱/伴唱切换类型: 0-跟播放歌曲相同 1-跟上一次点播原唱/伴唱状态相同 2-固定原唱/伴唱
    public int order_song_switch_origin_accomp_type = AppConfig2.songConfig.audio.orderSongSwitchOriginAccompType;

    public int player_type = 0;// 1——>MediaPlayer 2——>Thunder 3——>IjkPlayer

    /**
     * Each material getter pairs a URL with its MD5 in a new StoreMaterial on every call. Either
     * value is null if it was never assigned.
     */
    public StoreMaterial getBootLogo() {
        return new StoreMaterial(boot_logo_url, boot_logo_md5);
    }

    public StoreMaterial getBootAnimation() {
        return new StoreMaterial(boot_animation_url, boot_animation_md5);
    }

    public StoreMaterial getAppLaunchLogo() {
        return new StoreMaterial(app_launch_logo_url, app_launch_logo_md5);
    }

    public StoreMaterial getAppMainLogo() {
        return new StoreMaterial(app_main_logo_url, app_main_logo_md5);
    }

    public StoreMaterial getSkinPackage() {
        return new StoreMaterial(skin_package_url, skin_package_md5);
    }

    /**
     * Empty only when all four logo and animation URLs are empty. The skin package URL is not
     * checked, so a store that has only a skin still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(boot_logo_url) && TextUtils.isEmpty(boot_animation_url)
                && TextUtils.isEmpty(app_launch_logo_url) && TextUtils.isEmpty(app_main_logo_url);
    }

    public boolean havePlayWhileDownload() {
        return play_while_download > -1;
    }

    public boolean isPlayWhileDownload() {
        return play_while_download == 1;
    }

    public boolean haveMiAi() {
        return enable_miai > -1;
    }

    public boolean enableMiAi() {
        return enable_miai == 1;
    }

    public boolean haveVoiceAiSwitch() {
        return show_voice_ai_switch > -1;
    }

    public boolean showVoiceAiSwitch() {
        return show_voice_ai_switch == 1;

    }

    public boolean haveVoiceAiButton() {
        return show_voice_ai_btn > -1;
    }

    public boolean showVoiceAiButton() {
        return show_voice_ai_btn == 1;
    }

    public String getVoiceAiCmdJson() {
        return voice_ai_cmd_json;
    }

    // 只有明确是server返回1才启用
    public boolean isEnableScore() {
        return enable_score == 1;
    }

    // 只有明确是server返回1才启用
    public boolean isEnableRecord() {
        return enable_record == 1;
    }

    // 只有明确是server返回1才启用
    public boolean isEnableStream() {
        return enable_stream == 1;
    }

    public PlayCtrl getLightCtrl() {
        return light_ctrl;
    }

    /**
     * The flag is inverted: 0 shows the control and any other value hides it.
     */
    public boolean isShowAutoSoundLight() {
        return disable_auto_light_sound == 0;
    }

    /**
     * Built new from the three raw door-light fields. DoorLight's setters replace empty values
     * with their defaults, so the result is not empty even when all three fields are null.
     */
    public DoorLight getDoorLight() {
        DoorLight light = new DoorLight();
        light.setOpen(door_light_open);// 门口灯开
        light.setClose(door_light_close);// 门口灯关
        light.setClean(door_light_clean);// 顶灯

        return light;
    }

    public PlayCtrl getSoundCtrl() {
        return sound_ctrl;
    }

    /**
     * 新版UI的最大音量
     */
    public int getMaxVolume() {
        return max_volume;
    }

    public int getMiVolume() {
        return mi_volume;
    }


    /**
     * call_types has no default, so this is null unless it was assigned.
     */
    public List<String> getCallTypes() {
        return call_types;
    }

    /**
     * The flag is inverted: only 1 turns titles off, so the default 0 or any other value keeps
     * them.
     */
    public boolean isEnableSongTitle() {
        return disable_song_title != 1;
    }

    /**
     * Needs exactly 1. The field defaults to 2, so brightness control stays off unless it is set.
     */
    public boolean isEnableScreenBrightness() {
        return enable_screen_brtn_ctrl == 1;
    }

    public int getDefaultSongSortType() {
        return default_song_sort_type;
    }

    public String getLang() {
        return default_lang;
    }

    /**
     * charge_mode defaults to 3 when AppConfig2.isFeatureN() is true and to 1 otherwise. Only 2
     * means gift-code charging, so neither default matches that check.
     */
    public boolean isChargeMode3() {
        return charge_mode == 3;
    }

    public boolean isGiftCodeChargeMode() {
        return charge_mode == 2;
    }

    public String getGiftCodeModalBg() {
        return gift_code_modal_bg;
    }

    // 本地开启双屏设置项
    public boolean showDoubleScreenSetting() {
        // For screen_display_mode, 0 (the default) means double screen, 1 shows the double-screen
        // setting and 2 means single screen. Each of these values makes exactly one of the three
        // methods true, and any other value makes none of them true.
        return screen_display_mode == 1;
    }

    public boolean isSingleScreenMode() {
        return screen_display_mode == 2;
    }

    public boolean isDoubleScreenMode() {
        return screen_display_mode == 0;
    }

    /**
     * Copies the four volume fields into a new VolumeConf, replacing the AppConfig2 defaults that
     * VolumeConf sets when it is built.
     */
    public VolumeConf getVolumeConf() {
        VolumeConf conf = new VolumeConf();
        conf.pub_play_volume = pub_play_volume;
        conf.pub_play_switch_volume_type = pub_play_switch_volume_type;
        conf.order_song_volume = order_song_volume;
        conf.order_song_switch_volume_type = order_song_switch_volume_type;
        return conf;
    }

    public OriginAccompConf getOriginAccompConf() {
        OriginAccompConf conf = new OriginAccompConf();
        conf.pub_play_origin_accomp = pub_play_origin_accomp;
        conf.pub_play_switch_origin_accomp_type = pub_play_switch_origin_accomp_type;
        conf.order_song_origin_accomp = order_song_origin_accomp;
        conf.order_song_switch_origin_accomp_type = order_song_switch_origin_accomp_type;
        return conf;
    }

    /**
     * Needs use_nas == 1 and at least one address. If use_nas is 1 but the list is null or empty,
     * this returns false. useLan below follows the same rule with lan_ips.
     */
    public boolean useNas() {
        return use_nas == 1 && nas_ips != null && !nas_ips.isEmpty();
    }

    public boolean useLan() {
        return use_lan == 1 && lan_ips != null && !lan_ips.isEmpty();
    }

    public boolean isLanServer() {
        return is_lan_server == 1;
    }
    public PlayerType getPlayerType() {
        // The values 1, 2 and 3 map to the three PlayerType values. The default 0 or any other
        // value returns null.
        switch (player_type) {
            case 1:
                return PlayerType.MEDIA_PLAYER;
            case 2:
                return PlayerType.THUNDER_PLAYER;
            case 3:
                return PlayerType.IJK_PLAYER;
            default:
                return null;
        }
    }


    /**
     * Returns 20 every time; no field affects it.
     */
    public int getDefaultVolume() { // 程控功放默认音量20
        return 20;
    }

    public int device_function_expire_strategy = 1;// 1-云听+本地正常 2-断云听服务 3-云听+本地都断服务

    /**
     * Both 0 and 1 count as normal, and the field defaults to 1. A value outside 0 to 3 makes all
     * three strategy checks false.
     */
    public boolean expireStrategyNormal() {
        return this.device_function_expire_strategy == 0 || this.device_function_expire_strategy == 1;// 云听和本地都不断服务
    }

    public boolean expireStrategyDisableCloud() {
        return this.device_function_expire_strategy == 2;// 断云听服务
    }

    public boolean expireStrategyDisableAll() {
        return this.device_function_expire_strategy == 3;// 云听+本地都断服务
    }

    // 服务端设备偏好
    private int show_battery = 0;
    private int support_lt = 0;// 0 关闭，1 开启
    private int support_portrait = 0;// 0 关闭竖屏，1 开启
    private int show_quick_rotate = 0;// 0 关闭快速旋转功能，1 开启
    private int reverse_default_record_channel = 0;
    private String bt_name = "";// 蓝牙显示名称

    // 0启用 1禁用
    public int disable_exp_delay;

    /**
     * The flag is inverted: 0 (the default) enables the feature and any other value disables it.
     */
    public boolean isExpDelayEnable() {
        return this.disable_exp_delay == 0;
    }

    public boolean showBattery() {
        return this.show_battery == 1;
    }

    public boolean isSupportLt() {
        return this.support_lt == 1;
    }

    public boolean isSupportPortrait() {
        return this.support_portrait == 1;
    }

    public boolean isShowQuickRotate() {
        // Stays off when portrait support is off, even if show_quick_rotate is 1.
        return isSupportPortrait() && this.show_quick_rotate == 1;
    }

    public boolean isReverseDefaultRecordChannel() {
        return this.reverse_default_record_channel == 1;
    }

    public String getBtName() {
        return this.bt_name;
    }
}
