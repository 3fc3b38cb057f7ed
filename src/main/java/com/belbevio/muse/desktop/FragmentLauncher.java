package com.belbevio.muse.desktop;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Opens the app's dialog pages (settings, licence, order list…) by their class: a new instance
 * gets the arguments and is shown under the class name as its tag, so a page that is already
 * showing is not opened a second time.
 */
public final class FragmentLauncher {

    private FragmentLauncher() {
    }

    public static void show(FragmentManager manager, Class<? extends DialogFragment> type) {
        show(manager, type, null, false);
    }

    public static void show(FragmentManager manager, Class<? extends DialogFragment> type, Bundle args) {
        show(manager, type, args, false);
    }

    /**
     * Shows a new dialog of type with args (may be null). With allowStateLoss it is also shown
     * after the host has saved its state (from a callback that comes late); without, it is then
     * not shown.
     */
    public static void show(FragmentManager manager, Class<? extends DialogFragment> type, Bundle args,
                            boolean allowStateLoss) {
        if (manager == null) {
            Logger2.w("FragmentLauncher show %s: no fragment manager", type.getSimpleName());
            return;
        }
        String tag = type.getName();
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing != null && existing.isAdded() && !existing.isRemoving()) {
            Logger2.i("FragmentLauncher %s already shown", type.getSimpleName());
            return;
        }
        if (manager.isStateSaved() && !allowStateLoss) {
            Logger2.w("FragmentLauncher show %s: state already saved", type.getSimpleName());
            return;
        }
        DialogFragment fragment = (DialogFragment) manager.getFragmentFactory()
                .instantiate(type.getClassLoader(), type.getName());
        if (args != null) {
            fragment.setArguments(args);
        }
        Logger2.i("FragmentLauncher show %s", type.getSimpleName());
        if (allowStateLoss) {
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        } else {
            fragment.show(manager, tag);
        }
    }

    /** Same as show. */
    public static void launch(FragmentManager manager, Class<? extends DialogFragment> type) {
        show(manager, type, null, false);
    }

    /** Same as show. */
    public static void launch(FragmentManager manager, Class<? extends DialogFragment> type, Bundle args,
                              boolean allowStateLoss) {
        show(manager, type, args, allowStateLoss);
    }

    /** Same as show. */
    public static void showDialog(FragmentManager manager, Class<? extends DialogFragment> type, Bundle args,
                                  boolean allowStateLoss) {
        show(manager, type, args, allowStateLoss);
    }
}
