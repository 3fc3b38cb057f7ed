/*
 * Handles set_volume. The hint is the localized text with the answer's volume appended directly,
 * with no separator; for example, text "V" and volume 30 give "V30". execute passes the same
 * volume to listener.setVolume.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

public class SetVolumeAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(AppResources.StringRes.ifly_action_hint_set_volume) + answer.getVolume();
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        // With a null listener, execute does nothing.
        if (listener != null) {
            listener.setVolume(answer.getVolume());
        }
    }

    @Override
    public String getName() {
        return "set_volume";
    }
}
