package com.belbevio.muse.desktop.common.bean;

/**
 * The levels set on the audio effector and their maximums. Kept between starts.
 */
public class EftVolume {
    public int musicVolume;
    public int micVolume;
    public int mixedVolume;
    public int maxMusicVolume;
    public int maxMicVolume;
    public int maxMixedVolume;

    /**
     * A record without any maximum was never set up, so its levels mean nothing.
     */
    public boolean isEmpty() {
        return maxMusicVolume <= 0 && maxMicVolume <= 0 && maxMixedVolume <= 0;
    }
}
