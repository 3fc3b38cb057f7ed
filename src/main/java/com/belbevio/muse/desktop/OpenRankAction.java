package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "open_rank": opens the rank lists through listener.openRank(), and does nothing when listener is
 * null.
 */
public class OpenRankAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_open_rank);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.openRank();
        }
    }

    @Override
    public String getName() {
        return "open_rank";
    }

    /**
     * No follow-up after this action: the page it opens takes over.
     */
    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
