/*
 * Plays up to two raw sound resources one after the other through one MediaPlayer held in player,
 * using the context that init sets once. play, stop and the completion handler that starts the
 * second tone all lock this same instance. A new play therefore cuts whatever is sounding, and a
 * finished tone chains on only if it is still the current player.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the tones that follow a score: first the level's tone, then the score's tone (both raw
 * resources, 0 for none). Playing again or stop() cuts the current tones.
 */
public class ScoreSound {
    private static volatile ScoreSound instance;

    private Context context;
    private MediaPlayer player;

    public static ScoreSound getInstance() {
        if (instance == null) {
            synchronized (ScoreSound.class) {
                if (instance == null) {
                    instance = new ScoreSound();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void play(int levelSound, int scoreSound) {
        stop();
        if (levelSound != 0) {
            // With a level tone, the score tone is passed on to play after it; with no level tone,
            // the score tone plays alone.
            playRaw(levelSound, scoreSound);
        } else if (scoreSound != 0) {
            playRaw(scoreSound, 0);
        }
    }

    private void playRaw(int resId, int next) {
        if (context == null) {
            Logger2.e("ScoreSound play before init");
            return;
        }
        // create returns null when the resource cannot be prepared, and then nothing plays.
        MediaPlayer mp = MediaPlayer.create(context, resId);
        if (mp == null) {
            Logger2.e("ScoreSound cannot play %s", resId);
            return;
        }
        player = mp;
        mp.setOnCompletionListener(done -> {
            synchronized (ScoreSound.this) {
                done.release();
                if (player == done) {
                    player = null;
                    if (next != 0) {
                        playRaw(next, 0);
                    }
                }
            }
        });
        mp.start();
    }

    public synchronized void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
