package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.keyboard.recognize.pinyin.PinyinManager;

/**
 * The app's on-screen keyboards. init runs once at launch: unless the system keyboard is used,
 * it binds the pinyin input service (which starts its engine on connect); the zhuyin flag makes the keyboards offer zhuyin input.
 */
public final class KeyboardManager {

    private static volatile KeyboardManager instance;

    private final Context context;
    private boolean systemKeyboard;
    private boolean zhuyinKeyboard;
    private boolean initialized;

    private KeyboardManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static KeyboardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyboardManager.class) {
                if (instance == null) {
                    instance = new KeyboardManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void init(boolean systemKeyboard, boolean zhuyinKeyboard) {
        this.systemKeyboard = systemKeyboard;
        this.zhuyinKeyboard = zhuyinKeyboard;
        Logger2.info("KeyboardManager init, system: %s, zhuyin: %s", systemKeyboard, zhuyinKeyboard);
        if (!systemKeyboard && !initialized) {
            PinyinManager pinyinManager = PinyinManager.getInstance(context);
            pinyinManager.bindService();
            initialized = true;
        }
    }
}
