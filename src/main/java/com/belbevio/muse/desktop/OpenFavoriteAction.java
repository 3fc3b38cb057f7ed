package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "open_fav": opens the favourite songs through listener.openFavorite(), and does nothing when listener is
 * null.
 */
public class OpenFavoriteAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_open_fav);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.openFavorite();
        }
    }

    @Override
    public String getName() {
        return "open_fav";
    }

    /**
     * No follow-up after this action: the page it opens takes over.
     */
    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
