/*
 * Handles the open_sang command: it supplies a fixed localized hint, asks the listener to open the
 * sang list, and reports that no follow-up is allowed.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

public class OpenSangAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(AppResources.StringRes.ifly_action_hint_open_sang);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        // With a null listener, execute does nothing.
        if (listener != null) {
            listener.openSang();
        }
    }

    @Override
    public String getName() {
        return "open_sang";
    }

    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
