package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "next_page": turns the shown list to its next page through listener.nextPage(), and does nothing when listener is
 * null.
 */
public class NextPageAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_next_page);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.nextPage();
        }
    }

    @Override
    public String getName() {
        return "next_page";
    }
}
