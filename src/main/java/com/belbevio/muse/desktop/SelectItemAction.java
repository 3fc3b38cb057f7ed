/*
 * Handles select_item: it supplies a fixed localized hint and passes the answer's index to the
 * listener. It reports that no follow-up is allowed.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

public class SelectItemAction extends AiAction {
    @Override
    public String getHint(Context context, AiuiAnswer answer) {
        return context.getString(AppResources.StringRes.ifly_action_hint_select_item);
    }

    @Override
    public void execute(AiuiAnswer answer, AnswerListener listener) {
        // The index check runs before the listener check, so an invalid index is logged even when
        // no listener is given. With a valid index and a null listener, nothing happens.
        if (!answer.isValidIndex()) {
            Logger2.warn("AiCallManager selectItem invalid index");
            return;
        }
        if (listener != null) {
            listener.selectItem(answer.getIndex());
        }
    }

    @Override
    public String getName() {
        return "select_item";
    }

    @Override
    public boolean allowsFollowUp() {
        return false;
    }
}
