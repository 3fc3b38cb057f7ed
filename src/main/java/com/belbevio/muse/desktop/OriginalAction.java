/*
 * Handles the original command: it supplies a fixed localized hint and calls listener.original. It
 * keeps the inherited allowsFollowUp.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

public class OriginalAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(AppResources.StringRes.ifly_action_hint_origin);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        // With a null listener, execute does nothing.
        if (listener != null) {
            listener.original();
        }
    }

    @Override
    public String getName() {
        return "original";
    }
}
