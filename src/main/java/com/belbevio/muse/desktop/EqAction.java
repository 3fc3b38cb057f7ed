package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "eq": opens the audio (sound effect) panel through listener.showAudioCtrl(), and does nothing when listener is
 * null.
 */
public class EqAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_eq);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.showAudioCtrl();
        }
    }

    @Override
    public String getName() {
        return "eq";
    }

    /**
     * No follow-up after this action: the page it opens takes over.
     */
    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
