package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "accompany": switches to the accompaniment through listener.accompany(), and does nothing when listener is
 * null.
 */
public class AccompanyAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_accomp);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.accompany();
        }
    }

    @Override
    public String getName() {
        return "accompany";
    }
}
