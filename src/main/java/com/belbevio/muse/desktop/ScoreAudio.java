/*
 * Singleton that plays result sounds: a MediaPlayer for the perfect or normal tone from raw
 * resources, and a SoundPool stream for cheers. init must be called with a Context before playing,
 * since playMedia reads resources through it and the cheers sound is loaded only when the context
 * is set. onScoreResult stops whatever is playing, then after a 3-second timer delivered on the
 * main thread plays the tone and, if asked, the cheers. Both players share one volume, stored as a
 * fraction from 0 to 1.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 评分音频
 */
public class ScoreAudio {

    /**
     * Created lazily on the first getInstance call and kept for the process.
     */
    private static ScoreAudio instance;

    private Context context;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;

    /**
     * Fraction from 0 to 1. It is applied to the media player on each playMedia call and passed to
     * the cheers stream by playCheers.
     */
    private float volume = 0.95f;

    //声音ID
    private int cheersSoundId = 0;
    /**
     * Stream of the cheers now playing, 0 when none; cheersSoundId is likewise 0 when no cheers
     * sound was loaded, and playCheersAt then plays nothing.
     */
    private int cheersStreamId = 0;

    /**
     * Pending delayed result from onScoreResult, disposed by cancelDelay.
     */
    private Disposable disposable;

    private ScoreAudio() {
    }

    public static ScoreAudio getInstance() {
        if (instance == null) {
            instance = new ScoreAudio();
        }
        return instance;
    }

    public void init(Context context) {
        Logger2.debug("ScoreAudio init");
        // Must be set before initSoundPool runs, because that method skips loading the cheers when
        // the context is null.
        this.context = context;
        //音频播放器
        initMediaPlayer();
        //欢呼声
        initSoundPool();
    }

    /**
     * 音频播放器
     */
    private void initMediaPlayer() {
        Logger2.debug("ScoreAudio initMediaPlayer volume: %s", volume);
        // Any exception is logged and swallowed; if construction itself failed, mediaPlayer stays
        // null and playMedia returns early.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(ScoreAudio::onPlayerCompletion);
            mediaPlayer.setOnErrorListener(ScoreAudio::onPlayerError);
        } catch (Exception e) {
            Logger2.debug(e);
        }
    }

    private static void onPlayerCompletion(MediaPlayer mediaPlayer) {
        Logger2.debug("ScoreAudio media onFinish");
    }

    private static boolean onPlayerError(MediaPlayer mediaPlayer, int i, int i1) {
        Logger2.debug("ScoreAudio media onError");
        // Returning false makes MediaPlayer also invoke the completion listener after an error.
        return false;
    }

    public void setVolume(int volume) {
        // Out-of-range input falls back to 70, e.g. 150 becomes 70 and then 0.7, while 50 gives
        // 0.5. The new value affects only the next playback, not a tone already playing.
        volume = (volume < 0 || volume > 100) ? 70 : volume;
        this.volume = (float) volume / 100;
        Logger2.debug("ScoreAudioPlayer setVolume: %s", this.volume);
    }

    /**
     * 欢呼声
     */
    private void initSoundPool() {
        // SoundPool.Builder exists from API 21; older devices use the constructor, with the same 3
        // streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //最多同时播放3个音效
            builder.setMaxStreams(3);
            //AudioAttributes是一个封装音频各种属性的类
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             *第一个参数：int maxStreams:SoundPool对象的最大并发流数
             *第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。
             */
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
        }

        // Without a context the cheers are not loaded, so cheersSoundId stays 0.
        if (context == null) {
            return;
        }
        cheersSoundId = loadCheers(R.raw.score_bgm_cheers);
    }

    public void stop() {
        Logger2.debug("ScoreAudio stop");
        // The pending timer is cancelled first, so a delayed tone cannot start after stop returns.
        cancelDelay();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                Logger2.debug(e);
            }
        }
        // cheersStreamId is cleared only when soundPool.stop does not throw.
        if (cheersStreamId != 0) {
            try {
                soundPool.stop(cheersStreamId);
                cheersStreamId = 0;
            } catch (Exception e) {
                Logger2.error(e, "ScoreAudio stop cheers error");
            }
        }
    }

    public void onScoreResult(final boolean perfect, final boolean needCheers) {
        Logger2.debug("ScoreAudio onScoreResult isPerfect: %s, needCheers: %s", perfect, needCheers);
        stop();
        cancelDelay();
        // Waits 3 seconds on an io scheduler, then delivers on the main thread, where the players
        // are driven; errors are only logged.
        disposable = Observable
            .timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(t -> onResultReady(perfect, needCheers, t), ScoreAudio::onScoreError);
    }

    /**
     * The timer value is unused. perfect picks which tone plays, and needCheers adds the cheers
     * after that tone has started.
     */
    private void onResultReady(boolean perfect, boolean needCheers, Long aLong) {
        if (perfect) {
            onPerfectScore();
        } else {
            onNormalScore();
        }
        if (needCheers) {
            playCheers();
        }
    }

    private static void onScoreError(Throwable throwable) {
        Logger2.error(throwable, "ScoreAudio");
    }

    public void onPerfectScore() {
        Logger2.debug("ScoreAudio onPerfectScore");
        playMedia(R.raw.score_bgm_perfect);
    }

    public void onNormalScore() {
        Logger2.debug("ScoreAudio onNormalScore");
        playMedia(R.raw.score_bgm_normal);
    }

    public void playCheers() {
        playCheersAt(volume);
    }

    public void playCheersAt(float vol) {
        // Cleared first so that a skipped play leaves 0; SoundPool.play also returns 0 on failure,
        // and stop treats 0 as nothing to stop.
        cheersStreamId = 0;
        if (soundPool == null) {
            return;
        }
        if (cheersSoundId == 0) {
            return;
        }
        cheersStreamId = soundPool.play(cheersSoundId, vol, vol, 0, 0, 1);
        Logger2.debug("ScoreAudio cheersSteamId: %s", cheersStreamId);
    }

    public void playMedia(int mediaId) {
        Logger2.debug("ScoreAudio play mediaId: %s, volume: %s, ", mediaId, volume);
        // 0 means no resource, so nothing plays.
        if (mediaId == 0) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        try {
            // If init was never called, context is null here and the resulting exception is caught
            // and logged below.
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(mediaId);
            try {
                // reset returns the player to idle so a new source can be set even while an
                // earlier tone plays. prepare is synchronous, so start can follow at once.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.prepare();
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.start();
            } finally {
                // The descriptor is closed whether or not playback started.
                if (afd != null) {
                    afd.close();
                }
            }
        } catch (Exception e) {
            Logger2.error(e, "ScoreAudio play error");
        }
    }

    private int loadCheers(int resId) {
        // Priority 1. SoundPool loads asynchronously, so the returned id may not play until
        // loading has finished.
        return soundPool.load(context, resId, 1);
    }

    private void cancelDelay() {
        // Disposes only a live subscription; the field keeps the disposed object afterwards.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
