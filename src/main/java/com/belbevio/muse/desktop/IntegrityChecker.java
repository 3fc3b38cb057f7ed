package com.belbevio.muse.desktop;

/**
 * The app's own check for hooking frameworks loaded into its process (Xposed, Substrate,
 * Frida's gadget classes) and for hooked frames on the current call stack. A finding is logged
 * as a warning; the check only detects and reports.
 */
public final class IntegrityChecker {

    public static final IntegrityChecker INSTANCE = new IntegrityChecker();

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS$2",
            "re.frida.ServerManager",
    };

    private static final String[] HOOK_FRAMES = {
            "de.robv.android.xposed",
            "com.saurik.substrate",
            "re.frida",
    };

    private IntegrityChecker() {
    }

    public void check() {
        for (String name : HOOK_CLASSES) {
            if (isLoadable(name)) {
                Logger2.w("IntegrityChecker: hook framework class present: %s", name);
            }
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            for (String prefix : HOOK_FRAMES) {
                if (className.startsWith(prefix)) {
                    Logger2.w("IntegrityChecker: hooked call frame: %s.%s", className, element.getMethodName());
                }
            }
        }
    }

    private static boolean isLoadable(String name) {
        try {
            Class.forName(name, false, IntegrityChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
