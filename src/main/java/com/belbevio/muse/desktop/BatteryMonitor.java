/*
 * Registers one receiver for the system's battery-changed broadcast and turns each announcement
 * into a percent and a charging flag for the Callback. start first calls stop, so only the newest
 * receiver and callback stay registered. dispatch drops announcements that repeat the last
 * reported pair, and stop resets that pair so the next start reports again.
 */
package com.belbevio.muse.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Follows the battery of the box (for boxes that run on one): the level in percent and whether
 * it is charging, told at start and at every change the system announces.
 */
public class BatteryMonitor {
    private BroadcastReceiver receiver;
    /**
     * -1 means nothing reported yet; a computed percent is never negative, so the first valid
     * announcement always passes the duplicate check.
     */
    private int lastLevel = -1;
    private boolean lastCharging;

    public void start(Context context, Callback callback) {
        stop(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatch(intent, callback);
            }
        };
        // ACTION_BATTERY_CHANGED is sticky: registerReceiver returns the last announcement, which
        // is dispatched at once so the caller gets a value without waiting for a change.
        Intent sticky = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            dispatch(sticky, callback);
        }
    }

    public void stop(Context context) {
        if (receiver != null) {
            try {
                // Unregistering a receiver this context does not hold throws
                // IllegalArgumentException; it is ignored and the field is cleared anyway.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiver = null;
        }
        lastLevel = -1;
    }

    private void dispatch(Intent intent, Callback callback) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return;
        }
        // Integer division rounds down: a level of 45 on a scale of 50 gives 90, and 1 on a scale
        // of 3 gives 33.
        int percent = level * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        if (percent == lastLevel && charging == lastCharging) {
            return;
        }
        lastLevel = percent;
        lastCharging = charging;
        callback.onBatteryChanged(percent, charging);
    }

    public interface Callback {
        /**
         * The return value is not used.
         */
        Object onBatteryChanged(int level, boolean charging);
    }
}
