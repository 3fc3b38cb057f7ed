package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "exit_full_screen": leaves full screen through listener.exitFullScreen(), and does nothing when listener is
 * null.
 */
public class HideBrowserAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_exit_full_screen);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.exitFullScreen();
        }
    }

    @Override
    public String getName() {
        return "exit_full_screen";
    }
}
