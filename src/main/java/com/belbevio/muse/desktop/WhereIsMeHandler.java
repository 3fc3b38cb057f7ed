/*
 * Answer handler for the WHERE_IS_ME action: handle ignores the answer and calls onWhereIsMe on
 * the listener when one is given, and getSpeech returns an empty string.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.mi.model.MiAnswer;

public class WhereIsMeHandler extends BaseAnswerHandler {


    @Override
    public String getAction() {
        return AiAction.WHERE_IS_ME.toString();
    }

    @Override
    public void handle(MiAnswer answer, AnswerListener answerListener) {
        if(answerListener!=null){
            answerListener.onWhereIsMe();
        }
    }

    @Override
    public String getSpeech(Context context, MiAnswer answer) {
        return "";
    }
}
