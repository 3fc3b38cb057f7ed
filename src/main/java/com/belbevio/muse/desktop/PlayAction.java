/*
 * Handles the play command: it supplies a fixed localized hint and calls listener.play. It keeps
 * the inherited allowsFollowUp.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

public class PlayAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(AppResources.StringRes.ifly_action_hint_play);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        // With a null listener, execute does nothing.
        if (listener != null) {
            listener.play();
        }
    }

    @Override
    public String getName() {
        return "play";
    }
}
