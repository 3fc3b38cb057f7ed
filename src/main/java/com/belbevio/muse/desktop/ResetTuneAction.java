package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "reset_tune": puts the key back to the original through listener.resetTone(), and does nothing when listener is
 * null.
 */
public class ResetTuneAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_reset_tune);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.resetTone();
        }
    }

    @Override
    public String getName() {
        return "reset_tune";
    }
}
