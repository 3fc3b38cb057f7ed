package com.belbevio.muse.desktop.db.entity;

/**
 * The box's licence as the server reports it. Times are epoch milliseconds, except
 * license_remain and time_to_clear_room, which are the seconds left of a pay-sing session and
 * before the room is cleared. Every check compares against the device clock at the time of the
 * call; nothing here is cached.
 */
public class License {
    /**
     * 1 once the box has been activated; any other value means not activated.
     */
    public static final int STATUS_ACTIVATED = 1;

    /**
     * A licence ending within this many milliseconds counts as near expiry (7 days).
     */
    public static final long NEAR_EXPIRE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public int status;
    public long license_to;
    public long license_remain;
    public long time_to_clear_room;

    /**
     * 1 when the activated licence limits downloads, 1 when VIP downloads are limited per month.
     */
    public int dl_limit;
    public int vip_dl_limit;
    public int remain_download_count;
    public int total_download_count;
    public int display_dl_count_per_month;

    /**
     * 1 when the server asks to hide the recharge options.
     */
    public int hide_recharge;

    public long experience_to;
    /**
     * Download speed limit in bytes per second during the VIP experience; 0 means no limit.
     */
    public int experience_dl_limit;
    /**
     * Downloads allowed per day during the VIP experience; 0 means no limit.
     */
    public int experience_day_dl_count_limit;
    public int experience_day_remain_dl_count;

    public boolean isActivated() {
        return status == STATUS_ACTIVATED;
    }

    public boolean isNotActivated() {
        return !isActivated();
    }

    /**
     * Expired once the end time is not in the future, so a licence without an end time is expired.
     */
    public boolean isExpired() {
        return license_to <= System.currentTimeMillis();
    }

    public boolean isVipValid() {
        return isActivated() && !isExpired();
    }

    public boolean isVipNearExpired() {
        return isVipValid() && license_to - System.currentTimeMillis() < NEAR_EXPIRE_MILLIS;
    }

    public boolean isActivatedDownloadLimited() {
        return dl_limit == 1;
    }

    public boolean isVipDownloadLimited() {
        return vip_dl_limit == 1;
    }

    /**
     * True when no download is left on this licence.
     */
    public boolean isConsumed() {
        return remain_download_count <= 0;
    }

    public boolean hideRechargeOption() {
        return hide_recharge == 1;
    }

    public int getRemainDownloadCount() {
        return remain_download_count;
    }

    public int getTotalDownloadCount() {
        return total_download_count;
    }

    public boolean isInVipExperience() {
        return experience_to > System.currentTimeMillis();
    }

    public boolean isSpeedLimited() {
        return experience_dl_limit > 0;
    }

    public boolean isDownloadCountLimited() {
        return experience_day_dl_count_limit > 0;
    }
}
