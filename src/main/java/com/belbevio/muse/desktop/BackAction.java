package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "back": closes the page on top through listener.back(), and does nothing when listener is
 * null.
 */
public class BackAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_back);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.back();
        }
    }

    @Override
    public String getName() {
        return "back";
    }

    /**
     * No follow-up after this action: the page it opens takes over.
     */
    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
