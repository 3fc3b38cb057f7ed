package com.belbevio.muse.desktop;

/**
 * The player as the volume managers and OriginAccompController see it: where the channel volumes
 * go and which audio track is heard. Tracks are numbered from 1.
 */
public interface VolumeUiListener {

    void setVolume(float leftVolume, float rightVolume);

    int getCurrentAudioTrack();

    void selectAudioTrack(int track);

    /**
     * One past the highest track number the current source has (its track count plus one).
     */
    int getTrackIndexLimit();

    int getAudioTrackCount();
}
