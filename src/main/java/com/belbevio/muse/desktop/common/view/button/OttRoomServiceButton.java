package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main page's room service button. State 0: no service is being called, a click asks for a
 * call; state 1: a call is on, the button shows it (selected) and a click asks to cancel.
 */
public class OttRoomServiceButton extends OttTextButton {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CALLING = 1;

    private int state = STATE_IDLE;
    private OnServiceClickListener clickListener;

    public OttRoomServiceButton(Context context) {
        this(context, null);
    }

    public OttRoomServiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (clickListener == null) {
                return;
            }
            if (state == STATE_CALLING) {
                clickListener.onCancelClick();
            } else {
                clickListener.onCallClick();
            }
        });
    }

    public void setClickListener(OnServiceClickListener listener) {
        this.clickListener = listener;
    }

    public void setState(int state) {
        this.state = state;
        setSelected(state == STATE_CALLING);
    }

    public int getState() {
        return state;
    }

    public interface OnServiceClickListener {
        void onCallClick();

        void onCancelClick();
    }
}
