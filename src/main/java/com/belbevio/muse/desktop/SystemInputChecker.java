package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethod;

import com.belbevio.keyboard.recognize.pinyin.PinyinInputService;

import java.util.List;

import javax.inject.Inject;

/**
 * Makes the app's own pinyin input service the box's input method. The launch screen runs check()
 * when isEnabled(): the input service is declared as an input method in this package.
 */
public class SystemInputChecker {

    private static Context appContext;

    private final Application application;

    @Inject
    public SystemInputChecker(Application application) {
        this.application = application;
        appContext = application;
    }

    /** True when this package declares PinyinInputService as an input method. */
    public static boolean isEnabled() {
        Context context = appContext;
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null) {
            return false;
        }
        for (ResolveInfo info : services) {
            if (info.serviceInfo != null && PinyinInputService.class.getName().equals(info.serviceInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the pinyin input service as the default input method when another one is set. Writing
     * the secure setting needs the system permission; without it the current method stays and the
     * failure is logged.
     */
    public void check() {
        String ours = new ComponentName(application, PinyinInputService.class).flattenToShortString();
        String current = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.equals(ours, current)) {
            return;
        }
        Logger2.info("system input method: %s, set %s", current, ours);
        try {
            String enabled = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
            if (TextUtils.isEmpty(enabled)) {
                enabled = ours;
            } else if (!enabled.contains(ours)) {
                enabled = enabled + ":" + ours;
            }
            Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, enabled);
            Settings.Secure.putString(application.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours);
        } catch (SecurityException e) {
            Logger2.error("set input method failed: %s", e.getMessage());
        }
    }
}
