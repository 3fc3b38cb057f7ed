/*
 * Application entry point that sets up the process at start-up and handles crashes.
 * attachBaseContext, which Android runs before onCreate, starts crash reporting and makes this
 * object the default uncaught-exception handler. onCreate records the start time, installs the
 * object graph, stops early for processes ProcessGuard skips, then initialises tools, services and
 * logging. The remaining set-up (database, orientation, fragment and screen-size adaptation, VLC
 * options, restart registration) runs only in the main process. uncaughtException logs and reports
 * the crash, stops the volume host and hands over to AppRestarter.
 */
package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belbevio.muse.desktop.feature.acra.AcraReporter;
import com.belbevio.muse.desktop.feature.acra.ACRASenderFactory;
import com.belbevio.muse.desktop.feature.system.RotationController;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.feature.template.DefaultResolver;
import com.belbevio.muse.desktop.ui.base.MuseApplication;
import com.huiaichang.sdm.desktoq.R;
import com.player.sc.vlc.VLCOptions;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;
import me.yokeyword.fragmentation.Fragmentation;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;
import javax.inject.Provider;

@ReportsCrashes(
        resToastText = R.string.app_crash_hint,
        mode = ReportingInteractionMode.TOAST,
        reportSenderFactoryClasses = ACRASenderFactory.class,
        reportType = HttpSender.Type.JSON
)
public class App extends MuseApplication implements HasActivityInjector, HasServiceInjector, Thread.UncaughtExceptionHandler {

    /**
     * Wall-clock time of onCreate in milliseconds, read by uncaughtException to decide whether the
     * app has run long enough to relaunch MainActivity.
     */
    public static long startTime;

    DispatchingAndroidInjector<Activity> activityInjector;

    DispatchingAndroidInjector<Service> serviceInjector;

    /**
     * Supplies the GreenDaoHelper that onCreate starts when offline capability is on.
     */
    Provider<GreenDaoHelper> activityComponentInjector;

    /**
     * Supplies the VolumeHost that uncaughtException stops if it is active.
     */
    Provider<VolumeHost> fragmentInjector;

    Provider<PlayerManager> serviceComponentInjector;

    @Override
    public void onCreate() {
        startTime = System.currentTimeMillis();
        super.onCreate();
        // The object graph: App's fields now, activities and fragments as they are created.
        AppComponent.install(this);
        Log.i("App", "******启动中: MAD Application init ******");

        // Processes that ProcessGuard skips get the object graph but none of the tool, service or
        // logging set-up below.
        if (ProcessGuard.isSkipped(this)) {
            return;
        }

        ProcessGuard.init(this);

        ToolsInit.init(this);

        ServicesInit.init(this);

        initLogTree();

        if (isMainProcess()) {
            OperationTracker.getInstance().init();

            if (AppConfig2.isFeatureQ()) {
                VLCOptions.getSingleton().setAout(this,
                        VLCOptions.Aout.AUDIOTRACK);
            }

            AppLifecycle.INSTANCE.start();
        }

        if (isMainProcess()) {
            AppRestarter.register(this);
        }


        if (isMainProcess()) {

            if (AppConfig2.isOfflineCapable()) {
                // The helper is only requested from the provider here, inside the main-process and
                // offline checks.
                GreenDaoHelper greenDaoHelper = activityComponentInjector.get();
                greenDaoHelper.start();
            }

            if (AppConfig2.isMultiTrack()) {
                String orientation = SystemHelper.getOrientation();
                // The orientation string decides whether the app treats the device as mobile, and
                // this is done only in multi-track mode.
                AppConfig2.setMobile(RotationController.isMobileOrientation(orientation));
                Logger2.info("screen orientation: %s", orientation);
            }

            boolean isDesktop = AppConfig2.isDesktop();

            FragmentationConfig.builder(this)
                    .animatorFactory(new DefaultAnimatorFactory())
                    .exceptionListener(new DefaultExceptionListener())
                    .debug(false)
                    .resolver(new DefaultResolver())
                    .install();

            // AutoSizes框架初始化
            AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance().setCustomFragment(true)
                    .setOnAdaptListener(new onAdaptListener() {
                        @Override
                        public void onAdaptBefore(Object target, Activity activity) {
                            Logger2.debug("onAdaptBefore %s", target.getClass().getName());
                            // Screen size is re-read from the activity before each adaptation, so
                            // the values match the activity's current screen rather than ones
                            // stored earlier.
                            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                            AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                        }

                        @Override
                        public void onAdaptAfter(Object target, Activity activity) {
                            Logger2.debug("onAdaptAfter %s", target.getClass().getName());
                        }
                    })
                    .setLog(false)
                    .setUseDeviceSize(true);

            // Compact layouts scale by height against a 540 dp design height. Other layouts scale
            // by width against 960 dp on desktop or 540 dp elsewhere, so on a 1920-pixel-wide
            // desktop screen one design dp becomes 2 pixels.
            if (AppConfig2.isCompactLayout()) {
                autoSizeConfig.setBaseOnWidth(false);
                autoSizeConfig.setDesignHeightInDp(540);
            } else {
                autoSizeConfig.setBaseOnWidth(true);
                autoSizeConfig.setDesignWidthInDp(isDesktop ? 960 : 540);
            }

            // Fragmentation 异常捕获
            Fragmentation.getInstance()
                    .debug(false)
                    .mode(2)
                    .exceptionHandler(e -> logFragmentException(e))
                    .init();

            // 设置为true后VLC会输出verbose信息
            if (AppConfig2.isFeatureQ()) {
                VLCOptions.getSingleton().setEnableVerbose(this, true);
            }
        }
    }

    private static void logFragmentException(final Exception e) {
        Logger2.error("Fragmentation exception: %s", e.getLocalizedMessage());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        Logger2.info("****** MAD Application terminate ******");
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs before onCreate, so crash reporting and this handler are active for the rest of
        // start-up.
        AcraReporter.init(this);
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // e may be null here, in which case an empty string is logged.
        Logger2.debug("uncaughtException %s", (e != null) ? e.toString() : "");

        LogManager2.getInstance().logCrash(e);

        // ACRA 异常上报
        AcraReporter.report(e);

        // The static flag is checked first, so the VolumeHost is only fetched from its provider
        // when that flag is on.
        if (AppConfig2.volumeHostEnabled && fragmentInjector.get().isActive()) {
            fragmentInjector.get().stop();
        }

        // 启动超过5分钟后才自动重启
        if (((System.currentTimeMillis() - startTime) > (5 * 60 * 1000)) &&
                PlayerManager.isSdmPlayerModel()) {
            // 5 * 60 * 1000 is 300000 ms. A crash 200000 ms after onCreate skips this relaunch,
            // while one at 400000 ms relaunches MainActivity in a new, cleared task, provided the
            // player-model check also passes.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            Logger2.info("uncaughtException, restart MAD!");
        }

        // Runs on every crash, whether or not MainActivity was relaunched above.
        AppRestarter.restart(this, false);
    }

    private void initLogTree() {
        // Logging is set up per process, using the name of the process this code runs in.
        String processName = getProcessName(this);

        LogManager2.getInstance().init(this, processName);

        Logger2.addPrinter(new Log4jLogPrinter());

        Logger2.info("******启动中: MAD initLogTree: " + processName + "******");
    }
}
