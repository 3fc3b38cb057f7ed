package com.belbevio.muse.desktop.common.bean;

/**
 * A title (冠名) a guest put on the song now playing, with the guest's name and picture.
 */
public class SongTitle {
    public String song_id;
    public String song_name;
    public String song_singers;
    public String message;
    public String nickname;
    public String headimgurl;
    public String unionid;
    // 1-已冠名
    private int titled;

    public void setTitled(int titled) {
        this.titled = titled;
    }

    public boolean isTitled() {
        return titled == 1;
    }
}
