/*
 * Application class that registers itself for activity lifecycle callbacks, works out at startup
 * which process it runs in, and tracks whether a MainActivity and an AgeTestActivity exist.
 * Process flags come from matching the current pid against ActivityManager's running-process list.
 * In a process whose name contains "localserver", it hands the application context to Seq. Each
 * lifecycle callback logs the activity's simple name; create and destroy also set and clear the
 * two static flags.
 */
package com.belbevio.muse.desktop.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.ui.ott.age.AgeTestActivity;

import go.Seq;

import java.util.List;

public class MuseApplication extends Application  implements Application.ActivityLifecycleCallbacks {
    
    /**
     * True when the process name equals the package name, which is the default process. False when
     * the name cannot be found.
     */
    private boolean mainProcess;
    /**
     * True when the process name contains "localserver"; onCreate calls Seq.setContext only in
     * that case.
     */
    private boolean localServerProcess;
    /**
     * Shared across the process. It is set in onActivityCreated and cleared in
     * onActivityDestroyed, so it spans creation to destruction rather than resume to pause.
     */
    private static boolean mainVisible;
    /**
     * Follows the same create-to-destroy rule as mainVisible, but for AgeTestActivity.
     */
    private static boolean ageTestVisible;
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before anything else runs, so every activity created in this process goes
        // through the callbacks below.
        registerActivityLifecycleCallbacks(this);
        initProcessFlags(this);
        // Only the localserver process gives Seq the context; the main process and any other
        // process skip it.
        if (localServerProcess) {
            Seq.setContext(this);
        }
    }
    
    public boolean isMainProcess() {
        return mainProcess;
    }
    
    private void initProcessFlags(Context context) {
        String runningProcessName = getRunningProcessName(context, android.os.Process.myPid());
        // An empty name, returned when the pid is not listed, leaves both flags false.
        mainProcess = !TextUtils.isEmpty(runningProcessName) && context.getPackageName().equals(runningProcessName);
        localServerProcess = !TextUtils.isEmpty(runningProcessName) && runningProcessName.contains("localserver");
    }
    
    /**
     * Strips the package name and colons from the running process name, e.g. package com.example
     * with process com.example:localserver gives "localserver". The default process, or an unknown
     * name, gives "main".
     */
    public static String getProcessName(Context context) {
        String runningProcessName = getRunningProcessName(context, android.os.Process.myPid());
        if (TextUtils.isEmpty(runningProcessName)) {
            return "main";
        }
        // replace removes every occurrence of the package name and every colon, not only a leading
        // prefix.
        String replacedProcessName = runningProcessName.replace(context.getPackageName(), "").replace(":", "");
        return !TextUtils.isEmpty(replacedProcessName) ? replacedProcessName : "main";
    }
    
    /**
     * Linear scan over the running processes. It returns the name of the first entry whose pid
     * matches, or "" when the list is null or no entry matches.
     */
    public static String getRunningProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.pid == pid) {
                return runningAppProcess.processName;
            }
        }
        return "";
    }
    
    
    public static boolean isMainVisible() {
        return mainVisible;
    }
    
    public static boolean isAgeTestVisible() {
        return ageTestVisible;
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.logInfo("onActivityCreated: %s", activity.getClass().getSimpleName());
        // instanceof also matches subclasses of MainActivity, so they set the flag too.
        if (activity instanceof MainActivity) {
            mainVisible = true;
        }
        
        if(activity instanceof AgeTestActivity) {
            ageTestVisible = true;
        }
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        Logger2.logInfo("onActivityStarted: %s", activity.getClass().getSimpleName());
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.logInfo("onActivityResumed: %s", activity.getClass().getSimpleName());
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.logInfo("onActivityPaused: %s", activity.getClass().getSimpleName());
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.logInfo("onActivityStopped: %s", activity.getClass().getSimpleName());
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger2.logInfo("onActivitySaveInstanceState: %s", activity.getClass().getSimpleName());
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.logInfo("onActivityDestroyed: %s", activity.getClass().getSimpleName());
        
        // Mirrors onActivityCreated: destroying any MainActivity or subclass clears the flag.
        if (activity instanceof MainActivity) {
            mainVisible = false;
        }
        
        if(activity instanceof AgeTestActivity) {
            ageTestVisible = false;
        }
    }
}
