package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "home": goes back to the home page through listener.home(), and does nothing when listener is
 * null.
 */
public class HomeAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_home);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.home();
        }
    }

    @Override
    public String getName() {
        return "home";
    }

    /**
     * No follow-up after this action: the page it opens takes over.
     */
    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
