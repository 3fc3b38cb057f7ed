/*
 * Dialog for choosing the DNS server the SDK uses. initData loads the entries from DnsManager and
 * the current value from AppConfig2. Selecting a row or entering a custom address updates
 * selectedDns, and refreshList then marks matching items and hands the list to DnsAdapter. The
 * confirm button passes the choice to DnsManager and to the injected DnsHttpServer, then closes
 * the dialog. The injected database stores custom addresses.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.InputDialog;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OttSdkDnsSettingFragment extends BaseDialogFragment {

    private InputDialog customDialog;
    private DnsAdapter adapter;
    private List<DnsItem> dnsItems = new ArrayList<>();
    private View cancelButton;
    private View confirmButton;
    /**
     * An address string, not an item; each item whose address list contains it is shown as
     * selected.
     */
    private String selectedDns = "";

    /**
     * Set through DnsFragmentInjector; used only when saving.
     */
    DnsHttpServer httpServer;

    /**
     * Set through DnsFragmentInjector; receives each accepted custom address.
     */
    Database database;

    public static void show(FragmentManager manager) {
        Logger2.info("show OttSdkDnsSettingFragment");
        FragmentLauncher.show(manager, OttSdkDnsSettingFragment.class, new Bundle(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);
        setOutsideCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_sdk_dns;
    }

    @Override
    public void initView() {
        RecyclerView dnsList = (RecyclerView) findViewById(R.id.dns_list);
        dnsList.setLayoutManager(new LinearLayoutManager(getContext()));
        dnsList.setItemAnimator(null);
        adapter = new DnsAdapter(new DnsAdapter.DnsItemListener() {
            @Override
            public void onItemSelected(DnsItem item) {
                // Only the primary address is kept, so an item stays selected as long as its list
                // contains that address.
                selectedDns = item.getPrimaryDns();
                refreshList();
            }

            @Override
            public void onItemActionClick(DnsItem item) {
                // Built on first use and reused for later clicks.
                if (customDialog == null) {
                    customDialog = new InputDialog(getContext());
                    customDialog.setDismissible(true);
                }
                // The input starts with the clicked item's current primary address.
                customDialog.show(getString(R.string.setting_sdk_dns_custom_label), item.getPrimaryDns(),
                        dns -> addCustomDns(dns));
            }

            private void addCustomDns(String text) {
                // 1white 空
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(getContext(), R.string.setting_sdk_dns_empty_dns_tip);
                    return;
                }
                // 2white dns格式
                if (!HostUtils.isValidAddress(text)) {
                    ToastUtils.show(getContext(), R.string.setting_sdk_dns_invalid_dns_tip);
                    return;
                }
                // 3white 重复
                for (DnsItem item: dnsItems) {
                    if (!item.isCustomizable() && item.dnsAddresses.contains(text)) {
                        ToastUtils.show(getContext(), R.string.setting_sdk_dns_duplicate_dns_tip);
                        return;
                    }
                }
                // Every customizable entry takes the new address; because replace edits the shared
                // list, the adapter's copies change as well.
                for (DnsItem item: dnsItems) {
                    if (item.isCustomizable()) {
                        item.replace(text, getString(R.string.setting_sdk_dns_custom, text));
                    }
                }
                database.setUserDns(text);
                selectedDns = text;
                refreshList();
                // Focus moves to confirm so the user can save the new value right away.
                customDialog.close();
                confirmButton.requestFocus();
            }
        });
        dnsList.setAdapter(adapter);

        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton = findViewById(R.id.button_confirm);
        // The confirm button saves the selection rather than closing the dialog directly.
        confirmButton.setOnClickListener(this::onBackgroundClick);

        setupKeyListener();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onBackgroundClick(View v) {
        saveSelectedDns();
    }

    @Override
    public void initData() {
        selectedDns = AppConfig2.songConfig.thunder.dns;
        // refreshList changes these items' selected flags in place.
        dnsItems = DnsManager.getInstance().getDnsItems();
        refreshList();
    }

    private void refreshList() {
        for (DnsItem item : dnsItems) {
            item.selected = item.dnsAddresses.contains(selectedDns);
        }
        adapter.submitList(dnsItems);
    }

    private void saveSelectedDns() {
        // An empty value is refused with a toast, and the dialog stays open.
        if (TextUtils.isEmpty(selectedDns)) {
            // 1white 空
            ToastUtils.show(getContext(), R.string.setting_sdk_dns_empty_dns_tip);
            return;
        }
        // The choice is given to DnsManager and reloaded there first, then passed to the HTTP
        // server, and only then is the dialog dismissed.
        DnsManager.getInstance().selectDns(selectedDns);
        DnsManager.getInstance().reload(getContext());

        httpServer.setDns(selectedDns);

        dismiss();
    }

    //设置默认焦点位置
    public void setupKeyListener() {
        // Runs only when default focus is enabled in AppConfig2.
        if (AppConfig2.defaultFocusEnabled) {
            KeyCtrlManager.sendKeyAsync(21);
            // After 100 ms the cancel button gets focus on the main thread; the same happens if
            // the timer fails.
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onError(Throwable error) {
                            cancelButton.requestFocus();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            cancelButton.requestFocus();
                        }
                    });
        }
    }
}
