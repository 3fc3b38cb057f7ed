package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.mi.model.MiAnswer;

/**
 * Handles one action of the Xiaomi voice assistant: the answers whose action equals getAction()
 * go to handle, which calls the matching AnswerListener method.
 */
public abstract class BaseAnswerHandler {

    /**
     * The action key (one of the AiAction names) of the answers this handler takes.
     */
    public abstract String getAction();

    public abstract void handle(MiAnswer answer, AnswerListener answerListener);

    /**
     * What the assistant says for the answer; "" says nothing.
     */
    public abstract String getSpeech(Context context, MiAnswer answer);
}
