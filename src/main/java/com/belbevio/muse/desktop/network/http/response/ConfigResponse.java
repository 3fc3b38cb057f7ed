/*
 * Holds the configuration read from the server's answer, exposing most fields through plain
 * getters with no conversion. Three getters do more: enableDeviceRecord turns the int flag into a
 * boolean, and the two list getters replace a null list with an empty one, store it and return it.
 * The lists start non-null, so the replacement only matters if the field was later set to null.
 */
package com.belbevio.muse.desktop.network.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The system configuration the cloud API sends the box: CDN, location, player and DNS settings,
 * and the packages to disable.
 */
public class ConfigResponse extends BaseResponse {
    private String about;// 关于我们提示内容
    private String cdn_bucket_pub;// 公有云桶
    private String cdn_bucket_pri;// 私有云桶
    private String cdn_zone;// cdn上传区域
    private String cdn_path;// cdn上传路径
    // 终端位置
    private String province;
    private String city;
    private String area;
    private int show_muse_qrcode;
    private int user_mv_switch;
    // 0-延续当前设置 1-支持h265 其他-不支持
    private int support_h265;
    // 下载分辨率，空为延续当前设置
    private String video_resolution;
    private int vip_expire_local_song_strategy;
    private int low_performance;
    // 1-开启设备录音
    private int enable_device_record;
    // sdk使用的dns列表
    private List<String> sdk_dns_list = new ArrayList<>();
    // 停用的应用包名
    private List<String> disabled_pkns = new ArrayList<>();

    public String getAbout() {
        return about;
    }

    public String getCdnBucketPub() {
        return cdn_bucket_pub;
    }

    public String getCdnBucketPri() {
        return cdn_bucket_pri;
    }

    public String getCdnZone() {
        return cdn_zone;
    }

    public String getCdnPath() {
        return cdn_path;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public int getShowMuseQrcode() {
        return show_muse_qrcode;
    }

    public int getUserMvSwitch() {
        return user_mv_switch;
    }

    /**
     * Returns the raw code; by the field comment 0 keeps the current setting, 1 turns H.265 on and
     * any other value turns it off.
     */
    public int getSupportH265() {
        return support_h265;
    }

    public String getVideoResolution() {
        return video_resolution;
    }

    public int getVipExpireLocalSongStrategy() {
        return vip_expire_local_song_strategy;
    }

    public int getLowPerformance() {
        return low_performance;
    }

    /**
     * Only 1 enables device recording.
     */
    public boolean enableDeviceRecord() {
        // Any value other than 1, such as 0 or 2, gives false.
        return enable_device_record == 1;
    }

    /**
     * Never null.
     */
    public List<String> getSdkDnsList() {
        // A null field is replaced by a new empty list stored back into the field, so repeated
        // calls return the same instance and anything a caller adds stays in this response.
        if (sdk_dns_list == null) {
            sdk_dns_list = new ArrayList<>();
        }
        return sdk_dns_list;
    }

    /**
     * Never null.
     */
    public List<String> getDisabledPkns() {
        // Same handling as the DNS list: the empty list is kept in the field, not made fresh on
        // each call.
        if (disabled_pkns == null) {
            disabled_pkns = new ArrayList<>();
        }
        return disabled_pkns;
    }
}
