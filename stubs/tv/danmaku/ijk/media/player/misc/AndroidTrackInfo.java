/* Stand-in for ijkplayer's AndroidTrackInfo (ijkplayer is not served): wraps android.media.MediaPlayer's track info. */
package tv.danmaku.ijk.media.player.misc;

import android.media.MediaPlayer;

public class AndroidTrackInfo implements ITrackInfo {

    private final MediaPlayer.TrackInfo trackInfo;

    /** The tracks of the player's current source; null when there is no player or no source. */
    public static AndroidTrackInfo[] fromMediaPlayer(MediaPlayer mp) {
        if (mp == null) {
            return null;
        }
        MediaPlayer.TrackInfo[] trackInfos = mp.getTrackInfo();
        if (trackInfos == null) {
            return null;
        }
        AndroidTrackInfo[] result = new AndroidTrackInfo[trackInfos.length];
        for (int i = 0; i < trackInfos.length; i++) {
            result[i] = new AndroidTrackInfo(trackInfos[i]);
        }
        return result;
    }

    private AndroidTrackInfo(MediaPlayer.TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    /** Android's track types have the same values as ITrackInfo's. */
    @Override
    public int getTrackType() {
        return trackInfo == null ? MEDIA_TRACK_TYPE_UNKNOWN : trackInfo.getTrackType();
    }
}
