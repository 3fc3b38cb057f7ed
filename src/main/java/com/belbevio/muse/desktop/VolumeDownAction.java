/*
 * Handles the volume_down command: it supplies a fixed localized hint and calls
 * listener.volumeDown. It keeps the inherited allowsFollowUp.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

public class VolumeDownAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(AppResources.StringRes.ifly_action_hint_volume_down);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        // With a null listener, execute does nothing.
        if (listener != null) {
            listener.volumeDown();
        }
    }

    @Override
    public String getName() {
        return "volume_down";
    }
}
