package com.belbevio.muse.desktop;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.belbevio.muse.desktop.common.bean.LsDecryptResult;
import com.belbevio.muse.desktop.ui.video.layout.view.VideoLayoutView;

import java.util.Map;

/**
 * The app's player: one engine (or a set of them) that plays a media source on a surface. The
 * owner (VideoController) sets the listener and the .ls decrypt listener, calls initPlayer, gives
 * a source with setDataSource or setSources, then prepareAsync; Listener.onPrepared tells it to
 * start. Tracks are numbered from 1 (original and accompaniment on karaoke files).
 */
public abstract class AbstractPlayer {

    /**
     * Options the concrete player takes before initPlayer.
     */
    public static class PlayerOptions {
        /**
         * The player takes the SDK's own decoder options. A player built on the framework's
         * MediaPlayer turns it off, and no option is handed to it then.
         */
        public boolean enabled = true;
        /**
         * Keep the engines between sources: release() only resets them, so the next source
         * reuses the same instances (boxes whose decoder must not be recreated).
         */
        public boolean reuse = false;
    }

    /**
     * What the player reports. Called on the main thread or the player's own thread.
     */
    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(String message);

        void onFileNotFound(String path);

        /**
         * The MediaPlayer MEDIA_INFO_ codes (buffering start and end, rendering start).
         */
        void onInfo(int what, int extra);

        void onVideoSizeChanged(int width, int height);
    }

    /**
     * Asked for the decrypted parts of a ".ls" file when they are not found beside it. The answer
     * comes back through onLsFileDecrypted.
     */
    public interface LsDecryptListener {
        void onDecryptLsFile(String path);
    }

    protected final PlayerOptions playerOptions = new PlayerOptions();

    /**
     * Never null: until the owner sets its own, events are written to the log.
     */
    protected Listener playerListener = new LogListener();

    protected LsDecryptListener lsDecryptListener = path -> {
        Logger2.w("AbstractPlayer no decrypter for %s", path);
        onLsFileDecrypted(path, new LsDecryptResult());
    };

    public void setListener(Listener listener) {
        playerListener = listener != null ? listener : new LogListener();
    }

    public void setLsDecryptListener(LsDecryptListener listener) {
        if (listener != null) {
            lsDecryptListener = listener;
        }
    }

    public PlayerOptions getPlayerOptions() {
        return playerOptions;
    }

    public boolean isPlayerReused() {
        return playerOptions.reuse;
    }

    public abstract void initPlayer(PlayerInitCallback callback);

    public abstract void setDataSource(String path, Map<String, String> headers);

    /**
     * A media file and, for audio-only sources (.ls, .mp3), the background video to show with it.
     */
    public abstract void setSources(String mediaPath, String videoPath);

    public abstract void start();

    /**
     * @return false when the player could not pause in its current state
     */
    public abstract boolean pause();

    public abstract void stop();

    public abstract void prepareAsync();

    /**
     * The answer to LsDecryptListener.onDecryptLsFile; an empty result means decryption failed.
     */
    public abstract void onLsFileDecrypted(String path, LsDecryptResult result);

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    /**
     * Forgets the per-source playback state kept by the engine (reset calls it).
     */
    public abstract void resetPlaybackState();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferPercent();

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setVideoLayoutView(VideoLayoutView videoLayoutView);

    public abstract void setSpeed(float speed);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setMuted(boolean muted);

    public abstract void setLooping(boolean looping);

    /**
     * The pitch in steps from the original key, 0 when unchanged.
     */
    public abstract int getPitch();

    public abstract void setPitch(int value, PitchCallback callback);

    public abstract void selectTrack(int track);

    public abstract int getSelectedTrack();

    public abstract int getTrackCount();

    public abstract int getVideoTrackCount();

    /**
     * The lyric that came with the source (.ls sources), "" when there is none.
     */
    public abstract String getLyricText();

    public abstract long getCachedBytes();

    public abstract long getDownloadBytes();

    public abstract long getDecodedFrames();

    public abstract long getDroppedFrames();

    public abstract long getVideoCachedDuration();

    public abstract long getAudioCachedDuration();

    public abstract String getSourceInfo();

    private static class LogListener implements Listener {
        @Override
        public void onPrepared() {
            Logger2.i("Player onPrepared");
        }

        @Override
        public void onCompletion() {
            Logger2.i("Player onCompletion");
        }

        @Override
        public void onError(String message) {
            Logger2.e("Player onError: %s", message);
        }

        @Override
        public void onFileNotFound(String path) {
            Logger2.e("Player onFileNotFound: %s", path);
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger2.d("Player onInfo: %d %d", what, extra);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            Logger2.d("Player onVideoSizeChanged: %d x %d", width, height);
        }
    }
}
