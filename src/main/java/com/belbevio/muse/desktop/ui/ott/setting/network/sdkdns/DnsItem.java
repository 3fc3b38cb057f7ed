package com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One row of the DNS list: a display name, one or more addresses whose first entry is the primary,
 * and the selected and customizable flags.
 */
public class DnsItem implements Cloneable {

    String name;
    List<String> dnsAddresses;
    boolean selected;
    boolean customizable;

    @Override
    protected Object clone() {
        return copy();
    }

    /**
     * Wraps the single address in a new mutable list so replace can clear and refill it later.
     */
    public DnsItem(String dnsAddress, String name, boolean selected, boolean customizable) {
        this.dnsAddresses = new ArrayList<>();
        this.dnsAddresses.add(dnsAddress);
        this.name = name;
        this.selected = selected;
        this.customizable = customizable;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this item.
     */
    public DnsItem(List<String> dnsAddresses, String name, boolean selected, boolean customizable) {
        this.dnsAddresses = dnsAddresses;
        this.name = name;
        this.selected = selected;
        this.customizable = customizable;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    /**
     * Edits the address list in place; copies made by copy share that list, so they see the new
     * address too.
     */
    public void replace(String dnsAddress, String name) {
        this.dnsAddresses.clear();
        this.dnsAddresses.add(dnsAddress);
        this.name = name;
    }

    /**
     * Throws IndexOutOfBoundsException when the address list is empty.
     */
    public String getPrimaryDns() {
        return dnsAddresses.get(0);
    }


    /**
     * Shallow copy: the flags and name are copied, but the address list is the same instance as
     * the original's.
     */
    protected DnsItem copy() {
        try {
            DnsItem item = (DnsItem) super.clone();
            item.dnsAddresses = this.dnsAddresses;
            item.name = this.name;
            item.selected = this.selected;
            item.customizable = this.customizable;
            return item;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compares all four fields, so a change in the selected flag alone makes two items unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DnsItem that = (DnsItem) o;
        return selected == that.selected &&
                customizable == that.customizable &&
                Objects.equals(dnsAddresses, that.dnsAddresses) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dnsAddresses, name, selected, customizable);
    }
}
