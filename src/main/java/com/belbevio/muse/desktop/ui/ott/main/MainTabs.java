package com.belbevio.muse.desktop.ui.ott.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab bar of the main page (singer areas, song list types): the tabs to show and the index
 * of the selected one, both observable. select ignores an index outside the tabs.
 */
public class MainTabs<T> {
    private final MutableLiveData<List<T>> tabs = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);

    public LiveData<List<T>> getTabs() {
        return tabs;
    }

    public LiveData<Integer> getSelectedTab() {
        return selectedTab;
    }

    /**
     * New tabs; the selection goes back to the first one when it falls outside them.
     */
    public void setTabs(List<T> list) {
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        tabs.setValue(copy);
        Integer selected = selectedTab.getValue();
        if (selected == null || selected >= copy.size()) {
            selectedTab.setValue(0);
        }
    }

    public void select(int index) {
        List<T> current = tabs.getValue();
        if (current == null || index < 0 || index >= current.size()) {
            return;
        }
        Integer selected = selectedTab.getValue();
        if (selected == null || selected != index) {
            selectedTab.setValue(index);
        }
    }

    public T getSelected() {
        List<T> current = tabs.getValue();
        Integer selected = selectedTab.getValue();
        if (current == null || selected == null || selected >= current.size()) {
            return null;
        }
        return current.get(selected);
    }
}
