package com.belbevio.muse.desktop;

import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.belbevio.muse.desktop.common.bean.RouterPage;
import com.belbevio.muse.desktop.ui.base.BaseActivity;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListFragment;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.huiaichang.sdm.desktoq.R;

import io.reactivex.plugins.RxJavaPlugins;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The app's only screen activity: it shows the launch screen, which runs the start checks and
 * then opens the main screen of the configured template in the same container. Every other page
 * is a fragment started on top of these.
 */
public class MainActivity extends BaseActivity implements ProjectionListener {

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Errors that reach no subscriber are logged instead of crashing the app.
        RxJavaPlugins.setErrorHandler(_$$Lambda$MainActivity$Xcbyq9hn8yhlvnKtFf3PxRiykPE.INSTANCE);
        setContentView(R.layout.activity_main);
        rootView = findViewById(R.id.main_container);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.main_container, OttLaunchFragment.newInstance());
        }
        // The second screen (HDMI out): a presentation shows on it while it is plugged in.
        AppComponent.get().presentationManagerProvider().get().start(this);
    }

    /**
     * The presentation came up on the second display: the TV video panel moves into it when it
     * has a layout to show.
     */
    @Override
    public void onPresentationShown() {
        Logger2.info("MainActivity presentation shown");
        if (AppComponent.get().videoControllerProvider().get().getVideoPanel().getLayout() != null) {
            AppComponent.get().videoControllerProvider().get().attachPresentation();
        }
    }

    @Override
    public void onPresentationRemoved() {
        Logger2.info("MainActivity presentation removed");
    }

    @Override
    public void onPresentationDismissed() {
        Logger2.info("MainActivity presentation dismissed");
    }

    static void _lambda$Xcbyq9hn8yhlvnKtFf3PxRiykPE(Throwable e) {
        Logger2.error("RxJava undelivered error: %s", String.valueOf(e));
    }

    /** Background behind the launch screen. */
    public void setLaunchBackground(int resId) {
        rootView.setBackgroundResource(resId);
    }

    /** Background behind the main screen and the pages started on it. */
    public void setBackgroundRes(int resId) {
        rootView.setBackgroundResource(resId);
    }

    /**
     * Goes back to the page at the given position of the page path (0 is the first page), as a
     * click on that step of the path does. Positions outside the path are logged and ignored.
     */
    public void showPage(int page) {
        List<RouterPage> pages = AppComponent.get().navigator().pages;
        if (page < 0 || page >= pages.size()) {
            Logger2.info("showPage %d: the page path has %d pages", page, pages.size());
            return;
        }
        popTo(pages.get(page).getFragmentClass(), false);
    }

    /**
     * The presenter of the page chrome (title bar, menu bar, float views) and of the dialogs that
     * every page shares: the pages tell it when they open.
     */
    public LoadingView2 getPresenter() {
        return AppComponent.get().dialogQueue();
    }

    /**
     * The remote's volume and mute keys are the app's own (the box shows no system volume): the
     * key controller turns them into the volume calls of the page that set its callback.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        boolean volumeKey = code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN
                || code == KeyEvent.KEYCODE_VOLUME_MUTE;
        if (volumeKey && event.getAction() == KeyEvent.ACTION_DOWN
                && AppComponent.get().keyCtrlManager().handleKey(code)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The remote's page keys that no view took turn the list on screen a page: a song list takes
     * PagePrevEvent / PageNextEvent, the singer and playlist lists PrevPageEvent / NextPageEvent,
     * so a list page under the one on screen keeps its page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_PAGE_UP && keyCode != KeyEvent.KEYCODE_PAGE_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        boolean next = keyCode == KeyEvent.KEYCODE_PAGE_DOWN;
        if (AppComponent.get().navigator().getTopPage() instanceof SongListFragment) {
            EventBus.getDefault().post(next ? new PageNextEvent() : new PagePrevEvent());
        } else {
            EventBus.getDefault().post(next ? new NextPageEvent() : new PrevPageEvent());
        }
        return true;
    }

    /** Leaves the app: the activity finishes and the process ends. */
    public void exitApp() {
        Logger2.info("exitApp");
        finish();
        Process.killProcess(Process.myPid());
    }
}
