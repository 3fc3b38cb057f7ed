/*
 * Holds system-wide settings as public fields: about text, CDN buckets, zone and path, location,
 * feature switches and a DNS list. H.265 support and download resolution take their defaults from
 * AppConfig2.songConfig.thunder when the object is built. Both getters treat only 1 as on.
 */
package com.belbevio.muse.desktop.common.bean;

import com.belbevio.muse.desktop.AppConfig2;

import java.util.ArrayList;
import java.util.List;

public class SysConfig {
    public String about;// 关于我们提示内容
    public String cdn_bucket_pub;// 公有云桶
    public String cdn_bucket_pri;// 私有云桶
    public String cdn_zone;// cdn上传区域
    public String cdn_path;// cdn上传路径
    public Location location;// 终端位置信息
    // 低性能机器:1
    public int low_performance;
    //是否展示缪斯二维码按键
    public int show_muse_qrcode;

    // 用户mv上传开关，0-关闭，1-开放
    public int user_mv_switch;

    // 是否支持h265解码
    public boolean support_h265 = AppConfig2.songConfig.thunder.isH265;

    // 下载分辨率
    public String video_resolution = AppConfig2.songConfig.thunder.downloadResolution;

    // sdk使用的dns列表
    public List<String> sdk_dns_list = new ArrayList<>();

    // 会员过期时本地歌曲的处理策略，默认3
    public int vip_expire_local_song_strategy = 3;

    public boolean isUserMvEnabled() {
        return user_mv_switch == 1;
    }

    public boolean isLowPerformance() {
        return low_performance == 1;
    }
}
