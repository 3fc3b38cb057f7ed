package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "tune_up": raises the key through listener.toneUp(), and does nothing when listener is
 * null.
 */
public class TuneUpAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_tune_up);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.toneUp();
        }
    }

    @Override
    public String getName() {
        return "tune_up";
    }
}
