/*
 * Handles the prev_page command: it supplies a fixed localized hint, calls listener.prevPage, and
 * reports that no follow-up is allowed.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

public class PrevPageAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(AppResources.StringRes.ifly_action_hint_prev_page);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        // With a null listener, execute does nothing.
        if (listener != null) {
            listener.prevPage();
        }
    }

    @Override
    public String getName() {
        return "prev_page";
    }

    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
