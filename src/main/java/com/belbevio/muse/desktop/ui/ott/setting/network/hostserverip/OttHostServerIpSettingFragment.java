/*
 * Dialog that shows the server host IP or domain the user has forced, lets them edit it and
 * applies the change. initData loads the stored value into currentIp and the text view; the change
 * button opens an InputDialog whose validated result is kept in newIp; confirm saves newIp to the
 * Database, reports it to the server without waiting and, when non-empty, re-resolves domains on
 * an IO thread behind the loading view before closing. currentIp and newIp are the state these
 * handlers share.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.AppConfig2;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.InputDialog;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.belbevio.muse.desktop.MuseHttpService;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.domain.DomainParserController;
import com.belbevio.muse.desktop.network.http.request.UpdateHostIpRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

public class OttHostServerIpSettingFragment extends BaseDialogFragment {
    
    /**
     * Package-private so FragmentFieldInjector can set it along with the next two fields.
     */
    Database preferenceStore;
    MuseHttpService hostIpService;
    
    LoadingView2 loadingView;
    
    /**
     * Created on the first change click and reused afterwards.
     */
    private InputDialog inputDialog;
    
    private TextView ipText;
    private View cancelButton;
    private View confirmButton;
    
    /**
     * Stays null until a valid value different from currentIp is accepted; confirm treats null as
     * no change.
     */
    private String newIp = null;
    /**
     * The value last loaded or saved; new input is compared against it.
     */
    private String currentIp = "";
    
    
    public static void show(FragmentManager fragmentManager) {
        Logger2.log("show OttHostServerIpSettingFragment");
        // Opens with an empty argument Bundle, so all data comes from the preference store in
        // initData.
        FragmentLauncher.show(fragmentManager, OttHostServerIpSettingFragment.class, new Bundle(), true);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOutsideCancelable(true);
        setFullScreen(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_host_server_ip;
    }
    
    @Override
    public void initView() {
        ipText = (TextView) findViewById(R.id.text_ip);
        findViewById(R.id.button_change_ip).setOnClickListener(this::onChangeIpClick);
        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton = findViewById(R.id.button_confirm);
        // Confirm goes through onBackgroundClick to setupKeyListener, which applies the edit.
        confirmButton.setOnClickListener(this::onBackgroundClick);
        
        // Does nothing unless AppConfig2.featureEnabled is set.
        focusCancelDelayed();
    }
    
    private void onChangeIpClick(View view) {
        if(inputDialog == null) {
            inputDialog = new InputDialog(getActivity());
            inputDialog.setCancelOnBack(true);
        }
        
        // Pre-fills the dialog with currentIp; the entered text comes back through onIpSelected.
        inputDialog.show(getString(R.string.setting_server_host_ip), currentIp, this::onIpSelected);
    }
    
    private void onIpSelected(String ipOrDns) {
        // Empty input is accepted and clears the forced host; any other text must pass
        // HostUtils.isValidHost, or a tip is shown and the input dialog stays open.
        if(!TextUtils.isEmpty(ipOrDns) && !HostUtils.isValidHost(ipOrDns)) {
            ToastUtils.show(getActivity(), R.string.setting_server_host_ip_invalid_dns_tip);
            return;
        }
        if(ipOrDns.equals(currentIp)) { // 连续设置相同的
            ToastUtils.show(getActivity(), R.string.setting_server_host_ip_unchanged_tip);
            return;
        }
        
        // Only recorded here; nothing is saved until confirm.
        newIp = ipOrDns;
        
        ipText.setText(ipOrDns);
        inputDialog.dismiss();
        
        // Moves focus to confirm so the next key press can apply the change.
        confirmButton.requestFocus();
    }
    
    private void onCancelClick(View view) {
        dismissDialog();
    }
    
    private void onBackgroundClick(View view) {
        setupKeyListener();
    }
    
    @Override
    public void initData() {
        // Writes to ipText, so initView must already have bound it.
        currentIp = preferenceStore.getHostUserForceIp();
        ipText.setText(currentIp);
    }
    
    private void setupKeyListener() {
        // No accepted edit: show the unchanged tip and close without saving or reporting.
        if(newIp == null) {
            // 没有修改过
            ToastUtils.show(getActivity(), R.string.setting_server_host_ip_unchanged_tip);
            dismissDialog();
            return;
        }
        
        // Updated before saving so any later edit is compared against the new value.
        currentIp = newIp;
        // 先保存到本地
        Logger2.logFormat("DomainParser updateHostIp: %s, save to sp", currentIp);
        // Persisted before any network call, so the value is kept even if the report or re-resolve
        // fails.
        preferenceStore.setHostUserForceIp(currentIp);
        
        // 上报新地址，结果不处理
        hostIpService.updateHostIp(new UpdateHostIpRequest(currentIp))
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer() {
                @Override
                public void onNext(Object o) {
                    onUpdateResponse((BaseResponse) o);
                }
            
                // Empty, and onError is empty too, so the report's outcome never affects the
                // dialog.
                public void onUpdateResponse(BaseResponse response) {
                }
            
                @Override
                public void onComplete() {
                }
            
                @Override
                public void onError(Throwable e) {
                }
            
                @Override
                public void onSubscribe(Disposable disposable) {
                }
            });
        
        // 重新解析域名
        if(!TextUtils.isEmpty(currentIp)) {
            // The loading view stays up until the re-resolve callable completes or fails.
            loadingView.show(R.string.setting_server_host_ip_loading);
        
            // fromCallable runs notifyIpChanged on an IO thread, emits its single true, then
            // completes.
            Observable.fromCallable(OttHostServerIpSettingFragment::notifyIpChanged)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onHostIpLoaded((Boolean) o);
                    }
                
                    @Override
                    public void onError(Throwable e) {
                        // Error and completion both hide the loading view and close, so the dialog
                        // closes whether re-resolution succeeds or throws.
                        loadingView.hide();
                        dismissDialog();
                    }
                
                    @Override
                    public void onComplete() {
                        loadingView.hide();
                        dismissDialog();
                    }
                
                    // The emitted Boolean is ignored; closing happens in onComplete.
                    public void onHostIpLoaded(Boolean result) {
                    }
                
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
        } else {
            // 保存，后面都不用进行了
            dismissDialog();
        }
    }
    
    private static Boolean notifyIpChanged() {
        // Notifies the DomainParserController singleton first, then logs the base URLs AppConfig2
        // holds afterwards.
        DomainParserController.getInstance().onUserHostIpChanged();
        Logger2.logFormat("DomainParser onUserHostIpChanged: CONN_HTTP_URL: %s, WEBSOCKET_URL: %s", AppConfig2.httpsBaseUrl, AppConfig2.wssBaseUrl);
        // fromCallable needs a non-null result, so a constant true is returned.
        return true;
    }
    
    // 发送左方向键后，延迟聚焦到取消按钮
    private void focusCancelDelayed() {
        // Only runs when AppConfig2.featureEnabled is set.
        if(!AppConfig2.featureEnabled) return;
    
        // The left key is sent first; after the 100 ms timer below, cancel receives focus.
        KeyCtrlManager.sendKeyAsync(KeyEvent.KEYCODE_DPAD_LEFT);
        // observeOn mainThread makes requestFocus run on the UI thread that owns the view.
        Observable.timer(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer() {
                @Override
                public void onNext(Object o) {
                    onFocusDelay((Long) o);
                }
            
                public void onFocusDelay(Long tick) {
                    cancelButton.requestFocus();
                }
            
                @Override
                public void onError(Throwable e) {
                    // Focus still moves to cancel when the timer fails, so the outcome matches
                    // onNext.
                    cancelButton.requestFocus();
                }
            
                @Override
                public void onComplete() {
                }
            
                @Override
                public void onSubscribe(Disposable disposable) {
                }
            });
    }
}
