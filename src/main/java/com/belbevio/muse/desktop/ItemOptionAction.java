package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "max_volume": turns the volume to the maximum through listener.maxVolume(), and does nothing when listener is
 * null.
 */
public class ItemOptionAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_max_volume);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.maxVolume();
        }
    }

    @Override
    public String getName() {
        return "max_volume";
    }
}
