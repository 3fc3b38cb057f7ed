package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "enter_full_screen": shows the video full screen through listener.enterFullScreen(), and does nothing when listener is
 * null.
 */
public class ShowBrowserAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_enter_full_screen);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.enterFullScreen();
        }
    }

    @Override
    public String getName() {
        return "enter_full_screen";
    }
}
