package com.belbevio.muse.desktop;

import android.content.Context;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Prepares the AIUI resources before AiuiManager creates its agent: the offline grammar and the
 * wake-up resources ship in the assets (aiui/) and are copied once into the app's files dir.
 * The callback runs on the main thread when the copy is done, and also when it failed (the agent
 * then works online only).
 */
public class AiuiSetup {
    private static final String[] RESOURCES = {"aiui/cfg/aiui.cfg", "aiui/res/grammar.bnf", "aiui/res/wakeup.jet"};

    private final Context context;
    private final String productType;
    private final String xfKey;

    public AiuiSetup(Context context, String productType, String xfKey) {
        this.context = context;
        this.productType = productType;
        this.xfKey = xfKey;
    }

    public interface Callback {
        void onReady();
    }

    public void initialize(Callback callback) {
        Observable.fromCallable(this::copyResources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(copied -> onCopied(copied, callback), e -> onCopyError(e, callback));
    }

    private void onCopied(Integer copied, Callback callback) {
        Logger2.info("AiuiSetup %s: %s resources ready", productType, copied);
        callback.onReady();
    }

    private void onCopyError(Throwable e, Callback callback) {
        Logger2.error(e, "AiuiSetup copy error.");
        callback.onReady();
    }

    /** Returns how many resources are in place in the files dir. */
    private Integer copyResources() {
        int ready = 0;
        for (String name : RESOURCES) {
            File target = getResourceFile(context, name);
            if (target.exists() || copy(name, target)) {
                ready++;
            }
        }
        return ready;
    }

    private boolean copy(String name, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return AssetHelper.copyAsset(context, name, target.getPath());
    }

    /** Where a resource of the assets' aiui/ dir is kept once copied. */
    public static File getResourceFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}
