/*
 * Builds and holds the list of DNS choices for the SDK DNS setting and tracks which one is
 * selected. init must run first, because it sets the Database store and the default address that
 * loadDnsList uses. loadDnsList appends to a static list shared through the single instance in
 * this order: two public servers, local addresses, an optional cloud entry, and the user's custom
 * entry. It then marks the stored selection, or falls back to the default. reload clears the list
 * before loading again. The selection, lookup and cycling methods all read or mark that same list.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.db.Database;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

public class DnsManager {

    /**
     * Static and shared by all callers; its order is both the display order and the order
     * getNextDns cycles through.
     */
    private static final List<DnsItem> dnsItems = new ArrayList<>();
    private static final DnsManager instance = new DnsManager();
    /**
     * Fallback address used when the stored selection matches no item; it stays empty until init
     * copies it from AppConfig2.
     */
    private String defaultDns;
    private Database dnsStore;

    private DnsManager() {
        defaultDns = "";
    }

    public static DnsManager getInstance() {
        return instance;
    }

    public void init(Database dnsStore) {
        this.dnsStore = dnsStore;
        defaultDns = AppConfig2.songConfig.thunder.dns;
    }

    public void loadDnsList(Context context) {
        List<String> availableDns = getAvailableDns(context);
        // dnsStore is assigned only by init, so calling this before init dereferences a null
        // store.
        String customDns = dnsStore.getUserDns();
        String selectedDns = dnsStore.getSdkDns();
        List<String> cloudDnsList = dnsStore.getCloudDnsList();

        // 添加公共DNS
        dnsItems.add(new DnsItem("114.114.114.114", "114.114.114.114", false, false));
        dnsItems.add(new DnsItem("8.8.8.8", "8.8.8.8", false, false));

        // 添加系统默认DNS
        for (String dns : availableDns) {
            // Skips the public servers added just above, so no address appears twice.
            if (TextUtils.equals(dns, "114.114.114.114") || TextUtils.equals(dns, "8.8.8.8")) {
                continue;
            }
            dnsItems.add(new DnsItem(dns, context.getString(R.string.setting_sdk_dns_system_default, dns), false, false));
            // When the list starts empty it holds two public entries at this point, so the loop
            // keeps at most two local addresses: local [A, B, C] yields A and B.
            if (dnsItems.size() == 4) {
                break;
            }
        }

        // 添加自定义地址
        dnsItems.add(new DnsItem(customDns, context.getString(R.string.setting_sdk_dns_custom, customDns), false, true));

        // 云控地址
        if (!cloudDnsList.isEmpty()) {
            // 排除存在于前面的地址
            List<String> otherAddresses = excludeListed(cloudDnsList);
            if (!otherAddresses.isEmpty()) {
                // Inserting at size() - 1 places the cloud entry just before the custom entry,
                // which stays last.
                dnsItems.add(dnsItems.size() - 1, new DnsItem(otherAddresses, context.getString(R.string.setting_sdk_dns_cloud), false, false));
            }
        }

        // 当前选中
        boolean selected = false;
        // Only the first item holding the stored address is marked; the flag breaks out of both
        // loops.
        for (DnsItem item : dnsItems) {
            for (String s : item.dnsAddresses) {
                if (TextUtils.equals(s, selectedDns)) {
                    item.selected = true;
                    selected = true;
                    break;
                }
            }
            if (selected) {
                break;
            }
        }

        // 未找到已选dns，切换到默认
        if (!selected) {
            String defaultDns = this.defaultDns;
            // Writes the fallback back to the store. If no item holds the default, nothing is
            // marked, and getSelectedDns then returns AppConfig2's value.
            dnsStore.setSdkDns(defaultDns);
            for (DnsItem item : dnsItems) {
                for (String dns : item.dnsAddresses) {
                    if (TextUtils.equals(dns, defaultDns)) {
                        item.selected = true;
                        return;
                    }
                }
            }
        }

    }

    private static List<String> excludeListed(List<String> deadList) {
        List<String> existList = new ArrayList<>();
        for (String s : deadList) {
            boolean exist = false;
            for (DnsItem item : dnsItems) {
                if (item.dnsAddresses.contains(s)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                existList.add(s);
            }
        }
        return existList;
    }

    public void reload(Context context) {
        // Clearing is required because loadDnsList only appends; without it, every load would
        // duplicate the entries.
        dnsItems.clear();
        loadDnsList(context);
    }

    public void saveCloudDns(Context context, List<String> cloudDnsList) {
        // 存储云控地址
        dnsStore.setCloudDnsList(cloudDnsList);
        // 重新加载DNS
        reload(context);
    }

    /**
     * Returns false only when dns is one of the addresses of a selected item; an address missing
     * from the list counts as not selected.
     */
    public boolean isNotSelected(String dns) {
        for (DnsItem item : dnsItems) {
            if (item.selected) {
                for (String address : item.dnsAddresses) {
                    if (TextUtils.equals(dns, address)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reports the first address of the first selected item, so a cloud item with several addresses
     * yields only its first one.
     */
    public String getSelectedDns() {
        for (DnsItem item : dnsItems) {
            if (item.selected) {
                return item.dnsAddresses.get(0);
            }
        }
        return AppConfig2.songConfig.thunder.dns;
    }

    public List<DnsItem> getDnsItems() {
        return dnsItems;
    }

    /**
     * Flattens the non-empty addresses of all items in list order and returns the one after
     * currentDns, wrapping to the start; an unknown currentDns gives the first. With [a, b, c],
     * current c gives a. An empty flattened list makes get(0) throw.
     */
    public String getNextDns(String currentDns) {
        List<String> dnsList = new ArrayList<>();
        for (DnsItem dnsItem : dnsItems) {
            for (String s : dnsItem.dnsAddresses) {
                if (!TextUtils.isEmpty(s)) {
                    dnsList.add(s);
                }
            }
        }
        int index = dnsList.indexOf(currentDns);
        if (index == -1) {
            index = 0;
        } else {
            index++;
        }
        if (index >= dnsList.size()) {
            index = 0;
        }
        return dnsList.get(index);
    }

    /**
     * Only sets flags on the items that hold selectedDns; flags already set on other items are
     * left unchanged.
     */
    public void selectDns(String selectedDns) {
        // 保存在AppConfig2中
        AppConfig2.songConfig.thunder.dns = selectedDns;
        for (DnsItem item : dnsItems) {
            for (String s : item.dnsAddresses) {
                if (TextUtils.equals(selectedDns, s)) {
                    item.selected = true;
                    break;
                }
            }
        }
        dnsStore.setSdkDns(selectedDns);
    }

    /**
     * Keeps the local addresses that HostUtils.isValidIp accepts, in the order getLocalIps returns
     * them.
     */
    private List<String> getAvailableDns(Context context) {
        List<String> dnsList = new ArrayList<>();

        for (String s : HostUtils.getLocalIps(context)) {
            if (HostUtils.isValidIp(s)) {
                dnsList.add(s);
            }
        }
        return dnsList;
    }

    /**
     * Reads straight from the store rather than the built list, so it includes cloud addresses
     * that excludeListed dropped.
     */
    public List<String> getCloudDnsList() {
        return dnsStore.getCloudDnsList();
    }
}
