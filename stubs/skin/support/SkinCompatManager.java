/* Stand-in for the skin-support library (skin.support): loads skin packages and applies them to the views. */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

/**
 * Keeps the loader strategies (by type) and the layout inflaters, loads a skin on a worker thread
 * through the strategy it is asked for, remembers the skin that loaded (name and strategy type,
 * in the "meta-data" preferences) and, once a skin is active, has every view of the open
 * activities that implements SkinCompatSupportable apply its resources again.
 * withoutActivity also puts a layout factory on each new activity, so the inflaters can make
 * skinnable views for the tags they know.
 */
public final class SkinCompatManager {

    /** The app's own resources, no skin. */
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;

    private static final String TAG = "SkinCompatManager";
    private static final String PREFS = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";

    /** Loads a skin by name and makes it active through SkinCompatResources.setupSkin. */
    public interface SkinLoaderStrategy {
        /** The skin's name once it is active, or null when it could not be loaded. */
        String loadSkinInBackground(Context context, String skinName);

        /** The entry name to look up in the skin for the app's resId, or null for its own name. */
        String getTargetResourceEntryName(Context context, String skinName, int resId);

        /** The number the strategy is kept and remembered under. */
        int getType();
    }

    /** Told on the main thread how a load goes. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static volatile SkinCompatManager instance;

    private final Context appContext;
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean lifecycleRegistered;
    private boolean debug;

    private SkinCompatManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        return instance;
    }

    /** Like init, and follows the application's activities (layout factory, skin updates). */
    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = init(application);
        synchronized (manager) {
            if (!manager.lifecycleRegistered) {
                application.registerActivityLifecycleCallbacks(manager.new ActivityTracker());
                manager.lifecycleRegistered = true;
            }
        }
        return manager;
    }

    /** The manager made by init or withoutActivity; null before either. */
    public static SkinCompatManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        synchronized (strategies) {
            strategies.put(strategy.getType(), strategy);
        }
        return this;
    }

    public SkinLoaderStrategy getStrategy(int type) {
        synchronized (strategies) {
            return strategies.get(type);
        }
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        synchronized (inflaters) {
            inflaters.add(inflater);
        }
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        synchronized (inflaters) {
            return new ArrayList<>(inflaters);
        }
    }

    /** Logs each load and each skin update when on. */
    public SkinCompatManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** The name of the skin last loaded, "" for the app's own resources. */
    public String getCurSkinName() {
        return prefs().getString(KEY_SKIN_NAME, "");
    }

    public int getCurSkinStrategy() {
        return prefs().getInt(KEY_SKIN_STRATEGY, SKIN_LOADER_STRATEGY_NONE);
    }

    /** Loads the skin remembered from the last successful load. */
    public void loadSkin() {
        loadSkin(null);
    }

    public void loadSkin(SkinLoaderListener listener) {
        loadSkin(getCurSkinName(), listener, getCurSkinStrategy());
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    /**
     * Loads skinName through the strategy of the given type. An empty name or
     * SKIN_LOADER_STRATEGY_NONE goes back to the app's own resources. The listener is told on the
     * main thread; a failed load leaves the active skin and the remembered one as they were.
     */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, final int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        if (TextUtils.isEmpty(skinName) || strategy == SKIN_LOADER_STRATEGY_NONE) {
            SkinCompatResources.getInstance().reset();
            onLoaded("", SKIN_LOADER_STRATEGY_NONE, listener);
            return;
        }
        final SkinLoaderStrategy loader = getStrategy(strategy);
        if (loader == null) {
            fail(listener, "no skin loader strategy of type " + strategy);
            return;
        }
        worker.execute(() -> {
            String loaded = null;
            try {
                loaded = loader.loadSkinInBackground(appContext, skinName);
            } catch (RuntimeException e) {
                Log.w(TAG, "loading skin " + skinName + " failed", e);
            }
            final String result = loaded;
            mainHandler.post(() -> {
                if (result == null) {
                    fail(listener, "皮肤资源获取失败: " + skinName);
                } else {
                    onLoaded(result, strategy, listener);
                }
            });
        });
    }

    /** Back to the app's own resources, and remembered so. */
    public void restoreDefaultTheme() {
        loadSkin("", SKIN_LOADER_STRATEGY_NONE);
    }

    private void onLoaded(String skinName, int strategy, SkinLoaderListener listener) {
        prefs().edit().putString(KEY_SKIN_NAME, skinName).putInt(KEY_SKIN_STRATEGY, strategy).apply();
        if (debug) {
            Log.d(TAG, "skin loaded: '" + skinName + "' strategy " + strategy);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyUpdateSkin();
        } else {
            mainHandler.post(this::notifyUpdateSkin);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private void fail(SkinLoaderListener listener, String message) {
        Log.w(TAG, message);
        if (listener != null) {
            listener.onFailed(message);
        }
    }

    /** Has every skinnable view of the open activities apply its resources again. */
    public void notifyUpdateSkin() {
        for (Activity activity : openActivities()) {
            if (activity.getWindow() != null) {
                applySkin(activity.getWindow().getDecorView());
            }
        }
    }

    private void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    private List<Activity> openActivities() {
        List<Activity> open = new ArrayList<>();
        synchronized (activities) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next().get();
                if (activity == null) {
                    it.remove();
                } else {
                    open.add(activity);
                }
            }
        }
        return open;
    }

    /** The package name written in the skin package (an APK) at path, or null. */
    public String getSkinPackageName(String path) {
        PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }

    /** The resources of the skin package at path, shown with the app's display metrics, or null. */
    public Resources getSkinResources(String path) {
        try {
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            Object cookie = addAssetPath.invoke(assets, path);
            if (cookie instanceof Integer && (Integer) cookie == 0) {
                return null;
            }
            Resources appResources = appContext.getResources();
            return new Resources(assets, appResources.getDisplayMetrics(), appResources.getConfiguration());
        } catch (Exception e) {
            Log.w(TAG, "cannot open skin package " + path, e);
            return null;
        }
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Asks the inflaters first, then the AppCompat delegate, then the platform. */
    private final class SkinLayoutFactory implements LayoutInflater.Factory2 {
        private final Activity activity;

        SkinLayoutFactory(Activity activity) {
            this.activity = activity;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            for (SkinLayoutInflater inflater : getInflaters()) {
                View view = inflater.createView(context, name, attrs);
                if (view != null) {
                    return view;
                }
            }
            if (activity instanceof AppCompatActivity) {
                return ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
            }
            return null;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Before the activity's onCreate, so the factory is in place before AppCompat looks for
         * one; AppCompat then leaves its own widgets to the factory, which asks it for them.
         */
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            installFactory(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            installFactory(activity);
            synchronized (activities) {
                for (WeakReference<Activity> ref : activities) {
                    if (ref.get() == activity) {
                        return;
                    }
                }
                activities.add(new WeakReference<>(activity));
            }
        }

        private void installFactory(Activity activity) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (inflater.getFactory() == null) {
                inflater.setFactory2(new SkinLayoutFactory(activity));
            } else if (debug) {
                Log.d(TAG, "layout factory already set on " + activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                Iterator<WeakReference<Activity>> it = activities.iterator();
                while (it.hasNext()) {
                    Activity open = it.next().get();
                    if (open == null || open == activity) {
                        it.remove();
                    }
                }
            }
        }
    }
}
