/*
 * Each prompt method hands a fixed Chinese phrase to speak. speak logs it and routes it to
 * MiAiManager when AppConfig2 selects the Xiaomi assistant, otherwise to AiuiManager when it
 * selects iFlytek.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

/**
 * The voice assistant's spoken replies to the user's commands, through the assistant in use
 * (Xiaomi or iFlytek).
 */
public class AiVoicePrompt {
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AiVoicePrompt instance;

    public static AiVoicePrompt getInstance() {
        if (instance == null) {
            synchronized (AiVoicePrompt.class) {
                if (instance == null) {
                    instance = new AiVoicePrompt();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty text is ignored. Xiaomi is tested first, and when neither assistant is
     * configured the text is only logged.
     */
    public void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Logger2.i("AiVoicePrompt speak: %s", text);
        if (AppConfig2.AiConfig.isMiAi()) {
            MiAiManager.getInstance().speak(text);
        } else if (AppConfig2.AiConfig.isIFlyAi()) {
            AiuiManager.getInstance().speak(text);
        }
    }

    public void promptDownloading() {
        speak("正在为您下载歌曲");
    }

    public void promptAddSuccess() {
        speak("已为您点歌");
    }

    public void promptTopSuccess() {
        speak("已为您置顶");
    }

    public void promptNotFound() {
        speak("没有找到这首歌");
    }

    public void promptNextSong() {
        speak("好的，切换下一首");
    }

    public void promptPause() {
        speak("已暂停");
    }

    public void promptPlay() {
        speak("继续播放");
    }

    public void promptReplay() {
        speak("重新演唱");
    }

    public void promptOriginal() {
        speak("已切换到原唱");
    }

    public void promptAccompaniment() {
        speak("已切换到伴唱");
    }

    public void promptVolumeUp() {
        speak("已调大音量");
    }

    public void promptVolumeDown() {
        speak("已调小音量");
    }

    public void promptNetworkError() {
        speak("网络不太好，请稍后再试");
    }

    public void promptDialogEnd() {
        speak("有需要再叫我");
    }

    /**
     * Asks the user to say a number, which AiSongHelper's list takes as a 1-based index on the
     * page shown.
     */
    public void promptSongList() {
        speak("为您找到以下歌曲，请说第几首");
    }

    public void promptSongListClosed() {
        speak("已关闭歌曲列表");
    }
}
