package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "tune_down": lowers the key through listener.toneDown(), and does nothing when listener is
 * null.
 */
public class TuneDownAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_tune_down);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.toneDown();
        }
    }

    @Override
    public String getName() {
        return "tune_down";
    }
}
