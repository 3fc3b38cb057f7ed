package com.belbevio.muse.desktop.common.bean;

/**
 * One step of the page path shown at the top of the screen: its title and the fragment class of
 * that page.
 */
public class RouterPage {
    private final String name;
    private final Class<?> fragmentClass;

    public RouterPage(String name, Class<?> fragmentClass) {
        this.name = name == null ? "" : name;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Never null.
     */
    public String getName() {
        return name;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }
}
