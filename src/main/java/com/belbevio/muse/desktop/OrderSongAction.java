package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.common.bean.ai.AiSong;
import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.huiaichang.sdm.desktoq.R;

/**
 * Voice action for a URI call's "order_song" that names the song ("action=order_song&song=晴天"):
 * its hint names the song and stays shown (AiCallManager keeps an order_song hint without a hide
 * timer) until the song list answers; the listener is handed the song as a URI call's AiSong, so
 * the screen searches it and orders it.
 */
public class OrderSongAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(R.string.ifly_action_hint_order_song) + " "
                + AiSongHelper.formatSongName(context, answer.getSinger(), answer.getSong());
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        if (listener != null) {
            listener.addMedia(new AiSong(answer.getId(), answer.getSinger(), answer.getSong(), false, true));
        }
    }

    @Override
    public String getName() {
        return "order_song";
    }
}
