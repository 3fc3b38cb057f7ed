/*
 * Base for the app's dialogs. It inflates each dialog's layout into a full-size shaded frame whose
 * taps can dismiss the dialog, and shows the window unfocusable with the activity's system UI
 * flags before making it focusable. Subclasses supply the layout id plus initView and initData,
 * which run either inside onCreateView or when the dialog is shown, as setShowImmediately chooses.
 * A 500 ms timer keeps installing a key listener that sends key downs to the injected key manager
 * first and falls back to dismissing on Back. Rx subscriptions share one composite that
 * onDestroyView clears, and the global dialog-showing flag is set on view creation and reset
 * there.
 */
package com.belbevio.muse.desktop.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.belbevio.muse.desktop.AppConfig2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.EventBusSubscriber;
import com.belbevio.muse.desktop.KeyEventLogger;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

public abstract class BaseDialogFragment extends DialogFragment implements EventBusSubscriber {

    /**
     * Package-private so the injector in this package can set it; getViewModel needs it set first.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Optional key manager set by the injector; when it is null, key handling comes down to the
     * Back-to-dismiss rule alone.
     */
    KeyCtrlManager backHandler;
    /**
     * Holds subscriptions added through addDisposable, the key-listener timer among them;
     * onDestroyView clears it, which disposes them but leaves the composite able to take new ones.
     */
    private final CompositeDisposable disposables;

    private View contentView;
    private boolean outsideCancelable;
    /**
     * Set in onCreateView and read in onViewCreated to log how long view creation took.
     */
    private long viewCreateTime;
    private boolean showImmediately;

    public BaseDialogFragment() {
        disposables = new CompositeDisposable();
        outsideCancelable = true;
        showImmediately = false;
    }

    /**
     * Read on each background tap, so it can be changed while the dialog is shown.
     */
    public void setOutsideCancelable(boolean value) {
        outsideCancelable = value;
    }

    /**
     * Must be set before onCreateView, which is where immediate or on-show setup is chosen.
     */
    public void setShowImmediately(boolean value) {
        this.showImmediately = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme);

        Logger2.info("%s onCreate", this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        // 显示前暂时禁止获取焦点，沿用Activity的系统UI状态
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null) {
            // super.onStart shows the dialog, so the window appears unfocusable and carries the
            // activity's system UI visibility flags.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        }

        super.onStart();

        if (window != null && getActivity() != null) {
            // Cleared once the dialog is shown so it can take focus and, with it, the key events
            // the key listener handles.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // A full-screen dialog's window covers the whole screen.
        if (fullScreen && window != null) {
            // Applied on each start, so setFullScreen has to be called before onStart for it to
            // take effect.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        Logger2.info("%s onStart", this.getClass().getSimpleName());
    }

    private boolean fullScreen;

    /** Makes the dialog's window cover the whole screen when it is shown. */
    protected void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.info("%s onCreateView", this.getClass().getSimpleName());

        viewCreateTime = System.currentTimeMillis();

        // Fills the window with the shadow colour; a tap on it dismisses the dialog only while
        // outsideCancelable is true.
        FrameLayout wrapper = new FrameLayout(inflater.getContext());
        wrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        wrapper.setBackgroundResource(R.color.color_shadow_layer);
        wrapper.setOnClickListener(this::onBackgroundClick);

        // The wrapper is passed as parent so the layout's params resolve as FrameLayout params,
        // but the view is attached only after onViewInflated has run.
        contentView = inflater.inflate(getLayoutId(), wrapper, false);
        onViewInflated(contentView);
        // Setting even a null listener makes the content clickable, so taps inside it are consumed
        // there and never reach the wrapper's dismiss handler.
        contentView.setOnClickListener(null);
        wrapper.addView(contentView);

        // Immediate setup runs before the view is attached to the dialog; otherwise setup waits
        // for the dialog's show callback.
        if(showImmediately){
            initView();
            initData();
        } else {
            getDialog().setOnShowListener(this::onDialogShow);
        }

        setupKeyListener();

        // Global flag, set back to false in onDestroyView.
        AppConfig2.dialogShowing = true;
        return wrapper;
    }

    private void onBackgroundClick(View view) {
        // Dismisses without calling onDismissed, which in this class only the Back-key path calls.
        if(outsideCancelable) {
            dismissDialog();
        }
    }

    public void onViewInflated(View view) {

    }

    @LayoutRes
    public abstract int getLayoutId();

    private void onDialogShow(DialogInterface dialog) {
        initView();
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger2.info("%s onViewCreated %d", this.getClass().getSimpleName(), System.currentTimeMillis() - viewCreateTime);
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract void initView();

    public abstract void initData();

    // 延时后为对话框设置按键监听
    private void setupKeyListener() {
        // Reinstalls the key listener on the current dialog every 500 ms until onDestroyView
        // clears the subscription. Since interval first fires after one period, keys pressed in
        // the first 500 ms are not handled by this listener.
        Observable
                .interval(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTimerTick(aLong);
                    }

                    public void onTimerTick(Long aLong) {
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            dialog.setOnKeyListener((arg0, keyCode, event) -> {
                                return handleKeyEvent(arg0, keyCode, event);
                            });
                        }
                    }

                    private boolean handleKeyEvent(DialogInterface arg0, int keyCode, KeyEvent event) {
                        // Key-up returns unhandled, so only key downs and repeats go through the
                        // logic below.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return false;
                        }

                        Logger2.debug("KeyEvent onKeyDown: %s", keyCode);
                        KeyEventLogger.log(getContext(), keyCode);

                        // While the key manager's timer is active, every key down is consumed and
                        // nothing else runs.
                        if (backHandler != null && backHandler.isTimerActive()) {
                            return true;
                        }

                        boolean handled = backHandler != null && backHandler.handleKey(keyCode);
                        // Back dismisses only when the key manager did not take it and the dialog
                        // is cancelable; otherwise the key is returned unconsumed.
                        if (!handled && keyCode == KeyEvent.KEYCODE_BACK) {
                            if (isCancelable()) {
                                BaseDialogFragment.this.dismiss();
                                onDismissed();
                                handled = true;
                            }
                        }

                        return handled;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void dismissDialog() {
        this.dismiss();
    }

    public void onDismissed() {

    }

    @Override
    public void onDestroyView() {
        AppConfig2.dialogShowing = false;
        super.onDestroyView();
        // Clearing here also stops the key-listener timer.
        disposables.clear();

        Logger2.info("%s onDestroyView", this.getClass().getSimpleName());
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public <R extends ViewModel> R getViewModel(Class<R> modelClazz) {
        // Scoped to the activity, so the instance is shared with the activity and its other
        // fragments that request the same class.
        return ViewModelProviders.of(getActivity(), viewModelFactory).get(modelClazz);
    }

    public <T extends View> T findViewById(int resId) {
        // Looks only inside the inflated content, not the wrapper; it works only after
        // onCreateView has set contentView.
        return contentView.findViewById(resId);
    }
}
