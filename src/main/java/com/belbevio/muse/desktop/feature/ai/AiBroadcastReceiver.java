/*
 * Handles voice-assistant broadcasts that carry a "uri" extra. When the uri starts with the
 * expected scheme prefix, the rest of the text goes to AiManager.resolveUri. If the resulting
 * answer is an order-song action, and the main screen is not both visible and running in a
 * foreground process, MainActivity is started. AiManager registers an instance at runtime only on
 * Android 8.0 and later. Each broadcast then flows from onReceive through handleIntent,
 * isOrderSongAnswer and isAppEnabledAndForeground, ending in startMuseApp.
 */
package com.belbevio.muse.desktop.feature.ai;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belbevio.muse.desktop.App;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.ifly.bean.AiuiAnswer;

import java.util.List;

/**
 * AI Broadcast Receive: work on Android 8.0
 */
public class AiBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AiManager", "ai onReceive ******");
        // Both null checks return before any extra is read, so a null intent or context is only
        // logged.
        if (intent == null || context == null) {
            Log.i("AiManager", "Receive empty intent.");
            return;
        }

        handleIntent(context, intent);
    }

    private void handleIntent(Context context, Intent intent) {
        String str = intent.getStringExtra("uri");
        Log.i("AiManager", "ai onReceive: " + str);
        Logger2.info("AiManager onReceive: %s", str);
        // A null or empty uri, or one without the prefix, is logged and otherwise ignored.
        if (!TextUtils.isEmpty(str) && str.startsWith("huiaichang://?")) {
            // String.replace removes every occurrence of the prefix, not only the leading one;
            // what remains is passed on as the uri text.
            str = str.replace("huiaichang://?", "");
            AiuiAnswer answer = AiManager.resolveUri(str);
            // resolveUri returns null when it was last accepted less than 2000 ms ago;
            // isOrderSongAnswer treats null as not an order-song answer, so throttled broadcasts
            // never start the app.
            Logger2.info("AiManager isOrderSong: %s", isOrderSongAnswer(answer));
            if (isOrderSongAnswer(answer) && !isAppEnabledAndForeground(context)) {
                startMuseApp(context);
            }
        }
    }

    private void startMuseApp(Context context) {
        Logger2.info("AiManager start muse app...");
        Intent newIntent = new Intent(context, MainActivity.class);
        // The context a receiver gets is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newIntent);
    }

    private boolean isOrderSongAnswer(AiuiAnswer answer) {
        return answer != null && "order_song".equals(answer.getAction());
    }

    private boolean isAppEnabledAndForeground(Context context) {
        // Both must hold to skip the launch: a visible main screen whose process is not
        // foreground, or a foreground process with the main screen hidden, still leads to
        // startMuseApp.
        return App.isMainVisible() && isProcessForeground(context);
    }

    // check if muse is in the foreground
    private boolean isProcessForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : list) {
            // Only a process whose name equals this app's own process name and whose importance is
            // exactly IMPORTANCE_FOREGROUND counts; visible or service importance returns false.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }
}
