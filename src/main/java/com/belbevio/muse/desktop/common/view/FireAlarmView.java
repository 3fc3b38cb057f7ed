/*
 * Shows a full-screen fire alarm overlay: a dimmed frame holding one centred red warning text,
 * hidden at first. setAlarmActive(true) shows it on top and blinks the text with one animator made
 * on first use and then reused. setAlarmActive(false), like stopAlarm, cancels the blink and hides
 * the overlay. Visibility is the only alarm state, and it is what isAlarmActive reads.
 */
package com.belbevio.muse.desktop.common.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huiaichang.sdm.desktoq.R;

/**
 * The fire alarm warning over the whole screen: a red, blinking warning while the alarm is on,
 * hidden when it is off.
 */
public class FireAlarmView extends FrameLayout {
    private final TextView warningText;
    private ObjectAnimator blink;

    public FireAlarmView(Context context) {
        this(context, null);
    }

    public FireAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB 0xcc000000 is black at alpha 204 of 255, about 80% opaque, so the screen below
        // stays dimly visible.
        setBackgroundColor(0xcc000000);
        warningText = new TextView(context);
        warningText.setText(R.string.fire_alarm_warning);
        warningText.setTextColor(Color.RED);
        warningText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        warningText.setGravity(Gravity.CENTER);
        addView(warningText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /**
     * Shows and blinks the warning while active, hides it otherwise.
     */
    public void setAlarmActive(boolean active) {
        if (active) {
            setVisibility(VISIBLE);
            bringToFront();
            if (blink == null) {
                blink = ObjectAnimator.ofFloat(warningText, "alpha", 1f, 0.2f);
                blink.setDuration(500);
                // With REVERSE repeats the alpha runs from 1 to 0.2 in 500 ms and back again,
                // giving a one-second blink cycle.
                blink.setRepeatCount(ValueAnimator.INFINITE);
                blink.setRepeatMode(ValueAnimator.REVERSE);
            }
            if (!blink.isStarted()) {
                blink.start();
            }
        } else {
            stopAlarm();
        }
    }

    public boolean isAlarmActive() {
        return getVisibility() == VISIBLE;
    }

    public void stopAlarm() {
        if (blink != null) {
            blink.cancel();
        }
        // Cancelling leaves the alpha where the fade stopped, such as 0.2, so it is reset here and
        // the next showing starts fully opaque.
        warningText.setAlpha(1f);
        setVisibility(GONE);
    }
}
