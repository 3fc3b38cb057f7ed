package com.belbevio.muse.desktop;

import android.view.View;

/**
 * One click on a view, as emitted by ViewClickObservable.
 */
public final class ClickEvent {
    private final View view;

    ClickEvent(View view) {
        this.view = view;
    }
}
