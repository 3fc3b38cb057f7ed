package com.belbevio.muse.desktop;

/**
 * The answer of an app integrity check (AppCheckHelper.check): whether this install may run.
 */
public interface AppChecker {

    interface Callback {
        void onChecked(boolean passed);
    }
}
