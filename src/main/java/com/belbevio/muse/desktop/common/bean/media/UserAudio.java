package com.belbevio.muse.desktop.common.bean.media;

/**
 * A recording a user made, stored in the cloud under file_key with its lyric under lyric_key.
 */
public class UserAudio extends Media {
    public String file_key;
    public String lyric_key;

    public UserAudio() {
        media_type = TYPE_USER_AUDIO;
    }
}
