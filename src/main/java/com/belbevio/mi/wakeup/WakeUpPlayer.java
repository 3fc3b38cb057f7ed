package com.belbevio.mi.wakeup;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belbevio.muse.desktop.Prompt;
import com.belbevio.muse.desktop.Logger2;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the wake-up prompt sounds. init must run before play, playError or
 * randomPrompt.
 */
public class WakeUpPlayer {
  private SoundPool soundPool;
  private List<Prompt> prompts = new ArrayList<>();
  private Prompt errorPrompt;
  private Context context;
  private float volume = 0.5f;

  private static WakeUpPlayer instance = null;

  private WakeUpPlayer() {
  }

  public static WakeUpPlayer getInstance() {
    if (instance == null) instance = new WakeUpPlayer();
    return instance;
  }

  /**
   * Each call creates a new SoundPool and appends four more prompts; the list is never cleared.
   */
  public void init(Context context) {
    this.context = context;
    loadSounds();
  }

  /**
   * Percent form: 50 becomes 0.5f.
   */
  public void setVolume(int value) {
    setVolume(value / 100f);
  }

  public void setVolume(float value) {
    // Values outside 0..1 fall back to 0.6f, not the 0.5f starting value, and are not logged.
    if (value > 1 || value < 0) this.volume = 0.6f;
    else {
      this.volume = value;
      Logger2.info("WakeUpPlayer setVolume: %s", value);
    }
  }

  private void loadSounds() {
    // At most five streams play at once. SoundPool loads asynchronously, so a play right after
    // init can be silent.
    soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
    prompts.add(new Prompt(
            context.getResources().getString(R.string.ai_wakeup_hint_1),
            load(R.raw.ai_wakeup_1)));
    prompts.add(new Prompt(
            context.getResources().getString(R.string.ai_wakeup_hint_2),
            load(R.raw.ai_wakeup_2)));
    prompts.add(new Prompt(
            context.getResources().getString(R.string.ai_wakeup_hint_3),
            load(R.raw.ai_wakeup_3)));
    prompts.add(new Prompt(
            context.getResources().getString(R.string.ai_wakeup_hint_4),
            load(R.raw.ai_wakeup_4)));
    errorPrompt = new Prompt(
            context.getResources().getString(R.string.ai_network_error),
            load(R.raw.ai_network_error));
  }

  public Prompt randomPrompt() {
    // An empty list means loadSounds has not run. In that case hint 3 is loaded on demand.
    if (prompts.size() == 0) return new Prompt(
            context.getResources().getString(R.string.ai_wakeup_hint_3),
            load(R.raw.ai_wakeup_3));
    // Math.random() * 100 gives 0..99, taken modulo the count. With four prompts, each index gets
    // 25 of those values.
    return prompts.get((int) (Math.random() * 100) % prompts.size());
  }

  public void playError() {
    play(errorPrompt);
  }

  public void play(Prompt prompt) {
    // A null prompt or a missing pool does nothing. Playback uses priority 0, no loop and normal
    // rate.
    if (null != prompt && null != soundPool) {
      soundPool.play(prompt.getSoundId(), volume, volume, 0, 0, 1);
    }
  }

  private int load(int id) {
    // Priority 1. The returned sound id is what play passes to SoundPool.
    return soundPool.load(context, id, 1);
  }
}
