/*
 * Countdown display of hours, minutes and seconds, built on CountDownTimer with a one-second tick
 * and a settable title. startCountdown only builds the timer: startTimer starts it and cancelTimer
 * stops it, and both do nothing until startCountdown has run. When the countdown ends, the
 * optional listener is notified.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huiaichang.sdm.desktoq.R;

public class RechargeTimerView extends ConstraintLayout {
    private TextView titleText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private CountDownTimer countDownTimer;

    public RechargeTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.ott_recharge_timer, this, true);
        titleText = findViewById(R.id.text_title);
        hourText = findViewById(R.id.text_timer_hour);
        minuteText = findViewById(R.id.text_timer_minute);
        secondText = findViewById(R.id.text_timer_second);
    }

    /**
     * time is the total duration in milliseconds; each call replaces the stored timer reference
     * and does not start it.
     */
    public void startCountdown(long time, OnFinishListener listener) {
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms gives 3725 s and 62 min, so the display reads 01, 02, 05.
                // Hours are not wrapped, so 100 hours shows "100".
                long totalSeconds = millisUntilFinished / 1000;
                long totalMinutes = totalSeconds / 60;
                int hour = (int) (totalMinutes / 60);
                int minute = (int) (totalMinutes % 60);
                int second = (int) (totalSeconds % 60);

                // Values below 10 get a leading zero to keep two digits.
                String hourString = hour < 10 ? "0" + hour : String.valueOf(hour);
                String minuteString = minute < 10 ? "0" + minute : String.valueOf(minute);
                String secondString = second < 10 ? "0" + second : String.valueOf(second);

                hourText.setText(hourString);
                minuteText.setText(minuteString);
                secondText.setText(secondString);
            }

            @Override
            public void onFinish() {
                // A null listener means the end of the countdown has no effect.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
