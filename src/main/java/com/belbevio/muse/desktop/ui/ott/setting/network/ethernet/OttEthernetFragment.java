/*
 * Ethernet settings page where the user chooses DHCP or static addressing, edits the static fields
 * through an input dialog, and saves. initLazy binds the views, reads the device's current mode
 * through isDhcpEnabled and fills the fields with loadNetworkInfo. dhcpEnabled tracks the mode the
 * device is in and changes on save, while dhcpSelected tracks the option shown on screen. Reading
 * and applying both go through one of two paths chosen by insetsProvider.isLkRk3568():
 * networkManager or EthernetHelper. From initView to onDestroyView the fragment is registered as a
 * NetworkChangeListener, and connection changes switch between the content and the not-available
 * panel.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.ethernet;

import android.net.DhcpInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.IpAddress;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.PlayerManager;
import com.belbevio.muse.desktop.EthernetHelper;
import com.belbevio.muse.desktop.NetworkChangeListener;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.NetworkInfo;
import com.belbevio.muse.desktop.InputDialog;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.common.view.OttCheckBox;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.huiaichang.sdm.desktoq.R;

import java.net.Inet4Address;
import java.util.Arrays;

public class OttEthernetFragment extends BaseFragment implements View.OnClickListener, NetworkChangeListener {
    private View saveButton;
    private View dhcpOption;
    private View staticOption;
    private OttCheckBox dhcpCheckBox;
    private OttCheckBox staticCheckBox;

    private View dhcpContainer;
    private TextView dhcpIpView;
    private TextView dhcpMaskView;
    private TextView dhcpGatewayView;
    private TextView dhcpDns1View;
    private TextView dhcpDns2View;

    private View staticContainer;
    private TextView staticIpView;
    private TextView staticMaskView;
    private TextView staticGatewayView;
    private TextView staticDns1View;
    private TextView staticDns2View;
    /**
     * Last address set read from the system; it is only refreshed while ethernet is connected.
     */
    private IpAddress ipConfig;

    private InputDialog inputDialog;

    private TextView notAvailableView;
    private ConstraintLayout contentContainer;

    /**
     * Both managers are package-private so OttEthernetFragmentInjector can set them, and they must
     * be set before initLazy, which calls isDhcpEnabled.
     */
    PlayerManager insetsProvider;
    SystemCtrlManager networkManager;
    /**
     * dhcpEnabled is the device's mode as read or last saved, while dhcpSelected is the option
     * currently chosen on screen; they match after initLazy and diverge until save.
     */
    private boolean dhcpEnabled = true;
    private boolean dhcpSelected = true;

    public static OttEthernetFragment newInstance() {
        return new OttEthernetFragment();
    }

    @Override
    protected void initView() {
        // Opening this page stops the player obtained from videoProvider.
        videoProvider.get().getPlayer().stop();
        // Registration is undone in onDestroyView, so callbacks arrive only while the view exists.
        ContextInitializer.register(this);
    }

    @Override
    protected void initData() {
        if(null != getView()){
            // The app background is used only when useAppBackground is on and the screen is not
            // wide; otherwise the background is transparent.
            getView().setBackgroundResource(AppConfig2.useAppBackground && !AppConfig2.isWideScreen()  ? R.drawable.bg_app : R.color.color_transparent);
        }
    }

    @Override
    protected void initLazy() {
        // This id comes from com.player.sc.R, not from this app's R.
        contentContainer = findViewById(com.player.sc.R.id.container);
        ConstraintLayout.LayoutParams contentContainerLayoutParams = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
        // Adds dialogQueue's margins to the layout's existing margins instead of replacing them.
        contentContainerLayoutParams.leftMargin += dialogQueue.getLeftMargin();
        contentContainerLayoutParams.topMargin += dialogQueue.getTopMargin();
        contentContainer.setLayoutParams(contentContainerLayoutParams);
        // The content starts visible; the not-available panel only replaces it after a disconnect
        // callback.
        contentContainer.setVisibility(View.VISIBLE);

        notAvailableView = findViewById(R.id.container_not_available);
        ConstraintLayout.LayoutParams notAvailableLayoutParams = (ConstraintLayout.LayoutParams) notAvailableView.getLayoutParams();
        notAvailableLayoutParams.leftMargin += dialogQueue.getLeftMargin();
        notAvailableLayoutParams.topMargin += dialogQueue.getTopMargin();
        notAvailableView.setLayoutParams(notAvailableLayoutParams);

        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        dhcpOption = findViewById(R.id.option_dhcp);
        dhcpCheckBox = findViewById(R.id.check_option_dhcp);
        dhcpOption.setOnClickListener(this::onDhcpOptionClick);
        staticOption = findViewById(R.id.option_static);
        staticCheckBox = findViewById(R.id.check_option_static);
        staticOption.setOnClickListener(this::onStaticOptionClick);

        dhcpContainer = findViewById(R.id.container_dhcp);
        dhcpIpView = findViewById(R.id.dhcp_ip);
        dhcpMaskView = findViewById(R.id.dhcp_mask);
        dhcpGatewayView = findViewById(R.id.dhcp_gateway);
        dhcpDns1View = findViewById(R.id.dhcp_dns1);
        dhcpDns2View = findViewById(R.id.dhcp_dns2);

        staticContainer = findViewById(R.id.container_static);
        staticIpView = findViewById(R.id.static_ip);
        staticIpView.setOnClickListener(this::onStaticIpClick);
        staticMaskView = findViewById(R.id.static_mask);
        staticMaskView.setOnClickListener(this::onStaticMaskClick);
        staticGatewayView = findViewById(R.id.static_gateway);
        staticGatewayView.setOnClickListener(this::onStaticGatewayClick);
        staticDns1View = findViewById(R.id.static_dns1);
        staticDns1View.setOnClickListener(this::onStaticDns1Click);
        staticDns2View = findViewById(R.id.static_dns2);
        staticDns2View.setOnClickListener(this::onStaticDns2Click);

        // Both flags start from the device's real mode, so the screen first shows the option that
        // is active.
        dhcpEnabled = isDhcpEnabled();
        dhcpSelected = dhcpEnabled;

        updateOptionSelection(dhcpEnabled ? R.id.option_dhcp : R.id.option_static);

        inputDialog = new InputDialog(getContext());
        inputDialog.setCancelable(true);

        // Must run after the views above are bound, because loadNetworkInfo writes into them.
        loadNetworkInfo();
    }

    /**
     * Switching options only changes what the screen shows; nothing is applied until save.
     */
    private void onDhcpOptionClick(View view) {
        dhcpOption.requestFocus();
        dhcpSelected = true;
        updateOptionSelection(R.id.option_dhcp);
    }

    private void onStaticOptionClick(View view) {
        staticOption.requestFocus();
        dhcpSelected = false;
        updateOptionSelection(R.id.option_static);
    }

    private void onStaticIpClick(View view) {
        // Opens the input dialog prefilled with the field's current text, and a confirmed entry
        // replaces that text.
        showEditDialog(staticIpView, getString(R.string.setting_label_ip), staticIpView.getText().toString());
    }

    private void onStaticMaskClick(View view) {
        showEditDialog(staticMaskView, getString(R.string.setting_label_mask), staticMaskView.getText().toString());
    }

    private void onStaticGatewayClick(View view) {
        showEditDialog(staticGatewayView, getString(R.string.setting_label_gateway), staticGatewayView.getText().toString());
    }

    private void onStaticDns1Click(View view) {
        showEditDialog(staticDns1View, getString(R.string.setting_label_dns1), staticDns1View.getText().toString());
    }

    private void onStaticDns2Click(View view) {
        showEditDialog(staticDns2View, getString(R.string.setting_label_dns2), staticDns2View.getText().toString());
    }

    private void loadNetworkInfo() {
        // Does nothing while ethernet is disconnected or before initLazy has bound staticIpView,
        // so the fields keep their previous text in both cases.
        if (HostUtils.isEthernetConnected(application) && staticIpView != null) {
            // On API 23 and later the config comes straight from HostUtils; older versions build
            // an IpAddress and load it from getIpInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ipConfig = HostUtils.getIpConfig(application);
            } else {
                ipConfig = new IpAddress();
                ipConfig.load(HostUtils.getIpInfo(application));
            }

            staticIpView.setText(ipConfig.getIp());
            staticMaskView.setText(ipConfig.getMask());
            staticGatewayView.setText(ipConfig.getGateway());
            // getDns must return at least two entries, since index 1 is read below.
            staticDns1View.setText(ipConfig.getDns()[0]);
            // On a device using DHCP the static DNS2 field is prefilled with a fixed address
            // instead of the value that was read; on a static device it shows the configured
            // second DNS.
            if (dhcpEnabled) {
                staticDns2View.setText("114.114.114.114");
            } else {
                staticDns2View.setText(ipConfig.getDns()[1]);
            }

            // The DHCP panel shows live values only while the device is on DHCP; otherwise every
            // line shows the setting_dhcp_default placeholder.
            if (dhcpEnabled) {
                dhcpIpView.setText(ipConfig.getIp());
                dhcpMaskView.setText(ipConfig.getMask());
                dhcpGatewayView.setText(ipConfig.getGateway());
                dhcpDns1View.setText(ipConfig.getDns()[0]);
                dhcpDns2View.setText(ipConfig.getDns()[1]);
            } else {
                dhcpIpView.setText(getString(R.string.setting_dhcp_default));
                dhcpMaskView.setText(R.string.setting_dhcp_default);
                dhcpGatewayView.setText(R.string.setting_dhcp_default);
                dhcpDns1View.setText(R.string.setting_dhcp_default);
                dhcpDns2View.setText(R.string.setting_dhcp_default);
            }
        }
    }

    /**
     * The check boxes follow the id argument, while the containers follow dhcpSelected, so callers
     * set dhcpSelected first to keep the two in step.
     */
    private void updateOptionSelection(int selectedOptionId) {
        dhcpCheckBox.setSelected(selectedOptionId == R.id.option_dhcp);
        staticCheckBox.setSelected(selectedOptionId == R.id.option_static);

        dhcpContainer.setVisibility(dhcpSelected ? View.VISIBLE : View.GONE);
        staticContainer.setVisibility(dhcpSelected ? View.GONE : View.VISIBLE);
    }

    private void showEditDialog(TextView targetField, String label, String value) {
        // Input is written into the field as typed; validation waits until save.
        inputDialog.show(label, value, input -> {
            setFieldText(targetField, input);
        });
    }

    private void setFieldText(TextView targetField, String value) {
        targetField.setText(value);
        inputDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ContextInitializer.unregister(this);
    }

    /**
     * The router view belongs to dialogQueue; this fragment becomes its host, and focus landing on
     * it is reported back through onRouterFocused.
     */
    private void setupRouter() {
        RouterView routerView = dialogQueue.routerView;
        routerView.setFragmentHost(this);
        routerView.setVisibility(View.VISIBLE);
        routerView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                dialogQueue.onRouterFocused();
            }
        });
    }

    /**
     * Zero margins are passed to dialogQueue.attach; subclasses can override this to supply
     * others.
     */
    protected int[] getDefaultMargins() {
        return new int[]{0, 0, 0, 0};
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the page becomes visible, in the order prepare, router setup, attach,
        // then refresh.
        dialogQueue.prepare();
        setupRouter();
        dialogQueue.attach(this, getDefaultMargins());
        dialogQueue.refresh();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_button) {
            if (dhcpSelected) {
                applyDhcp();
                // Updated after the apply call so a later loadNetworkInfo fills the DHCP panel
                // with live values.
                dhcpEnabled = true;
                Logger2.info("Ethernet set DHCP");
            } else {
                String newIp = staticIpView.getText().toString();
                String newMask = staticMaskView.getText().toString();
                String gateway = staticGatewayView.getText().toString();
                String dns1 = staticDns1View.getText().toString();
                String dns2 = staticDns2View.getText().toString();
                String[] dns = new String[]{dns1, dns2};
                // All five fields, including DNS2, must pass isValidIp; if any fails, nothing is
                // applied, dhcpEnabled stays as it was, and a toast is shown.
                if (HostUtils.isValidIp(newIp) && HostUtils.isValidIp(newMask) && HostUtils.isValidIp(gateway) && HostUtils.isValidIp(dns1) && HostUtils.isValidIp(dns2)) {
                    Logger2.info("Ethernet setEthernetStaticIp success: ip: %s, mask: %s, gateway: %s, dns: %s", newIp, newMask, gateway, Arrays.toString(dns));
                    applyStaticIp(newIp, newMask, gateway, dns);
                    dhcpEnabled = false;
                } else {
                    ToastUtils.show(application, R.string.setting_ip_edit_invalid);
                }
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        // View changes go through post, since these callbacks are not assumed to arrive on the
        // main thread. Before initLazy has bound the views, they change nothing.
        post(this::showNotAvailable);
    }

    private void showNotAvailable() {
        if (contentContainer == null) return;
        contentContainer.setVisibility(View.GONE);
        notAvailableView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetConnected(NetworkInfo newType) {
        // An ethernet connection shows the content and rereads the addresses, wifi only shows the
        // content, and any other type changes nothing.
        if (newType == NetworkInfo.NETWORK_ETHERNET) {
            post(this::showContentAndRefresh);
        } else if (newType == NetworkInfo.NETWORK_WIFI) {
            post(this::showContent);
        }
    }

    private void showContentAndRefresh() {
        if (contentContainer == null) return;
        contentContainer.setVisibility(View.VISIBLE);
        notAvailableView.setVisibility(View.GONE);
        loadNetworkInfo();
    }

    private void showContent() {
        if (contentContainer == null) return;
        contentContainer.setVisibility(View.VISIBLE);
        notAvailableView.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            pop();
        }
        // Back is always consumed. When super does not handle it, pop runs.
        return true;
    }

    private boolean isDhcpEnabled() {
        // On the isLkRk3568 path the mode is DHCP exactly when getTsVersion returns "dhcp";
        // otherwise EthernetHelper decides.
        if (insetsProvider.isLkRk3568()) {
            return "dhcp".equals(networkManager.getTsVersion());
        } else {
            return EthernetHelper.isDhcp(application);
        }
    }

    private void applyDhcp() {
        if (insetsProvider.isLkRk3568()) {
            // On the isLkRk3568 path, DHCP is applied by calling restartService instead of passing
            // a config.
            networkManager.restartService();
        } else {
            EthernetHelper.enableDhcp(application);
        }
    }

    private void applyStaticIp(String ip, String mask, String gateway, String[] dns) {
        if (insetsProvider.isLkRk3568()) {
            // Each address string is parsed as IPv4 and packed into an int with
            // EthernetHelper.toInt, then the whole DhcpInfo is sent in "manual" mode.
            DhcpInfo dhcpInfo = new DhcpInfo();
            try {
                dhcpInfo.ipAddress = EthernetHelper.toInt((Inet4Address) Inet4Address.getByName(ip));
                dhcpInfo.netmask = EthernetHelper.toInt((Inet4Address) Inet4Address.getByName(mask));
                dhcpInfo.gateway = EthernetHelper.toInt((Inet4Address) Inet4Address.getByName(gateway));
                // A missing DNS entry becomes 0; onClick always passes two entries.
                dhcpInfo.dns1 = dns.length > 0 ? EthernetHelper.toInt((Inet4Address) Inet4Address.getByName(dns[0])) : 0;
                dhcpInfo.dns2 = dns.length > 1 ? EthernetHelper.toInt((Inet4Address) Inet4Address.getByName(dns[1])) : 0;
                networkManager.setEthernetConfig(dhcpInfo, "manual");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The mask goes through HostUtils.maskToPrefix here, while the other values are passed
            // as strings.
            EthernetHelper.setStaticIp(application, ip, HostUtils.maskToPrefix(mask), gateway, dns);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_ethernet_fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.page_network_ethernet;
    }

}
