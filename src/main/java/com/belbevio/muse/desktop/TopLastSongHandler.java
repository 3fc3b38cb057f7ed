/*
 * Answer handler for the TOP_LAST_SONG action: handle ignores the answer and calls onTopLastSong
 * on the listener when one is given, and getSpeech returns an empty string.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.mi.model.MiAnswer;

public class TopLastSongHandler extends BaseAnswerHandler {


    @Override
    public String getAction() {
        return AiAction.TOP_LAST_SONG.toString();
    }

    @Override
    public void handle(MiAnswer answer, AnswerListener answerListener) {
        if(answerListener!=null){
            answerListener.onTopLastSong();
        }
    }

    @Override
    public String getSpeech(Context context, MiAnswer answer) {
        return "";
    }
}
