package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "close_page": closes the voice song list or page through listener.closePage(), and does nothing when listener is
 * null.
 */
public class HideThisAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_close_page);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.closePage();
        }
    }

    @Override
    public String getName() {
        return "close_page";
    }
}
