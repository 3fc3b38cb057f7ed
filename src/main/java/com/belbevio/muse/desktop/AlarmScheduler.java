package com.belbevio.muse.desktop;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Sets and cancels wake-up alarms through the system AlarmManager.
 */
public class AlarmScheduler {

    private final AlarmManager alarmManager;

    public AlarmScheduler(Application application) {
        this.alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Fires the operation at the given wall-clock time, replacing an alarm for the same intent.
     */
    public void schedule(long triggerAtMillis, PendingIntent operation) {
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }

    public void cancel(PendingIntent operation) {
        alarmManager.cancel(operation);
    }
}
