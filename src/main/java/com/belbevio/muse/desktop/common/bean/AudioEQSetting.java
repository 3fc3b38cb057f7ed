package com.belbevio.muse.desktop.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved audio EQ: the preset type ("8" is the custom one) and the boost of each band.
 */
public class AudioEQSetting {
    private String type = "";
    private List<Integer> boostList = new ArrayList<>();

    public AudioEQSetting() {
    }

    public AudioEQSetting(String type, List<Integer> boostList) {
        this.type = type;
        setBoostList(boostList);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Integer> getBoostList() {
        return boostList;
    }

    /**
     * Keeps its own copy, so later changes to the given list do not reach this setting.
     */
    public void setBoostList(List<Integer> boostList) {
        this.boostList = boostList == null ? new ArrayList<>() : new ArrayList<>(boostList);
    }

    /**
     * An index outside the band list changes nothing.
     */
    public void setBoostByIndex(int index, int boost) {
        if (boostList != null && index >= 0 && index < boostList.size()) {
            boostList.set(index, boost);
        }
    }

    public boolean isBoostListEmpty() {
        return boostList == null || boostList.isEmpty();
    }
}
