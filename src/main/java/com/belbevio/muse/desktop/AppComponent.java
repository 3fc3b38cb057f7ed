package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManagerFactory;
import com.belbevio.muse.desktop.ui.base.ActivityInjectors;
import com.belbevio.muse.desktop.ui.base.BaseActivity;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragmentInjector;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.belbevio.muse.desktop.ui.base.BaseFragmentInjector;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.AudioSyncViewModel;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.AudioSyncViewModelFactory;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector;
import com.belbevio.muse.desktop.ui.video.VideoController;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * The app's object graph, built by hand over the generated factories and members injectors: one
 * instance of each shared object (DoubleCheck), the activity, fragment and service injectors the
 * app's classes ask for, and the view-model factory of the screens.
 *
 * <p>App installs it in onCreate; from then on every activity is injected when it is created and
 * every androidx fragment before it attaches (through the host activity's fragment injector), the
 * way dagger-android's AndroidInjection does. A screen with fields of its own gets an entry in
 * {@link #fragmentInjectors()}; every other BaseFragment and BaseDialogFragment gets the base
 * fields. View models are added to {@link #viewModels()}.
 */
public final class AppComponent {

    private static AppComponent instance;

    private final Application application;

    private final Provider<Application> applicationProvider;
    private final Provider<JsonParser> jsonParserProvider;
    private final Provider<Database> databaseProvider;
    private final Provider<PlayerManager> playerManagerProvider;
    private final Provider<GreenDaoHelper> greenDaoHelperProvider;
    private final Provider<VolumeHost> volumeHostProvider;
    private final Provider<PresentationManager> presentationManagerProvider;
    private final Provider<SystemCtrlManager> systemCtrlManagerProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<VodStateHolder> vodStateHolderProvider;
    private final Provider<ConfigResponse2> configResponseProvider;
    private final Provider<SystemInputChecker> systemInputCheckerProvider;
    private final Provider<LightController> lightControllerProvider;
    private final Provider<VideoController> videoControllerProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private AppComponent(Application application) {
        this.application = application;
        applicationProvider = InstanceFactory.create(application);
        jsonParserProvider = DoubleCheck.provider((Provider<JsonParser>) JsonParser::new);
        databaseProvider = DoubleCheck.provider((Provider<Database>) () ->
                new Database(applicationProvider.get(), jsonParserProvider.get()));
        playerManagerProvider = DoubleCheck.provider((Provider<PlayerManager>) () ->
                PlayerManagerFactory.provider(databaseProvider));
        greenDaoHelperProvider = DoubleCheck.provider((Provider<GreenDaoHelper>) () ->
                new GreenDaoHelper(applicationProvider.get()));
        volumeHostProvider = DoubleCheck.provider((Provider<VolumeHost>) VolumeHost::new);
        presentationManagerProvider = DoubleCheck.provider((Provider<PresentationManager>) () ->
                PresentationManagerFactory.provideManager(applicationProvider, playerManagerProvider));
        systemCtrlManagerProvider = DoubleCheck.provider((Provider<SystemCtrlManager>) () ->
                SystemCtrlManagerFactory.provide(applicationProvider));
        deviceRepositoryProvider = DoubleCheck.provider((Provider<DeviceRepository>) () ->
                DeviceRepositoryFactory.provideDeviceRepository(applicationProvider, databaseProvider));
        vodStateHolderProvider = DoubleCheck.provider((Provider<VodStateHolder>) VodStateHolderFactory::create);
        configResponseProvider = DoubleCheck.provider((Provider<ConfigResponse2>) () ->
                new ConfigResponse2(applicationProvider.get()));
        systemInputCheckerProvider = DoubleCheck.provider((Provider<SystemInputChecker>) () ->
                new SystemInputChecker(applicationProvider.get()));
        lightControllerProvider = DoubleCheck.provider((Provider<LightController>) () ->
                LightControllerProvider.create().get());
        videoControllerProvider = DoubleCheck.provider((Provider<VideoController>) () ->
                new VideoController(applicationProvider.get(), databaseProvider.get(),
                        playerManagerProvider.get(), presentationManagerProvider.get()));
        viewModelFactoryProvider = DoubleCheck.provider((Provider<ViewModelProvider.Factory>) () ->
                new MapViewModelFactory(viewModels()));
    }

    /**
     * Builds the graph for the application, injects App's fields and starts injecting activities
     * and fragments as they are created. Runs once per process.
     */
    public static AppComponent install(App app) {
        if (instance == null) {
            instance = new AppComponent(app);
            instance.inject(app);
            app.registerActivityLifecycleCallbacks(new ActivityInjection(instance));
        }
        return instance;
    }

    public static AppComponent get() {
        return instance;
    }

    // ---- members injection ----

    public void inject(App app) {
        app.activityInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectors());
        app.serviceInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectors());
        app.activityComponentInjector = greenDaoHelperProvider;
        app.fragmentInjector = volumeHostProvider;
        app.serviceComponentInjector = playerManagerProvider;
    }

    public void inject(BaseActivity activity) {
        ActivityInjectors.setFragmentInjector(activity,
                DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectors()));
        ActivityInjectors.setViewModelFactory(activity, viewModelFactoryProvider.get());
    }

    public void inject(BaseFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        BaseFragmentInjector.injectApplication(fragment, application);
        BaseFragmentInjector.injectVideoProvider(fragment, videoControllerProvider);
        BaseFragmentInjector.injectFragmentWatcher(fragment, navigator());
        BaseFragmentInjector.injectDialogQueue(fragment, dialogQueue());
    }

    public void inject(OttLaunchFragment fragment) {
        inject((BaseFragment) fragment);
        OttLaunchFragmentInjector.setStartCallback(fragment, DoubleCheck.lazy(deviceRepositoryProvider));
        OttLaunchFragmentInjector.setStopCallback(fragment, DoubleCheck.lazy(vodStateHolderProvider));
        OttLaunchFragmentInjector.setPlaybackListener(fragment, presentationManagerProvider.get());
        OttLaunchFragmentInjector.setTsService(fragment, systemCtrlManagerProvider.get());
        OttLaunchFragmentInjector.setDataSource(fragment, systemInputCheckerProvider.get());
        OttLaunchFragmentInjector.setDatabaseHelper(fragment, databaseProvider.get());
        OttLaunchFragmentInjector.setResultCallback(fragment, configResponseProvider.get());
    }

    public void inject(BaseDialogFragment fragment) {
        BaseDialogFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    }

    // ---- the objects the graph holds one of ----

    private AppConfig3 navigator;
    private LoadingView2 dialogQueue;

    /** The page navigator. */
    public synchronized AppConfig3 navigator() {
        if (navigator == null) {
            navigator = new AppConfig3(skinPackageDao());
        }
        return navigator;
    }

    private synchronized LoadingView2 dialogQueue() {
        if (dialogQueue == null) {
            dialogQueue = new LoadingView2(application, databaseProvider.get(), navigator(),
                    lightControllerProvider.get(), viewModelFactoryProvider.get());
        }
        return dialogQueue;
    }

    private SkinPackageDao skinPackageDao;

    public synchronized SkinPackageDao skinPackageDao() {
        if (skinPackageDao == null) {
            skinPackageDao = new SkinPackageStore(application, jsonParserProvider.get());
        }
        return skinPackageDao;
    }

    public Provider<Database> databaseProvider() {
        return databaseProvider;
    }

    public Provider<DeviceRepository> deviceRepositoryProvider() {
        return deviceRepositoryProvider;
    }

    // ---- injector and view-model maps ----

    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
        Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map = new HashMap<>();
        map.put(MainActivity.class, () -> (AndroidInjector.Factory<MainActivity>) activity -> this::inject);
        return map;
    }

    private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectors() {
        return new HashMap<>();
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectors() {
        Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new HashMap<>();
        map.put(OttLaunchFragment.class, () -> (AndroidInjector.Factory<OttLaunchFragment>) fragment -> this::inject);
        return map;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(AudioSyncViewModel.class, () -> AudioSyncViewModelFactory.newInstance(databaseProvider));
        map.put(LocalServerViewModel.class, this::localServerViewModel);
        return map;
    }

    private LocalServerViewModel localServerViewModel() {
        LocalServerViewModel model = new LocalServerViewModel(application);
        model.errorMessenger = DoubleCheck.lazy(configResponseProvider);
        model.appPrefs = DoubleCheck.lazy(playerManagerProvider);
        model.database = DoubleCheck.lazy(databaseProvider);
        model.systemCompat = DoubleCheck.lazy(systemCtrlManagerProvider);
        model.boxApi = DoubleCheck.lazy(deviceRepositoryProvider);
        return model;
    }

    // ---- AndroidInjection for activities and fragments ----

    /**
     * Injects each activity as it is created (through App's activity injector; a BaseActivity
     * missing from it still gets its fragment injector and view-model factory), and registers a
     * fragment callback that injects each fragment before it attaches.
     */
    private static final class ActivityInjection implements Application.ActivityLifecycleCallbacks {
        private final AppComponent component;

        ActivityInjection(AppComponent component) {
            this.component = component;
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            Application app = activity.getApplication();
            boolean injected = app instanceof App && ((App) app).activityInjector != null
                    && ((App) app).activityInjector.maybeInject(activity);
            if (!injected && activity instanceof BaseActivity) {
                component.inject((BaseActivity) activity);
            }
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(new FragmentInjection(component), true);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    private static final class FragmentInjection extends FragmentManager.FragmentLifecycleCallbacks {
        private final AppComponent component;

        FragmentInjection(AppComponent component) {
            this.component = component;
        }

        @Override
        public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                          @NonNull android.content.Context context) {
            Activity host = fragment.getActivity();
            AndroidInjector<Fragment> injector = host instanceof HasFragmentInjector
                    ? ((HasFragmentInjector) host).getFragmentInjector() : null;
            boolean injected = injector instanceof DispatchingAndroidInjector
                    && ((DispatchingAndroidInjector<Fragment>) injector).maybeInject(fragment);
            if (injected) {
                return;
            }
            if (fragment instanceof BaseFragment) {
                component.inject((BaseFragment) fragment);
            } else if (fragment instanceof BaseDialogFragment) {
                component.inject((BaseDialogFragment) fragment);
            }
        }
    }
}
