package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for "order_song", the wake-up phrase ("我要点歌") heard while cloud recognition
 * is on: its hint asks for the song name and stays shown (AiuiManager keeps it without a hide
 * timer) while the cloud listens; the song the user then names comes back as a cloud answer.
 * The listener is told that the order-song wake-up was heard.
 */
public class ClickClockAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_order_song);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.orderSongListening();
        }
    }

    @Override
    public String getName() {
        return "order_song";
    }
}
