/*
 * Wi-Fi settings page with an on/off switch, a list of scan results, and dialogs to connect, edit
 * a password or name, and forget a network. initLazy either shows an ethernet-in-use notice, or
 * sets up the switch, the list and the SsidFormatter controller and registers for network changes.
 * The controller's switch, scan and connect listeners drive the loading view and the list.
 * Network-change events are passed through post before they toggle between the list and the
 * notice. onDestroyView unregisters the listener that initLazy registers.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.wifi;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ConnectCallback;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.InputDialog;
import com.belbevio.muse.desktop.IpAddress;
import com.belbevio.muse.desktop.NetworkChangeListener;
import com.belbevio.muse.desktop.NetworkInfo;
import com.belbevio.muse.desktop.SsidFormatter;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.WifiConnectDialog;
import com.belbevio.muse.desktop.WifiConnectListener;
import com.belbevio.muse.desktop.WifiScanListener;
import com.belbevio.muse.desktop.WifiSwitchListener;
import com.belbevio.muse.desktop.common.bean.WifiResult;
import com.belbevio.muse.desktop.common.view.LoadingView;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class OttWifiFragment extends BaseFragment implements View.OnClickListener, NetworkChangeListener {

    private WifiListView wifiList;
    private SwitchCompat wifiSwitch;
    /**
     * Created in initSwitch; initWifiList, the listeners and the dialog callbacks all use it, so
     * initSwitch must run before them.
     */
    private SsidFormatter wifiController;
    private LoadingView loadingView;
    private TextView statusText;
    private MuseTextView disabledText;
    /**
     * Both input dialogs are created on first use and then reused for later edits.
     */
    private InputDialog passwordDialog;
    private InputDialog nameDialog;

    public static OttWifiFragment newInstance() {
        return new OttWifiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_wifi_fragment;
    }

    @Override
    protected void initView() {
        videoProvider.get().getPlayer().stop();
    }

    @Override
    protected void initData() {
        if (getView() != null) {
            // Uses the app background only when showBackground is on and the screen is not wide;
            // otherwise the background is transparent.
            getView().setBackgroundResource(AppConfig2.showBackground && !AppConfig2.isWideScreen() ? R.drawable.bg_app : R.color.color_transparent);
        }
    }

    @Override
    protected void initLazy() {
        View root = findViewById(com.player.sc.R.id.container);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) root.getLayoutParams();
        // Adds the padding reported by dialogQueue on top of the layout's own margins.
        lp.leftMargin = lp.leftMargin + dialogQueue.getLeftPadding();
        lp.topMargin = lp.topMargin + dialogQueue.getTopPadding();
        root.setLayoutParams(lp);

        disabledText = (MuseTextView) findViewById(R.id.text_wifi_disable);
        // On ethernet only the notice is set up: the switch, list and controller stay unassigned
        // and no network listener is registered.
        if (HostUtils.isEthernetConnected(application)) {
            disabledText.setVisibility(View.VISIBLE);
            disabledText.setFormattedText(R.string.setting_wifi_disable_ethernet_in_use);
        } else {
            initSwitch();
            initWifiList();
            ContextInitializer.register(this);
        }
    }

    private void initSwitch() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        statusText = (TextView) findViewById(R.id.text_open_status);
        wifiSwitch = (SwitchCompat) findViewById(R.id.switch_open_status);
        // The listener is attached before the setChecked calls below, so setting the initial state
        // can call onSwitchChanged; turnWifiOn and turnWifiOff then return early because the state
        // already matches.
        wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));

        wifiController = new SsidFormatter(getActivity());

        if (wifiController.isWifiEnabled()) {
            wifiSwitch.setChecked(true);
            statusText.setText(R.string.setting_wifi_open);
        } else {
            wifiSwitch.setChecked(false);
            statusText.setText(R.string.setting_wifi_close);
            // The notice stays visible while Wi-Fi is off, until turnWifiOn hides it.
            disabledText.setVisibility(View.VISIBLE);

        }
        wifiController.setSwitchListener(switchListener);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            turnWifiOn();
        } else {
            turnWifiOff();
        }
    }

    private void initWifiList() {
        wifiList = (WifiListView) findViewById(R.id.wifi_list_view);
        // The scan listener is set before any scan starts, so the first results reach the list.
        wifiController.setScanListener(scanListener);
        if (wifiController.isWifiEnabled()) {
            refreshWifiList();
        } else {
            // Checking the switch calls onSwitchChanged, and turnWifiOn proceeds because Wi-Fi is
            // off. Opening the page therefore turns Wi-Fi on, and the list then loads through
            // switchListener.onWifiEnabled.
            wifiSwitch.setChecked(true);

        }
    }

    private void turnWifiOn() {
        // The early return also absorbs the callback caused by setting the switch from code.
        if (wifiController.isWifiEnabled()) {
            return;
        }
        loadingView.setText(R.string.setting_wifi_opening);
        loadingView.show();
        statusText.setText(R.string.setting_wifi_open);
        disabledText.setVisibility(View.GONE);
        // Completion is reported to switchListener.onWifiEnabled, which hides the loader and
        // starts a scan.
        wifiController.turnOn();
    }

    private void turnWifiOff() {
        if (!wifiController.isWifiEnabled()) {
            return;
        }
        loadingView.setText(R.string.setting_wifi_closing);
        loadingView.show();
        statusText.setText(R.string.setting_wifi_close);
        wifiController.turnOff();
        // The list stays hidden until refreshWifiList shows it again once Wi-Fi is back on.
        wifiList.setVisibility(View.GONE);
    }


    private void refreshWifiList() {
        loadingView.setText(R.string.setting_wifi_refreshing);
        loadingView.show();
        wifiList.setVisibility(View.VISIBLE);
        // Results arrive in scanListener, which hides the loader; the select listener is set again
        // on every refresh.
        wifiController.startScan();
        wifiList.setSelectListener(result -> showWifiDialog(result));
    }

    private void showWifiDialog(WifiResult result) {
        // A new dialog is built for each selection. Its callbacks send connect and forget requests
        // to wifiController and open the shared input dialogs for edits.
        WifiConnectDialog wifiConnectDialog = new WifiConnectDialog(getActivity());
        wifiConnectDialog.setConnectCallback(new ConnectCallback() {

            @Override
            public void onConnect(String text, boolean hasPassword, IpAddress ipAddress) {
                wifiController.connect(result, text, hasPassword, ipAddress, connectListener);
            }

            @Override
            public void onPasswordEdit(TextView passwordText, String password, String ssid) {
                // showPasswordDialog only creates passwordDialog when needed; the next line shows
                // it.
                showPasswordDialog();
                passwordDialog.show(password, ssid, newPassword -> savePassword(wifiConnectDialog, newPassword));
            }

            private void savePassword(WifiConnectDialog wifiConnectDialog, String newPassword) {
                // An empty entry shows a toast and keeps the input dialog open. A non-empty one is
                // stored in the connect dialog and reaches the controller only through onConnect.
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showToast(application, application.getString(R.string.setting_ip_edit_empty));
                    return;
                }
                wifiConnectDialog.setPassword(newPassword);
                passwordDialog.dismiss();
            }

            @Override
            public void onNameEdit(TextView nameText, String name, String ssid) {
                showNameDialog();
                nameDialog.show(name, ssid, newName -> saveName(ssid, nameText, newName));
            }

            private void saveName(String ssid, TextView nameText, String newName) {
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showToast(application, application.getString(R.string.setting_ip_edit_empty));
                    return;
                }
                // A new name only updates the label text; nothing is sent to the controller.
                nameText.setText(newName);
                nameDialog.dismiss();
            }

            @Override
            public void onDelete(int networkId) {
                wifiController.forget(networkId);
                ToastUtils.showToast(application, R.string.setting_wifi_delete_success);
                // Redraws the list from the controller's current results without hiding the
                // loader.
                refreshListState(false);
            }

        });
        wifiConnectDialog.show(result);
    }

    private void refreshListState(boolean hideLoading) {
        // The null checks cover the ethernet path, where initLazy never assigns the list or the
        // loader; with hideLoading false, a loader that is showing stays visible.
        if (wifiList != null) {
            wifiList.setResults(wifiController.getWifiResults());
        }
        if (loadingView != null && hideLoading) {
            loadingView.hide();
        }
    }

    private WifiConnectListener connectListener = new WifiConnectListener() {
        @Override
        public void onConnecting() {
            loadingView.setText(R.string.setting_wifi_connecting);
            loadingView.show();
            // Starts a scan so the list reflects the new connection; scanListener hides the loader
            // when results arrive.
            wifiController.startScan();
        }

        @Override
        public void onConnectFailed() {
            ToastUtils.showToast(application, application.getString(R.string.setting_wifi_connect_error));
        }
    };

    private WifiScanListener scanListener = new WifiScanListener() {
        @Override
        public void onScanResult(List<WifiResult> wifiResults) {
            loadingView.hide();
            wifiList.setResults(wifiResults);
        }

        @Override
        public void onScanError(String error) {
            loadingView.hide();
            // An empty error hides the loader without showing a toast.
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showToast(application, error);
            }
        }
    };

    private WifiSwitchListener switchListener = new WifiSwitchListener() {
        @Override
        public void onWifiEnabled() {
            loadingView.hide();
            refreshWifiList();
        }

        @Override
        public void onWifiDisabled() {
            loadingView.hide();
            // Wi-Fi turned off shows the notice; the list was already hidden by turnWifiOff.
            disabledText.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Despite its name, this only creates the dialog, as a multi-line and cancelable one; the name
     * dialog is single-line and not cancelable.
     */
    private void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new InputDialog(getActivity());
            passwordDialog.setSingleLine(false);
            passwordDialog.setCancelable(true);
        }
    }

    private void showNameDialog() {
        if (nameDialog == null) {
            nameDialog = new InputDialog(getActivity());
            nameDialog.setSingleLine(true);
            nameDialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ContextInitializer.unregister(this);
    }

    private void initRouterView() {
        // Shows the shared back button from dialogQueue; when the button gains focus,
        // onFocusChanged asks dialogQueue to focus the current page.
        RouterView backButton = dialogQueue.backButton;
        backButton.setFragmentHost(this);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            dialogQueue.focusCurrentPage();
        }
    }


    protected int[] getPadding() {
        // Zero padding on all four sides, passed to dialogQueue.attachFragment.
        return new int[]{0, 0, 0, 0};
    }

    @Override
    protected int getTitleResId() {
        return R.string.page_network;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Shows the dialog queue, sets up the back button, attaches this page with its padding,
        // then refreshes.
        dialogQueue.show();
        initRouterView();
        dialogQueue.attachFragment(this, getPadding());
        dialogQueue.refresh();
    }

    @Override
    public void onNetDisconnected() {
        // Hides the notice and redraws the list, but leaves the loader as it is.
        post(() -> showWifiContent());
    }

    private void showWifiContent() {
        disabledText.setVisibility(View.GONE);
        refreshListState(false);
    }

    @Override
    public void onNetConnected(NetworkInfo networkInfo) {
        // Only Wi-Fi and ethernet are handled; any other network type is ignored.
        if (networkInfo == NetworkInfo.NETWORK_WIFI) {
            post(() -> showWifiList());
        } else if (networkInfo == NetworkInfo.NETWORK_ETHERNET) {
            post(() -> showEthernetTip());
        }
    }

    private void showWifiList() {
        disabledText.setVisibility(View.GONE);
        wifiList.setVisibility(View.VISIBLE);
        // Passing true also hides the loader that connecting may have left showing.
        refreshListState(true);
    }

    private void showEthernetTip() {
        disabledText.setVisibility(View.VISIBLE);
        wifiList.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. pop runs only when the base class did not handle it.
        if (!super.onBackPressed()) {
            pop();
        }
        return true;
    }

}
