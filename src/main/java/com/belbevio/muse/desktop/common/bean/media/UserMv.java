package com.belbevio.muse.desktop.common.bean.media;

/**
 * An MV a user uploaded. Song lists also use an empty one, with only a name, as a header card.
 */
public class UserMv extends Song {
    public String unionid;// 上传用户
    public String mv;

    public UserMv() {
        media_type = TYPE_USER_MV;
    }

    /**
     * The singer names joined with ",", as the download request sends them.
     */
    public String getUserMvSingers() {
        return joinSingerNames(singers, ",");
    }
}
