/*
 * Fires a listener only after a view has been clicked a set number of times in quick succession.
 * setTargetView turns each click into a tick message for a Handler, which counts ticks and calls
 * the click listener on targetView when the count reaches the threshold (10 by default). After 300
 * ms without a click, the handler zeroes the count and calls the reset action. The handler is
 * created in the constructor on the calling thread's Looper, so construct this on a thread that
 * has one, such as the main thread.
 */
package com.belbevio.muse.desktop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ClickRepeater {

    private ClickAction repeatCallback;
    private Handler handler;
    private View.OnClickListener clickListener;
    private View targetView;

    public ClickRepeater() {
        initHandler(10);
    }

    public ClickRepeater(int maxClicks) {
        initHandler(maxClicks);
    }

    public ClickRepeater setTargetView(View view) {
        this.targetView = view;
        if (view != null) {
            // Replaces any click listener the view already had. Passing null leaves the old view's
            // listener in place but makes both callbacks skip, since they need targetView.
            view.setOnClickListener(v -> this.onTargetClicked(v));
        }
        return this;
    }

    private void onTargetClicked(View view) {
        this.handler.sendEmptyMessage(1);
    }

    public ClickRepeater setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    private void initHandler(int maxClicks) {
        this.handler = new RepeatHandler(maxClicks, new RepeatHandler.RepeatListener() {
            @Override
            public void onRepeatTick() {
                if (clickListener != null && targetView != null) {
                    clickListener.onClick(targetView);
                }
            }

            @Override
            public void onRepeatReset() {
                if (repeatCallback != null && targetView != null) {
                    repeatCallback.onAction(targetView);
                }
            }
        });
    }

    public interface ClickAction {
        void onAction(View view);
    }

    // Counts rapid clicks; fires after the threshold is reached and resets 300 ms after the last click.
    private static class RepeatHandler extends Handler {
        private static final int TICK_MESSAGE = 1;
        private static final int RESET_MESSAGE = 2;

        private int tickCount = 0;
        private RepeatListener listener;
        private int threshold;

        RepeatHandler(int maxClicks, RepeatListener repeatListener) {
            this.threshold = maxClicks;
            this.listener = repeatListener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TICK_MESSAGE:
                    tickCount++;
                    // Compared after incrementing, so a threshold of 1 or less fires on every
                    // click. For example, threshold 3 fires on the third click and restarts the
                    // count at 0.
                    if (tickCount >= threshold) {
                        tickCount = 0;
                        if (listener != null) {
                            listener.onRepeatTick();
                        }
                    }
                    // Each click pushes the reset 300 ms further out, so it runs only after a
                    // pause, including the pause after a click that fired the listener.
                    removeMessages(RESET_MESSAGE);
                    sendEmptyMessageDelayed(RESET_MESSAGE, 300);
                    break;
                case RESET_MESSAGE:
                    tickCount = 0;
                    if (listener != null) {
                        listener.onRepeatReset();
                    }
                    break;
            }
        }

        interface RepeatListener {
            void onRepeatTick();
            void onRepeatReset();
        }
    }
}
